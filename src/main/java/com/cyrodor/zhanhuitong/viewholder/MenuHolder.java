/*
 * Plain container for a menu row's text view and image view.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class MenuHolder{
	public TextView text;
	public ImageView image;

}
