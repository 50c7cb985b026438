/*
 * Plain container for a row with a rounded logo, title and industry texts, and a look link.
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
