/*
 * Plain container holding the single check box of one row.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.CheckBox;

public class InterestHolder{

	public CheckBox checkBox;

}
