/*
 * Models the depth states as a closed set of singleton objects, each pairing an int code with its
 * upper-case name. A static initializer registers every constant in two maps, one by code and one
 * by name. The getEnumeration overloads and isValid read these maps, and lookups fall back to
 * invalid when nothing matches. Each value has one shared instance, so equals compares identity,
 * and readResolve maps deserialized copies back onto those instances.
 */
package com.obmelor.jdsp.enumeration;

import java.util.HashMap;

public final class DEPTH_STATE implements java.io.Serializable
{
	public final static int INVALID = 0;
	public final static int SURFACE = 1;
	public final static int SNORKEL_PERISCOPE = 2;
	public final static int SUBMERGED = 3;
	/**
	 * Both constructors are private, so outside code cannot add values; the constants below use
	 * the two-argument one.
	 */
	private DEPTH_STATE() {}
	private DEPTH_STATE(final int type, final String text)
	{
		this.value = type;
		this.textValue = text;
	}
	public static DEPTH_STATE getEnumeration(final int type)
	{
		// A code with no entry, such as 7, yields invalid, which cannot be told apart from passing
		// 0.
		final DEPTH_STATE o = intHash.get(new Integer(type));

		if( o != null )
		{
			return o;
		}

		return invalid;
	}
	public static DEPTH_STATE getEnumeration(final String type)
	{
	    // Upper-casing makes the match case-insensitive, so "Submerged" finds submerged; a null
	    // argument throws NullPointerException.
	    final DEPTH_STATE o = stringHash.get(type.toUpperCase());
	    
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
	public int hashCode() { return this.value; }
	public static boolean isValid(final int testValue)
	{
		return (intHash.get(new Integer(testValue)) != null);
	}
	protected Object readResolve() throws java.io.ObjectStreamException
	{
		if( isValid(this.value) )
		{
			return getEnumeration(this.value);
		}
		return this;
	}
	public String toString() { return this.textValue; }
	public final static DEPTH_STATE invalid = new DEPTH_STATE(0,"INVALID");
	public final static DEPTH_STATE surface = new DEPTH_STATE(1,"SURFACE");
	public final static DEPTH_STATE snorkel_periscope = new DEPTH_STATE(2,"SNORKEL_PERISCOPE");
	public final static DEPTH_STATE submerged = new DEPTH_STATE(3,"SUBMERGED");
	/**
	 * Declared after the constants and before the static block because static initializers run in
	 * textual order: initialize() needs both the built constants and non-null maps.
	 */
	private static HashMap<Integer, DEPTH_STATE> intHash = new HashMap<>();
	private static HashMap<String, DEPTH_STATE> stringHash = new HashMap<>();
	
    static
    {
        initialize();
    }
    
    private static void initialize()
    {
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID",invalid);
        intHash.put(new Integer(1), surface);
        stringHash.put("SURFACE",surface);
        intHash.put(new Integer(2), snorkel_periscope);
        stringHash.put("SNORKEL_PERISCOPE",snorkel_periscope);
        intHash.put(new Integer(3), submerged);
        stringHash.put("SUBMERGED",submerged);
    }
    
	protected int value;
	protected String textValue;
	public final static int lowValue = 0;
	public final static int highValue = 3;
	/**
	 * Equals highValue - lowValue + 1, that is 3 - 0 + 1, because the codes have no gaps.
	 */
	public final static int enumCount = 4;
	public final static int defaultvalue = 0;
	public final static DEPTH_STATE defaultenum = invalid;
	private static final long serialVersionUID = 1L;
}
