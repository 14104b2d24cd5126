/*
 * Enumeration of six singleton instances with codes 0 to 5, each carrying its upper-case label.
 * The static block fills an int map and a string map with them. getEnumeration, isValid and
 * readResolve read those maps, so every lookup yields a shared instance, or invalid when nothing
 * matches. Because of that, equals(Object) compares references and hashCode returns the code.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.util.HashMap;

/* RESULT_CODE - result codes for an operation, implemented as an enumeration. */
public final class RESULT_CODE  implements java.io.Serializable {

	private  static final long serialVersionUID = 1L;

	/* enumeration lowest and highest values */
	public final static int lowValue = 0;
	/**
	 * The codes have no gaps, so enumCount = 5 - 0 + 1 = 6.
	 */
	public final static int highValue = 5;

	/* total number of entries in the enumeration */
	public final static int enumCount = 6;

	/*** enumeration types ***/
	public final static int INVALID = 0;
	public final static int AIRBORN = 1;
	public final static int INITIAL = 2;
	public final static int SUCCESS = 3;
	public final static int UNSUCCESS = 4;
	public final static int PENDING = 5;

	/* default */
	public final static int defaultvalue = INVALID;

	/* underlying types */
	private RESULT_CODE() {}

	/**
	 * Private, so only the static fields below create instances and the set stays at six.
	 */
	private RESULT_CODE (int _enum, String textVal) {
		value = _enum;
		textValue = textVal;
	}

	/* Lookups */
	private static HashMap<Integer, RESULT_CODE> intHash = new HashMap<Integer, RESULT_CODE>();
	private static HashMap<String, RESULT_CODE> stringHash = new HashMap<String, RESULT_CODE>();

	public static RESULT_CODE getEnumeration (int code) {
		// getEnumeration(3) returns success; a code outside 0 to 5, such as 6, returns invalid
		// rather than null.
		RESULT_CODE enumFound = intHash.get(new Integer(code));
		if (enumFound != null)
			return enumFound;
		return invalid;
	}

	public static RESULT_CODE getEnumeration (String code) {
		// Upper-cases the argument to match the stored keys, so "pending" returns pending; an
		// unknown label returns invalid and null throws NullPointerException.
		RESULT_CODE enumFound = stringHash.get(code.toUpperCase());
		if (enumFound != null)
			return enumFound;
		return invalid;
	}

	/* enumeration values */

	public final static RESULT_CODE invalid = new RESULT_CODE (INVALID, "INVALID");
	public final static RESULT_CODE airborn = new RESULT_CODE (AIRBORN, "AIRBORN");
	public final static RESULT_CODE initial = new RESULT_CODE (INITIAL, "INITIAL");
	public final static RESULT_CODE success = new RESULT_CODE (SUCCESS, "SUCCESS");
	public final static RESULT_CODE unsuccess = new RESULT_CODE (UNSUCCESS, "UNSUCCESS");
	public final static RESULT_CODE pending = new RESULT_CODE (PENDING, "PENDING");
	public final static RESULT_CODE defaultenum;


	/**
	 * Returns the raw code, the same number used as the int map key and as hashCode.
	 */
	public int get () {
		return value; 
	}

	public Integer getInteger () { 
		return new Integer(value); 
	}

	/**
	 * Reference comparison; success.equals(3) would instead pick the int overload and compare
	 * codes.
	 */
	public boolean equals (Object anEnum) { 
		return (this == anEnum); 
	}

	public boolean equals (int anEnumInt) { 
		return (anEnumInt == this.value); 
	}

	public int hashCode() { 
		return value;
	}

	/**
	 * True for the six registered codes, including invalid's 0.
	 */
	public static boolean isValid(int enumVal) { 
		Object enumFound = intHash.get(new Integer(enumVal));
		return (enumFound != null);
	}

	/**
	 * Hands back the shared instance for a deserialized copy's code, so comparisons such as result
	 * == success still hold after deserialization; an unregistered code keeps the copy.
	 */
	protected Object readResolve() throws ObjectStreamException {
		if (isValid(this.value)) {
			return getEnumeration(this.value);
		}
		return this;
	}

	public String toString() {
		return textValue; 
	}

	/** Fields **/
	protected int value;
	protected String textValue;

	/* static block to initialize hashmaps */
	static {
		// Placed after the instance declarations so each put stores a built object, not null.
		intHash.put(new Integer(INVALID), invalid);
		stringHash.put("INVALID", invalid);
		intHash.put(new Integer(AIRBORN), airborn);
		stringHash.put("AIRBORN", airborn);
		intHash.put(new Integer(INITIAL), initial);
		stringHash.put("INITIAL", initial);
		intHash.put(new Integer(SUCCESS), success);
		stringHash.put("SUCCESS", success);
		intHash.put(new Integer(UNSUCCESS), unsuccess);
		stringHash.put("UNSUCCESS", unsuccess);
		intHash.put(new Integer(PENDING), pending);
		stringHash.put("PENDING", pending);

		// Assigned after the maps are filled and is the same object as invalid.
		defaultenum = invalid;
	}
}
