/*
 * Plain container for one city row's letter header, its line and the city name.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.view.View;
import android.widget.TextView;

public class CityHolder{

	public TextView tvLetter;
	public TextView tvName;
	public View viewLine;

}
