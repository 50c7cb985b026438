/*
 * Plain container for a row with a rounded logo, title, industry, contact and phone texts, and a
 * call icon.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

public class ExhibitsBrandHolder{
	public RoundAngleImageView logo;
	public TextView title;
	public TextView industry;
	public TextView linkName;
	public TextView phone;
	public ImageView callIcon;

}
