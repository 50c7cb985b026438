/*
 * Plain container for one row's image view and five text views; it has no behavior of its own.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class ActivitiesHolder{
	public ImageView logoImg;
	public TextView titleTv;
	public TextView timeTv;
	public TextView cityTv;
	public TextView industryTv;
	public TextView typeTv;
}
