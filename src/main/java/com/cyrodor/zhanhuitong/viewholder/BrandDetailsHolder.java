/*
 * Plain container for one row's title and subtitle text views.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.widget.TextView;

public class BrandDetailsHolder{

	public TextView titleText;
	public TextView subtitleText;

}
