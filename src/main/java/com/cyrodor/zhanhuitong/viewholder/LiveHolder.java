/*
 * Plain container for a row with a rounded cover, a linear layout, and title, time, place and
 * price text views.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

public class LiveHolder{
	public RoundAngleImageView cover;
	public LinearLayout container;
	public TextView titleText;
	public TextView timeText;
	public TextView placeText;
	public TextView priceText;

}
