/*
 * Plain container for one row's title and value texts plus a divider view.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.view.View;
import android.widget.TextView;

public class CityHolder{

	public TextView titleText;
	public TextView valueText;
	public View divider;

}
