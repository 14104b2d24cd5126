package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
* New Enumeration Class-"GRAPHIC_LINE_STYLE"
* Containing numbers from 0 to 1. The default value is 0.
*/
public final class GRAPHIC_LINE_STYLE implements Serializable   {

    /**
     * Fixed so a serialized constant still reads back after the class is recompiled; changing it
     * makes streams written under the old number unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Number-INVALID
     */
    public static final int INVALID = 0;

    /**
     * Number-SOLID
     */
	public static final int SOLID = 1;

    /**
     * The smallest valid value, 0 .
     */
    public static final int lowValue = 0;

    /**
     * The largest valid value, 1 .
     */
    public static final int highValue = 1;

    /**
     * The enum count will return how many value is totally.
     */
    public static final int enumCount = 2;

    /**
     * The default value will return 0.
     */
    public static final int defaultvalue = 0;

    /**
     * Default Constructor-no value.
     */
    private GRAPHIC_LINE_STYLE() {
    }

    /**
     * Basic Constructor
     *
     * @param type an integer between 0 to 1
     *
     * @param text the String of integer: INVALID(0) ,SOLID(1).
     */
    private GRAPHIC_LINE_STYLE(int type, String text) {
        // Only the two static constants call this constructor, so each has exactly one instance
        // within the class loader.
        value = type;
        textValue = text;
    }

    /**
     * Method to get the Enumeration in integer type
     *
     * @param type an integer between 0 and 1
     * @return the matching enumeration, or invalid if there is none.
     */
    public static com.obmelor.jdsp.enumeration.GRAPHIC_LINE_STYLE getEnumeration(int type) {
        // Only 0 and 1 are keys; any other number falls through to invalid.
        com.obmelor.jdsp.enumeration.GRAPHIC_LINE_STYLE o = intHash.get(type);
        if (o != null) {
            return o;
        }
        return invalid;
    }

    /**
     * Method to get the Enumeration in String type
     *
     * @param type a String in INVALID ,SOLID
     * @return the matching enumeration, or invalid if there is none.
     */
    public static com.obmelor.jdsp.enumeration.GRAPHIC_LINE_STYLE getEnumeration(String type) {
        // A null argument throws NullPointerException here. Matching ignores case, so "solid"
        // finds SOLID.
        com.obmelor.jdsp.enumeration.GRAPHIC_LINE_STYLE o = stringHash.get(type.toUpperCase());
        if (o != null) {
            return o;
        }
        return invalid;
    }

    /**
     * Basic Method to get the Enumeration will return an integer.
     *
     * @return an integer
     */
    public int get() {
        return value;
    }

    /**
     * Method to get the Integer object
     *
     * @return an Integer object.
     */
    public Integer getInteger() {
        // Builds a new Integer on each call; compare results with equals, not ==.
        return new Integer(value);
    }

    /**
     * Method to compare the GRAPHIC_LINE_STYLE objects this and object
     * @return Returns true if and only if the this == object.
     */
    public boolean equals(Object obj) {
        // Identity comparison is enough because each constant is a single shared instance.
        return (this == obj);
    }

    /**
     * Method to test an integer against this value for equality
     *
     * @param  val an integer between 0 to 1
     * @return Returns true if and only if val == this.value.
     */
    public boolean equals(int val) {
        return (val == value);
    }

    /**
     * Method to return the hashCode of Enumeration
     *
     * @return this.value.
     */
    public int hashCode() {
        return value;
    }

    /**
     * Method to test if an integer is a valid number
     *
     * @param testValue an integer to test
     * @return Returns true if and only if the integer is one of the defined values.
     */
    public static boolean isValid(int testValue)
    {
        return (intHash.get(testValue) != null);
    }

    /**
     * The readResolve() method preserves the singleton property of Enumeration
     * during deserialization.
     * @return the matching constant, or this if the value is not valid.
     */
    protected Object readResolve() throws ObjectStreamException {
        // Swaps a deserialized copy for the shared constant so == and equals keep working after
        // reading a stream.
        if (isValid(value)) {
            return getEnumeration(value);
        } else {
            // A value with no constant keeps the deserialized copy, which will not be == to any
            // constant.
            return this;
        }
    }

    /**
     * Method to return the String value object
     * @return String value object
     */
    public String toString() {
        return textValue;
    }

    public static final com.obmelor.jdsp.enumeration.GRAPHIC_LINE_STYLE invalid =
    	new com.obmelor.jdsp.enumeration.GRAPHIC_LINE_STYLE(0, "INVALID");
    public static final com.obmelor.jdsp.enumeration.GRAPHIC_LINE_STYLE solid =
    	new com.obmelor.jdsp.enumeration.GRAPHIC_LINE_STYLE(1, "SOLID");

    /**
     * Created before the static block runs; moving these below it would leave the tables null when
     * it fills them.
     */
    private static HashMap<Integer, com.obmelor.jdsp.enumeration.GRAPHIC_LINE_STYLE> intHash = new HashMap<Integer, com.obmelor.jdsp.enumeration.GRAPHIC_LINE_STYLE>();
    private static HashMap<String, com.obmelor.jdsp.enumeration.GRAPHIC_LINE_STYLE> stringHash = new HashMap<String, com.obmelor.jdsp.enumeration.GRAPHIC_LINE_STYLE>();
    protected int value;
    protected String textValue;

    static {
        // Both constants must be registered here, or lookups for them return invalid.
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID", invalid);
        intHash.put(new Integer(1), solid);
        stringHash.put("SOLID", solid);

    }

    /**
     * The default value.
     */
    public static final com.obmelor.jdsp.enumeration.GRAPHIC_LINE_STYLE defaultenum = invalid;
    
}
