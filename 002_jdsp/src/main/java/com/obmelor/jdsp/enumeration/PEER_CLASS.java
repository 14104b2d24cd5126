/*
 * Enumeration of ten singleton instances with codes 0 to 9 and matching upper-case labels. The
 * instance fields are built first. The static block then registers each one in an int map and in a
 * string map. Both getEnumeration overloads read those maps and fall back to invalid, and isValid
 * checks code membership. readResolve uses the int map to hand back the registered instance after
 * deserialization.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.util.HashMap;

/* PEER_CLASS - presentation of connected peer or jdsp object class */

public final class PEER_CLASS  implements java.io.Serializable {

	private  static final long serialVersionUID = 1L;

	/* enumeration lowest and highest values */
	public final static int lowValue = 0;
	/**
	 * The codes run from 0 to 9 without gaps, so enumCount = 9 - 0 + 1 = 10.
	 */
	public final static int highValue = 9;

	/* total number of entries in the enumeration */
	public final static int enumCount = 10;

	/*** enumeration types ***/
	public final static int INVALID = 0;
	public final static int CEP = 1;
	public final static int JODA = 2;
	public final static int WHIP = 3;
	public final static int SERVER = 4;
	public final static int HIP = 5;
	public final static int AAR = 6;
	public final static int JOI = 7;
	public final static int JTOI = 8;
	public final static int OTHER = 9;

	/* default */
	public final static int defaultvalue = INVALID;

	/* underlying types */
	private PEER_CLASS() {}

	/**
	 * Private, so the static fields below are the only callers, and the set of instances is fixed
	 * at class load.
	 */
	private PEER_CLASS (int _enum, String textVal) {
		value = _enum;
		textValue = textVal;
	}

	/* Lookups */
	private static HashMap<Integer, PEER_CLASS> intHash = new HashMap<Integer, PEER_CLASS>();
	/**
	 * Holds only the upper-case labels written in the static block, so lookups must upper-case
	 * their key first.
	 */
	private static HashMap<String, PEER_CLASS> stringHash = new HashMap<String, PEER_CLASS>();

	public static PEER_CLASS getEnumeration (int code) {
		// getEnumeration(4) returns server; a code outside 0 to 9, such as 10 or -1, returns
		// invalid instead of null.
		PEER_CLASS enumFound = intHash.get(new Integer(code));
		if (enumFound != null)
			return enumFound;
		return invalid;
	}

	public static PEER_CLASS getEnumeration (String code) {
		// Case is ignored but whitespace is not, so "Whip" finds whip while "WHIP " with a
		// trailing space returns invalid.
		PEER_CLASS enumFound = stringHash.get(code.toUpperCase());
		if (enumFound != null)
			return enumFound;
		return invalid;
	}

	/* enumeration values */

	public final static PEER_CLASS invalid = new PEER_CLASS (INVALID, "INVALID");
	public final static PEER_CLASS cep = new PEER_CLASS (CEP, "CEP");
	public final static PEER_CLASS joda = new PEER_CLASS (JODA, "JODA");
	public final static PEER_CLASS whip = new PEER_CLASS (WHIP, "WHIP");
	public final static PEER_CLASS server = new PEER_CLASS (SERVER, "SERVER");
	public final static PEER_CLASS hip = new PEER_CLASS (HIP, "HIP");
	public final static PEER_CLASS aar = new PEER_CLASS (AAR, "AAR");
	public final static PEER_CLASS joi = new PEER_CLASS (JOI, "JOI");
	public final static PEER_CLASS jtoi = new PEER_CLASS (JTOI, "JTOI");
	public final static PEER_CLASS other = new PEER_CLASS (OTHER, "OTHER");
	public final static PEER_CLASS defaultenum;


	public int get () {
		return value; 
	}

	/**
	 * Creates a new Integer on every call; compare its value, not the box.
	 */
	public Integer getInteger () { 
		return new Integer(value); 
	}

	/**
	 * Equality is by reference, so a boxed code is never equal; only equals(int) compares codes.
	 */
	public boolean equals (Object anEnum) { 
		return (this == anEnum); 
	}

	public boolean equals (int anEnumInt) { 
		return (anEnumInt == this.value); 
	}

	/**
	 * Each instance has a distinct code from 0 to 9, so the hash is unique per instance and
	 * consistent with the identity equals.
	 */
	public int hashCode() { 
		return value;
	}

	/**
	 * True exactly for the ten registered codes, including 0 for invalid.
	 */
	public static boolean isValid(int enumVal) { 
		Object enumFound = intHash.get(new Integer(enumVal));
		return (enumFound != null);
	}

	/**
	 * Returning the registered instance makes a deserialized cep the same object as the static
	 * cep; an unregistered code leaves the deserialized copy as the result.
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
		// Must run after the instance fields above are initialized, otherwise the maps would hold
		// nulls; textual order of static initializers guarantees this.
		intHash.put(new Integer(INVALID), invalid);
		stringHash.put("INVALID", invalid);
		intHash.put(new Integer(CEP), cep);
		stringHash.put("CEP", cep);
		intHash.put(new Integer(JODA), joda);
		stringHash.put("JODA", joda);
		intHash.put(new Integer(WHIP), whip);
		stringHash.put("WHIP", whip);
		intHash.put(new Integer(SERVER), server);
		stringHash.put("SERVER", server);
		intHash.put(new Integer(HIP), hip);
		stringHash.put("HIP", hip);
		intHash.put(new Integer(AAR), aar);
		stringHash.put("AAR", aar);
		intHash.put(new Integer(JOI), joi);
		stringHash.put("JOI", joi);
		intHash.put(new Integer(JTOI), jtoi);
		stringHash.put("JTOI", jtoi);
		intHash.put(new Integer(OTHER), other);
		stringHash.put("OTHER", other);

		// Same object as invalid, assigned once the maps are filled.
		defaultenum = invalid;
	}
}
