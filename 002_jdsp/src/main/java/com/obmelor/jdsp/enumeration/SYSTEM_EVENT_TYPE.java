/*
 * Models two system-event codes, 0 for INVALID and 1 for DYNAMIC_FILTER_CHANGED, each as a single
 * shared instance with an upper-case label. Two maps filled in the static block serve code and
 * label lookups, and any miss returns invalid.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class SYSTEM_EVENT_TYPE implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int INVALID               = 0;
    public static final int DYNAMIC_FILTER_CHANGED = 1;

    private SYSTEM_EVENT_TYPE() {
    }

    private SYSTEM_EVENT_TYPE(int type, String text) {
        value = type;
        textValue = text;
    }

    public static SYSTEM_EVENT_TYPE getEnumeration(int type) {
        SYSTEM_EVENT_TYPE o = intHash.get(new Integer(type));
        if (o != null)
            return(o);
        else return(invalid);
    }

    /**
     * "dynamic_filter_changed" resolves after upper-casing; a null label throws
     * NullPointerException.
     */
    public static SYSTEM_EVENT_TYPE getEnumeration(String type) {
        SYSTEM_EVENT_TYPE o = stringHash.get(type.toUpperCase());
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
     * Compares the raw code, so equals(1) is true for any instance whose value is 1.
     */
    public boolean equals(int val) {
        return(val == value);
    }

    public int hashCode() {
        return(value);
    }

    public static boolean isValid(int testValue) {
        if (intHash.get(new Integer(testValue)) != null)
            return(true);
        else return(false);
    }

    /**
     * Swaps a deserialized copy holding 0 or 1 for the shared instance, keeping identity equality
     * valid; other codes keep the copy.
     */
    protected Object readResolve() throws ObjectStreamException {
        if (isValid(value))
            return(getEnumeration(value));
        else return(this);
    }

    public String toString() {
        return(textValue);
    }

    public static final SYSTEM_EVENT_TYPE invalid                   = new SYSTEM_EVENT_TYPE(INVALID,                  "INVALID");
    public static final SYSTEM_EVENT_TYPE dynamic_filter_changed    = new SYSTEM_EVENT_TYPE(DYNAMIC_FILTER_CHANGED,   "DYNAMIC_FILTER_CHANGED");

    private static HashMap<Integer, SYSTEM_EVENT_TYPE> intHash = new HashMap<Integer, SYSTEM_EVENT_TYPE>();

    private static HashMap<String, SYSTEM_EVENT_TYPE> stringHash = new HashMap<String, SYSTEM_EVENT_TYPE>();

    protected int value;

    protected String textValue;

    /**
     * Maintained by hand: enumCount = 1 - 0 + 1 = 2.
     */
    public static final int lowValue = 0;
    public static final int highValue = 1;
    public static final int enumCount = 2;

    public static final int defaultvalue = SYSTEM_EVENT_TYPE.INVALID;
    public static final SYSTEM_EVENT_TYPE defaultenum = invalid;

    static {
        // Placed after the instance and map initializers, which run first in textual order, so the
        // puts see non-null maps and instances.
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID", invalid);
        intHash.put(new Integer(1), dynamic_filter_changed);
        stringHash.put("DYNAMIC_FILTER_CHANGED", dynamic_filter_changed);
    }
}
