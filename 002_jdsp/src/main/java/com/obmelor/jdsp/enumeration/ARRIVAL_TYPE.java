/*
 * Restricts arrival kinds to three shared instances with codes 0 to 2, translating numbers or
 * labels to instances via two maps filled at class load. Lookups never return null, since misses
 * fall back to invalid. Deserialization resolves back to these instances, so equals can compare
 * references.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class ARRIVAL_TYPE implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int INVALID      = 0;
	public static final int TPFDD        = 1;
	public static final int LOGIN        = 2;
	
	private ARRIVAL_TYPE() { }

	private ARRIVAL_TYPE(int type, String text) {
	    value = type;
	    textValue = text;
           }

	public static ARRIVAL_TYPE getEnumeration(int type) {
	    ARRIVAL_TYPE o = intHash.get(new Integer(type));
	    if (o != null)
		return o;
	    return invalid;
           }

	public static ARRIVAL_TYPE getEnumeration(String type) {
	    // Both "login" and "LOGIN" give login; a null argument throws NullPointerException before
	    // any lookup.
	    ARRIVAL_TYPE o = stringHash.get(type.toUpperCase());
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
	/**
	 * Compares only the stored code, so tpfdd.equals(1) is true.
	 */
	public boolean equals(int val) {
	    return (val == value);
           }

	public int hashCode() {
		return value;
           }
	
	public static boolean isValid(int testValue) {
	    // isValid(2) is true; isValid(3) is false because no instance has code 3.
	    return (intHash.get(new Integer(testValue)) != null);
           }

	protected Object readResolve() throws ObjectStreamException {
	    // A stream holding code 1 resolves to tpfdd itself rather than a second object with the
	    // same code.
	    if (isValid(value))
		return getEnumeration(value);
	    else
		return this;
           }

	public String toString() {
	    return textValue;
           }

	public static final ARRIVAL_TYPE invalid = new ARRIVAL_TYPE(0,"INVALID");
	public static final ARRIVAL_TYPE tpfdd   = new ARRIVAL_TYPE(1,"TPFDD");
	public static final ARRIVAL_TYPE login   = new ARRIVAL_TYPE(2,"LOGIN");
	private static HashMap<Integer, ARRIVAL_TYPE> intHash = new HashMap<>();
	private static HashMap<String, ARRIVAL_TYPE> stringHash = new HashMap<>();
	
	protected int value;
	protected String textValue;

	public static final int     lowValue = 0;
	public static final int     highValue = 2;
	public static final int     enumCount = 3;
	/**
	 * defaultvalue 0 and defaultenum invalid name the same entry, so get() on defaultenum returns
	 * defaultvalue.
	 */
	public static final int     defaultvalue = 0;
	public static final ARRIVAL_TYPE defaultenum = invalid;

	static {
		 intHash.put(new Integer(invalid.value),invalid);
		 stringHash.put("INVALID",invalid);
		 intHash.put(new Integer(tpfdd.value),tpfdd);
		 stringHash.put("TPFDD",tpfdd);
		 intHash.put(new Integer(login.value),login);
		 stringHash.put("LOGIN",login);
	}
}
