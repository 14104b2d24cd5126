/*
 * Maps combat system codes 0 to 2 to shared COMBAT_SYSTEM_TYPE instances, indexed by code and by
 * upper-case name in the static block. INVALID and NO_KILL both use code 0, and the later put wins
 * in the code map. By code, the reachable instances are no_kill, direct and indirect; invalid is
 * reachable by name or as the fallback for unknown input.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class COMBAT_SYSTEM_TYPE implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	public static final int INVALID=0;

	public static final int NO_KILL=0;

	public static final int DIRECT=1;

	public static final int INDIRECT=2;

	
    private COMBAT_SYSTEM_TYPE() { ; }

    private COMBAT_SYSTEM_TYPE(int type, String text) 
    {
        value = type;
        textValue = text;
    }

    /**
     * Code 1 gives direct, 2 gives indirect and 0 gives no_kill. Any other code, such as 7, gives
     * invalid.
     */
    public static COMBAT_SYSTEM_TYPE getEnumeration(int type) 
    {
        COMBAT_SYSTEM_TYPE o = intHash.get( new Integer(type) );
        if ( o != null )
            return o;
        else
            return invalid;
    }

    /**
     * Case-insensitive lookup, so "no_kill" returns no_kill. The name "invalid" matches the
     * invalid entry directly, while any unknown name reaches invalid through the fallback.
     */
    public static COMBAT_SYSTEM_TYPE getEnumeration(String type) 
    {
        COMBAT_SYSTEM_TYPE o = stringHash.get( type.toUpperCase());
        if ( o != null )
            return o;
        else
            return invalid;
    }

    public int get() { return value; }
    
    public Integer getInteger() { return new Integer(value); }

    public boolean equals(Object obj) { return ( this == obj ); }

    public boolean equals(int val) { return ( val == value ); }

    /**
     * invalid and no_kill both hash to 0 but are unequal under identity equals, so HashMap and
     * HashSet treat them as two distinct keys.
     */
    public int hashCode() { return value; }

    public static boolean isValid(int testValue)
    {
        return ( intHash.get( new Integer(testValue) ) != null );
    }

    /**
     * A deserialized copy resolves by name, since invalid and no_kill share code 0.
     */
    protected Object readResolve() throws ObjectStreamException 
    {
        if ( isValid(value) )
            return getEnumeration(textValue);
        else
            return this;
    }

    public String toString() { return textValue; }

    public final static COMBAT_SYSTEM_TYPE invalid = new COMBAT_SYSTEM_TYPE(0,"INVALID");
    public final static COMBAT_SYSTEM_TYPE no_kill = new COMBAT_SYSTEM_TYPE(0,"NO_KILL");
    public final static COMBAT_SYSTEM_TYPE direct = new COMBAT_SYSTEM_TYPE(1,"DIRECT");
    public final static COMBAT_SYSTEM_TYPE indirect = new COMBAT_SYSTEM_TYPE(2,"INDIRECT");

    private static HashMap<Integer, COMBAT_SYSTEM_TYPE> intHash = new HashMap<Integer, COMBAT_SYSTEM_TYPE>();
    private static HashMap<String, COMBAT_SYSTEM_TYPE> stringHash = new HashMap<String, COMBAT_SYSTEM_TYPE>();

    static
    {
        intHash.put(new Integer(0),invalid);
        stringHash.put("INVALID",invalid);
        // Replaces the invalid entry put just above under the same key, leaving intHash with three
        // entries against four in stringHash.
        intHash.put(new Integer(0),no_kill);
        stringHash.put("NO_KILL",no_kill);
        intHash.put(new Integer(1),direct);
        stringHash.put("DIRECT",direct);
        intHash.put(new Integer(2),indirect);
        stringHash.put("INDIRECT",indirect);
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
    public static final COMBAT_SYSTEM_TYPE defaultenum = invalid;
}
