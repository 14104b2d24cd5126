/*
 * Maps catapult status codes 0 to 2 to shared CATAPULT_STATUS instances, using a by-code map and a
 * by-name map built in the static block and read by the lookup methods. INVALID and
 * NOT_OPERATIONAL both carry code 0, so the two maps disagree at 0. By name, each resolves to its
 * own instance; by code, only not_operational is reachable.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class CATAPULT_STATUS implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * INVALID and NOT_OPERATIONAL are the same int, so code 0 alone cannot tell them apart; only
	 * the instances, compared by identity, can.
	 */
	public static final int INVALID=0;

	public static final int NOT_OPERATIONAL=0;

	public static final int OPERATIONAL=1;

	public static final int NOT_APPLICABLE=2;

	
    private CATAPULT_STATUS() { ; }

    private CATAPULT_STATUS(int type, String text) 
    {
        value = type;
        textValue = text;
    }

    /**
     * Code 0 returns not_operational, because that entry replaced invalid in intHash. An unmapped
     * code such as 3 returns invalid.
     */
    public static CATAPULT_STATUS getEnumeration(int type) 
    {
        CATAPULT_STATUS o = intHash.get( new Integer(type) );
        if ( o != null )
            return o;
        else
            return invalid;
    }

    public static CATAPULT_STATUS getEnumeration(String type) 
    {
        CATAPULT_STATUS o = stringHash.get( type.toUpperCase());
        if ( o != null )
            return o;
        else
            return invalid;
    }

    public int get() { return value; }
    
    public Integer getInteger() { return new Integer(value); }

    public boolean equals(Object obj) { return ( this == obj ); }

    /**
     * invalid.equals(0) and not_operational.equals(0) are both true.
     */
    public boolean equals(int val) { return ( val == value ); }

    public int hashCode() { return value; }

    public static boolean isValid(int testValue)
    {
        return ( intHash.get( new Integer(testValue) ) != null );
    }

    /**
     * A deserialized copy resolves by name, since invalid and not_operational both have code 0.
     */
    protected Object readResolve() throws ObjectStreamException 
    {
        // A copy with a valid code but a name that is not a stringHash key resolves to invalid.
        if ( isValid(value) )
            return getEnumeration(textValue);
        else
            return this;
    }

    public String toString() { return textValue; }

    public final static CATAPULT_STATUS invalid = new CATAPULT_STATUS(0,"INVALID");
    public final static CATAPULT_STATUS not_operational = new CATAPULT_STATUS(0,"NOT_OPERATIONAL");
    public final static CATAPULT_STATUS operational = new CATAPULT_STATUS(1,"OPERATIONAL");
    public final static CATAPULT_STATUS not_applicable = new CATAPULT_STATUS(2,"NOT_APPLICABLE");

    private static HashMap<Integer, CATAPULT_STATUS> intHash = new HashMap<Integer, CATAPULT_STATUS>();
    private static HashMap<String, CATAPULT_STATUS> stringHash = new HashMap<String, CATAPULT_STATUS>();

    static
    {
        intHash.put(new Integer(0),invalid);
        stringHash.put("INVALID",invalid);
        // Uses the same key as the put two lines above, so HashMap replaces invalid with
        // not_operational. intHash ends with 3 entries while stringHash holds 4, and
        // getEnumeration(defaultvalue) returns not_operational even though defaultenum is invalid.
        intHash.put(new Integer(0),not_operational);
        stringHash.put("NOT_OPERATIONAL",not_operational);
        intHash.put(new Integer(1),operational);
        stringHash.put("OPERATIONAL",operational);
        intHash.put(new Integer(2),not_applicable);
        stringHash.put("NOT_APPLICABLE",not_applicable);
    }

    protected int value;

    protected String textValue;

    /** The lowest number of the enumeration */
    public final static int lowValue = 0;

    /** The highest number of the enumeration */
    public final static int highValue = 2;

    /** The number of entries in this enumeration */
    public final static int enumCount = 4;

    /** The default value of the enumeration */
    public final static int defaultvalue = 0;

    /** Return the Enumeration matching the default value */
    public static final CATAPULT_STATUS defaultenum = invalid;
}
