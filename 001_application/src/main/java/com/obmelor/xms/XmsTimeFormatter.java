package com.obmelor.xms;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Formats a time with the time-format tokens of the message templates. A token is % followed by
 * either a sample value of the field or a letter:
 * <ul>
 * <li>%99 two-digit year, %1999 four-digit year, %12 month, %28 to %31 day, %23 or %24 hour,
 * %59 minute (a second %59 is the seconds), %365 day of the year;</li>
 * <li>%Dec / %DEC / %dec month abbreviation, %December (any case) full month name, in the case
 * of the sample;</li>
 * <li>%Y %y %m %d %H %M %S %j %b %B as in strftime, %% a percent sign.</li>
 * </ul>
 * Any other text is copied; an unknown token throws IllegalArgumentException.
 */
public class XmsTimeFormatter {

	public static String format(Calendar time, String format) {
		StringBuilder sb = new StringBuilder();
		// The first %59 is minutes, every later one seconds: "%23%59%59" gives "143005" at
		// 14:30:05.
		boolean minuteDone = false;
		int len = format.length();
		int i = 0;
		while (i < len) {
			char c = format.charAt(i++);
			if (c != '%') {
				sb.append(c);
				continue;
			}
			// A trailing % throws.
			if (i == len) {
				throw new IllegalArgumentException("'%' at the end of \"" + format + "\"");
			}
			char n = format.charAt(i);
			if (Character.isDigit(n)) {
				int j = i;
				// The whole run of digits is the sample; its length decides first: any 4 digits
				// mean the year, any 3 the day of the year, so "%365" and "%100" both give it.
				while (j < len && Character.isDigit(format.charAt(j))) {
					j++;
				}
				String sample = format.substring(i, j);
				i = j;
				if (sample.length() == 4) {
					pad(sb, time.get(Calendar.YEAR), 4);
				} else if (sample.length() == 3) {
					pad(sb, time.get(Calendar.DAY_OF_YEAR), 3);
				} else {
					// Samples of 1 or 5 or more digits become -1 and throw.
					int v = sample.length() == 2 ? Integer.parseInt(sample) : -1;
					if (v == 99) {
						// Example: 2024 gives "24", 2005 gives "05".
						pad(sb, time.get(Calendar.YEAR) % 100, 2);
					} else if (v == 12) {
						// Calendar months count from 0, hence + 1.
						pad(sb, time.get(Calendar.MONTH) + 1, 2);
					} else if (v >= 28 && v <= 31) {
						pad(sb, time.get(Calendar.DAY_OF_MONTH), 2);
					} else if (v == 23 || v == 24) {
						pad(sb, time.get(Calendar.HOUR_OF_DAY), 2);
					} else if (v == 59) {
						pad(sb, time.get(minuteDone ? Calendar.SECOND : Calendar.MINUTE), 2);
						minuteDone = true;
					} else {
						throw new IllegalArgumentException("Unknown time token %" + sample);
					}
				}
				continue;
			}
			// "december" is tried before "dec" because "dec" is its prefix; the other order would
			// print "%December" as the abbreviation followed by "ember".
			if (format.regionMatches(true, i, "december", 0, 8)) {
				sb.append(inCaseOf(monthName(time), format.substring(i, i + 8)));
				i += 8;
				continue;
			}
			if (format.regionMatches(true, i, "dec", 0, 3)) {
				sb.append(inCaseOf(monthName(time).substring(0, 3), format.substring(i, i + 3)));
				i += 3;
				continue;
			}
			// Only here is the letter consumed; the branches above advance i themselves.
			i++;
			switch (n) {
			case 'Y':
				pad(sb, time.get(Calendar.YEAR), 4);
				break;
			case 'y':
				pad(sb, time.get(Calendar.YEAR) % 100, 2);
				break;
			case 'm':
				pad(sb, time.get(Calendar.MONTH) + 1, 2);
				break;
			case 'd':
				pad(sb, time.get(Calendar.DAY_OF_MONTH), 2);
				break;
			case 'H':
				pad(sb, time.get(Calendar.HOUR_OF_DAY), 2);
				break;
			case 'M':
				pad(sb, time.get(Calendar.MINUTE), 2);
				break;
			case 'S':
				pad(sb, time.get(Calendar.SECOND), 2);
				break;
			case 'j':
				pad(sb, time.get(Calendar.DAY_OF_YEAR), 3);
				break;
			case 'b':
				sb.append(monthName(time).substring(0, 3));
				break;
			case 'B':
				sb.append(monthName(time));
				break;
			case '%':
				sb.append('%');
				break;
			default:
				throw new IllegalArgumentException("Unknown time token %" + n);
			}
		}
		return sb.toString();
	}

	private static String monthName(Calendar time) {
		// Month names are always English, whatever the default locale.
		return new DateFormatSymbols(Locale.ENGLISH).getMonths()[time.get(Calendar.MONTH)];
	}

	/** The name in the case of the sample: all upper, all lower, or as it is. */
	private static String inCaseOf(String name, String sample) {
		// Example for March: "DEC" gives "MAR", "dec" gives "mar", "Dec" gives "Mar".
		if (sample.equals(sample.toUpperCase(Locale.ENGLISH))) {
			return name.toUpperCase(Locale.ENGLISH);
		}
		if (sample.equals(sample.toLowerCase(Locale.ENGLISH))) {
			return name.toLowerCase(Locale.ENGLISH);
		}
		return name;
	}

	/**
	 * Zero-fills on the left up to width; longer values are not cut, so year 12345 at width 4
	 * stays "12345".
	 */
	private static void pad(StringBuilder sb, int value, int width) {
		String s = Integer.toString(value);
		for (int k = s.length(); k < width; k++) {
			sb.append('0');
		}
		sb.append(s);
	}
}
