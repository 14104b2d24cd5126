package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
* New Enumeration Class-"FORMATION_POSTURE"
* Containing numbers from 0 to 30. The default value is 0.
*/
public final class FORMATION_POSTURE implements Serializable   {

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
     * Number-NONE
     */
    public static final int NONE = 0;

    /**
     * Number-MINING
     */
    public static final int MINING = 1;

    /**
     * Number-SEALIFTING
     */
    public static final int SEALIFTING = 2;

    /**
     * Number-AMPHIB_OPS
     */
    public static final int AMPHIB_OPS = 3;

    /**
     * Number-AMPHIB_ASSAULT
     */
    public static final int AMPHIB_ASSAULT = 3;

    /**
     * Number-AMPHIB_PICKUP
     */
    public static final int AMPHIB_PICKUP = 4;

    /**
     * Number-MOVING
     */
    public static final int MOVING = 5;

    /**
     * Number-OUT_OF_GAME
     */
	public static final int OUT_OF_GAME = 30;

    /**
     * The smallest valid value, 0 .
     */
    public static final int lowValue = 0;

    /**
     * The largest valid value, 30 .
     */
    public static final int highValue = 30;

    /**
     * The enum count will return how many value is totally.
     */
    public static final int enumCount = 9;

    /**
     * The default value will return 0.
     */
    public static final int defaultvalue = 0;

    /**
     * Default Constructor-no value.
     */
    private FORMATION_POSTURE() {
    }

    /**
     * Basic Constructor
     *
     * @param type an integer between 0 to 30
     *
     * @param text the String of integer: INVALID(0) ,NONE(0) ,MINING(1) ,SEALIFTING(2) ,AMPHIB_OPS(3) ,AMPHIB_ASSAULT(3) ,AMPHIB_PICKUP(4) ,MOVING(5) ,OUT_OF_GAME(30).
     */
    private FORMATION_POSTURE(int type, String text) {
        // Only the static constants below call this constructor, so each name has exactly one
        // instance within the class loader.
        value = type;
        textValue = text;
    }

    /**
     * Method to get the Enumeration in integer type
     *
     * @param type an integer between 0 and 30
     * @return the matching enumeration, or invalid if there is none.
     */
    public static com.obmelor.jdsp.enumeration.FORMATION_POSTURE getEnumeration(int type) {
        // Autoboxes the int to look up the table; any number that is not a key, including
        // negatives, falls through to invalid.
        com.obmelor.jdsp.enumeration.FORMATION_POSTURE o = intHash.get(type);
        if (o != null) {
            return o;
        }
        return invalid;
    }

    /**
     * Method to get the Enumeration in String type
     *
     * @param type a String in INVALID ,NONE ,MINING ,SEALIFTING ,AMPHIB_OPS ,AMPHIB_ASSAULT ,AMPHIB_PICKUP ,MOVING ,OUT_OF_GAME
     * @return the matching enumeration, or invalid if there is none.
     */
    public static com.obmelor.jdsp.enumeration.FORMATION_POSTURE getEnumeration(String type) {
        // A null argument throws NullPointerException here. Matching ignores case, so "moving"
        // finds MOVING.
        com.obmelor.jdsp.enumeration.FORMATION_POSTURE o = stringHash.get(type.toUpperCase());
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
     * Method to compare the FORMATION_POSTURE objects this and object
     * @return Returns true if and only if the this == object.
     */
    public boolean equals(Object obj) {
        // Identity comparison is enough because each constant is a single shared instance; none
        // and invalid, or amphib_ops and amphib_assault, are never equal though they share a
        // number.
        return (this == obj);
    }

    /**
     * Method to test an integer against this value for equality
     *
     * @param  val an integer between 0 to 30
     * @return Returns true if and only if val == this.value.
     */
    public boolean equals(int val) {
        // Compares numbers only, so amphib_ops.equals(3) and amphib_assault.equals(3) are both
        // true.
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
        // Checks table membership, not the lowValue..highValue range; 10, for example, is false.
        return (intHash.get(testValue) != null);
    }

    /**
     * The readResolve() method preserves the singleton property of Enumeration
     * during deserialization.
     * @return the matching constant, or this if the value is not valid.
     */
    protected Object readResolve() throws ObjectStreamException {
        // Swaps a deserialized copy for the shared constant of its name, since invalid and none
        // share 0 and amphib_ops and amphib_assault share 3.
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

    public static final com.obmelor.jdsp.enumeration.FORMATION_POSTURE invalid =
    	new com.obmelor.jdsp.enumeration.FORMATION_POSTURE(0, "INVALID");
    public static final com.obmelor.jdsp.enumeration.FORMATION_POSTURE none =
    	new com.obmelor.jdsp.enumeration.FORMATION_POSTURE(0, "NONE");
    public static final com.obmelor.jdsp.enumeration.FORMATION_POSTURE mining =
    	new com.obmelor.jdsp.enumeration.FORMATION_POSTURE(1, "MINING");
    public static final com.obmelor.jdsp.enumeration.FORMATION_POSTURE sealifting =
    	new com.obmelor.jdsp.enumeration.FORMATION_POSTURE(2, "SEALIFTING");
    public static final com.obmelor.jdsp.enumeration.FORMATION_POSTURE amphib_ops =
    	new com.obmelor.jdsp.enumeration.FORMATION_POSTURE(3, "AMPHIB_OPS");
    public static final com.obmelor.jdsp.enumeration.FORMATION_POSTURE amphib_assault =
    	new com.obmelor.jdsp.enumeration.FORMATION_POSTURE(3, "AMPHIB_ASSAULT");
    public static final com.obmelor.jdsp.enumeration.FORMATION_POSTURE amphib_pickup =
    	new com.obmelor.jdsp.enumeration.FORMATION_POSTURE(4, "AMPHIB_PICKUP");
    public static final com.obmelor.jdsp.enumeration.FORMATION_POSTURE moving =
    	new com.obmelor.jdsp.enumeration.FORMATION_POSTURE(5, "MOVING");
    public static final com.obmelor.jdsp.enumeration.FORMATION_POSTURE out_of_game =
    	new com.obmelor.jdsp.enumeration.FORMATION_POSTURE(30, "OUT_OF_GAME");

    /**
     * Created before the static block runs; moving these below it would leave the tables null when
     * it fills them.
     */
    private static HashMap<Integer, com.obmelor.jdsp.enumeration.FORMATION_POSTURE> intHash = new HashMap<Integer, com.obmelor.jdsp.enumeration.FORMATION_POSTURE>();
    private static HashMap<String, com.obmelor.jdsp.enumeration.FORMATION_POSTURE> stringHash = new HashMap<String, com.obmelor.jdsp.enumeration.FORMATION_POSTURE>();
    protected int value;
    protected String textValue;

    static {
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID", invalid);
        // Replaces invalid under key 0, so getEnumeration(0) returns none.
        intHash.put(new Integer(0), none);
        stringHash.put("NONE", none);
        intHash.put(new Integer(1), mining);
        stringHash.put("MINING", mining);
        intHash.put(new Integer(2), sealifting);
        stringHash.put("SEALIFTING", sealifting);
        intHash.put(new Integer(3), amphib_ops);
        stringHash.put("AMPHIB_OPS", amphib_ops);
        // Replaces amphib_ops under key 3, so getEnumeration(3) returns amphib_assault; amphib_ops
        // stays reachable by name only.
        intHash.put(new Integer(3), amphib_assault);
        stringHash.put("AMPHIB_ASSAULT", amphib_assault);
        intHash.put(new Integer(4), amphib_pickup);
        stringHash.put("AMPHIB_PICKUP", amphib_pickup);
        intHash.put(new Integer(5), moving);
        stringHash.put("MOVING", moving);
        intHash.put(new Integer(30), out_of_game);
        stringHash.put("OUT_OF_GAME", out_of_game);

    }

    /**
     * The default value.
     */
    public static final com.obmelor.jdsp.enumeration.FORMATION_POSTURE defaultenum = invalid;
    
}
