/*
 * Uses the same code-to-instance scheme for six ship type codes, 0 to 5. There is one shared
 * instance per code, registered by code and by upper-case name in the static block. Misses resolve
 * to invalid, and readResolve restores the shared instance after deserialization.
 */
package com.obmelor.jdsp.enumeration;

import java.util.HashMap;

public final class BASIC_SHIP_TYPE implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;
    public static final int INVALID = 0;
    public static final int SURFACE = 1;
    public static final int SUBSURFACE = 2;
    public static final int FISHING_VESSEL = 3;
    public static final int MERCHANT = 4;
    public static final int UNKNOWN = 5;

    private BASIC_SHIP_TYPE()
    {}

    private BASIC_SHIP_TYPE(int type, String text)
    {
        value = type;
        textValue = text;
    }

    public static BASIC_SHIP_TYPE getEnumeration(int type)
    {
        BASIC_SHIP_TYPE o = intHash.get(new Integer(type));
        if (o != null)
        {
            return o;
        }
        return invalid;
    }

    /**
     * "merchant" becomes "MERCHANT" and returns merchant. A name outside the six, such as
     * "TANKER", returns invalid, and null throws NullPointerException.
     */
    public static BASIC_SHIP_TYPE getEnumeration(String type)
    {
        BASIC_SHIP_TYPE o = stringHash.get(type.toUpperCase());
        if (o != null)
        {
            return o;
        }
        return invalid;
    }

    public int get()
    {
        return value;
    }

    public Integer getInteger()
    {
        return new Integer(value);
    }

    /**
     * Identity suffices because the lookups and readResolve hand out the registered instance for
     * codes 0 to 5.
     */
    public boolean equals(Object obj)
    {
        return (this == obj);
    }

    public boolean equals(int val)
    {
        return (val == value);
    }

    public int hashCode()
    {
        return value;
    }

    /**
     * Returns true for 0 through 5, so INVALID itself counts as valid here; 6 returns false.
     */
    public static boolean isValid(int testValue)
    {
        return (intHash.get(new Integer(testValue)) != null);
    }

    /**
     * A deserialized code in 0 to 5 is replaced by its shared instance; any other code keeps the
     * object that was read.
     */
    protected Object readResolve()
    throws java.io.ObjectStreamException
    {
        if (isValid(value))
        {
            return getEnumeration(value);
        }
        return this;
    }

    public String toString()
    {
        return textValue;
    }

    public static final BASIC_SHIP_TYPE invalid = new BASIC_SHIP_TYPE(0,
            "INVALID");
    public static final BASIC_SHIP_TYPE surface = new BASIC_SHIP_TYPE(1,
            "SURFACE");
    public static final BASIC_SHIP_TYPE subsurface = new BASIC_SHIP_TYPE(2,
            "SUBSURFACE");
    public static final BASIC_SHIP_TYPE fishing_vessel = new BASIC_SHIP_TYPE(3,
            "FISHING_VESSEL");
    public static final BASIC_SHIP_TYPE merchant = new BASIC_SHIP_TYPE(4,
            "MERCHANT");
    public static final BASIC_SHIP_TYPE unknown = new BASIC_SHIP_TYPE(5,
            "UNKNOWN");

    private static HashMap<Integer, BASIC_SHIP_TYPE>       intHash    = new HashMap<Integer, BASIC_SHIP_TYPE>();
    private static HashMap<String, BASIC_SHIP_TYPE>        stringHash = new HashMap<String, BASIC_SHIP_TYPE>();

    /**
     * Runs after the instances and maps above are initialized. Adding a type means a new constant,
     * a new instance, both puts here, and raised highValue and enumCount.
     */
    static
    {
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID", invalid);
        intHash.put(new Integer(1), surface);
        stringHash.put("SURFACE", surface);
        intHash.put(new Integer(2), subsurface);
        stringHash.put("SUBSURFACE", subsurface);
        intHash.put(new Integer(3), fishing_vessel);
        stringHash.put("FISHING_VESSEL", fishing_vessel);
        intHash.put(new Integer(4), merchant);
        stringHash.put("MERCHANT", merchant);
        intHash.put(new Integer(5), unknown);
        stringHash.put("UNKNOWN", unknown);
    }

    public static final BASIC_SHIP_TYPE defaultenum  = invalid;
    public static final int defaultvalue = 0;
    /**
     * The codes form a range with no gaps, so enumCount is 5 - 0 + 1 = 6.
     */
    public static final int lowValue     = 0;
    public static final int highValue     = 5;
    public static final int enumCount   = 6;

    protected int value;
    protected String textValue;
}
