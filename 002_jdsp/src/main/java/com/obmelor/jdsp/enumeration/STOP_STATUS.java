/*
 * Represents the eight stop-status codes 0 to 7 as one shared instance each, paired with an
 * upper-case label. The static block fills an int map and a string map from those instances, and
 * getEnumeration, isValid and readResolve resolve everything through them. Any unrecognised code
 * or label resolves to invalid instead of null. Deserialized objects are swapped for the shared
 * instances so identity comparisons hold.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class STOP_STATUS implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int INVALID               = 0;
    public static final int FUTURE                = 1;
    public static final int MOVING_TOWARD_POINT   = 2;
    public static final int ARRIVED_AT_POINT      = 3;
    public static final int OFFLOADING            = 4;
    public static final int ONLOADING             = 5;
    public static final int WAITING               = 6;
    public static final int COMPLETED             = 7;

    private STOP_STATUS() {
    }

    private STOP_STATUS(int type, String text) {
        value = type;
        textValue = text;
    }

    /**
     * A miss, for example code 8, yields invalid, the same object that code 0 yields.
     */
    public static STOP_STATUS getEnumeration(int type) {
        STOP_STATUS o = intHash.get(new Integer(type));
        if (o != null)
            return(o);
        else return(invalid);
    }

    /**
     * Matching ignores case because the label is upper-cased first: "waiting" gives waiting and
     * "done" gives invalid, while null throws NullPointerException.
     */
    public static STOP_STATUS getEnumeration(String type) {
        STOP_STATUS o = stringHash.get(type.toUpperCase());
        if (o != null)
            return(o);
        else return(invalid);
    }

    public int get() {
        return(value);
    }

    /**
     * Allocates a new Integer on each call, so two results are distinct objects and must be
     * compared with equals, not ==.
     */
    public Integer getInteger() {
        return(new Integer(value));
    }

    public boolean equals(Object obj) {
        return(this == obj);
    }

    public boolean equals(int val) {
        return(val == value);
    }

    public int hashCode() {
        return(value);
    }

    /**
     * True for every code 0 to 7, including 0 for INVALID, and false for anything else.
     */
    public static boolean isValid(int testValue) {
        if (intHash.get(new Integer(testValue)) != null)
            return(true);
        else return(false);
    }

    /**
     * Returns the shared instance for a known code, so equals(Object), which tests identity, still
     * matches after deserialization; an unknown code keeps the deserialized object.
     */
    protected Object readResolve() throws ObjectStreamException {
        if (isValid(value))
            return(getEnumeration(value));
        else return(this);
    }

    /**
     * Returns the label, which is also this instance's key in the string map, so
     * getEnumeration(toString()) gives back the same instance.
     */
    public String toString() {
        return(textValue);
    }

    public static final STOP_STATUS invalid               = new STOP_STATUS(INVALID,                "INVALID");
    public static final STOP_STATUS future                = new STOP_STATUS(FUTURE,                 "FUTURE");
    public static final STOP_STATUS moving_toward_point   = new STOP_STATUS(MOVING_TOWARD_POINT,    "MOVING_TOWARD_POINT");
    public static final STOP_STATUS arrived_at_point      = new STOP_STATUS(ARRIVED_AT_POINT,       "ARRIVED_AT_POINT");
    public static final STOP_STATUS offloading            = new STOP_STATUS(OFFLOADING,             "OFFLOADING");
    public static final STOP_STATUS onloading             = new STOP_STATUS(ONLOADING,              "ONLOADING");
    public static final STOP_STATUS waiting               = new STOP_STATUS(WAITING,                "WAITING");
    public static final STOP_STATUS completed             = new STOP_STATUS(COMPLETED,              "COMPLETED");

    private static HashMap<Integer, STOP_STATUS> intHash = new HashMap<Integer, STOP_STATUS>();

    private static HashMap<String, STOP_STATUS> stringHash = new HashMap<String, STOP_STATUS>();

    protected int value;

    protected String textValue;

    public static final int lowValue = 0;
    public static final int highValue = 7;
    public static final int enumCount = 8;

    public static final int defaultvalue = STOP_STATUS.INVALID;
    public static final STOP_STATUS defaultenum = invalid;

    static {
        // Relies on the instances and both maps above already existing; each pair of puts links
        // one code and one label to the same instance.
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID", invalid);
        intHash.put(new Integer(1), future);
        stringHash.put("FUTURE", future);
        intHash.put(new Integer(2), moving_toward_point);
        stringHash.put("MOVING_TOWARD_POINT", moving_toward_point);
        intHash.put(new Integer(3), arrived_at_point);
        stringHash.put("ARRIVED_AT_POINT", arrived_at_point);
        intHash.put(new Integer(4), offloading);
        stringHash.put("OFFLOADING", offloading);
        intHash.put(new Integer(5), onloading);
        stringHash.put("ONLOADING", onloading);
        intHash.put(new Integer(6), waiting);
        stringHash.put("WAITING", waiting);
        intHash.put(new Integer(7), completed);
        stringHash.put("COMPLETED", completed);
    }
}
