package com.obmelor.jtls.scenario.uom;

/**
 * Thrown by UomConverter.configure when the unit file holds duplicate names or invalid
 * multipliers; the message lists them.
 */
public class UomConverterException extends Exception {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible.
	 */
	private static final long serialVersionUID = 1L;

	public UomConverterException(String message) {
		super(message);
	}
}
