/*
 * Lists terrain kinds as seventeen shared instances with int codes from 0 to 16, and each instance
 * carries its upper-case name. The static block registers every instance in a code map and a name
 * map. getEnumeration resolves either key and returns invalid for anything unregistered, while
 * isValid tells a real code from a miss. Equality is by identity, so readResolve returns the
 * registered instance whenever a deserialized code is known.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class TERRAIN_TYPE implements Serializable
{

	private static final long serialVersionUID = 1L;

/**
 * Codes run from 0 to 16 without gaps, which is what lets enumCount be computed from the bounds.
 */
public final static int
 INVALID = 0,
 GOOD_ROAD = 1,
 POOR_ROAD = 2,
 OPEN = 3,
 FOREST_GOOD_ROAD = 4,
 FOREST_POOR_ROAD = 5,
 FOREST = 6,
 DESERT_GOOD_ROAD = 7,
 DESERT_POOR_ROAD = 8,
 DESERT = 9,
 RUBBLED_CITY = 10,
 CITY = 11,
 MOUNTAIN_GOOD_ROAD = 12,
 MOUNTAIN_POOR_ROAD = 13,
 MOUNTAIN = 14,
 OCEAN = 15,
 SMALL_ISLAND = 16;

// ENUMERATION VALUE CONSTRUCTOR
private TERRAIN_TYPE()
{}

private TERRAIN_TYPE(int t, String s)
{ value = t; textValue = s; }

public static TERRAIN_TYPE getEnumeration(int t) 
{ 
	// A code such as 17 or -1 misses the map and yields invalid, so the result alone cannot tell
	// an unknown code from a real 0. isValid separates those two cases.
	TERRAIN_TYPE o = intHash.get(t);
	if (o != null) return o;
	return invalid; 
}

public static TERRAIN_TYPE getEnumeration(String s) 
{   
	// Names must keep their underscores: "forest_good_road" upper-cases to "FOREST_GOOD_ROAD" and
	// finds code 4, while "forest good road" misses and yields invalid. A null argument throws
	// NullPointerException.
	TERRAIN_TYPE o = stringHash.get(s.toUpperCase());
	if (o != null) return o;
	return invalid; 
}

public int get()
{
	return value;
}

public Integer getInteger()
{
	// Each call returns a new Integer object, so compare results with equals rather than ==.
	return new Integer(value);
}

public boolean equals(Object o)
{
	  // This identity check holds across serialization only because readResolve replaces copies
	  // with the shared constants.
	  return this==o ? true : false;
}

public boolean equals(int i)
{
	  // city.equals(11) is true. The int is not range-checked, so an out-of-range value simply
	  // compares false.
	  return i==value ? true : false;
}

public int hashCode()
{
	// The codes are distinct, so the seventeen constants get seventeen distinct hashes.
	return value;
}

/**
 * These maps are declared above the static block, so they are created before the block writes into
 * them.
 */
private static HashMap<Integer, TERRAIN_TYPE> intHash = new HashMap<Integer, TERRAIN_TYPE>(); 
private static HashMap<String, TERRAIN_TYPE> stringHash = new HashMap<String, TERRAIN_TYPE>();

public static boolean isValid(int t)
{ 
// This is true exactly for 0 through 16.
return intHash.get(new Integer(t)) != null;
}

protected Object readResolve() throws ObjectStreamException
{
	if (isValid(value)){ 
		// Code 11 in the stream resolves to the shared city. Any unregistered code keeps the copy,
		// which matches no constant by identity.
		return getEnumeration(value);
	}
	return this;
}
   
public String toString() {
	// This returns the upper-case name given at construction, the same string that keys
	// stringHash, so getEnumeration(x.toString()) returns x.
	return textValue;}

// ENUMERATION VALUES INITIALIZATION
public final static TERRAIN_TYPE
	invalid = new TERRAIN_TYPE(INVALID,"INVALID"),
	good_road = new TERRAIN_TYPE(GOOD_ROAD,"GOOD_ROAD"),
	poor_road = new TERRAIN_TYPE(POOR_ROAD,"POOR_ROAD"),
	open = new TERRAIN_TYPE(OPEN,"OPEN"),
	forest_good_road =
		new TERRAIN_TYPE(FOREST_GOOD_ROAD,"FOREST_GOOD_ROAD"),
	forest_poor_road =
		new TERRAIN_TYPE(FOREST_POOR_ROAD,"FOREST_POOR_ROAD"),
	forest = new TERRAIN_TYPE(FOREST,"FOREST"),
	desert_good_road =
		new TERRAIN_TYPE(DESERT_GOOD_ROAD,"DESERT_GOOD_ROAD"),
	desert_poor_road =
		new TERRAIN_TYPE(DESERT_POOR_ROAD,"DESERT_POOR_ROAD"),
	desert = new TERRAIN_TYPE(DESERT,"DESERT"),
	rubbled_city = new TERRAIN_TYPE(RUBBLED_CITY,"RUBBLED_CITY"),
	city = new TERRAIN_TYPE(CITY,"CITY"),
	mountain_good_road =
		new TERRAIN_TYPE(MOUNTAIN_GOOD_ROAD,"MOUNTAIN_GOOD_ROAD"),
	mountain_poor_road =
		new TERRAIN_TYPE(MOUNTAIN_POOR_ROAD,"MOUNTAIN_POOR_ROAD"),
	mountain = new TERRAIN_TYPE(MOUNTAIN,"MOUNTAIN"),
	ocean = new TERRAIN_TYPE(OCEAN,"OCEAN"),
	small_island = new TERRAIN_TYPE(SMALL_ISLAND,"SMALL_ISLAND");

/**
 * Each put pairs a code with the constant built from that same code, which keeps the two maps in
 * step. A new terrain kind needs both puts.
 */
static
{
	intHash.put(new Integer(0), invalid);
	stringHash.put("INVALID", invalid);

	intHash.put(new Integer(1), good_road);
	stringHash.put("GOOD_ROAD", good_road);

	intHash.put(new Integer(2), poor_road);
	stringHash.put("POOR_ROAD", poor_road);

	intHash.put(new Integer(3), open);
	stringHash.put("OPEN", open);

	intHash.put(new Integer(4), forest_good_road);
	stringHash.put("FOREST_GOOD_ROAD", forest_good_road);

	intHash.put(new Integer(5), forest_poor_road);
	stringHash.put("FOREST_POOR_ROAD", forest_poor_road);

	intHash.put(new Integer(6), forest);
	stringHash.put("FOREST", forest);

	intHash.put(new Integer(7), desert_good_road);
	stringHash.put("DESERT_GOOD_ROAD", desert_good_road);

	intHash.put(new Integer(8), desert_poor_road);
	stringHash.put("DESERT_POOR_ROAD", desert_poor_road);

	intHash.put(new Integer(9), desert);
	stringHash.put("DESERT", desert);

	intHash.put(new Integer(10), rubbled_city);
	stringHash.put("RUBBLED_CITY", rubbled_city);

	intHash.put(new Integer(11), city);
	stringHash.put("CITY", city);

	intHash.put(new Integer(12), mountain_good_road);
	stringHash.put("MOUNTAIN_GOOD_ROAD", mountain_good_road);

	intHash.put(new Integer(13), mountain_poor_road);
	stringHash.put("MOUNTAIN_POOR_ROAD", mountain_poor_road);

	intHash.put(new Integer(14), mountain);
	stringHash.put("MOUNTAIN", mountain);

	intHash.put(new Integer(15), ocean);
	stringHash.put("OCEAN", ocean);

	intHash.put(new Integer(16), small_island);
	stringHash.put("SMALL_ISLAND", small_island);
 }

protected int value;
protected String textValue;

//Lower, higher, default and extra values
public final static int lowValue = 0;

public final static int highValue = 16;

/**
 * 16 - 0 + 1 = 17, one for each constant.
 */
public final static int enumCount =
	highValue - lowValue + 1;

public final static int defaultvalue = INVALID;

/**
 * This is also what both lookups return on a miss.
 */
public final static TERRAIN_TYPE defaultenum =
	invalid;
}
