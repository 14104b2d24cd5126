/*
 * Maps weapon load codes 0 to 5 to one shared instance each, with lookup by code or by upper-case
 * name through two static maps filled in a static block. Unknown codes or names resolve to the
 * invalid instance, and readResolve returns the shared instance after deserialization so identity
 * comparison keeps working.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class WEAPON_LOAD_TYPE implements Serializable {

    private static final long serialVersionUID =  1L;

    public static final int INVALID                          =  0;
    public static final int SUBSURFACE_BURST                 =  1;
    public static final int SURFACE_BURST                    =  2;
    public static final int AIR_TO_AIR                       =  3;
    public static final int AIR_BURST                        =  4;
    public static final int SURFACE_TO_AIR                   =  5;

    private WEAPON_LOAD_TYPE() { }

    private WEAPON_LOAD_TYPE(int type, String text) {
        value = type;
        textValue = text;
    }

    /**
     * An unknown code such as 6 or -1 returns invalid rather than null.
     */
    public static WEAPON_LOAD_TYPE getEnumeration(int type) {
        WEAPON_LOAD_TYPE o = intHash.get(new Integer(type));
        if(o != null) { return o; }
        return invalid;
    }

    public static WEAPON_LOAD_TYPE getEnumeration(String t) {
        // Default-locale uppercasing lets "air_burst" find air_burst; a null name throws
        // NullPointerException.
        WEAPON_LOAD_TYPE o = stringHash.get(t.toUpperCase());
        if(o != null) { return o; }
        return invalid;
    }

    public int get() { return value; }

    public Integer getInteger() { return new Integer(value); }

    /**
     * Identity comparison holds across serialization only because readResolve below substitutes
     * the shared instance.
     */
    public boolean equals(Object obj) {
        return (this == obj); // Defined enums are singular.
    }

    public boolean equals(int val) {
        return (val == value);
    }

    public int hashCode() {
        return value;
    }

    public static boolean isValid(int testValue) {
        return(intHash.get(new Integer(testValue)) != null);
    }

    /**
     * Swaps a deserialized copy carrying a registered code for the shared instance; an
     * unregistered code keeps the object just read.
     */
    protected Object readResolve() throws ObjectStreamException {
        if(isValid(value)) {
            return getEnumeration(value);
        } else {
            return this;
        }
    }

    public String toString() { return textValue; }

    /**
     * Declared ahead of the static block so the maps receive initialized instances rather than
     * nulls.
     */
    public static final WEAPON_LOAD_TYPE invalid =
        new WEAPON_LOAD_TYPE(INVALID,"INVALID");
    public static final WEAPON_LOAD_TYPE subsurface_burst =
        new WEAPON_LOAD_TYPE(SUBSURFACE_BURST,"SUBSURFACE_BURST");
    public static final WEAPON_LOAD_TYPE surface_burst =
        new WEAPON_LOAD_TYPE(SURFACE_BURST,"SURFACE_BURST");
    public static final WEAPON_LOAD_TYPE air_to_air =
        new WEAPON_LOAD_TYPE(AIR_TO_AIR,"AIR_TO_AIR");
    public static final WEAPON_LOAD_TYPE air_burst =
        new WEAPON_LOAD_TYPE(AIR_BURST,"AIR_BURST");
    public static final WEAPON_LOAD_TYPE surface_to_air =
        new WEAPON_LOAD_TYPE(SURFACE_TO_AIR,"SURFACE_TO_AIR");

    private static HashMap<Integer, WEAPON_LOAD_TYPE> intHash =
        new HashMap<Integer, WEAPON_LOAD_TYPE>();
    private static HashMap<String, WEAPON_LOAD_TYPE> stringHash =
        new HashMap<String, WEAPON_LOAD_TYPE>();

    static {
        // Each instance goes into both maps, keyed by its code and by the same name toString
        // returns.
        intHash.put(new Integer(INVALID), invalid);
        stringHash.put("INVALID", invalid);
        intHash.put(new Integer(SUBSURFACE_BURST), subsurface_burst);
        stringHash.put("SUBSURFACE_BURST", subsurface_burst);
        intHash.put(new Integer(SURFACE_BURST), surface_burst);
        stringHash.put("SURFACE_BURST", surface_burst);
        intHash.put(new Integer(AIR_TO_AIR), air_to_air);
        stringHash.put("AIR_TO_AIR", air_to_air);
        intHash.put(new Integer(AIR_BURST), air_burst);
        stringHash.put("AIR_BURST", air_burst);
        intHash.put(new Integer(SURFACE_TO_AIR), surface_to_air);
        stringHash.put("SURFACE_TO_AIR", surface_to_air);
    }

    protected int value;
    protected String textValue;

    // Useful enumeration constants
    public static final int lowValue        =     0;
    /**
     * Codes here run contiguously from 0, so highValue + 1 equals enumCount (6) and every code in
     * range is valid.
     */
    public static final int highValue       =     5;
    public static final int enumCount       =     6;
    public static final int defaultvalue    =     0;
    public static final WEAPON_LOAD_TYPE defaultenum = invalid;
}
