/*
 * Dates shown and compared by the screens: a time formatted with the shared patterns, the current
 * date, and a bad pattern giving null.
 */
package com.cyrodor.zhanhuitong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateUtilTest {

	@Test
	public void formatsWithTheSharedPatterns() {
		long time = new GregorianCalendar(2015, Calendar.MARCH, 8, 9, 5, 7).getTimeInMillis();
		assertEquals("2015-03-08 09:05:07", DateUtil.formatTime(time, DateUtil.fullDateTime));
		assertEquals("2015-03-08", DateUtil.formatTime(time, DateUtil.date));
		assertEquals("2015-03", DateUtil.formatTime(time, DateUtil.yearMonth));
		assertEquals("2015-03-08 09:05", DateUtil.formatTime(time, DateUtil.dateTimeMinute));
		assertEquals("03/08", DateUtil.formatTime(time, DateUtil.monthDay));
		assertEquals("09:05", DateUtil.formatTime(time, DateUtil.timeMinute));
	}

	@Test
	public void formatsNowAndRejectsBadPattern() {
		assertTrue(DateUtil.formatNow(DateUtil.date).matches("\\d{4}-\\d{2}-\\d{2}"));
		assertNull(DateUtil.formatTime(0L, "yyyy-qq"));
		assertNull(DateUtil.formatNow("yyyy-qq"));
	}
}
