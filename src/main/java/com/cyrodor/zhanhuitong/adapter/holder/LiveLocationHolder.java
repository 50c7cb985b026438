/*
 * Plain container holding the single text view of one row.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.TextView;

public class LiveLocationHolder{

	public TextView name;

}
