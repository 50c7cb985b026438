/*
 * A ticket row shows the exhibition title and its begin-to-end dates.
 */
package com.cyrodor.zhanhuitong.adapter.user;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.bean.TicketInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TicketAdapterTest {

	@Test
	public void rowShowsTitleAndDates() {
		// Only the title and the two dates are set; the other fields are left unset.
		TicketInfo ticket = new TicketInfo();
		ticket.setTitle("成都糖酒会");
		ticket.setExh_begin_time("2015-03-26");
		ticket.setExh_end_time("2015-03-28");
		// A one-ticket list; getView at 0 with no recycled view inflates its row into a throwaway
		// parent.
		TicketAdapter adapter = new TicketAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(ticket));
		View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
		assertEquals("成都糖酒会", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		// The time line joins the begin and end dates with " 至 " between them.
		assertEquals("2015-03-26 至 2015-03-28", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
	}
}
