/*
 * Plain container for one row's title text and its action button.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.widget.Button;
import android.widget.TextView;

public class KeyHolder{

	public TextView titleText;
	public Button actionButton;

}
