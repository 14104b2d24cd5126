package com.obmelor.xms;

/**
 * A named number stream of the message templates: the current value starts at the first value
 * and goes back to it after the maximum.
 */
public class XmsNumberStreamEntry {

	private final int firstValue;
	private final int maxValue;
	private final String format;
	private int value;

	public XmsNumberStreamEntry(int firstValue, int maxValue, String format) {
		this.firstValue = firstValue;
		this.maxValue = maxValue;
		this.format = format;
		// The first getValue, before any increment, gives the first value.
		this.value = firstValue;
	}

	public void incrementValue() {
		// Example: first 1, max 3 gives 1, 2, 3, 1. A start above the maximum goes back to the
		// first value on the first increment.
		if (value >= maxValue) {
			value = firstValue;
		} else {
			value++;
		}
	}

	public int getValue() {
		return value;
	}

	public String getFormat() {
		return format;
	}
}
