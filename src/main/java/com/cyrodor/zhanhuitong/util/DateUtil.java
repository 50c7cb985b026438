/*
 * Formats a given timestamp, or the current time, with a SimpleDateFormat pattern such as the
 * public strings below. Each call builds a new formatter using the default locale and time zone.
 * An invalid pattern is caught and the method returns null instead of throwing.
 */
package com.cyrodor.zhanhuitong.util;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class DateUtil {

	private static String TAG = "DateUtil";
	public static String fullDateTime = "yyyy-MM-dd HH:mm:ss";
	public static String date = "yyyy-MM-dd";
	public static String yearMonth = "yyyy-MM";
	public static String dateTimeMinute = "yyyy-MM-dd HH:mm";
	public static String monthDay = "MM/dd";
	public static String timeSecond = "HH:mm:ss";
	public static String timeMinute = "HH:mm";

	public static String formatTime(long timeMillis, String pattern) {
		String time = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			// format receives the long boxed as a Long and reads it as milliseconds since the
			// epoch.
			time = sdf.format(timeMillis);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	public static String formatNow(String pattern) {
		String currentTime = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			GregorianCalendar gcTemp = new GregorianCalendar();
			currentTime = sdf.format(gcTemp.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentTime;
	}
}
