/*
 * Plain container for one row's image view and five text views; it has no behavior of its own.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class ActivitiesHolder{
	public ImageView image;
	public TextView nameText;
	public TextView timeText;
	public TextView countText;
	public TextView priceText;
	public TextView statusText;
}
