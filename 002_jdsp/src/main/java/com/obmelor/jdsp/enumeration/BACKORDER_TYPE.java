/*
 * Defines six backorder kinds as singleton instances numbered 0 to 5, each with an upper-case
 * label. The static block enters each instance into a number map and a label map. getEnumeration
 * reads these maps and returns invalid on a miss, while isValid tests membership in the number
 * map. Because equality is by reference, readResolve replaces a deserialized object carrying a
 * known code with the registered instance.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class BACKORDER_TYPE implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int INVALID      = 0;
	public static final int DIRECTED     = 1;
	public static final int PUSH         = 2;
	public static final int COMBAT       = 3;
	public static final int PIPELINE_ORDER  = 4;
	public static final int REQUISITION  = 5;
	
	private BACKORDER_TYPE() { }

	private BACKORDER_TYPE(int type, String text) {
	    value = type;
	    textValue = text;
           }

	public static BACKORDER_TYPE getEnumeration(int type) {
	    // getEnumeration(4) returns pipeline_order; 6 has no entry and yields invalid.
	    BACKORDER_TYPE o = intHash.get(new Integer(type));
	    if (o != null)
		return o;
	    return invalid;
           }

	public static BACKORDER_TYPE getEnumeration(String type) {
	    // Labels must use the underscore form, so "pipeline_order" matches after upper-casing
	    // while "PIPELINE ORDER" does not.
	    BACKORDER_TYPE o = stringHash.get(type.toUpperCase());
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
	    // Two objects with the same code are equal here only when they are the same instance.
	    return (this == obj);
           }
	public boolean equals(int val) {
	    return (val == value);
           }

	public int hashCode() {
		return value;
           }
	
	public static boolean isValid(int testValue) {
	    return (intHash.get(new Integer(testValue)) != null);
           }

	protected Object readResolve() throws ObjectStreamException {
	    // Keeps one instance per code across serialization; a stream holding code 5 resolves to
	    // requisition.
	    if (isValid(value))
		return getEnumeration(value);
	    else
		return this;
           }

	public String toString() {
	    return textValue;
           }

	public static final BACKORDER_TYPE invalid        = new BACKORDER_TYPE(0,"INVALID");
	public static final BACKORDER_TYPE directed       = new BACKORDER_TYPE(1,"DIRECTED");
	public static final BACKORDER_TYPE push           = new BACKORDER_TYPE(2,"PUSH");
	public static final BACKORDER_TYPE combat         = new BACKORDER_TYPE(3,"COMBAT");
	public static final BACKORDER_TYPE pipeline_order = new BACKORDER_TYPE(4,"PIPELINE_ORDER");
	public static final BACKORDER_TYPE requisition    = new BACKORDER_TYPE(5,"REQUISITION");
	private static HashMap<Integer, BACKORDER_TYPE> intHash = new HashMap<>();
	private static HashMap<String, BACKORDER_TYPE> stringHash = new HashMap<>();
	
	protected int value;
	protected String textValue;

	public static final int     lowValue = 0;
	/**
	 * The codes run without gaps from 0 to 5, so enumCount is 5 - 0 + 1 = 6.
	 */
	public static final int     highValue = 5;
	public static final int     enumCount = 6;
	public static final int     defaultvalue = 0;
	public static final BACKORDER_TYPE defaultenum = invalid;

	static {
		 // Both maps must stay in step with the instances above; a new kind needs its int
		 // constant, its instance, two puts here, and updated highValue and enumCount.
		 intHash.put(new Integer(invalid.value),invalid);
		 stringHash.put("INVALID",invalid);
		 intHash.put(new Integer(directed.value),directed);
		 stringHash.put("DIRECTED",directed);
		 intHash.put(new Integer(push.value),push);
		 stringHash.put("PUSH",push);
		 intHash.put(new Integer(combat.value),combat);
		 stringHash.put("COMBAT",combat);
        intHash.put(new Integer(pipeline_order.value),pipeline_order);
        stringHash.put("PIPELINE_ORDER",pipeline_order);
        intHash.put(new Integer(requisition.value),requisition);
        stringHash.put("REQUISITION",requisition);
	}
}
