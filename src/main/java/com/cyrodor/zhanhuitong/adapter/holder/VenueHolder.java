/*
 * Plain container for a row with a rounded cover, title, address, contact and mobile texts, and a
 * call icon.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

public class VenueHolder{
	public RoundAngleImageView venuePic;
	public TextView titleTv;
	public TextView addressTv;
	public TextView contactTv;
	public TextView mobileTv;
	public ImageView callIcon;

}
