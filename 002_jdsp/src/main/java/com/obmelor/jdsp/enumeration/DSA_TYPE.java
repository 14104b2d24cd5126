/*
 * Holds the DSA_TYPE values as six singleton objects, codes 0 to 5, each with an upper-case name.
 * Static maps built at class load resolve a code, or a name in any case, to its constant. Anything
 * unmatched returns invalid. Equality is by identity, and readResolve restores the shared instance
 * after deserialization.
 */
package com.obmelor.jdsp.enumeration;

import java.util.HashMap;

public final class DSA_TYPE implements java.io.Serializable
{
	public final static int INVALID = 0;
	public final static int POINT = 1;
	public final static int CIRCLE = 2;
	public final static int CORRIDOR = 3;
	public final static int POLYGON = 4;
	public final static int TARGET = 5;
	private DSA_TYPE() {}
	private DSA_TYPE(final int type, final String text)
	{
		this.value = type;
		this.textValue = text;
	}
	public static DSA_TYPE getEnumeration(final int type)
	{
		// Code 6, for instance, is absent and returns invalid rather than null.
		final DSA_TYPE o = intHash.get(new Integer(type));

		if( o != null )
		{
			return o;
		}

		return invalid;
	}
	public static DSA_TYPE getEnumeration(final String type)
	{
	    // A name such as "polygon" is upper-cased to POLYGON before lookup; null input throws
	    // NullPointerException.
	    final DSA_TYPE o = stringHash.get(type.toUpperCase());
	    
	    if( o != null )
	    {
           return o;
	    }
	    
	    return invalid;
	}
	public int get() { return this.value; }
	public Integer getInteger() { return new Integer(this.value); }
	public boolean equals(final Object obj) { return (this == obj); }
	public boolean equals(final int val) { return (val == this.value); }
	/**
	 * The code doubles as the hash, consistent with identity equals because each code has one
	 * constant.
	 */
	public int hashCode() { return this.value; }
	public static boolean isValid(final int testValue)
	{
		return (intHash.get(new Integer(testValue)) != null);
	}
	protected Object readResolve() throws java.io.ObjectStreamException
	{
		// Unregistered codes skip the swap and keep the deserialized copy.
		if( isValid(this.value) )
		{
			return getEnumeration(this.value);
		}
		return this;
	}
	public String toString() { return this.textValue; }
	public final static DSA_TYPE invalid = new DSA_TYPE(0,"INVALID");
	public final static DSA_TYPE point = new DSA_TYPE(1,"POINT");
	public final static DSA_TYPE circle = new DSA_TYPE(2,"CIRCLE");
	public final static DSA_TYPE corridor = new DSA_TYPE(3,"CORRIDOR");
	public final static DSA_TYPE polygon = new DSA_TYPE(4,"POLYGON");
	public final static DSA_TYPE target = new DSA_TYPE(5,"TARGET");
	/**
	 * Placed after the constants and ahead of the static block so that initialize() runs with both
	 * maps created and all six constants built.
	 */
	private static HashMap<Integer, DSA_TYPE> intHash = new HashMap<>();
	private static HashMap<String, DSA_TYPE> stringHash = new HashMap<>();
	
    static
    {
        initialize();
    }
    
    private static void initialize()
    {
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID",invalid);
        intHash.put(new Integer(1), point);
        stringHash.put("POINT",point);
        intHash.put(new Integer(2), circle);
        stringHash.put("CIRCLE",circle);
        intHash.put(new Integer(3), corridor);
        stringHash.put("CORRIDOR",corridor);
        intHash.put(new Integer(4), polygon);
        stringHash.put("POLYGON",polygon);
        intHash.put(new Integer(5), target);
        stringHash.put("TARGET",target);
    }
    
	protected int value;
	protected String textValue;
	public final static int lowValue = 0;
	public final static int highValue = 5;
	/**
	 * Six codes, 0 through 5 inclusive, so highValue - lowValue + 1.
	 */
	public final static int enumCount = 6;
	public final static int defaultvalue = 0;
	public final static DSA_TYPE defaultenum = invalid;
	private final static long serialVersionUID = 1L;
}
