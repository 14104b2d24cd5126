/*
 * Represents how a target is perceived as six shared instances with codes from 0 to 5. Two static
 * maps, filled once, resolve a code or a case-insensitive name to its instance and fall back to
 * invalid. readResolve keeps deserialized values identical to the shared constants, which the
 * identity-based equals relies on.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class THREAT_PERCEPTION implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * There are six contiguous codes, 0 to 5.
	 */
	public final static int
 INVALID = 0,
 FRIENDLY = 1,
 NEUTRAL = 2,
 SUSPECT = 3,
 ENEMY = 4,
 UNKNOWN = 5;

// ENUMERATION VALUE CONSTRUCTOR
private THREAT_PERCEPTION()
{}

private THREAT_PERCEPTION(int t, String s)
{ value = t; textValue = s; }

public static THREAT_PERCEPTION getEnumeration(int t) 
{ 
	// For example, 4 returns enemy, while 6 misses and returns invalid.
	THREAT_PERCEPTION o = intHash.get(t);
	if (o != null) return o;
	return invalid; 
}

public static THREAT_PERCEPTION getEnumeration(String s) 
{   
	// "Suspect" upper-cases to "SUSPECT" and returns suspect. A null argument throws
	// NullPointerException.
	THREAT_PERCEPTION o = stringHash.get(s.toUpperCase());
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
	  // Each code has one shared instance, so reference equality is enough.
	  return this==o ? true : false;
}

public boolean equals(int i)
{
	  // unknown.equals(5) is true. This matches on the raw code only.
	  return i==value ? true : false;
}

public int hashCode()
{
	return value;
}

/**
 * These maps precede the static block, so they exist before it registers the constants.
 */
private static HashMap<Integer, THREAT_PERCEPTION> intHash = new HashMap<Integer, THREAT_PERCEPTION>(); 
private static HashMap<String, THREAT_PERCEPTION> stringHash = new HashMap<String, THREAT_PERCEPTION>();

public static boolean isValid(int t)
{ 
// Valid codes are 0 through 5.
return intHash.get(new Integer(t)) != null;
}

protected Object readResolve() throws ObjectStreamException
{
	if (isValid(value)){ 
		// A known code resolves to its shared instance, for example 1 to friendly. Otherwise the
		// copy is returned unchanged.
		return getEnumeration(value);
	}
	return this;
}
   
public String toString() {
	// Each name equals its stringHash key, so getEnumeration(x.toString()) round-trips to x.
	return textValue;}

// ENUMERATION VALUES INITIALIZATION
public final static THREAT_PERCEPTION
	invalid = new THREAT_PERCEPTION(INVALID,"INVALID"),
	friendly = new THREAT_PERCEPTION(FRIENDLY,"FRIENDLY"),
	neutral = new THREAT_PERCEPTION(NEUTRAL,"NEUTRAL"),
	suspect = new THREAT_PERCEPTION(SUSPECT,"SUSPECT"),
	enemy = new THREAT_PERCEPTION(ENEMY,"ENEMY"),
	unknown = new THREAT_PERCEPTION(UNKNOWN,"UNKNOWN");

static
{
	intHash.put(new Integer(0), invalid);
	stringHash.put("INVALID", invalid);

	intHash.put(new Integer(1), friendly);
	stringHash.put("FRIENDLY", friendly);

	intHash.put(new Integer(2), neutral);
	stringHash.put("NEUTRAL", neutral);

	intHash.put(new Integer(3), suspect);
	stringHash.put("SUSPECT", suspect);

	intHash.put(new Integer(4), enemy);
	stringHash.put("ENEMY", enemy);

	intHash.put(new Integer(5), unknown);
	stringHash.put("UNKNOWN", unknown);
 }

protected int value;
protected String textValue;

//Lower, higher, default and extra values
public final static int lowValue = 0;

public final static int highValue = 5;

/**
 * 5 - 0 + 1 = 6, one for each constant.
 */
public final static int enumCount =
	highValue - lowValue + 1;

public final static int defaultvalue = INVALID;

public final static THREAT_PERCEPTION defaultenum =
	invalid;
}
