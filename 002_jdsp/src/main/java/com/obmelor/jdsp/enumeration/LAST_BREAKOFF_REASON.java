/*
 * Maps the reasons for breaking off, codes 0 through 10, to one shared instance each, and each
 * instance carries its upper-case name. The static block fills an integer map and a name map from
 * the instances declared above it. The two getEnumeration overloads answer from those maps, with
 * invalid as the fallback. readResolve keeps deserialized values pointing at the same instances,
 * which identity-based equals depends on.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

//[APIGEN-ENUM]
public final class LAST_BREAKOFF_REASON implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final int INVALID = 0; // invalid
	public static final int MISSION_KILLED = 1;
	public static final int MISSION_LANDED = 2;
	public static final int FUEL = 3; // escort left for fuel
	public static final int WEAPONS = 4; // left for weapons
	public static final int AIRCRAFT_LOSS = 5; // aircraft loss, FF
	public static final int ROE = 6; // due to Rules of Engagement
	public static final int MISSION_UNINTERESTING = 7;
	public static final int UNEQUAL_ODDS = 8;
	public static final int ORDERED = 9; // broke off due to orders
	public static final int INTERCEPTOR_KILLED = 10;

	private LAST_BREAKOFF_REASON ()
	{
	}

	private LAST_BREAKOFF_REASON (int type, String text)
	{
		value = type;
		textValue = text;
	}

	public static LAST_BREAKOFF_REASON getEnumeration (int type)
	{
		// getEnumeration(9) returns ordered; getEnumeration(11) is outside the table and returns
		// invalid.
		LAST_BREAKOFF_REASON o = intHash.get(new Integer(type));
		if (o != null)
		{
			return o;
		}

		return invalid;
	}

	public static LAST_BREAKOFF_REASON getEnumeration (String type)
	{
		// The input is upper-cased, so "roe" finds roe. Free text such as "Rules of Engagement"
		// matches no key and yields invalid, and null throws.
		LAST_BREAKOFF_REASON o = stringHash.get(type.toUpperCase());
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
		// Lets callers compare against the int constants directly: fuel.equals(FUEL) is true, as
		// is fuel.equals(3).
		return val == value;
	}

	@Override
	public int hashCode ()
	{
		return value;
	}

	public static boolean isValid (int testValue)
	{
		// Membership in intHash decides validity; all of codes 0 to 10 are present, so this
		// matches lowValue <= testValue <= highValue here.
		return intHash.get(new Integer(testValue)) != null;
	}

	protected Object readResolve () throws ObjectStreamException
	{
		// Every registered code resolves to its static instance. After serialization, the copy is
		// thrown away and the constant is returned, so == and equals keep working.
		if (isValid(value))
		{
			return getEnumeration(value);
		}

		return this;
	}

	@Override
	public String toString ()
	{
		// Returns the name given at construction, which getEnumeration(String) accepts, so
		// getEnumeration(x.toString()) gives back x for every registered instance.
		return textValue;
	}

	// Definitions

	public static final LAST_BREAKOFF_REASON invalid = new LAST_BREAKOFF_REASON(INVALID, "INVALID");
	public static final LAST_BREAKOFF_REASON mission_killed = new LAST_BREAKOFF_REASON(MISSION_KILLED, "MISSION_KILLED");
	public static final LAST_BREAKOFF_REASON mission_landed = new LAST_BREAKOFF_REASON(MISSION_LANDED, "MISSION_LANDED");
	public static final LAST_BREAKOFF_REASON fuel = new LAST_BREAKOFF_REASON(FUEL, "FUEL");
	public static final LAST_BREAKOFF_REASON weapons = new LAST_BREAKOFF_REASON(WEAPONS, "WEAPONS");
	public static final LAST_BREAKOFF_REASON aircraft_loss = new LAST_BREAKOFF_REASON(AIRCRAFT_LOSS, "AIRCRAFT_LOSS");
	public static final LAST_BREAKOFF_REASON roe = new LAST_BREAKOFF_REASON(ROE, "ROE");
	public static final LAST_BREAKOFF_REASON mission_uninteresting = new LAST_BREAKOFF_REASON(MISSION_UNINTERESTING, "MISSION_UNINTERESTING");
	public static final LAST_BREAKOFF_REASON unequal_odds = new LAST_BREAKOFF_REASON(UNEQUAL_ODDS, "UNEQUAL_ODDS");
	public static final LAST_BREAKOFF_REASON ordered = new LAST_BREAKOFF_REASON(ORDERED, "ORDERED");
	public static final LAST_BREAKOFF_REASON interceptor_killed = new LAST_BREAKOFF_REASON(INTERCEPTOR_KILLED, "INTERCEPTOR_KILLED");

	// Cached instances of this enumeration

	private static HashMap<Integer, LAST_BREAKOFF_REASON> intHash = new HashMap<Integer, LAST_BREAKOFF_REASON>();
	private static HashMap<String, LAST_BREAKOFF_REASON> stringHash = new HashMap<String, LAST_BREAKOFF_REASON>();
	/**
	 * The maps were already created in source order above this block. Each pair of puts registers
	 * one instance under both its code and its name.
	 */
	static
	{
		intHash.put(new Integer(INVALID), invalid);
		stringHash.put("INVALID", invalid);

		intHash.put(new Integer(MISSION_KILLED), mission_killed);
		stringHash.put("MISSION_KILLED", mission_killed);

		intHash.put(new Integer(MISSION_LANDED), mission_landed);
		stringHash.put("MISSION_LANDED", mission_landed);

		intHash.put(new Integer(FUEL), fuel);
		stringHash.put("FUEL", fuel);

		intHash.put(new Integer(WEAPONS), weapons);
		stringHash.put("WEAPONS", weapons);

		intHash.put(new Integer(AIRCRAFT_LOSS), aircraft_loss);
		stringHash.put("AIRCRAFT_LOSS", aircraft_loss);

		intHash.put(new Integer(ROE), roe);
		stringHash.put("ROE", roe);

		intHash.put(new Integer(MISSION_UNINTERESTING), mission_uninteresting);
		stringHash.put("MISSION_UNINTERESTING", mission_uninteresting);

		intHash.put(new Integer(UNEQUAL_ODDS), unequal_odds);
		stringHash.put("UNEQUAL_ODDS", unequal_odds);

		intHash.put(new Integer(ORDERED), ordered);
		stringHash.put("ORDERED", ordered);

		intHash.put(new Integer(INTERCEPTOR_KILLED), interceptor_killed);
		stringHash.put("INTERCEPTOR_KILLED", interceptor_killed);
	}

	// Class variables

	protected int value;
	protected String textValue;

	public static final int lowValue = INVALID;
	public static final int highValue = INTERCEPTOR_KILLED;
	/**
	 * Matches the eleven codes from 0 to 10, each registered once.
	 */
	public static final int enumCount = 11;
	public static final int defaultvalue = INVALID;

	public static final LAST_BREAKOFF_REASON defaultenum = invalid;
}
