/*
 * Plain container for one row's title, time and description text views.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.widget.TextView;

public class RelatedInfoHolder{

	public TextView titleText;
	public TextView timeText;
	public TextView descriptionText;

}
