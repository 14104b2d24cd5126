/*
 * Holds the three station-method codes 0 to 2 as shared instances with upper-case labels, looked
 * up by code or by label through two maps filled once in the static block. Unknown codes or labels
 * map to invalid rather than null. readResolve restores the shared instance after deserialization
 * so identity equality keeps working.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class STATION_METHOD implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int INVALID               = 0;
    public static final int RELATIVE_BEARING      = 1;
    public static final int TRUE_BEARING          = 2;

    private STATION_METHOD() {
    }

    private STATION_METHOD(int type, String text) {
        value = type;
        textValue = text;
    }

    /**
     * getEnumeration(2) gives true_bearing, while getEnumeration(3) misses the map and gives
     * invalid.
     */
    public static STATION_METHOD getEnumeration(int type) {
        STATION_METHOD o = intHash.get(new Integer(type));
        if (o != null)
            return(o);
        else return(invalid);
    }

    /**
     * Any casing works, since "Relative_Bearing" is upper-cased before the lookup; a null label
     * throws NullPointerException.
     */
    public static STATION_METHOD getEnumeration(String type) {
        STATION_METHOD o = stringHash.get(type.toUpperCase());
        if (o != null)
            return(o);
        else return(invalid);
    }

    public int get() {
        return(value);
    }

    public Integer getInteger() {
        return(new Integer(value));
    }

    public boolean equals(Object obj) {
        return(this == obj);
    }

    /**
     * Compares only the raw code, so it matches any instance carrying that code, shared or not.
     */
    public boolean equals(int val) {
        return(val == value);
    }

    /**
     * Returning the code keeps hashCode consistent with identity equality, since equal objects are
     * the same instance.
     */
    public int hashCode() {
        return(value);
    }

    public static boolean isValid(int testValue) {
        if (intHash.get(new Integer(testValue)) != null)
            return(true);
        else return(false);
    }

    protected Object readResolve() throws ObjectStreamException {
        if (isValid(value))
            return(getEnumeration(value));
        else return(this);
    }

    public String toString() {
        return(textValue);
    }

    public static final STATION_METHOD invalid            = new STATION_METHOD(INVALID,           "INVALID");
    public static final STATION_METHOD relative_bearing   = new STATION_METHOD(RELATIVE_BEARING,  "RELATIVE_BEARING");
    public static final STATION_METHOD true_bearing       = new STATION_METHOD(TRUE_BEARING,      "TRUE_BEARING");

    private static HashMap<Integer, STATION_METHOD> intHash = new HashMap<Integer, STATION_METHOD>();

    private static HashMap<String, STATION_METHOD> stringHash = new HashMap<String, STATION_METHOD>();

    protected int value;

    protected String textValue;

    public static final int lowValue = 0;
    /**
     * Kept in step by hand: enumCount = 2 - 0 + 1 = 3.
     */
    public static final int highValue = 2;
    public static final int enumCount = 3;

    public static final int defaultvalue = STATION_METHOD.INVALID;
    public static final STATION_METHOD defaultenum = invalid;

    static {
        // Must run after the instances and maps above are initialized, as static initializers
        // execute in textual order.
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID", invalid);
        intHash.put(new Integer(1), relative_bearing);
        stringHash.put("RELATIVE_BEARING", relative_bearing);
        intHash.put(new Integer(2), true_bearing);
        stringHash.put("TRUE_BEARING", true_bearing);
    }
}
