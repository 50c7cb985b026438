/*
 * Plain container for a row with a rounded cover, title, type, summary, contact and mobile texts,
 * and a call icon.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

public class ServeHolder{
	public RoundAngleImageView pic;
	public TextView titleTv;
	public TextView typeTv;
	public TextView contextTv;
	public TextView contactTv;
	public TextView mobileTv;
	public ImageView callIcon;

}
