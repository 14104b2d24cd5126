/*
 * Maps report-type codes and names to shared instances. INVALID and NO both use code 0. The later
 * put wins, so the integer map sends 0 to no, while the name map keeps all four names. As a
 * result, getEnumeration(0) returns no, and an unknown code such as 7 returns invalid.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

//[APIGEN-ENUM]
public final class LINK16_REPORT_TYPE implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final int INVALID = 0;
	public static final int NO = 0;
	public static final int YES = 1;
	public static final int SEND_AIR_INFO = 2;

	private LINK16_REPORT_TYPE ()
	{
	}

	private LINK16_REPORT_TYPE (int type, String text)
	{
		value = type;
		textValue = text;
	}

	public static LINK16_REPORT_TYPE getEnumeration (int type)
	{
		LINK16_REPORT_TYPE o = intHash.get(new Integer(type));
		if (o != null)
		{
			return o;
		}

		return invalid;
	}

	public static LINK16_REPORT_TYPE getEnumeration (String type)
	{
		LINK16_REPORT_TYPE o = stringHash.get(type.toUpperCase());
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
		// Both invalid.equals(0) and no.equals(0) are true, so comparing ints cannot tell these
		// two apart; only identity can.
		return val == value;
	}

	@Override
	public int hashCode ()
	{
		// invalid and no share hash 0, which is allowed because identity equals never treats them
		// as equal.
		return value;
	}

	public static boolean isValid (int testValue)
	{
		return intHash.get(new Integer(testValue)) != null;
	}

	/**
	 * A deserialized copy resolves by name, since code 0 maps to no in intHash, not invalid.
	 */
	protected Object readResolve () throws ObjectStreamException
	{
		// isValid(0) is true, so a deserialized invalid also reaches the name lookup and comes
		// back as invalid rather than no.
		if (isValid(value))
		{
			return getEnumeration(textValue);
		}

		return this;
	}

	@Override
	public String toString ()
	{
		return textValue;
	}

	// Definitions

	public static final LINK16_REPORT_TYPE invalid = new LINK16_REPORT_TYPE(INVALID, "INVALID");
	public static final LINK16_REPORT_TYPE no = new LINK16_REPORT_TYPE(NO, "NO");
	public static final LINK16_REPORT_TYPE yes = new LINK16_REPORT_TYPE(YES, "YES");
	public static final LINK16_REPORT_TYPE send_air_info = new LINK16_REPORT_TYPE(SEND_AIR_INFO, "SEND_AIR_INFO");

	// Cached instances of this enumeration

	private static HashMap<Integer, LINK16_REPORT_TYPE> intHash = new HashMap<Integer, LINK16_REPORT_TYPE>();
	private static HashMap<String, LINK16_REPORT_TYPE> stringHash = new HashMap<String, LINK16_REPORT_TYPE>();
	static
	{
		intHash.put(new Integer(INVALID), invalid);
		stringHash.put("INVALID", invalid);

		// Overwrites key 0 put just above, leaving intHash with three keys while stringHash holds
		// four.
		intHash.put(new Integer(NO), no);
		stringHash.put("NO", no);

		intHash.put(new Integer(YES), yes);
		stringHash.put("YES", yes);

		intHash.put(new Integer(SEND_AIR_INFO), send_air_info);
		stringHash.put("SEND_AIR_INFO", send_air_info);
	}

	// Class variables

	protected int value;
	protected String textValue;

	public static final int lowValue = INVALID;
	public static final int highValue = SEND_AIR_INFO;
	/**
	 * Counts the four instances and names, one more than the distinct codes in intHash.
	 */
	public static final int enumCount = 4;
	public static final int defaultvalue = INVALID;

	public static final LINK16_REPORT_TYPE defaultenum = invalid;
}
