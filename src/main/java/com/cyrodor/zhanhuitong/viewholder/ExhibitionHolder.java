/*
 * Plain container for a row with a rounded cover and title, time, place and price texts.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

public class ExhibitionHolder{
	public RoundAngleImageView cover;
	public TextView titleText;
	public TextView timeText;
	public TextView placeText;
	public TextView priceText;

}
