/*
 * Plain container for one row's title text and its action button.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.Button;
import android.widget.TextView;

public class KeyHolder{

	public TextView keyTv;
	public Button delBtn;

}
