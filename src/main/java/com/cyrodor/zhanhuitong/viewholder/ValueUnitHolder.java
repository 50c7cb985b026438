/*
 * Plain container for one row's name, value and unit text views.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.widget.TextView;

public class ValueUnitHolder{
	public TextView nameText;
	public TextView valueText;
	public TextView unitText;

}
