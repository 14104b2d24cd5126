/*
 * Defines a fixed set of target mobility values as a final Serializable class, where four shared
 * instances each pair an int code with an upper-case name. The static block fills two maps, one
 * keyed by code and one by name, and both lookups fall back to invalid on a miss. readResolve
 * swaps a deserialized copy for the matching shared instance, which is what lets equals(Object)
 * compare by identity.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class TARGET_MOBILITY implements Serializable
{

	private static final long serialVersionUID = 1L;

/**
 * Codes run from 0 to 3 with no gaps, matching lowValue and highValue below.
 */
public final static int
 INVALID = 0,
 STATIONARY = 1,
 MOBILE = 2,
 DEPLOY_WHILE_MOVING = 3;

// ENUMERATION VALUE CONSTRUCTOR
private TARGET_MOBILITY()
{}

/**
 * The constructor is private, so new instances come only from inside the class or from
 * deserialization.
 */
private TARGET_MOBILITY(int t, String s)
{ value = t; textValue = s; }

public static TARGET_MOBILITY getEnumeration(int t) 
{ 
	// The int is autoboxed for the lookup. Any code outside 0 to 3, such as 7, misses and falls
	// through to invalid.
	TARGET_MOBILITY o = intHash.get(t);
	if (o != null) return o;
	return invalid; 
}

public static TARGET_MOBILITY getEnumeration(String s) 
{   
	// Upper-casing makes the match case-insensitive: "Mobile" becomes "MOBILE" and finds mobile. A
	// null argument throws NullPointerException here.
	TARGET_MOBILITY o = stringHash.get(s.toUpperCase());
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
	  // Identity comparison works because each code has one shared instance, and readResolve keeps
	  // it that way.
	  return this==o ? true : false;
}

public boolean equals(int i)
{
	  // This compares against the raw code, so mobile.equals(2) is true.
	  return i==value ? true : false;
}

public int hashCode()
{
	// The code serves as the hash, which stays consistent with identity equals because each
	// instance has exactly one code.
	return value;
}

/**
 * These fields come before the static block in the class text, so the maps already exist when the
 * block fills them.
 */
private static HashMap<Integer, TARGET_MOBILITY> intHash = new HashMap<Integer, TARGET_MOBILITY>(); 
private static HashMap<String, TARGET_MOBILITY> stringHash = new HashMap<String, TARGET_MOBILITY>();

public static boolean isValid(int t)
{ 
// This is true only for 0 to 3, the codes that the static block puts into intHash.
return intHash.get(new Integer(t)) != null;
}

protected Object readResolve() throws ObjectStreamException
{
	if (isValid(value)){ 
		// Code 2 in the stream resolves to the shared mobile. An unregistered code keeps the
		// deserialized copy, which equals no constant.
		return getEnumeration(value);
	}
	return this;
}
   
public String toString() {
	return textValue;}

// ENUMERATION VALUES INITIALIZATION
public final static TARGET_MOBILITY
	invalid = new TARGET_MOBILITY(INVALID,"INVALID"),
	stationary = new TARGET_MOBILITY(STATIONARY,"STATIONARY"),
	mobile = new TARGET_MOBILITY(MOBILE,"MOBILE"),
	deploy_while_moving = new TARGET_MOBILITY(DEPLOY_WHILE_MOVING,"DEPLOY_WHILE_MOVING");

static
{
	intHash.put(new Integer(0), invalid);
	stringHash.put("INVALID", invalid);

	intHash.put(new Integer(1), stationary);
	stringHash.put("STATIONARY", stationary);

	intHash.put(new Integer(2), mobile);
	stringHash.put("MOBILE", mobile);

	intHash.put(new Integer(3), deploy_while_moving);
	stringHash.put("DEPLOY_WHILE_MOVING", deploy_while_moving);
 }

protected int value;
protected String textValue;

//Lower, higher, default and extra values
public final static int lowValue = 0;

public final static int highValue = 3;

/**
 * 3 - 0 + 1 = 4, one for each constant.
 */
public final static int enumCount =
	highValue - lowValue + 1;

public final static int defaultvalue = INVALID;

/**
 * This is the same instance that both getEnumeration methods return on a miss.
 */
public final static TARGET_MOBILITY defaultenum =
	invalid;
}
