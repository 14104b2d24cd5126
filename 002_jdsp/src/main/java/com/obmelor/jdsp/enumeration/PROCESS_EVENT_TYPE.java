/*
 * Four singleton instances, codes 0 to 3, each with an upper-case label. The static block indexes
 * them by code and by label. Lookups and deserialization go through those maps, so callers always
 * get one of the four shared objects, with invalid as the fallback. equals(Object) therefore tests
 * identity.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.util.HashMap;

/*
 * Types of process events: start, stop and suspended.
 */
public final class PROCESS_EVENT_TYPE  implements java.io.Serializable {

	private  static final long serialVersionUID = 1L;

	/* enumeration lowest and highest values */
	public final static int lowValue = 0;
	/**
	 * The codes are contiguous, giving enumCount = 3 - 0 + 1 = 4.
	 */
	public final static int highValue = 3;

	/* total number of entries in the enumeration */
	public final static int enumCount = 4;

	/*** enumeration types ***/
	public final static int INVALID = 0;
	public final static int START = 1;
	public final static int STOP = 2;
	public final static int SUSPENDED = 3;

	/* default */
	public final static int defaultvalue = INVALID;

	/* underlying types */
	private PROCESS_EVENT_TYPE() {}

	private PROCESS_EVENT_TYPE (int _enum, String textVal) {
		value = _enum;
		textValue = textVal;
	}

	/* Lookups */
	private static HashMap<Integer, PROCESS_EVENT_TYPE> intHash = new HashMap<Integer, PROCESS_EVENT_TYPE>();
	private static HashMap<String, PROCESS_EVENT_TYPE> stringHash = new HashMap<String, PROCESS_EVENT_TYPE>();

	public static PROCESS_EVENT_TYPE getEnumeration (int code) {
		// getEnumeration(2) returns stop; an unregistered code such as 4 returns invalid, never
		// null.
		PROCESS_EVENT_TYPE enumFound = intHash.get(new Integer(code));
		if (enumFound != null)
			return enumFound;
		return invalid;
	}

	public static PROCESS_EVENT_TYPE getEnumeration (String code) {
		// "suspended" and "Suspended" both return suspended; an unmatched label returns invalid,
		// and a null one throws NullPointerException.
		PROCESS_EVENT_TYPE enumFound = stringHash.get(code.toUpperCase());
		if (enumFound != null)
			return enumFound;
		return invalid;
	}

	/* enumeration values */

	public final static PROCESS_EVENT_TYPE invalid = new PROCESS_EVENT_TYPE (INVALID, "INVALID");
	public final static PROCESS_EVENT_TYPE start = new PROCESS_EVENT_TYPE (START, "START");
	public final static PROCESS_EVENT_TYPE stop = new PROCESS_EVENT_TYPE (STOP, "STOP");
	public final static PROCESS_EVENT_TYPE suspended = new PROCESS_EVENT_TYPE (SUSPENDED, "SUSPENDED");
	public final static PROCESS_EVENT_TYPE defaultenum;


	public int get () {
		return value; 
	}

	public Integer getInteger () { 
		return new Integer(value); 
	}

	public boolean equals (Object anEnum) { 
		return (this == anEnum); 
	}

	/**
	 * Compares the raw code, so start.equals(1) is true, while start.equals(Integer.valueOf(1))
	 * resolves to equals(Object) and is false.
	 */
	public boolean equals (int anEnumInt) { 
		return (anEnumInt == this.value); 
	}

	public int hashCode() { 
		return value;
	}

	/**
	 * Returns true for codes 0 to 3, including invalid's 0.
	 */
	public static boolean isValid(int enumVal) { 
		Object enumFound = intHash.get(new Integer(enumVal));
		return (enumFound != null);
	}

	/**
	 * Maps a deserialized copy back to the shared instance for its code, so identity equality
	 * survives serialization; an unregistered code keeps the copy.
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
		// Runs after the four instances above exist, since static initializers execute in textual
		// order.
		intHash.put(new Integer(INVALID), invalid);
		stringHash.put("INVALID", invalid);
		intHash.put(new Integer(START), start);
		stringHash.put("START", start);
		intHash.put(new Integer(STOP), stop);
		stringHash.put("STOP", stop);
		intHash.put(new Integer(SUSPENDED), suspended);
		stringHash.put("SUSPENDED", suspended);

		// Refers to the same instance as invalid.
		defaultenum = invalid;
	}
}
