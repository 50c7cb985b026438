/*
 * Plain container for one row's title and subtitle text views.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.TextView;

public class BrandDetailsHolder{

	public TextView nameTv;
	public TextView contextTv;

}
