/*
 * Plain container for one row's label, value and extra text views.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.widget.TextView;

public class DetailsRelateHolder{

	public TextView labelText;
	public TextView valueText;
	public TextView extraText;

}
