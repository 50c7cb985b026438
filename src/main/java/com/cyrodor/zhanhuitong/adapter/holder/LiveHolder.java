/*
 * Plain container for a row with a rounded cover, a linear layout, and source, content, comment
 * count and agree count text views.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

public class LiveHolder{
	public RoundAngleImageView image;
	public LinearLayout mainLayout;
	public TextView source;
	public TextView content;
	public TextView commentCount;
	public TextView agreeCount;

}
