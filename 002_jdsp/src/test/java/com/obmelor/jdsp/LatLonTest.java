/*
 * Tests LatLon parsing from decimal, degree-minute-second and compact text, and formatting with
 * hemisphere letters and format codes. It also covers equality inside a hash set and the static
 * text and MGRS checks. Each test builds its own values, and the helper allows 1e-4 degrees of
 * float error.
 */
package com.obmelor.jdsp;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class LatLonTest {

	private static void assertLatLon(float lat, float lon, LatLon actual) {
		assertEquals(lat, actual.getLat(), 1e-4f);
		assertEquals(lon, actual.getLon(), 1e-4f);
	}

	@Test
	void parsesDecimalPair() {
		assertLatLon(12.5f, -45.25f, new LatLon("12.5, -45.25"));
	}

	@Test
	void parsesDmsInEitherOrderDashedOrCompact() {
		// Longitude may come first, hemisphere letters may be lower case, and S or W make the
		// value negative; 12-30-36 is 12 + 30/60 + 36/3600 = 12.51.
		assertLatLon(-12.51f, -45.25f, new LatLon("045-15-00w 12-30-36s"));
		// In compact text, 123036N is 12°30′36″ and 0451500E is 45°15′.
		assertLatLon(12.51f, 45.25f, new LatLon("123036N0451500E"));
		assertLatLon(12.5f, 100.5f, new LatLon("12.5N 100.5E"));
	}

	@Test
	void blankTextIsOriginAndMalformedTextIsRejected() {
		LatLon ll = new LatLon(5f, 5f);
		// Blank text resets the position to 0,0 instead of throwing.
		ll.setValue("  ");
		assertLatLon(0f, 0f, ll);
		// A single number, or a word in place of a second value, is rejected.
		assertThrows(IllegalArgumentException.class, () -> new LatLon("12.5"));
		assertThrows(IllegalArgumentException.class, () -> new LatLon("12.5 east"));
	}

	@Test
	void formatsDegreesMinutesSecondsWithHemisphere() {
		LatLon ll = new LatLon(12.51f, -45.25f);
		assertEquals("12-30-36.0N 045-15-00.0W", ll.toString());
		assertEquals(ll.toString(), ll.format("default"));
		assertEquals(ll.toString(), ll.format(null));
		// Lower-case n and e in the format print lower-case hemisphere letters.
		assertEquals("1230n04515w", ll.format("%-2.2D%-2.2M%n%-3.3d%-2.2m%e"));
		assertEquals("123036.0N", ll.getTextLatitude());
		assertEquals("0451500.0W", ll.getTextLongitude());
		// The text latitude and text longitude joined together parse back to the same position.
		assertLatLon(12.51f, -45.25f, new LatLon(ll.getTextLatitude() + ll.getTextLongitude()));
	}

	@Test
	void conversionWithoutFlagsOrWidth() {
		assertEquals("12N 45W", new LatLon(12.51f, -45.25f).format("%D%N %d%E"));
	}

	@Test
	void formatCarriesAlmostWholeMinuteUp() {
		// A value just under 12.5 prints as 30 minutes 0.0 seconds, not 29 minutes 60.0 seconds.
		assertEquals("12-30-00.0N 000-00-00.0E", LatLon.format(Math.nextDown(12.5f), 0f));
	}

	@Test
	void equalPositionsFindEachOtherInAHashSet() {
		Set<LatLon> seen = new HashSet<>();
		seen.add(new LatLon(12.5f, -45.25f));
		// Equal positions built by different constructors must also hash alike.
		assertTrue(seen.contains(new LatLon("12.5, -45.25")));
	}

	@Test
	void textChecks() {
		assertTrue(LatLon.isValid("90, -180"));
		assertTrue(LatLon.isValid("12-30-36N, 045-15E"));
		// 91 is beyond the latitude range and 181 beyond the longitude range.
		assertFalse(LatLon.isValid("91 10"));
		assertFalse(LatLon.isValid("10 181"));
		assertTrue(LatLon.isDecimal("-.5 .5"));
		assertFalse(LatLon.isDMS("12.5 45.25"));
		assertTrue(LatLon.isValidLatitude("90-00-00S"));
		// 90-01 is past the pole, and 60 minutes is out of range.
		assertFalse(LatLon.isValidLatitude("90-01N"));
		assertFalse(LatLon.isValidLatitude("45-60N"));
		assertTrue(LatLon.isValidLongitude("1795959W"));
		assertFalse(LatLon.isValidLongitude("180-00-01E"));
	}

	@Test
	void mgrsChecks() {
		assertTrue(LatLon.isMGRS("18SUJ2337106519"));
		assertTrue(LatLon.isMGRS("10S"));
		assertTrue(LatLon.isMGRS("60x"));
		assertFalse(LatLon.isMGRS("61C"));
		assertFalse(LatLon.isMGRS("18IUJ"));
		assertFalse(LatLon.isMGRS("18SUW"));
		assertFalse(LatLon.isMGRS("18SUJ233710651"));
	}

	@Test
	void valueRangeCheck() {
		// The boundary values are valid, and half a degree beyond either limit is not.
		assertTrue(new LatLon(-90f, 180f).isValid());
		assertFalse(new LatLon(90.5f, 0f).isValid());
		assertFalse(new LatLon(0f, -180.5f).isValid());
	}
}
