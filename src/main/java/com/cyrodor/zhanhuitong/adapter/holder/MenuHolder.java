/*
 * Plain container for a menu row's text view and image view.
 */
package com.cyrodor.zhanhuitong.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class MenuHolder{
	public TextView titleTv;
	public ImageView iconImg;

}
