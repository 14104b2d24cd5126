package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
* New Enumeration Class-"GRAPHIC_COLOR"
* Containing numbers from 0 to 11. The default value is 0.
*/
public final class GRAPHIC_COLOR implements Serializable   {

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
     * Number-WHITE
     */
    public static final int WHITE = 1;

    /**
     * Number-BLUE
     */
    public static final int BLUE = 2;

    /**
     * Number-RED
     */
    public static final int RED = 3;

    /**
     * Number-GRAY
     */
    public static final int GRAY = 4;

    /**
     * Number-GREEN
     */
    public static final int GREEN = 5;

    /**
     * Number-YELLOW
     */
    public static final int YELLOW = 6;

    /**
     * Number-ORANGE
     */
    public static final int ORANGE = 7;

    /**
     * Number-CYAN
     */
    public static final int CYAN = 8;

    /**
     * Number-MAGENTA
     */
    public static final int MAGENTA = 9;

    /**
     * Number-PURPLE
     */
    public static final int PURPLE = 10;

    /**
     * Number-BLACK
     */
	public static final int BLACK = 11;

    /**
     * The smallest valid value, 0 .
     */
    public static final int lowValue = 0;

    /**
     * The largest valid value, 11 .
     */
    public static final int highValue = 11;

    /**
     * The enum count will return how many value is totally.
     */
    public static final int enumCount = 12;

    /**
     * The default value will return 0.
     */
    public static final int defaultvalue = 0;

    /**
     * Default Constructor-no value.
     */
    private GRAPHIC_COLOR() {
    }

    /**
     * Basic Constructor
     *
     * @param type an integer between 0 to 11
     *
     * @param text the String of integer: INVALID(0) ,WHITE(1) ,BLUE(2) ,RED(3) ,GRAY(4) ,GREEN(5) ,YELLOW(6) ,ORANGE(7) ,CYAN(8) ,MAGENTA(9) ,PURPLE(10) ,BLACK(11).
     */
    private GRAPHIC_COLOR(int type, String text) {
        // Only the static constants below call this constructor, so each name has exactly one
        // instance within the class loader.
        value = type;
        textValue = text;
    }

    /**
     * Method to get the Enumeration in integer type
     *
     * @param type an integer between 0 and 11
     * @return the matching enumeration, or invalid if there is none.
     */
    public static com.obmelor.jdsp.enumeration.GRAPHIC_COLOR getEnumeration(int type) {
        // Autoboxes the int to look up the table; any number outside 0..11 falls through to
        // invalid.
        com.obmelor.jdsp.enumeration.GRAPHIC_COLOR o = intHash.get(type);
        if (o != null) {
            return o;
        }
        return invalid;
    }

    /**
     * Method to get the Enumeration in String type
     *
     * @param type a String in INVALID ,WHITE ,BLUE ,RED ,GRAY ,GREEN ,YELLOW ,ORANGE ,CYAN ,MAGENTA ,PURPLE ,BLACK
     * @return the matching enumeration, or invalid if there is none.
     */
    public static com.obmelor.jdsp.enumeration.GRAPHIC_COLOR getEnumeration(String type) {
        // A null argument throws NullPointerException here. Matching ignores case, so "Red" finds
        // RED.
        com.obmelor.jdsp.enumeration.GRAPHIC_COLOR o = stringHash.get(type.toUpperCase());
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
     * Method to compare the GRAPHIC_COLOR objects this and object
     * @return Returns true if and only if the this == object.
     */
    public boolean equals(Object obj) {
        // Identity comparison is enough because each constant is a single shared instance.
        return (this == obj);
    }

    /**
     * Method to test an integer against this value for equality
     *
     * @param  val an integer between 0 to 11
     * @return Returns true if and only if val == this.value.
     */
    public boolean equals(int val) {
        // Compares numbers only, letting callers test an instance against one of the int constants
        // above.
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
        // With no gaps, this agrees with a range check from 0 to 11.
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

    /**
     * The constants must be declared before the static block reads them; static initializers run
     * in textual order.
     */
    public static final com.obmelor.jdsp.enumeration.GRAPHIC_COLOR invalid =
    	new com.obmelor.jdsp.enumeration.GRAPHIC_COLOR(0, "INVALID");
    public static final com.obmelor.jdsp.enumeration.GRAPHIC_COLOR white =
    	new com.obmelor.jdsp.enumeration.GRAPHIC_COLOR(1, "WHITE");
    public static final com.obmelor.jdsp.enumeration.GRAPHIC_COLOR blue =
    	new com.obmelor.jdsp.enumeration.GRAPHIC_COLOR(2, "BLUE");
    public static final com.obmelor.jdsp.enumeration.GRAPHIC_COLOR red =
    	new com.obmelor.jdsp.enumeration.GRAPHIC_COLOR(3, "RED");
    public static final com.obmelor.jdsp.enumeration.GRAPHIC_COLOR gray =
    	new com.obmelor.jdsp.enumeration.GRAPHIC_COLOR(4, "GRAY");
    public static final com.obmelor.jdsp.enumeration.GRAPHIC_COLOR green =
    	new com.obmelor.jdsp.enumeration.GRAPHIC_COLOR(5, "GREEN");
    public static final com.obmelor.jdsp.enumeration.GRAPHIC_COLOR yellow =
    	new com.obmelor.jdsp.enumeration.GRAPHIC_COLOR(6, "YELLOW");
    public static final com.obmelor.jdsp.enumeration.GRAPHIC_COLOR orange =
    	new com.obmelor.jdsp.enumeration.GRAPHIC_COLOR(7, "ORANGE");
    public static final com.obmelor.jdsp.enumeration.GRAPHIC_COLOR cyan =
    	new com.obmelor.jdsp.enumeration.GRAPHIC_COLOR(8, "CYAN");
    public static final com.obmelor.jdsp.enumeration.GRAPHIC_COLOR magenta =
    	new com.obmelor.jdsp.enumeration.GRAPHIC_COLOR(9, "MAGENTA");
    public static final com.obmelor.jdsp.enumeration.GRAPHIC_COLOR purple =
    	new com.obmelor.jdsp.enumeration.GRAPHIC_COLOR(10, "PURPLE");
    public static final com.obmelor.jdsp.enumeration.GRAPHIC_COLOR black =
    	new com.obmelor.jdsp.enumeration.GRAPHIC_COLOR(11, "BLACK");

    /**
     * Created before the static block runs; moving these below it would leave the tables null when
     * it fills them.
     */
    private static HashMap<Integer, com.obmelor.jdsp.enumeration.GRAPHIC_COLOR> intHash = new HashMap<Integer, com.obmelor.jdsp.enumeration.GRAPHIC_COLOR>();
    private static HashMap<String, com.obmelor.jdsp.enumeration.GRAPHIC_COLOR> stringHash = new HashMap<String, com.obmelor.jdsp.enumeration.GRAPHIC_COLOR>();
    protected int value;
    protected String textValue;

    static {
        // Each int key and name must be registered here as well as declared above, or lookups
        // return invalid.
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID", invalid);
        intHash.put(new Integer(1), white);
        stringHash.put("WHITE", white);
        intHash.put(new Integer(2), blue);
        stringHash.put("BLUE", blue);
        intHash.put(new Integer(3), red);
        stringHash.put("RED", red);
        intHash.put(new Integer(4), gray);
        stringHash.put("GRAY", gray);
        intHash.put(new Integer(5), green);
        stringHash.put("GREEN", green);
        intHash.put(new Integer(6), yellow);
        stringHash.put("YELLOW", yellow);
        intHash.put(new Integer(7), orange);
        stringHash.put("ORANGE", orange);
        intHash.put(new Integer(8), cyan);
        stringHash.put("CYAN", cyan);
        intHash.put(new Integer(9), magenta);
        stringHash.put("MAGENTA", magenta);
        intHash.put(new Integer(10), purple);
        stringHash.put("PURPLE", purple);
        intHash.put(new Integer(11), black);
        stringHash.put("BLACK", black);

    }

    /**
     * The default value.
     */
    public static final com.obmelor.jdsp.enumeration.GRAPHIC_COLOR defaultenum = invalid;
    
}
