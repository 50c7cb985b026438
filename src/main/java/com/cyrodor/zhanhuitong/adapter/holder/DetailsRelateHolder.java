/*
 * Plain container for one row's label, value and extra text views.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.TextView;

public class DetailsRelateHolder{

	public TextView bannerTv;
	public TextView contextTv;
	public TextView mapTv;

}
