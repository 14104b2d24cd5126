/*
 * Maps two codes, 0 and 3, and their names to one shared instance each. Lookups go through an
 * integer map and a name map, and any miss returns invalid.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

//[APIGEN-ENUM]
public final class MIP_TYPE implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final int INVALID = 0;
	public static final int WHIP = 3;

	private MIP_TYPE ()
	{
	}

	private MIP_TYPE (int type, String text)
	{
		value = type;
		textValue = text;
	}

	public static MIP_TYPE getEnumeration (int type)
	{
		// Codes 1 and 2 are not registered, so getEnumeration(1) returns invalid, just as
		// getEnumeration(0) does.
		MIP_TYPE o = intHash.get(new Integer(type));
		if (o != null)
		{
			return o;
		}

		return invalid;
	}

	public static MIP_TYPE getEnumeration (String type)
	{
		MIP_TYPE o = stringHash.get(type.toUpperCase());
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
		// isValid(3) is true, but isValid(1) and isValid(2) are false, even though both lie
		// between lowValue and highValue.
		return intHash.get(new Integer(testValue)) != null;
	}

	protected Object readResolve () throws ObjectStreamException
	{
		if (isValid(value))
		{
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

	public static final MIP_TYPE invalid = new MIP_TYPE(INVALID, "INVALID");
	public static final MIP_TYPE whip = new MIP_TYPE(WHIP, "WHIP");

	// Cached instances of this enumeration

	private static HashMap<Integer, MIP_TYPE> intHash = new HashMap<Integer, MIP_TYPE>();
	private static HashMap<String, MIP_TYPE> stringHash = new HashMap<String, MIP_TYPE>();
	static
	{
		intHash.put(new Integer(INVALID), invalid);
		stringHash.put("INVALID", invalid);

		intHash.put(new Integer(WHIP), whip);
		stringHash.put("WHIP", whip);
	}

	// Class variables

	protected int value;
	protected String textValue;

	public static final int lowValue = INVALID;
	public static final int highValue = WHIP;
	/**
	 * With highValue 3 and lowValue 0, the range spans four codes but only two are registered;
	 * test each code with isValid instead of assuming every one in range exists.
	 */
	public static final int enumCount = 2;
	public static final int defaultvalue = INVALID;

	public static final MIP_TYPE defaultenum = invalid;
}
