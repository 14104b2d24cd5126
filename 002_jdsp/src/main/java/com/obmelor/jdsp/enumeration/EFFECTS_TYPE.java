/*
 * Represents effects types as five singleton objects, codes 0 to 4, each carrying an upper-case
 * name. A static initializer loads a code map and a name map, which the getEnumeration overloads
 * read, falling back to invalid on a miss. Identity equality and readResolve together keep a
 * single instance per value across serialization.
 */
package com.obmelor.jdsp.enumeration;

import java.util.HashMap;

public final class EFFECTS_TYPE implements java.io.Serializable
{
	public final static int INVALID = 0;
	public final static int CONVENTIONAL = 1;
	public final static int CHEMICAL = 2;
	public final static int NUCLEAR = 3;
	public final static int MINES = 4;
	private EFFECTS_TYPE() {}
	private EFFECTS_TYPE(final int type, final String text)
	{
		this.value = type;
		this.textValue = text;
	}
	public static EFFECTS_TYPE getEnumeration(final int type)
	{
		// Code 5, say, is unmapped and yields invalid, just like code 0.
		final EFFECTS_TYPE o = intHash.get(new Integer(type));

		if( o != null )
		{
			return o;
		}

		return invalid;
	}
	public static EFFECTS_TYPE getEnumeration(final String type)
	{
	    // Input such as "Chemical" matches after upper-casing; a null argument throws
	    // NullPointerException.
	    final EFFECTS_TYPE o = stringHash.get(type.toUpperCase());
	    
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
	 * The hash equals the code, consistent with identity equals because each code has one
	 * constant.
	 */
	public int hashCode() { return this.value; }
	public static boolean isValid(final int testValue)
	{
		return (intHash.get(new Integer(testValue)) != null);
	}
	protected Object readResolve() throws java.io.ObjectStreamException
	{
		// Only a registered code is swapped for its constant; otherwise the deserialized copy is
		// returned.
		if( isValid(this.value) )
		{
			return getEnumeration(this.value);
		}
		return this;
	}
	public String toString() { return this.textValue; }
	public final static EFFECTS_TYPE invalid = new EFFECTS_TYPE(0,"INVALID");
	public final static EFFECTS_TYPE conventional = new EFFECTS_TYPE(1,"CONVENTIONAL");
	public final static EFFECTS_TYPE chemical = new EFFECTS_TYPE(2,"CHEMICAL");
	public final static EFFECTS_TYPE nuclear = new EFFECTS_TYPE(3,"NUCLEAR");
	public final static EFFECTS_TYPE mines = new EFFECTS_TYPE(4,"MINES");
	/**
	 * Must follow the constants and precede the static block, since initialize() runs in source
	 * order and stores the constants into these maps.
	 */
	private static HashMap<Integer, EFFECTS_TYPE> intHash = new HashMap<>();
	private static HashMap<String, EFFECTS_TYPE> stringHash = new HashMap<>();
	
    static
    {
        initialize();
    }
    
    private static void initialize()
    {
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID",invalid);
        intHash.put(new Integer(1), conventional);
        stringHash.put("CONVENTIONAL",conventional);
        intHash.put(new Integer(2), chemical);
        stringHash.put("CHEMICAL",chemical);
        intHash.put(new Integer(3), nuclear);
        stringHash.put("NUCLEAR",nuclear);
        intHash.put(new Integer(4), mines);
        stringHash.put("MINES",mines);
    }
    
	protected int value;
	protected String textValue;
	public final static int lowValue = 0;
	public final static int highValue = 4;
	public final static int enumCount = 5;
	/**
	 * Matches the code of defaultenum, which is invalid.
	 */
	public final static int defaultvalue = 0;
	public final static EFFECTS_TYPE defaultenum = invalid;
	private static final long serialVersionUID = 1L;
}
