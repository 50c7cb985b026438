/*
 * Holds the ticket row views that TicketAdapter looks up and fills.
 */
package com.cyrodor.zhanhuitong.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

public class TicketHolder{

	public TextView titleText;
	public TextView timeText;
	public LinearLayout container;

}
