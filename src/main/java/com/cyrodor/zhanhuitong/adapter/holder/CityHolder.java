/*
 * Plain container for one row's title and value texts plus a divider view.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.view.View;
import android.widget.TextView;

public class CityHolder{

	public TextView tvLetter;
	public TextView tvName;
	public View viewLine;

}
