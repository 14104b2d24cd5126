/*
 * Maps collateral effect codes 0 and 1 to shared COLLATERAL_EFFECT instances, and resolves names
 * and codes back to them through two maps filled in the static block. Because invalid and physical
 * both hold code 0, the name map has three entries but the code map has two, so a lookup by code 0
 * yields physical.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class COLLATERAL_EFFECT implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * INVALID and PHYSICAL are both 0, so an int alone cannot select invalid. getEnumeration(int)
	 * returns invalid only for codes other than 0 and 1.
	 */
	public static final int INVALID=0;

	public static final int PHYSICAL=0;

	public static final int CONCEPTUAL=1;

	
    private COLLATERAL_EFFECT() { ; }

    private COLLATERAL_EFFECT(int type, String text) 
    {
        value = type;
        textValue = text;
    }

    public static COLLATERAL_EFFECT getEnumeration(int type) 
    {
        COLLATERAL_EFFECT o = intHash.get( new Integer(type) );
        if ( o != null )
            return o;
        else
            return invalid;
    }

    public static COLLATERAL_EFFECT getEnumeration(String type) 
    {
        COLLATERAL_EFFECT o = stringHash.get( type.toUpperCase());
        if ( o != null )
            return o;
        else
            return invalid;
    }

    public int get() { return value; }
    
    public Integer getInteger() { return new Integer(value); }

    public boolean equals(Object obj) { return ( this == obj ); }

    /**
     * physical.equals(0) and invalid.equals(0) are both true, while equals(Object) tells the two
     * apart by identity.
     */
    public boolean equals(int val) { return ( val == value ); }

    public int hashCode() { return value; }

    /**
     * isValid(0) is true even though 0 is also INVALID's code, because code 0 maps to physical.
     */
    public static boolean isValid(int testValue)
    {
        return ( intHash.get( new Integer(testValue) ) != null );
    }

    /**
     * A deserialized copy resolves by name, since invalid and physical share code 0.
     */
    protected Object readResolve() throws ObjectStreamException 
    {
        if ( isValid(value) )
            return getEnumeration(textValue);
        else
            return this;
    }

    public String toString() { return textValue; }

    public final static COLLATERAL_EFFECT invalid = new COLLATERAL_EFFECT(0,"INVALID");
    public final static COLLATERAL_EFFECT physical = new COLLATERAL_EFFECT(0,"PHYSICAL");
    public final static COLLATERAL_EFFECT conceptual = new COLLATERAL_EFFECT(1,"CONCEPTUAL");

    private static HashMap<Integer, COLLATERAL_EFFECT> intHash = new HashMap<Integer, COLLATERAL_EFFECT>();
    private static HashMap<String, COLLATERAL_EFFECT> stringHash = new HashMap<String, COLLATERAL_EFFECT>();

    static
    {
        intHash.put(new Integer(0),invalid);
        stringHash.put("INVALID",invalid);
        // Uses the same key as the invalid entry above, so HashMap replaces it. intHash then maps
        // 0 to physical and 1 to conceptual.
        intHash.put(new Integer(0),physical);
        stringHash.put("PHYSICAL",physical);
        intHash.put(new Integer(1),conceptual);
        stringHash.put("CONCEPTUAL",conceptual);
    }

    protected int value;

    protected String textValue;

    /** The lowest number of the enumeration */
    public final static int lowValue = 0;

    /** The highest number of the enumeration */
    public final static int highValue = 1;

    /** The number of entries in this enumeration */
    public final static int enumCount = 3;

    /** The default value of the enumeration */
    public final static int defaultvalue = 0;

    /** Return the Enumeration matching the default value */
    public static final COLLATERAL_EFFECT defaultenum = invalid;
}
