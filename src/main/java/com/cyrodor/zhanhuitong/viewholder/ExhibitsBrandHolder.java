/*
 * Plain container for a row with a rounded cover, title, time, place and price texts, and a badge
 * image view.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

public class ExhibitsBrandHolder{
	public RoundAngleImageView cover;
	public TextView titleText;
	public TextView timeText;
	public TextView placeText;
	public TextView priceText;
	public ImageView badge;

}
