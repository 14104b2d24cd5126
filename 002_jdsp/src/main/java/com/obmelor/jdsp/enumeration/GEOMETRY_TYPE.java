package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
* New Enumeration Class-"GEOMETRY_TYPE"
* Containing numbers from 0 to 11. The default value is 0.
*/
public final class GEOMETRY_TYPE implements Serializable   {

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
     * Number-AIR_ROUTE
     */
    public static final int AIR_ROUTE = 1;

    /**
     * Number-AIR_INGRESS_ROUTE
     */
    public static final int AIR_INGRESS_ROUTE = 2;

    /**
     * Number-AIR_TRANSIT_ROUTE
     */
    public static final int AIR_TRANSIT_ROUTE = 3;

    /**
     * Number-AIR_EGRESS_ROUTE
     */
    public static final int AIR_EGRESS_ROUTE = 4;
    /**
     * These values, like the rest, are only recognised by getEnumeration and isValid once the
     * static block registers them.
     */
    public static final int GROUND_ROUTE = 5;
    public static final int GROUND_INGRESS_ROUTE = 6;
    public static final int GROUND_EGRESS_ROUTE = 7;
    public static final int SEA_ROUTE = 8;
    public static final int SEA_INGRESS_ROUTE = 9;
    public static final int SEA_EGRESS_ROUTE = 10;

    /**
     * Number-PATROL_AREA
     */
	public static final int PATROL_AREA = 11;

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
    private GEOMETRY_TYPE() {
    }

    /**
     * Basic Constructor
     *
     * @param type an integer between 0 to 11
     *
     * @param text the String of integer: INVALID(0) ,AIR_ROUTE(1) ,AIR_INGRESS_ROUTE(2) ,AIR_TRANSIT_ROUTE(3) ,AIR_EGRESS_ROUTE(4) ,GROUND_ROUTE(5) ,GROUND_INGRESS_ROUTE(6) ,GROUND_EGRESS_ROUTE(7) ,SEA_ROUTE(8) ,SEA_INGRESS_ROUTE(9) ,SEA_EGRESS_ROUTE(10) ,PATROL_AREA(11).
     */
    private GEOMETRY_TYPE(int type, String text) {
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
    public static com.obmelor.jdsp.enumeration.GEOMETRY_TYPE getEnumeration(int type) {
        // Autoboxes the int to look up the table; any number outside 0..11 falls through to
        // invalid.
        com.obmelor.jdsp.enumeration.GEOMETRY_TYPE o = intHash.get(type);
        if (o != null) {
            return o;
        }
        return invalid;
    }

    /**
     * Method to get the Enumeration in String type
     *
     * @param type a String in INVALID ,AIR_ROUTE ,AIR_INGRESS_ROUTE ,AIR_TRANSIT_ROUTE ,AIR_EGRESS_ROUTE ,GROUND_ROUTE ,GROUND_INGRESS_ROUTE ,GROUND_EGRESS_ROUTE ,SEA_ROUTE ,SEA_INGRESS_ROUTE ,SEA_EGRESS_ROUTE ,PATROL_AREA
     * @return the matching enumeration, or invalid if there is none.
     */
    public static com.obmelor.jdsp.enumeration.GEOMETRY_TYPE getEnumeration(String type) {
        // A null argument throws NullPointerException here. Matching ignores case, so "sea_route"
        // finds SEA_ROUTE.
        com.obmelor.jdsp.enumeration.GEOMETRY_TYPE o = stringHash.get(type.toUpperCase());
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
     * Method to compare the GEOMETRY_TYPE objects this and object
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
    public static final com.obmelor.jdsp.enumeration.GEOMETRY_TYPE invalid =
    	new com.obmelor.jdsp.enumeration.GEOMETRY_TYPE(0, "INVALID");
    public static final com.obmelor.jdsp.enumeration.GEOMETRY_TYPE air_route =
    	new com.obmelor.jdsp.enumeration.GEOMETRY_TYPE(1, "AIR_ROUTE");
    public static final com.obmelor.jdsp.enumeration.GEOMETRY_TYPE air_ingress_route =
    	new com.obmelor.jdsp.enumeration.GEOMETRY_TYPE(2, "AIR_INGRESS_ROUTE");
    public static final com.obmelor.jdsp.enumeration.GEOMETRY_TYPE air_transit_route =
    	new com.obmelor.jdsp.enumeration.GEOMETRY_TYPE(3, "AIR_TRANSIT_ROUTE");
    public static final com.obmelor.jdsp.enumeration.GEOMETRY_TYPE air_egress_route =
    	new com.obmelor.jdsp.enumeration.GEOMETRY_TYPE(4, "AIR_EGRESS_ROUTE");
    public static final com.obmelor.jdsp.enumeration.GEOMETRY_TYPE ground_route =
    	new com.obmelor.jdsp.enumeration.GEOMETRY_TYPE(5, "GROUND_ROUTE");
    public static final com.obmelor.jdsp.enumeration.GEOMETRY_TYPE ground_ingress_route =
    	new com.obmelor.jdsp.enumeration.GEOMETRY_TYPE(6, "GROUND_INGRESS_ROUTE");
    public static final com.obmelor.jdsp.enumeration.GEOMETRY_TYPE ground_egress_route =
    	new com.obmelor.jdsp.enumeration.GEOMETRY_TYPE(7, "GROUND_EGRESS_ROUTE");
    public static final com.obmelor.jdsp.enumeration.GEOMETRY_TYPE sea_route =
    	new com.obmelor.jdsp.enumeration.GEOMETRY_TYPE(8, "SEA_ROUTE");
    public static final com.obmelor.jdsp.enumeration.GEOMETRY_TYPE sea_ingress_route =
    	new com.obmelor.jdsp.enumeration.GEOMETRY_TYPE(9, "SEA_INGRESS_ROUTE");
    public static final com.obmelor.jdsp.enumeration.GEOMETRY_TYPE sea_egress_route =
    	new com.obmelor.jdsp.enumeration.GEOMETRY_TYPE(10, "SEA_EGRESS_ROUTE");
    public static final com.obmelor.jdsp.enumeration.GEOMETRY_TYPE patrol_area =
    	new com.obmelor.jdsp.enumeration.GEOMETRY_TYPE(11, "PATROL_AREA");

    /**
     * Created before the static block runs; moving these below it would leave the tables null when
     * it fills them.
     */
    private static HashMap<Integer, com.obmelor.jdsp.enumeration.GEOMETRY_TYPE> intHash = new HashMap<Integer, com.obmelor.jdsp.enumeration.GEOMETRY_TYPE>();
    private static HashMap<String, com.obmelor.jdsp.enumeration.GEOMETRY_TYPE> stringHash = new HashMap<String, com.obmelor.jdsp.enumeration.GEOMETRY_TYPE>();
    protected int value;
    protected String textValue;

    static {
        // Each int key and name must be registered here as well as declared above, or lookups
        // return invalid.
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID", invalid);
        intHash.put(new Integer(1), air_route);
        stringHash.put("AIR_ROUTE", air_route);
        intHash.put(new Integer(2), air_ingress_route);
        stringHash.put("AIR_INGRESS_ROUTE", air_ingress_route);
        intHash.put(new Integer(3), air_transit_route);
        stringHash.put("AIR_TRANSIT_ROUTE", air_transit_route);
        intHash.put(new Integer(4), air_egress_route);
        stringHash.put("AIR_EGRESS_ROUTE", air_egress_route);
        intHash.put(new Integer(5), ground_route);
        stringHash.put("GROUND_ROUTE", ground_route);
        intHash.put(new Integer(6), ground_ingress_route);
        stringHash.put("GROUND_INGRESS_ROUTE", ground_ingress_route);
        intHash.put(new Integer(7), ground_egress_route);
        stringHash.put("GROUND_EGRESS_ROUTE", ground_egress_route);
        intHash.put(new Integer(8), sea_route);
        stringHash.put("SEA_ROUTE", sea_route);
        intHash.put(new Integer(9), sea_ingress_route);
        stringHash.put("SEA_INGRESS_ROUTE", sea_ingress_route);
        intHash.put(new Integer(10), sea_egress_route);
        stringHash.put("SEA_EGRESS_ROUTE", sea_egress_route);
        intHash.put(new Integer(11), patrol_area);
        stringHash.put("PATROL_AREA", patrol_area);

    }

    /**
     * The default value.
     */
    public static final com.obmelor.jdsp.enumeration.GEOMETRY_TYPE defaultenum = invalid;
    
}
