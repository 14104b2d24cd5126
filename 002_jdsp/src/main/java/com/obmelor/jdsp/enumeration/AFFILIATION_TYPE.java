/*
 * Models a closed set of affiliation codes as shared singleton objects, each holding an int code
 * and an upper-case name. The static block registers each instance in two lookup maps, so
 * getEnumeration turns an int or a case-insensitive name into the shared instance and falls back
 * to invalid when nothing matches. Reference equality works because readResolve swaps a
 * deserialized copy that carries a registered code for the shared instance.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class AFFILIATION_TYPE implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int INVALID      = 0;
	public static final int CIVILIAN     = 1;
	public static final int MILITARY     = 2;
	
	private AFFILIATION_TYPE() { }

	private AFFILIATION_TYPE(int type, String text) {
	    value = type;
	    textValue = text;
           }

	public static AFFILIATION_TYPE getEnumeration(int type) {
	    // An unregistered code such as 5 finds nothing in intHash and yields invalid, never null.
	    AFFILIATION_TYPE o = intHash.get(new Integer(type));
	    if (o != null)
		return o;
	    return invalid;
           }

	public static AFFILIATION_TYPE getEnumeration(String type) {
	    // The name is upper-cased before lookup, so "civilian" finds civilian; a null argument
	    // throws NullPointerException.
	    AFFILIATION_TYPE o = stringHash.get(type.toUpperCase());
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
	    // Comparing references is enough because each registered code belongs to one shared
	    // instance, and readResolve keeps it that way after deserialization.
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
	    if (isValid(value))
		return getEnumeration(value);
	    else
		return this;
           }

	public String toString() {
	    return textValue;
           }

	public static final AFFILIATION_TYPE invalid  = new AFFILIATION_TYPE(0,"INVALID");
	public static final AFFILIATION_TYPE civilian = new AFFILIATION_TYPE(1,"CIVILIAN");
	public static final AFFILIATION_TYPE military = new AFFILIATION_TYPE(2,"MILITARY");
	/**
	 * These maps must be declared after the instances and before the static block, because static
	 * initializers run in text order and the block writes into them.
	 */
	private static HashMap<Integer, AFFILIATION_TYPE> intHash = new HashMap<>();
	private static HashMap<String, AFFILIATION_TYPE> stringHash = new HashMap<>();

	protected int value;
	protected String textValue;

	public static final int     lowValue = 0;
	public static final int     highValue = 2;
	/**
	 * Equals highValue minus lowValue plus one, 2 - 0 + 1 = 3, since the codes 0 to 2 have no
	 * gaps.
	 */
	public static final int     enumCount = 3;
	public static final int     defaultvalue = 0;
	public static final AFFILIATION_TYPE defaultenum = invalid;

	static {
		 intHash.put(new Integer(invalid.value),invalid);
		 stringHash.put("INVALID",invalid);
		 intHash.put(new Integer(civilian.value),civilian);
		 stringHash.put("CIVILIAN",civilian);
		 intHash.put(new Integer(military.value),military);
		 stringHash.put("MILITARY",military);
	}
}
