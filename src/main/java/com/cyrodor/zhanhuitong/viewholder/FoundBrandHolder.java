/*
 * Plain container for a row with a rounded cover and title, subtitle and date texts.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

public class FoundBrandHolder{
	public RoundAngleImageView cover;
	public TextView titleText;
	public TextView subtitleText;
	public TextView dateText;

}
