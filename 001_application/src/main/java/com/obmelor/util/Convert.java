/*
 * Converts time amounts. The to* methods collapse a day/hour/minute/second split into one
 * fractional unit. The *ToMilliseconds methods scale a fractional amount by the constants and
 * round to the nearest whole millisecond.
 */
package com.obmelor.util;

/**
 * Time unit conversions.
 */
public class Convert {

	public static final long MILLISECONDS_PER_SECOND = 1000L;
	public static final long MILLISECONDS_PER_MINUTE = 60L * MILLISECONDS_PER_SECOND;
	public static final long MILLISECONDS_PER_DAY = 24L * 60L * MILLISECONDS_PER_MINUTE;

	public static long daysToMilliseconds(double days) {
		// Math.round gives the nearest millisecond: 1.5 days is 129600000, and 0.0000001 days
		// (8.64 ms) becomes 9.
		return Math.round(days * MILLISECONDS_PER_DAY);
	}

	public static long minutesToMilliseconds(double minutes) {
		return Math.round(minutes * MILLISECONDS_PER_MINUTE);
	}

	public static long secondsToMilliseconds(double seconds) {
		return Math.round(seconds * MILLISECONDS_PER_SECOND);
	}

	public static double toDays(double days, double hours, double minutes, double seconds) {
		// The divisors are hours, minutes and seconds per day, so 1 day and 12 hours gives 1.5.
		return days + hours / 24d + minutes / 1440d + seconds / 86400d;
	}

	public static double toHours(double days, double hours, double minutes, double seconds) {
		return days * 24d + hours + minutes / 60d + seconds / 3600d;
	}

	public static double toMinutes(double days, double hours, double minutes, double seconds) {
		return days * 1440d + hours * 60d + minutes + seconds / 60d;
	}

	public static double toSeconds(double days, double hours, double minutes, double seconds) {
		return days * 86400d + hours * 3600d + minutes * 60d + seconds;
	}
}
