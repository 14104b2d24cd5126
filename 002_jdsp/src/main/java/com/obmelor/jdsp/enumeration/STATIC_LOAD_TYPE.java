/*
 * Gives each load-type code from 0 to 11 one shared instance holding that code and an upper-case
 * label, and converts between codes, labels and instances. Class loading builds the twelve
 * instances, then the two lookup maps, and the static block then fills both maps. getEnumeration,
 * isValid and readResolve all read those maps. Lookups never return null, since any code or label
 * missing from the maps yields invalid. Equality is by identity, so readResolve hands back the
 * shared instance after deserialization.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class STATIC_LOAD_TYPE implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int INVALID               = 0;
    public static final int AIR_TO_AIR_LOAD       = 1;
    public static final int LIFTING_LOAD          = 2;
    public static final int EARLY_WARNING_LOAD    = 3;
    public static final int TANKER_LOAD           = 4;
    public static final int CAS_LOAD              = 5;
    public static final int RECCE_LOAD            = 6;
    public static final int JAMMER_LOAD           = 7;
    public static final int GENERAL_LOAD          = 8;
    public static final int MINE_LOAD             = 9;
    public static final int ANTI_SUB_LOAD         = 10;
    public static final int CRUISE_LOAD           = 11;

    private STATIC_LOAD_TYPE() {
    }

    private STATIC_LOAD_TYPE(int type, String text) {
        value = type;
        textValue = text;
    }

    public static STATIC_LOAD_TYPE getEnumeration(int type) {
        // Unlisted codes such as 12 or -1 miss the map and fall through to invalid, so from the
        // result alone a caller cannot tell code 0 from an unknown code.
        STATIC_LOAD_TYPE o = intHash.get(new Integer(type));
        if (o != null)
            return(o);
        else return(invalid);
    }

    public static STATIC_LOAD_TYPE getEnumeration(String type) {
        // Upper-cases before the lookup, so "cruise_load" finds cruise_load; a null label throws
        // NullPointerException here.
        STATIC_LOAD_TYPE o = stringHash.get(type.toUpperCase());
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
        // Identity works only because each code has a single shared instance, which readResolve
        // preserves across deserialization.
        return(this == obj);
    }

    public boolean equals(int val) {
        return(val == value);
    }

    public int hashCode() {
        return(value);
    }

    /**
     * Code 0 counts as valid because INVALID is itself a map entry; only codes outside 0 to 11
     * give false.
     */
    public static boolean isValid(int testValue) {
        if (intHash.get(new Integer(testValue)) != null)
            return(true);
        else return(false);
    }

    /**
     * A known code is swapped for the shared instance. An unknown one keeps the fresh copy, which
     * then equals no constant under equals(Object), though equals(int) still matches its code.
     */
    protected Object readResolve() throws ObjectStreamException {
        if (isValid(value))
            return(getEnumeration(value));
        else return(this);
    }

    public String toString() {
        return(textValue);
    }

    /**
     * Built before the maps and the static block, which puts these instances into the maps; the
     * constructor touches neither map.
     */
    public static final STATIC_LOAD_TYPE invalid              = new STATIC_LOAD_TYPE(INVALID,              "INVALID");
    public static final STATIC_LOAD_TYPE air_to_air_load      = new STATIC_LOAD_TYPE(AIR_TO_AIR_LOAD,      "AIR_TO_AIR_LOAD");
    public static final STATIC_LOAD_TYPE lifting_load         = new STATIC_LOAD_TYPE(LIFTING_LOAD,         "LIFTING_LOAD");
    public static final STATIC_LOAD_TYPE early_warning_load   = new STATIC_LOAD_TYPE(EARLY_WARNING_LOAD,   "EARLY_WARNING_LOAD");
    public static final STATIC_LOAD_TYPE tanker_load          = new STATIC_LOAD_TYPE(TANKER_LOAD,          "TANKER_LOAD");
    public static final STATIC_LOAD_TYPE cas_load             = new STATIC_LOAD_TYPE(CAS_LOAD,             "CAS_LOAD");
    public static final STATIC_LOAD_TYPE recce_load           = new STATIC_LOAD_TYPE(RECCE_LOAD,           "RECCE_LOAD");
    public static final STATIC_LOAD_TYPE jammer_load          = new STATIC_LOAD_TYPE(JAMMER_LOAD,          "JAMMER_LOAD");
    public static final STATIC_LOAD_TYPE general_load         = new STATIC_LOAD_TYPE(GENERAL_LOAD,         "GENERAL_LOAD");
    public static final STATIC_LOAD_TYPE mine_load            = new STATIC_LOAD_TYPE(MINE_LOAD,            "MINE_LOAD");
    public static final STATIC_LOAD_TYPE anti_sub_load        = new STATIC_LOAD_TYPE(ANTI_SUB_LOAD,        "ANTI_SUB_LOAD");
    public static final STATIC_LOAD_TYPE cruise_load          = new STATIC_LOAD_TYPE(CRUISE_LOAD,          "CRUISE_LOAD");

    private static HashMap<Integer, STATIC_LOAD_TYPE> intHash = new HashMap<Integer, STATIC_LOAD_TYPE>();

    private static HashMap<String, STATIC_LOAD_TYPE> stringHash = new HashMap<String, STATIC_LOAD_TYPE>();

    protected int value;

    protected String textValue;

    /**
     * Set by hand, not from the maps: enumCount is highValue minus lowValue plus one, 11 - 0 + 1 =
     * 12, so all three change when a code is added.
     */
    public static final int lowValue = 0;
    public static final int highValue = 11;
    public static final int enumCount = 12;

    public static final int defaultvalue = STATIC_LOAD_TYPE.INVALID;
    public static final STATIC_LOAD_TYPE defaultenum = invalid;

    static {
        // Runs after both maps are created above; a constant left out here cannot be reached
        // through getEnumeration and is reported invalid by isValid.
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID", invalid);
        intHash.put(new Integer(1), air_to_air_load);
        stringHash.put("AIR_TO_AIR_LOAD", air_to_air_load);
        intHash.put(new Integer(2), lifting_load);
        stringHash.put("LIFTING_LOAD", lifting_load);
        intHash.put(new Integer(3), early_warning_load);
        stringHash.put("EARLY_WARNING_LOAD", early_warning_load);
        intHash.put(new Integer(4), tanker_load);
        stringHash.put("TANKER_LOAD", tanker_load);
        intHash.put(new Integer(5), cas_load);
        stringHash.put("CAS_LOAD", cas_load);
        intHash.put(new Integer(6), recce_load);
        stringHash.put("RECCE_LOAD", recce_load);
        intHash.put(new Integer(7), jammer_load);
        stringHash.put("JAMMER_LOAD", jammer_load);
        intHash.put(new Integer(8), general_load);
        stringHash.put("GENERAL_LOAD", general_load);
        intHash.put(new Integer(9), mine_load);
        stringHash.put("MINE_LOAD", mine_load);
        intHash.put(new Integer(10), anti_sub_load);
        stringHash.put("ANTI_SUB_LOAD", anti_sub_load);
        intHash.put(new Integer(11), cruise_load);
        stringHash.put("CRUISE_LOAD", cruise_load);
    }
}
