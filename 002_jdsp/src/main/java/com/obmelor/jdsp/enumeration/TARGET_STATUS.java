/*
 * Holds target status as eight shared instances whose int codes run from 0 to 6. Two of them,
 * invalid and destroyed, share code 0, so the integer map has seven entries while the name map has
 * eight. Lookup by int or by name falls back to invalid, and readResolve maps deserialized copies
 * back onto the shared constants.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class TARGET_STATUS implements Serializable
{

	private static final long serialVersionUID = 1L;

/**
 * INVALID and DESTROYED are the same int, so a switch cannot use both as case labels, because
 * duplicate labels do not compile.
 */
public final static int
 INVALID = 0,
	DESTROYED = 0,
	OUT_OF_THEATER = 1,
	NOT_PREPARED = 2,
	PREPARING = 3,
	PREPARED = 4,
	TURNED_ON = 5,
	TURNED_OFF = 6;

// ENUMERATION VALUE CONSTRUCTOR
private TARGET_STATUS()
{}

private TARGET_STATUS(int t, String s)
{ value = t; textValue = s; }

public static TARGET_STATUS getEnumeration(int t) 
{ 
	// Code 0 returns destroyed. An unregistered code such as 7 returns invalid.
	TARGET_STATUS o = intHash.get(t);
	if (o != null) return o;
	return invalid; 
}

public static TARGET_STATUS getEnumeration(String s) 
{   
	// Unlike the int lookup, lookup by name can tell the two 0-valued constants apart: "invalid"
	// becomes "INVALID" and finds invalid, while "destroyed" finds destroyed. A null argument
	// throws NullPointerException.
	TARGET_STATUS o = stringHash.get(s.toUpperCase());
	if (o != null) return o;
	return invalid; 
}

public int get()
{
	return value;
}

public Integer getInteger()
{
	return new Integer(value);
}

public boolean equals(Object o)
{
	  return this==o ? true : false;
}

public boolean equals(int i)
{
	  // invalid.equals(0) and destroyed.equals(0) are both true, whereas equals(Object) keeps them
	  // apart.
	  return i==value ? true : false;
}

public int hashCode()
{
	// invalid and destroyed share hash 0, which is consistent with identity equals; the two only
	// collide in hashed collections.
	return value;
}

private static HashMap<Integer, TARGET_STATUS> intHash = new HashMap<Integer, TARGET_STATUS>(); 
private static HashMap<String, TARGET_STATUS> stringHash = new HashMap<String, TARGET_STATUS>();

public static boolean isValid(int t)
{ 
// This is true for 0 through 6, and 0 counts as valid through the destroyed entry.
return intHash.get(new Integer(t)) != null;
}

/**
 * A deserialized copy resolves by name, so invalid stays invalid although destroyed shares 0.
 */
protected Object readResolve() throws ObjectStreamException
{
	if (isValid(value)){ 
		return getEnumeration(textValue);
	}
	return this;
}
   
public String toString() {
	return textValue;}

// ENUMERATION VALUES INITIALIZATION
public final static TARGET_STATUS
	invalid = new TARGET_STATUS(INVALID,"INVALID"),
	destroyed = new TARGET_STATUS(DESTROYED,"DESTROYED"),
	out_of_theater =
		new TARGET_STATUS(OUT_OF_THEATER,"OUT_OF_THEATER"),
	not_prepared = new TARGET_STATUS(NOT_PREPARED,"NOT_PREPARED"),
	preparing = new TARGET_STATUS(PREPARING,"PREPARING"),
	prepared = new TARGET_STATUS(PREPARED,"PREPARED"),
	turned_on = new TARGET_STATUS(TURNED_ON,"TURNED_ON"),
	turned_off = new TARGET_STATUS(TURNED_OFF,"TURNED_OFF");

/**
 * Insertion order matters: the later put for 0 wins, so getEnumeration(0) yields destroyed, never
 * invalid.
 */
static
{
	intHash.put(new Integer(0), invalid);
	stringHash.put("INVALID", invalid);

	// DESTROYED shares the value 0 and replaces INVALID in the integer lookup
	intHash.put(new Integer(0), destroyed);
	stringHash.put("DESTROYED", destroyed);

	intHash.put(new Integer(1), out_of_theater);
	stringHash.put("OUT_OF_THEATER", out_of_theater);

	intHash.put(new Integer(2), not_prepared);
	stringHash.put("NOT_PREPARED", not_prepared);

	intHash.put(new Integer(3), preparing);
	stringHash.put("PREPARING", preparing);

	intHash.put(new Integer(4), prepared);
	stringHash.put("PREPARED", prepared);

	intHash.put(new Integer(5), turned_on);
	stringHash.put("TURNED_ON", turned_on);

	intHash.put(new Integer(6), turned_off);
	stringHash.put("TURNED_OFF", turned_off);
 }

protected int value;
protected String textValue;

//Lower, higher, default and extra values
public final static int lowValue = 0;

public final static int highValue = 6;

/**
 * 6 - 0 + 1 + 1 = 8. The extra 1 counts the second constant on code 0, so the result matches the
 * eight instances.
 */
public final static int enumCount =
	highValue - lowValue + 1 + 1;

public final static int defaultvalue = INVALID;

/**
 * getEnumeration(0) does not return this default; it returns destroyed.
 */
public final static TARGET_STATUS defaultenum =
	invalid;
}
