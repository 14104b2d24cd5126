/*
 * Enumeration of seven compass codes, 0 to 6, each held by two instances, so fourteen objects
 * exist in all. The string map keeps every label distinct. The int map keeps only the instance
 * registered last for each code, because later puts overwrite earlier ones. equals(Object)
 * compares identity, so north and n differ although they share a code and a hash. readResolve
 * looks objects up by label, which keeps the two objects of a pair distinct.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.util.HashMap;

/*
 * 	This enumeration describes an object's orientation referenced
 * 	to a compass rose. Long and short labels for the same compass
 * 	point share one value; a later label replaces an earlier one in
 * 	the value lookup.
 */
public final class ORIENTATION implements java.io.Serializable {
	
	private  static final long serialVersionUID = 1L; 


	/* enumeration lowest and highest values */
	public final static int lowValue = 0;
	/**
	 * highValue counts codes, while enumCount counts instances: 7 codes times 2 labels gives 14.
	 */
	public final static int highValue = 6;

	/* total number of entries in the enumeration */
	public final static int enumCount = 14;

	/*** enumeration types ***/
	public final static int INVALID = 0;
	public final static int UNKNOWN = 0;
	public final static int NORTH = 1;
	public final static int N = 1;
	public final static int NORTHEAST = 2;
	public final static int NE = 2;
	public final static int SOUTHEAST = 3;
	public final static int SE = 3;
	public final static int SOUTH = 4;
	public final static int S = 4;
	public final static int SOUTHWEST = 5;
	public final static int SW = 5;
	public final static int NORTHWEST = 6;
	public final static int NW = 6;

	/* default */
	public final static int defaultvalue = INVALID;

	/* underlying types */
	private ORIENTATION() {}

	/**
	 * Private, so only the static fields below create instances; each pair of fields passes the
	 * same code with different labels.
	 */
	private ORIENTATION (int _enum, String textVal) {
		value = _enum;
		textValue = textVal;
	}

	/* Lookups */
	private static HashMap<Integer, ORIENTATION> intHash = new HashMap<Integer, ORIENTATION>();
	private static HashMap<String, ORIENTATION> stringHash = new HashMap<String, ORIENTATION>();

	public static ORIENTATION getEnumeration (int code) {
		// Because later puts overwrite earlier ones, getEnumeration(0) returns unknown,
		// getEnumeration(1) returns n and getEnumeration(6) returns nw; only an unregistered code
		// such as 7 returns invalid.
		ORIENTATION enumFound = intHash.get(new Integer(code));
		if (enumFound != null)
			return enumFound;
		return invalid;
	}

	public static ORIENTATION getEnumeration (String code) {
		// Every label keeps its own entry, so getEnumeration("north") returns north and
		// getEnumeration("n") returns n; a null code throws NullPointerException at toUpperCase.
		ORIENTATION enumFound = stringHash.get(code.toUpperCase());
		if (enumFound != null)
			return enumFound;
		return invalid;
	}

	/* enumeration values */

	public final static ORIENTATION invalid = new ORIENTATION (INVALID, "INVALID");
	public final static ORIENTATION unknown = new ORIENTATION (UNKNOWN, "UNKNOWN");
	public final static ORIENTATION north = new ORIENTATION (NORTH, "NORTH");
	public final static ORIENTATION n = new ORIENTATION (N, "N");
	public final static ORIENTATION northeast = new ORIENTATION (NORTHEAST, "NORTHEAST");
	public final static ORIENTATION ne = new ORIENTATION (NE, "NE");
	public final static ORIENTATION southeast = new ORIENTATION (SOUTHEAST, "SOUTHEAST");
	public final static ORIENTATION se = new ORIENTATION (SE, "SE");
	public final static ORIENTATION south = new ORIENTATION (SOUTH, "SOUTH");
	public final static ORIENTATION s = new ORIENTATION (S, "S");
	public final static ORIENTATION southwest = new ORIENTATION (SOUTHWEST, "SOUTHWEST");
	public final static ORIENTATION sw = new ORIENTATION (SW, "SW");
	public final static ORIENTATION northwest = new ORIENTATION (NORTHWEST, "NORTHWEST");
	public final static ORIENTATION nw = new ORIENTATION (NW, "NW");
	public final static ORIENTATION defaultenum;

	public int get () {
		return value; 
	}

	public Integer getInteger () { 
		return new Integer(value); 
	}

	/**
	 * north.equals(n) is false here while north.equals(1) is true through the int overload; both
	 * share hash 1, which is allowed since unequal objects may collide.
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
	 * True for every code from 0 through 6, including 0, so it cannot tell invalid from unknown.
	 */
	public static boolean isValid(int enumVal) { 
		Object enumFound = intHash.get(new Integer(enumVal));
		return (enumFound != null);
	}

	/**
	 * Resolves by name, so a deserialized north stays north although n shares its code, and a
	 * deserialized invalid stays invalid beside unknown.
	 */
	protected Object readResolve() throws ObjectStreamException {
		// If the code is registered but the label is not, getEnumeration(String) falls back to
		// invalid rather than returning the copy.
		if (isValid(this.value)) {
			return getEnumeration(this.textValue);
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
		// UNKNOWN is put right after INVALID under the same key 0, so intHash keeps unknown;
		// swapping any pair here changes which instance getEnumeration(int) returns for that code.
		intHash.put(new Integer(INVALID), invalid);
		stringHash.put("INVALID", invalid);
		intHash.put(new Integer(UNKNOWN), unknown);
		stringHash.put("UNKNOWN", unknown);
		intHash.put(new Integer(NORTH), north);
		stringHash.put("NORTH", north);
		intHash.put(new Integer(N), n);
		stringHash.put("N", n);
		intHash.put(new Integer(NORTHEAST), northeast);
		stringHash.put("NORTHEAST", northeast);
		intHash.put(new Integer(NE), ne);
		stringHash.put("NE", ne);
		intHash.put(new Integer(SOUTHEAST), southeast);
		stringHash.put("SOUTHEAST", southeast);
		intHash.put(new Integer(SE), se);
		stringHash.put("SE", se);
		intHash.put(new Integer(SOUTH), south);
		stringHash.put("SOUTH", south);
		intHash.put(new Integer(S), s);
		stringHash.put("S", s);
		intHash.put(new Integer(SOUTHWEST), southwest);
		stringHash.put("SOUTHWEST", southwest);
		intHash.put(new Integer(SW), sw);
		stringHash.put("SW", sw);
		intHash.put(new Integer(NORTHWEST), northwest);
		stringHash.put("NORTHWEST", northwest);
		intHash.put(new Integer(NW), nw);
		stringHash.put("NW", nw);

		// Refers to invalid, which differs from getEnumeration(defaultvalue), because code 0 maps
		// to unknown in intHash.
		defaultenum = invalid;
	}
}
