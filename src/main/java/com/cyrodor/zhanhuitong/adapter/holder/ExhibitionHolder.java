/*
 * Plain container for a row with a rounded cover and title, time, city and industry texts.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

public class ExhibitionHolder{
	public RoundAngleImageView picture;
	public TextView titleTv;
	public TextView timeTv;
	public TextView cityTv;
	public TextView industryTv;

}
