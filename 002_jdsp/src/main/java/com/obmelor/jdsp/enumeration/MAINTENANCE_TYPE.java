/*
 * Maps the maintenance codes 0 through 4 and their upper-case names to one shared instance each.
 * The static block fills an integer map and a name map. getEnumeration answers from those maps and
 * returns invalid on a miss. readResolve returns the registered instance for a deserialized code,
 * so identity comparison holds.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

//[APIGEN-ENUM]
public final class MAINTENANCE_TYPE implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final int INVALID = 0; // invalid
	public static final int ROUTINE = 1; // routine maintenance
	public static final int MALFUNCTION = 2; // due to malfunction
	public static final int COMBAT = 3; // due to combat
	public static final int PREVENTATIVE = 4; // due to preventative

	private MAINTENANCE_TYPE ()
	{
	}

	private MAINTENANCE_TYPE (int type, String text)
	{
		value = type;
		textValue = text;
	}

	public static MAINTENANCE_TYPE getEnumeration (int type)
	{
		// getEnumeration(2) returns malfunction; 5 or any negative code returns invalid.
		MAINTENANCE_TYPE o = intHash.get(new Integer(type));
		if (o != null)
		{
			return o;
		}

		return invalid;
	}

	public static MAINTENANCE_TYPE getEnumeration (String type)
	{
		// "Routine" is upper-cased to "ROUTINE" and matches routine; an unmatched name returns
		// invalid, and null throws NullPointerException.
		MAINTENANCE_TYPE o = stringHash.get(type.toUpperCase());
		if (o != null)
		{
			return o;
		}

		return invalid;
	}

	public int get ()
	{
		return value;
	}

	public Integer getInteger ()
	{
		return new Integer(value);
	}

	@Override
	public boolean equals (Object obj)
	{
		return this == obj;
	}

	public boolean equals (int val)
	{
		return val == value;
	}

	@Override
	public int hashCode ()
	{
		return value;
	}

	public static boolean isValid (int testValue)
	{
		return intHash.get(new Integer(testValue)) != null;
	}

	protected Object readResolve () throws ObjectStreamException
	{
		if (isValid(value))
		{
			// Replaces the deserialized copy with the registered constant, keeping identity-based
			// equals true against it.
			return getEnumeration(value);
		}

		return this;
	}

	@Override
	public String toString ()
	{
		return textValue;
	}

	// Definitions

	public static final MAINTENANCE_TYPE invalid = new MAINTENANCE_TYPE(INVALID, "INVALID");
	public static final MAINTENANCE_TYPE routine = new MAINTENANCE_TYPE(ROUTINE, "ROUTINE");
	public static final MAINTENANCE_TYPE malfunction = new MAINTENANCE_TYPE(MALFUNCTION, "MALFUNCTION");
	public static final MAINTENANCE_TYPE combat = new MAINTENANCE_TYPE(COMBAT, "COMBAT");
	public static final MAINTENANCE_TYPE preventative = new MAINTENANCE_TYPE(PREVENTATIVE, "PREVENTATIVE");

	// Cached instances of this enumeration

	private static HashMap<Integer, MAINTENANCE_TYPE> intHash = new HashMap<Integer, MAINTENANCE_TYPE>();
	private static HashMap<String, MAINTENANCE_TYPE> stringHash = new HashMap<String, MAINTENANCE_TYPE>();
	/**
	 * Runs after the five instances and both maps above are initialized, since static initializers
	 * execute in source order.
	 */
	static
	{
		intHash.put(new Integer(INVALID), invalid);
		stringHash.put("INVALID", invalid);

		intHash.put(new Integer(ROUTINE), routine);
		stringHash.put("ROUTINE", routine);

		intHash.put(new Integer(MALFUNCTION), malfunction);
		stringHash.put("MALFUNCTION", malfunction);

		intHash.put(new Integer(COMBAT), combat);
		stringHash.put("COMBAT", combat);

		intHash.put(new Integer(PREVENTATIVE), preventative);
		stringHash.put("PREVENTATIVE", preventative);
	}

	// Class variables

	protected int value;
	protected String textValue;

	public static final int lowValue = INVALID;
	public static final int highValue = PREVENTATIVE;
	/**
	 * Equals the count of codes 0 to 4, so every value from lowValue to highValue is registered.
	 */
	public static final int enumCount = 5;
	public static final int defaultvalue = INVALID;

	public static final MAINTENANCE_TYPE defaultenum = invalid;
}
