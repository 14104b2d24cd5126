/*
 * Checks that Time sorts and compares equal by its numeric value alone, that its text is empty
 * until set, and that olderThan and laterThan compare against the other time shifted by an offset.
 */
package com.obmelor.jdsp;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class TimeTest {

	private static Time time(float value, String text) {
		Time t = new Time();
		t.setTime(value);
		// A null text skips setTextTime, leaving the default text that textIsEmptyUntilSet
		// expects.
		if (text != null) {
			t.setTextTime(text);
		}
		return t;
	}

	@Test
	void orderedAndEqualByValueOnly() {
		Time early = time(1.5f, "D1 12:00"), late = time(2.25f, "D2 06:00");
		List<Time> times = new ArrayList<>(Arrays.asList(late, early));
		Collections.sort(times);
		assertEquals(Arrays.asList(early, late), times);
		assertEquals(0, early.compareTo(time(1.5f, "other")));
		assertEquals(early, time(1.5f, "other"));
		assertNotEquals(early, late);
	}

	@Test
	void textIsEmptyUntilSet() {
		assertEquals("", time(3f, null).toString());
		assertEquals("D1 12:00", time(1.5f, "D1 12:00").toString());
	}

	@Test
	void olderAndLaterThanShiftTheTargetByTheOffset() {
		Time ten = time(10f, null), eight = time(8f, null);
		// Both checks are strict against target plus offset: 10 < 8+3 = 11 holds, but 10 < 8+2 =
		// 10 does not.
		assertTrue(ten.olderThan(eight, 3f));
		assertFalse(ten.olderThan(eight, 2f));
		assertTrue(ten.laterThan(eight, 0f));
		// Likewise 10 > 8+2 = 10 fails, while the next line holds because 8 > 10-3 = 7.
		assertFalse(ten.laterThan(eight, 2f));
		assertTrue(eight.laterThan(ten, -3f));
	}
}
