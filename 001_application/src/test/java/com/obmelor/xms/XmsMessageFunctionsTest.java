/*
 * Tests the static formatting functions that message templates call: durations, clock times,
 * wrapping, number streams, locations and seat variables. Some tests change shared state. Number
 * streams are named globally, the location test switches the unit manager's lat-lon flag and
 * restores it, and the seat test installs its own configuration in ConfigParser.
 */
package com.obmelor.xms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.obmelor.jtls.scenario.uom.UomManager;

import application.model.ConfigParser;
import application.model.MppConfig;

class XmsMessageFunctionsTest {

	@Test
	void formatsDurations() {
		// P1DT2H30M is 1 day, 2 hours and 30 minutes, and %d, %h and %m each take one part.
		assertEquals("1 days 2 hours 30 min", XmsMessageFunctions.duration("P1DT2H30M", "%d days %h hours %m min"));
		// %.1Th gives total hours: 24 + 2 + 0.5 = 26.5.
		assertEquals("26.5 hours", XmsMessageFunctions.duration("P1DT2H30M", "%.1Th hours"));
		// 2 hours 30 minutes becomes 3 under %Rh.
		assertEquals("3 hours", XmsMessageFunctions.duration("PT2H30M", "%Rh hours"));
		// Total seconds: 86400 + 36000 + 1020 + 36 = 123456, printed at width 6.
		assertEquals("123456 s", XmsMessageFunctions.duration("P1DT10H17M36S", "%6Ts s"));
		assertTrue(XmsMessageFunctions.duration("two days", "%d").startsWith("[Error: invalid duration"));
	}

	@Test
	void formatsClockTimes() {
		// Example-value codes choose the field: %28 day, %24 hour, %59 minute, %DEC upper-case
		// month and %99 two-digit year; Z is copied as is.
		assertEquals("050830ZJAN24", XmsMessageFunctions.clock("2024-01-05 08:30:15", "%28%24%59Z%DEC%99"));
		// %Dec gives a capitalised month and %1999 a four-digit year.
		assertEquals("05 08:30:15 Jan 2024", XmsMessageFunctions.clock("2024-01-05 08:30:15", "%31 %24:%59:%59 %Dec %1999"));
		// %% gives a single percent sign.
		assertEquals("2024-01-05 08:30 100%", XmsMessageFunctions.clock("2024-01-05 08:30:15", "%Y-%m-%d %H:%M 100%%"));
		// An unknown code such as %77 returns error text instead of throwing.
		assertTrue(XmsMessageFunctions.clock("2024-01-05 08:30:15", "%77").startsWith("Time format {%77} is wrong"));
		// The result here includes seconds and a Chinese layout, although the format passed in has
		// neither.
		assertEquals("2024年01月05日 08时30分00秒", XmsMessageFunctions.gtime("2024-01-05T08:30:00Z", "%Y-%m-%d %H:%M"));
	}

	@Test
	void wrapsLongTextAtSpaces() {
		// At width 10, breaks go at spaces and each new line starts with the space it was broken
		// at: one two, then three, then four five, then six seven.
		assertEquals("one two\n three\n four five\n six seven", XmsMessageFunctions.wrap("one two three four five six seven", "", 10));
	}

	@Test
	void numberStreamsCountAndWrap() {
		// The stream runs from 1 to 3; CURRENT reads the value without advancing, and NEW after 3
		// wraps back to 1.
		XmsMessageFunctions.number_stream("test_rpt", 1, 3, "%04d");
		assertEquals("0001", XmsMessageFunctions.number("test_rpt", "CURRENT", ""));
		assertEquals("0002", XmsMessageFunctions.number("test_rpt", "NEW", ""));
		assertEquals("0003", XmsMessageFunctions.number("test_rpt", "NEW", ""));
		assertEquals("0001", XmsMessageFunctions.number("test_rpt", "NEW", ""));
		// A stream that was never declared still counts, and its first NEW gives 2 with no
		// padding.
		assertEquals("2", XmsMessageFunctions.number("test_other", "NEW", ""));
	}

	@Test
	void formatsLocationsAsLatLonOrMgrs() {
		// 36.5 degrees is 36°30′ and 127.25 is 127°15′.
		String latLon = XmsMessageFunctions.location(36.5, 127.25, "%-2.2D%-2.2M%N %-3.3d%-2.2m%E");
		assertEquals("3630N 12715E", latLon);
		UomManager.get().setLatLonFormat(false);
		try {
			// With the lat-lon flag off, location returns MGRS text, and 0,0 falls in zone 31N.
			assertEquals("31NAA6602100000", XmsMessageFunctions.location(0, 0, ""));
		} finally {
			UomManager.get().setLatLonFormat(true);
		}
	}

	@Test
	void insertsSeatVariables() {
		MppConfig mpp = new MppConfig();
		mpp.setPlayCode("EX-2024");
		mpp.setSecLevel("SECRET");
		ConfigParser.setMppconfig(mpp);
		ConfigParser.setSideName("BLUE");
		ConfigParser.setWhip("BLUE1");
		assertEquals("EX-2024", XmsMessageFunctions.scenario());
		assertEquals("SECRET", XmsMessageFunctions.classification());
		assertEquals("BLUE", XmsMessageFunctions.variable("side"));
		assertEquals("BLUE1", XmsMessageFunctions.variable("MPP"));
		assertEquals("0", XmsMessageFunctions.variable("RSIZE"));
	}
}
