/*
 * Represents four aircraft categories as fixed instances, each pairing an int code from 0 to 3
 * with its name string. Callers convert raw codes or text through getEnumeration, which reads the
 * two maps filled in the static block and answers invalid for anything unregistered. Because
 * equals compares references, the class relies on readResolve to hand back the shared instance
 * after deserialization.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class AIRCRAFT_TYPE implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int INVALID      = 0;
	public static final int ROTARY       = 1;
	public static final int FIXED_WING   = 2;
	public static final int ANY_AVAIL    = 3;
	
	private AIRCRAFT_TYPE() { }

	private AIRCRAFT_TYPE(int type, String text) {
	    value = type;
	    textValue = text;
           }

	public static AIRCRAFT_TYPE getEnumeration(int type) {
	    AIRCRAFT_TYPE o = intHash.get(new Integer(type));
	    if (o != null)
		return o;
	    return invalid;
           }

	public static AIRCRAFT_TYPE getEnumeration(String type) {
	    // Matching is on the exact upper-case key, so "fixed_wing" resolves to fixed_wing while
	    // "fixed wing" with a space falls back to invalid.
	    AIRCRAFT_TYPE o = stringHash.get(type.toUpperCase());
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

	public int hashCode() {
		// Returning the code keeps hashCode consistent with reference equality, as the registered
		// instances carry distinct codes.
		return value;
           }
	
	public static boolean isValid(int testValue) {
	    // Zero counts as valid because invalid itself is registered; isValid(3) is true and
	    // isValid(4) is false.
	    return (intHash.get(new Integer(testValue)) != null);
           }

	protected Object readResolve() throws ObjectStreamException {
	    // A stream holding code 2 resolves to fixed_wing itself; an unregistered code keeps the
	    // freshly read object, which then equals no constant by reference.
	    if (isValid(value))
		return getEnumeration(value);
	    else
		return this;
           }

	public String toString() {
	    return textValue;
           }

	public static final AIRCRAFT_TYPE invalid   = new AIRCRAFT_TYPE(0,"INVALID");
	public static final AIRCRAFT_TYPE rotary     = new AIRCRAFT_TYPE(1,"ROTARY");
	public static final AIRCRAFT_TYPE fixed_wing = new AIRCRAFT_TYPE(2,"FIXED_WING");
	public static final AIRCRAFT_TYPE any_avail  = new AIRCRAFT_TYPE(3,"ANY_AVAIL");
	private static HashMap<Integer, AIRCRAFT_TYPE> intHash = new HashMap<>();
	private static HashMap<String, AIRCRAFT_TYPE> stringHash = new HashMap<>();
	
	protected int value;
	protected String textValue;

	public static final int     lowValue = 0;
	public static final int     highValue = 3;
	public static final int     enumCount = 4;
	public static final int     defaultvalue = 0;
	public static final AIRCRAFT_TYPE defaultenum = invalid;

	static {
		 // Adding a category needs an int constant, an instance and both puts here; without the
		 // puts getEnumeration returns invalid for it.
		 intHash.put(new Integer(invalid.value),invalid);
		 stringHash.put("INVALID",invalid);
		 intHash.put(new Integer(rotary.value),rotary);
		 stringHash.put("ROTARY",rotary);
		 intHash.put(new Integer(fixed_wing.value),fixed_wing);
		 stringHash.put("FIXED_WING",fixed_wing);
		 intHash.put(new Integer(any_avail.value),any_avail);
		 stringHash.put("ANY_AVAIL",any_avail);
	}
}
