/*
 * Plain container for a contact row: the letter header and its line, a circular avatar, three
 * text views and the call button, with no behavior.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.view.View;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.CircleImageView;

public class CircleRowHolder{
	public TextView letterText;
	public TextView mobileText;
	public TextView subtitleText;
	public TextView titleText;
	public CircleImageView avatar;
	public View lineView;
	public View callButton;

}
