/*
 * Maps the 32 barrier codes 0 to 31 to one shared instance each, with a text name, and looks them
 * up by code or by name. Each public static instance is built once during class initialization.
 * The static block then registers each one in an Integer-keyed map and a String-keyed map, which
 * getEnumeration and isValid read. Lookups that miss fall back to the invalid instance rather than
 * null. readResolve swaps deserialized copies back to the registered instance, so the identity
 * test in equals keeps working.
 */
package com.obmelor.jdsp.enumeration;

import java.util.HashMap;

public final class BARRIER_TYPE
	implements java.io.Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Each int constant equals the value held by the instance of the same name below, so
	 * getEnumeration(RIVER) turns 2 into river.
	 */
	public static final int INVALID = 0;
	public static final int OPEN_TERRAIN = 1;
	public static final int RIVER = 2;
	public static final int WADI = 3;
	public static final int TANK_DITCH = 4;
	public static final int IMPASSABLE = 5;
	public static final int NAVIGABLE_RIVER = 6;
	public static final int SHORE = 7;
	public static final int SHORE_LCAC = 8;
	public static final int PROBLEM_TERRAIN = 9;
	public static final int LIMITING_TERRAIN = 10;
	public static final int DIFFICULT_TERRAIN = 11;
	public static final int HEAVILY_BRIDGED_RIVER = 12;
	public static final int BRIDGED_RIVER = 13;
	public static final int LIGHTLY_BRIDGED_RIVER = 14;
	public static final int HEAVILY_BRIDGED_WADI = 15;
	public static final int BRIDGED_WADI = 16;
	public static final int LIGHTLY_BRIDGED_WADI = 17;
	public static final int HEAVILY_BRIDGED_TANK_DITCH = 18;
	public static final int BRIDGED_TANK_DITCH = 19;
	public static final int LIGHTLY_BRIDGED_TANK_DITCH = 20;
	public static final int RESTRICTED_AREA = 21;
	public static final int MODERATELY_RESTRICTED_AREA = 22;
	public static final int HIGHLY_RESTRICTED_AREA = 23;
	public static final int HEAVILY_BRIDGED_NAVIGABLE_RIVER = 24;
	public static final int BRIDGED_NAVIGABLE_RIVER = 25;
	public static final int LIGHTLY_BRIDGED_NAVIGABLE_RIVER = 26;
	public static final int FJORD = 27;
	public static final int HEAVILY_BRIDGED_FJORD = 28;
	public static final int BRIDGED_FJORD = 29;
	public static final int LIGHTLY_BRIDGED_FJORD = 30;
	public static final int SHORE_NO_AMPHIB = 31;

	/**
	 * An object built this way keeps value 0 and a null textValue, so its toString returns null;
	 * none of the registered instances below are built with it.
	 */
	private BARRIER_TYPE()
		{}

	private BARRIER_TYPE(int type, String text)
		{
		value = type;
		textValue = text;
		}

	/**
	 * Looks up the boxed code in intHash. A code with no entry, such as -1 or 32, yields invalid
	 * instead of null, so from the result alone a caller cannot tell an unknown code from a real
	 * 0.
	 */
	public static BARRIER_TYPE getEnumeration(int type)
		{
		BARRIER_TYPE o = intHash.get(new Integer(type));
		if (o != null)
			{
			return o;
			}
		return invalid;
		}

	/**
	 * Upper-cases the argument before the lookup, so "bridged_wadi" and "Bridged_Wadi" both give
	 * bridged_wadi. Unknown names give invalid, and a null argument throws NullPointerException
	 * from toUpperCase.
	 */
	public static BARRIER_TYPE getEnumeration(String type)
		{
		BARRIER_TYPE o = stringHash.get(type.toUpperCase());
		if (o != null)
			{
			return o;
			}
		return invalid;
		}

    public int get()
        { return value; }

    public Integer getInteger()
        { return new Integer(value); }

    /**
     * Identity is enough here because each code has exactly one registered instance and
     * readResolve maps deserialized objects back to it; hashCode returning the code stays
     * consistent with this.
     */
    public boolean equals(Object obj)
        { return (this == obj); }

    /**
     * Compares the raw code, so shore.equals(7) is true without any map lookup.
     */
    public boolean equals(int val)
        { return (val == value); }

	public int hashCode()
		{ return value; }

	/**
	 * True for every registered code 0 through 31, including 0, so isValid(0) is true even though
	 * 0 names INVALID.
	 */
	public static boolean isValid(int testValue)
		{
		return (intHash.get(new Integer(testValue)) != null);
		}

    /**
     * Java serialization calls this after reading an object. A registered code returns the shared
     * instance, so == and equals still hold after a round trip. An unregistered code leaves the
     * freshly read object as it is.
     */
    protected Object readResolve()
        throws java.io.ObjectStreamException
        {
        if (isValid(value))
            { return getEnumeration(value); }
        return this;
        }

    public String toString()
        { return textValue; }

	/**
	 * The static block below reads these instances, so they must stay declared before it. The
	 * constructor never touches the maps, so building the instances before intHash and stringHash
	 * exist causes no problem.
	 */
	public static final BARRIER_TYPE invalid = new BARRIER_TYPE(0, "INVALID");
	public static final BARRIER_TYPE open_terrain = new BARRIER_TYPE(1, "OPEN_TERRAIN");
	public static final BARRIER_TYPE river = new BARRIER_TYPE(2, "RIVER");
	public static final BARRIER_TYPE wadi = new BARRIER_TYPE(3, "WADI");
	public static final BARRIER_TYPE tank_ditch = new BARRIER_TYPE(4, "TANK_DITCH");
	public static final BARRIER_TYPE impassable = new BARRIER_TYPE(5, "IMPASSABLE");
	public static final BARRIER_TYPE navigable_river = new BARRIER_TYPE(6, "NAVIGABLE_RIVER");
	public static final BARRIER_TYPE shore = new BARRIER_TYPE(7, "SHORE");
	public static final BARRIER_TYPE shore_lcac = new BARRIER_TYPE(8, "SHORE_LCAC");
	public static final BARRIER_TYPE problem_terrain = new BARRIER_TYPE(9, "PROBLEM_TERRAIN");
	public static final BARRIER_TYPE limiting_terrain = new BARRIER_TYPE(10, "LIMITING_TERRAIN");
	public static final BARRIER_TYPE difficult_terrain = new BARRIER_TYPE(11, "DIFFICULT_TERRAIN");
	public static final BARRIER_TYPE heavily_bridged_river = new BARRIER_TYPE(12, "HEAVILY_BRIDGED_RIVER");
	public static final BARRIER_TYPE bridged_river = new BARRIER_TYPE(13, "BRIDGED_RIVER");
	public static final BARRIER_TYPE lightly_bridged_river = new BARRIER_TYPE(14, "LIGHTLY_BRIDGED_RIVER");
	public static final BARRIER_TYPE heavily_bridged_wadi = new BARRIER_TYPE(15, "HEAVILY_BRIDGED_WADI");
	public static final BARRIER_TYPE bridged_wadi = new BARRIER_TYPE(16, "BRIDGED_WADI");
	public static final BARRIER_TYPE lightly_bridged_wadi = new BARRIER_TYPE(17, "LIGHTLY_BRIDGED_WADI");
	public static final BARRIER_TYPE heavily_bridged_tank_ditch = new BARRIER_TYPE(18, "HEAVILY_BRIDGED_TANK_DITCH");
	public static final BARRIER_TYPE bridged_tank_ditch = new BARRIER_TYPE(19, "BRIDGED_TANK_DITCH");
	public static final BARRIER_TYPE lightly_bridged_tank_ditch = new BARRIER_TYPE(20, "LIGHTLY_BRIDGED_TANK_DITCH");
	public static final BARRIER_TYPE restricted_area = new BARRIER_TYPE(21, "RESTRICTED_AREA");
	public static final BARRIER_TYPE moderately_restricted_area = new BARRIER_TYPE(22, "MODERATELY_RESTRICTED_AREA");
	public static final BARRIER_TYPE highly_restricted_area = new BARRIER_TYPE(23, "HIGHLY_RESTRICTED_AREA");
	public static final BARRIER_TYPE heavily_bridged_navigable_river = new BARRIER_TYPE(24,"HEAVILY_BRIDGED_NAVIGABLE_RIVER");
	public static final BARRIER_TYPE bridged_navigable_river = new BARRIER_TYPE(25, "BRIDGED_NAVIGABLE_RIVER");
	public static final BARRIER_TYPE lightly_bridged_navigable_river = new BARRIER_TYPE(26,"LIGHTLY_BRIDGED_NAVIGABLE_RIVER");
	public static final BARRIER_TYPE fjord = new BARRIER_TYPE(27, "FJORD");
	public static final BARRIER_TYPE heavily_bridged_fjord = new BARRIER_TYPE(28, "HEAVILY_BRIDGED_FJORD");
	public static final BARRIER_TYPE bridged_fjord = new BARRIER_TYPE(29, "BRIDGED_FJORD");
	public static final BARRIER_TYPE lightly_bridged_fjord = new BARRIER_TYPE(30, "LIGHTLY_BRIDGED_FJORD");
	public static final BARRIER_TYPE shore_no_amphib = new BARRIER_TYPE(31, "SHORE_NO_AMPHIB");


	/**
	 * Only the static block fills these maps; lookups and isValid read them once class
	 * initialization has finished.
	 */
	private static HashMap<Integer, BARRIER_TYPE> intHash = new HashMap<Integer, BARRIER_TYPE>();
	private static HashMap<String, BARRIER_TYPE> stringHash = new HashMap<String, BARRIER_TYPE>();

	/**
	 * Registers each instance under its code and under its upper-case name. A new barrier type
	 * needs a constant, an instance and both puts here, and highValue and enumCount must be raised
	 * to match; a type missing from the maps makes lookups for it return invalid.
	 */
	static
		{
		intHash.put(new Integer(0), invalid);
		stringHash.put("INVALID", invalid);

		intHash.put(new Integer(1), open_terrain);
		stringHash.put("OPEN_TERRAIN", open_terrain);

		intHash.put(new Integer(2), river);
		stringHash.put("RIVER", river);

		intHash.put(new Integer(3), wadi);
		stringHash.put("WADI", wadi);

		intHash.put(new Integer(4), tank_ditch);
		stringHash.put("TANK_DITCH", tank_ditch);

		intHash.put(new Integer(5), impassable);
		stringHash.put("IMPASSABLE", impassable);

		intHash.put(new Integer(6), navigable_river);
		stringHash.put("NAVIGABLE_RIVER", navigable_river);

		intHash.put(new Integer(7), shore);
		stringHash.put("SHORE", shore);

		intHash.put(new Integer(8), shore_lcac);
		stringHash.put("SHORE_LCAC", shore_lcac);

		intHash.put(new Integer(9), problem_terrain);
		stringHash.put("PROBLEM_TERRAIN", problem_terrain);

		intHash.put(new Integer(10), limiting_terrain);
		stringHash.put("LIMITING_TERRAIN", limiting_terrain);

		intHash.put(new Integer(11), difficult_terrain);
		stringHash.put("DIFFICULT_TERRAIN", difficult_terrain);

		intHash.put(new Integer(12), heavily_bridged_river);
		stringHash.put("HEAVILY_BRIDGED_RIVER", heavily_bridged_river);

		intHash.put(new Integer(13), bridged_river);
		stringHash.put("BRIDGED_RIVER", bridged_river);

		intHash.put(new Integer(14), lightly_bridged_river);
		stringHash.put("LIGHTLY_BRIDGED_RIVER", lightly_bridged_river);

		intHash.put(new Integer(15), heavily_bridged_wadi);
		stringHash.put("HEAVILY_BRIDGED_WADI", heavily_bridged_wadi);

		intHash.put(new Integer(16), bridged_wadi);
		stringHash.put("BRIDGED_WADI", bridged_wadi);

		intHash.put(new Integer(17), lightly_bridged_wadi);
		stringHash.put("LIGHTLY_BRIDGED_WADI", lightly_bridged_wadi);

		intHash.put(new Integer(18), heavily_bridged_tank_ditch);
		stringHash.put("HEAVILY_BRIDGED_TANK_DITCH", heavily_bridged_tank_ditch);

		intHash.put(new Integer(19), bridged_tank_ditch);
		stringHash.put("BRIDGED_TANK_DITCH", bridged_tank_ditch);

		intHash.put(new Integer(20), lightly_bridged_tank_ditch);
		stringHash.put("LIGHTLY_BRIDGED_TANK_DITCH", lightly_bridged_tank_ditch);

		intHash.put(new Integer(21), restricted_area);
		stringHash.put("RESTRICTED_AREA", restricted_area);

		intHash.put(new Integer(22), moderately_restricted_area);
		stringHash.put("MODERATELY_RESTRICTED_AREA", moderately_restricted_area);

		intHash.put(new Integer(23), highly_restricted_area);
		stringHash.put("HIGHLY_RESTRICTED_AREA", highly_restricted_area);

		intHash.put(new Integer(24), heavily_bridged_navigable_river);
		stringHash.put("HEAVILY_BRIDGED_NAVIGABLE_RIVER", heavily_bridged_navigable_river);

		intHash.put(new Integer(25), bridged_navigable_river);
		stringHash.put("BRIDGED_NAVIGABLE_RIVER", bridged_navigable_river);

		intHash.put(new Integer(26), lightly_bridged_navigable_river);
		stringHash.put("LIGHTLY_BRIDGED_NAVIGABLE_RIVER", lightly_bridged_navigable_river);

		intHash.put(new Integer(27), fjord);
		stringHash.put("FJORD", fjord);

		intHash.put(new Integer(28), heavily_bridged_fjord);
		stringHash.put("HEAVILY_BRIDGED_FJORD", heavily_bridged_fjord);

		intHash.put(new Integer(29), bridged_fjord);
		stringHash.put("BRIDGED_FJORD", bridged_fjord);

		intHash.put(new Integer(30), lightly_bridged_fjord);
		stringHash.put("LIGHTLY_BRIDGED_FJORD", lightly_bridged_fjord);

		intHash.put(new Integer(31), shore_no_amphib);
		stringHash.put("SHORE_NO_AMPHIB", shore_no_amphib);

		};

	public static final BARRIER_TYPE defaultenum = invalid;
	public static final int defaultvalue = 0;
	/**
	 * The codes run with no gaps from lowValue to highValue, so enumCount is 31 - 0 + 1 = 32.
	 */
	public static final int lowValue = 0;
	public static final int highValue = 31;
	public static final int enumCount = 32;

	/**
	 * The constructor sets both fields; get, hashCode and readResolve read value, and toString
	 * returns textValue.
	 */
	protected int value;
	protected String textValue;
}
