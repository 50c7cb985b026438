/*
 * Plain container for a row with a circular avatar, four text views, and the row and line views,
 * with no behavior.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.view.View;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.CircleImageView;

public class CircleRowHolder{
	public TextView nameText;
	public TextView timeText;
	public TextView subtitleText;
	public TextView titleText;
	public CircleImageView avatar;
	public View rowView;
	public View lineView;

}
