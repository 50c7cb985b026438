/*
 * Plain container for a row with a rounded cover, title, time, place, date and price texts, and a
 * badge image.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

public class ServeHolder{
	public RoundAngleImageView cover;
	public TextView titleText;
	public TextView timeText;
	public TextView placeText;
	public TextView dateText;
	public TextView priceText;
	public ImageView badge;

}
