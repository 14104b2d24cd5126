/*
 * Maps weather codes 0 to 7 to one shared instance each, with lookup by code or by upper-case name
 * through two static maps that a static block fills after the instances exist. Unknown codes or
 * names resolve to the invalid instance instead of null. readResolve returns the shared instance
 * after deserialization, so the identity-based equals keeps working on objects read from a stream.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

public final class WEATHER_TYPE implements Serializable {

    private static final long serialVersionUID =  1L;

    public static final int INVALID                          =  0;
    public static final int CLEAR                            =  1;
    public static final int RAIN                             =  2;
    public static final int SNOW                             =  3;
    public static final int FOG                              =  4;
    public static final int SLEET                            =  5;
    public static final int RAIN_FOG                         =  6;
    public static final int SNOW_FOG                         =  7;

    private WEATHER_TYPE() { }

    private WEATHER_TYPE(int type, String text) {
        value = type;
        textValue = text;
    }

    /**
     * An unknown code such as 8 returns invalid, so isValid is needed to tell an unknown code from
     * an explicit 0.
     */
    public static WEATHER_TYPE getEnumeration(int type) {
        WEATHER_TYPE o = intHash.get(new Integer(type));
        if(o != null) { return o; }
        return invalid;
    }

    public static WEATHER_TYPE getEnumeration(String t) {
        // Locale.ROOT keeps the uppercasing free of the default locale's case rules, so "rain_fog"
        // matches RAIN_FOG on any JVM; a null name throws NullPointerException.
        WEATHER_TYPE o = stringHash.get(t.toUpperCase(Locale.ROOT));
        if(o != null) { return o; }
        return invalid;
    }

    public int get() { return value; }

    public Integer getInteger() { return new Integer(value); }

    /**
     * Identity is sufficient because each registered code has one instance and readResolve maps
     * deserialized copies back to it.
     */
    public boolean equals(Object obj) {
        return (this == obj); // Defined enums are singular.
    }

    public boolean equals(int val) {
        return (val == value);
    }

    /**
     * Returns the code itself, which agrees with identity equals.
     */
    public int hashCode() {
        return value;
    }

    public static boolean isValid(int testValue) {
        return(intHash.get(new Integer(testValue)) != null);
    }

    /**
     * A stream carrying a registered code yields the shared instance; an unregistered code keeps
     * the object just read, which equals no constant.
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
     * Declared before the static block so the maps receive initialized instances rather than
     * nulls.
     */
    public static final WEATHER_TYPE invalid =
        new WEATHER_TYPE(INVALID,"INVALID");
    public static final WEATHER_TYPE clear =
        new WEATHER_TYPE(CLEAR,"CLEAR");
    public static final WEATHER_TYPE rain =
        new WEATHER_TYPE(RAIN,"RAIN");
    public static final WEATHER_TYPE snow =
        new WEATHER_TYPE(SNOW,"SNOW");
    public static final WEATHER_TYPE fog =
        new WEATHER_TYPE(FOG,"FOG");
    public static final WEATHER_TYPE sleet =
        new WEATHER_TYPE(SLEET,"SLEET");
    public static final WEATHER_TYPE rain_fog =
        new WEATHER_TYPE(RAIN_FOG,"RAIN_FOG");
    public static final WEATHER_TYPE snow_fog =
        new WEATHER_TYPE(SNOW_FOG,"SNOW_FOG");

    private static HashMap<Integer, WEATHER_TYPE> intHash =
        new HashMap<Integer, WEATHER_TYPE>();
    private static HashMap<String, WEATHER_TYPE> stringHash =
        new HashMap<String, WEATHER_TYPE>();

    static {
        // Registers each instance under its code and under the same name toString returns, so
        // getEnumeration(w.toString()) gives back w.
        intHash.put(new Integer(INVALID), invalid);
        stringHash.put("INVALID", invalid);
        intHash.put(new Integer(CLEAR), clear);
        stringHash.put("CLEAR", clear);
        intHash.put(new Integer(RAIN), rain);
        stringHash.put("RAIN", rain);
        intHash.put(new Integer(SNOW), snow);
        stringHash.put("SNOW", snow);
        intHash.put(new Integer(FOG), fog);
        stringHash.put("FOG", fog);
        intHash.put(new Integer(SLEET), sleet);
        stringHash.put("SLEET", sleet);
        intHash.put(new Integer(RAIN_FOG), rain_fog);
        stringHash.put("RAIN_FOG", rain_fog);
        intHash.put(new Integer(SNOW_FOG), snow_fog);
        stringHash.put("SNOW_FOG", snow_fog);
    }

    protected int value;
    protected String textValue;

    // Useful enumeration constants
    public static final int lowValue        =     0;
    /**
     * Codes run contiguously from 0, so highValue + 1 equals enumCount (8) and every code in range
     * is valid.
     */
    public static final int highValue       =     7;
    public static final int enumCount       =     8;
    public static final int defaultvalue    =     0;
    public static final WEATHER_TYPE defaultenum = invalid;
}
