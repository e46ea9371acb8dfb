/*
 * Static helpers, each building a new SimpleDateFormat in Locale.US on every call, so no formatter
 * is shared between threads and the digits stay ASCII. Parsing and the calendar fields use the
 * default time zone.
 */
package com.teldelor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings of the calendar and the run list. Dates are "yyyy-MM-dd", as RunData.date is stored.
 */
public class DateUtils {

	private static final String DATE_PATTERN = "yyyy-MM-dd";

	/**
	 * Pads a "y-M-d" date to "yyyy-MM-dd", e.g. "2015-3-7" gives "2015-03-07".
	 */
	public static String normalizeDate(String date) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
		// Parsing is lenient, so out-of-range parts roll over instead of failing: a month of 13
		// becomes January of the next year. Text that cannot be parsed throws ParseException.
		return format.format(format.parse(date));
	}

	public static String getCurrentDate() {
		return formatNow(DATE_PATTERN);
	}

	/**
	 * @param part 1 for the year, 2 for the month (1 to 12), otherwise the day of the month
	 */
	public static int getDatePart(int part, String date) throws ParseException {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date));
		if (part == 1) {
			return calendar.get(Calendar.YEAR);
		}
		if (part == 2) {
			// Calendar counts months from 0, hence the +1.
			return calendar.get(Calendar.MONTH) + 1;
		}
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public static String formatNow(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}

	/**
	 * @param seconds a run's usetime
	 * @return "HH:mm:ss"
	 */
	public static String formatDuration(int seconds) {
		// 1000L widens the value before multiplying, so 3000000 s gives 3000000000 ms instead of
		// overflowing int.
		return LocationUtils.formatDuration(seconds * 1000L);
	}
}
