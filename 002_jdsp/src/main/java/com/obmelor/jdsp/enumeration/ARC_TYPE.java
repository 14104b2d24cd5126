/*
 * Holds five arc kinds as fixed instances with codes 0 to 4 and matching labels, looked up by
 * number or by label through maps built when the class loads. Unknown input in either form maps to
 * invalid rather than null. readResolve keeps deserialized values pointing at the same shared
 * instances, so reference equality works.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class ARC_TYPE implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int INVALID      = 0;
	public static final int BERM         = 1;
	public static final int BRIDGE       = 2;
	public static final int DITCH        = 3;
	public static final int TUNNEL       = 4;
	
	private ARC_TYPE() { }

	private ARC_TYPE(int type, String text) {
	    value = type;
	    textValue = text;
           }

	public static ARC_TYPE getEnumeration(int type) {
	    // getEnumeration(2) returns bridge; getEnumeration(9) finds no entry and returns invalid.
	    ARC_TYPE o = intHash.get(new Integer(type));
	    if (o != null)
		return o;
	    return invalid;
           }

	public static ARC_TYPE getEnumeration(String type) {
	    // "Tunnel" upper-cases to "TUNNEL" and returns tunnel; null input throws
	    // NullPointerException.
	    ARC_TYPE o = stringHash.get(type.toUpperCase());
		if (o != null)
			return o;
		return invalid;
           }

	public int get() {
	    return value;
           }

	public Integer getInteger() {
	    return new Integer(value);
           }

	public boolean equals(Object obj) {
	    return (this == obj);
           }
	public boolean equals(int val) {
	    return (val == value);
           }

	/**
	 * The code itself serves as the hash, so the five instances get the distinct hashes 0 to 4.
	 */
	public int hashCode() {
		return value;
           }
	
	public static boolean isValid(int testValue) {
	    return (intHash.get(new Integer(testValue)) != null);
           }

	protected Object readResolve() throws ObjectStreamException {
	    // A deserialized ARC_TYPE with code 3 becomes ditch, the shared instance; an unknown code
	    // keeps the copy.
	    if (isValid(value))
		return getEnumeration(value);
	    else
		return this;
           }

	public String toString() {
	    return textValue;
           }

	public static final ARC_TYPE invalid = new ARC_TYPE(0,"INVALID");
	public static final ARC_TYPE berm    = new ARC_TYPE(1,"BERM");
	public static final ARC_TYPE bridge  = new ARC_TYPE(2,"BRIDGE");
	public static final ARC_TYPE ditch   = new ARC_TYPE(3,"DITCH");
	public static final ARC_TYPE tunnel  = new ARC_TYPE(4,"TUNNEL");
	/**
	 * Declared after the instances but ahead of the static block, which relies on both being
	 * initialized in text order.
	 */
	private static HashMap<Integer, ARC_TYPE> intHash = new HashMap<>();
	private static HashMap<String, ARC_TYPE> stringHash = new HashMap<>();
	
	protected int value;
	protected String textValue;

	public static final int     lowValue = 0;
	public static final int     highValue = 4;
	/**
	 * Five codes, 0 through 4, with none skipped give 4 - 0 + 1 = 5.
	 */
	public static final int     enumCount = 5;
	public static final int     defaultvalue = 0;
	public static final ARC_TYPE defaultenum = invalid;

	static {
		 // A new arc kind needs its int constant, an instance, both puts here, and updated
		 // highValue and enumCount.
		 intHash.put(new Integer(invalid.value),invalid);
		 stringHash.put("INVALID",invalid);
		 intHash.put(new Integer(berm.value),berm);
		 stringHash.put("BERM",berm);
		 intHash.put(new Integer(bridge.value),bridge);
		 stringHash.put("BRIDGE",bridge);
		 intHash.put(new Integer(ditch.value),ditch);
		 stringHash.put("DITCH",ditch);
		 intHash.put(new Integer(tunnel.value),tunnel);
		 stringHash.put("TUNNEL",tunnel);
	}
}
