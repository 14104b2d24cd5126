/*
 * Maps track kinds to three shared instances, each carrying an int code and an upper-case name.
 * Lookups by code or by case-insensitive name go through static maps and return invalid on a miss.
 * readResolve restores the shared instance after deserialization, so identity equality holds.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class TRACK_TYPE implements Serializable
{

	private static final long serialVersionUID = 1L;

/**
 * There are three contiguous codes, 0 to 2.
 */
public final static int
 INVALID = 0,
 MISSILE = 1,
 AIRCRAFT = 2;

// ENUMERATION VALUE CONSTRUCTOR
private TRACK_TYPE()
{}

private TRACK_TYPE(int t, String s)
{ value = t; textValue = s; }

public static TRACK_TYPE getEnumeration(int t) 
{ 
	// 1 gives missile and 2 gives aircraft; anything else gives invalid.
	TRACK_TYPE o = intHash.get(t);
	if (o != null) return o;
	return invalid; 
}

public static TRACK_TYPE getEnumeration(String s) 
{   
	// "Aircraft" upper-cases to "AIRCRAFT" and finds aircraft. A null argument throws
	// NullPointerException.
	TRACK_TYPE o = stringHash.get(s.toUpperCase());
	if (o != null) return o;
	return invalid; 
}

public int get()
{
	return value;
}

public Integer getInteger()
{
	// Each call returns a new Integer object, so two results are never ==.
	return new Integer(value);
}

public boolean equals(Object o)
{
	  return this==o ? true : false;
}

public boolean equals(int i)
{
	  return i==value ? true : false;
}

public int hashCode()
{
	// The hash equals the code, so the three constants hash to 0, 1 and 2.
	return value;
}

private static HashMap<Integer, TRACK_TYPE> intHash = new HashMap<Integer, TRACK_TYPE>(); 
private static HashMap<String, TRACK_TYPE> stringHash = new HashMap<String, TRACK_TYPE>();

public static boolean isValid(int t)
{ 
// This is true only for 0, 1 and 2.
return intHash.get(new Integer(t)) != null;
}

protected Object readResolve() throws ObjectStreamException
{
	if (isValid(value)){ 
		// Code 2 resolves to the shared aircraft. An unknown code keeps the deserialized copy.
		return getEnumeration(value);
	}
	return this;
}
   
public String toString() {
	return textValue;}

// ENUMERATION VALUES INITIALIZATION
public final static TRACK_TYPE
	invalid = new TRACK_TYPE(INVALID,"INVALID"),
	missile = new TRACK_TYPE(MISSILE,"MISSILE"),
	aircraft = new TRACK_TYPE(AIRCRAFT,"AIRCRAFT");

/**
 * Static initializers run in textual order, so this block sees the three constants already built.
 * Placed above them, it would store nulls.
 */
static
{
	intHash.put(new Integer(0), invalid);
	stringHash.put("INVALID", invalid);

	intHash.put(new Integer(1), missile);
	stringHash.put("MISSILE", missile);

	intHash.put(new Integer(2), aircraft);
	stringHash.put("AIRCRAFT", aircraft);
 }

protected int value;
protected String textValue;

//Lower, higher, default and extra values
public final static int lowValue = 0;

public final static int highValue = 2;

/**
 * 2 - 0 + 1 = 3, one for each constant.
 */
public final static int enumCount =
	highValue - lowValue + 1;

public final static int defaultvalue = INVALID;

public final static TRACK_TYPE defaultenum =
	invalid;
}
