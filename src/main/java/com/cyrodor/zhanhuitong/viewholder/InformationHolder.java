/*
 * Plain container for a row with a rounded cover and title, place and date texts.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

public class InformationHolder{
	public RoundAngleImageView cover;
	public TextView titleText;
	public TextView placeText;
	public TextView dateText;

}
