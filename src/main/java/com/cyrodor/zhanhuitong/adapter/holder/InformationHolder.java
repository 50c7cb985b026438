/*
 * Plain container for a row with a rounded cover and title, description and time texts.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

public class InformationHolder{
	public RoundAngleImageView logo;
	public TextView title;
	public TextView description;
	public TextView time;

}
