/*
 * Plain container for a row with a rounded cover and title, subtitle and date texts.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

public class FoundBrandHolder{
	public RoundAngleImageView logo;
	public TextView title;
	public TextView industry;
	public TextView look;

}
