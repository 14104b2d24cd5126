package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
* New Enumeration Class-"FIRE_MISSION_STATUS"
* Containing numbers from 0 to 24. The default value is 0.
*/
public final class FIRE_MISSION_STATUS implements Serializable   {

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
     * Number-WAITING
     */
    public static final int WAITING = 0;

    /**
     * Number-FIRED
     */
    public static final int FIRED = 1;

    /**
     * Number-COMPLETED
     */
    public static final int COMPLETED = 21;

    /**
     * Number-CANCELED
     */
	public static final int CANCELED = 24;

    /**
     * The smallest valid value, 0 .
     */
    public static final int lowValue = 0;

    /**
     * The largest valid value, 24 .
     */
    public static final int highValue = 24;

    /**
     * The enum count will return how many value is totally.
     */
    public static final int enumCount = 5;

    /**
     * The default value will return 0.
     */
    public static final int defaultvalue = 0;

    /**
     * Default Constructor-no value.
     */
    private FIRE_MISSION_STATUS() {
    }

    /**
     * Basic Constructor
     *
     * @param type an integer between 0 to 24
     *
     * @param text the String of integer: INVALID(0) ,WAITING(0) ,FIRED(1) ,COMPLETED(21) ,CANCELED(24).
     */
    private FIRE_MISSION_STATUS(int type, String text) {
        // Only the static constants below call this constructor, so each name has exactly one
        // instance within the class loader.
        value = type;
        textValue = text;
    }

    /**
     * Method to get the Enumeration in integer type
     *
     * @param type an integer between 0 and 24
     * @return the matching enumeration, or invalid if there is none.
     */
    public static com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS getEnumeration(int type) {
        // Autoboxes the int to look up the table; any number that is not a key, including
        // negatives, falls through to invalid.
        com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS o = intHash.get(type);
        if (o != null) {
            return o;
        }
        return invalid;
    }

    /**
     * Method to get the Enumeration in String type
     *
     * @param type a String in INVALID ,WAITING ,FIRED ,COMPLETED ,CANCELED
     * @return the matching enumeration, or invalid if there is none.
     */
    public static com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS getEnumeration(String type) {
        // A null argument throws NullPointerException here. Matching ignores case, so "fired" and
        // "Fired" both find FIRED.
        com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS o = stringHash.get(type.toUpperCase());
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
     * Method to compare the FIRE_MISSION_STATUS objects this and object
     * @return Returns true if and only if the this == object.
     */
    public boolean equals(Object obj) {
        // Identity comparison is enough because every constant is a single shared instance;
        // invalid and waiting are never equal though both hold 0.
        return (this == obj);
    }

    /**
     * Method to test an integer against this value for equality
     *
     * @param  val an integer between 0 to 24
     * @return Returns true if and only if val == this.value.
     */
    public boolean equals(int val) {
        // Compares numbers only, so both invalid.equals(0) and waiting.equals(0) are true.
        return (val == value);
    }

    /**
     * Method to return the hashCode of Enumeration
     *
     * @return this.value.
     */
    public int hashCode() {
        // Returning the number keeps hashCode consistent with identity equals; invalid and waiting
        // simply share hash 0.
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
        // Checks table membership, not the lowValue..highValue range.
        return (intHash.get(testValue) != null);
    }

    /**
     * The readResolve() method preserves the singleton property of Enumeration
     * during deserialization.
     * @return the matching constant, or this if the value is not valid.
     */
    protected Object readResolve() throws ObjectStreamException {
        // Swaps a freshly deserialized copy for the shared constant so == and equals keep working.
        // It goes by name, since invalid and waiting share 0.
        if (isValid(value)) {
            return getEnumeration(textValue);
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
    public static final com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS invalid =
    	new com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS(0, "INVALID");
    public static final com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS waiting =
    	new com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS(0, "WAITING");
    public static final com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS fired =
    	new com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS(1, "FIRED");
    public static final com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS completed =
    	new com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS(21, "COMPLETED");
    public static final com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS canceled =
    	new com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS(24, "CANCELED");

    /**
     * Created before the static block runs; moving these below it would leave the tables null when
     * it fills them.
     */
    private static HashMap<Integer, com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS> intHash = new HashMap<Integer, com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS>();
    private static HashMap<String, com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS> stringHash = new HashMap<String, com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS>();
    protected int value;
    protected String textValue;

    static {
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID", invalid);
        // Replaces invalid under key 0, so getEnumeration(0) returns waiting; invalid remains
        // reachable by name only.
        intHash.put(new Integer(0), waiting);
        stringHash.put("WAITING", waiting);
        intHash.put(new Integer(1), fired);
        stringHash.put("FIRED", fired);
        intHash.put(new Integer(21), completed);
        stringHash.put("COMPLETED", completed);
        intHash.put(new Integer(24), canceled);
        stringHash.put("CANCELED", canceled);

    }

    /**
     * The default value.
     */
    public static final com.obmelor.jdsp.enumeration.FIRE_MISSION_STATUS defaultenum = invalid;
    
}
