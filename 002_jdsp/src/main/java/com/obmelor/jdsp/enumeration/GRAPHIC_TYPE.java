/*
 * Keeps one shared instance per graphic code, 0 through 6, in the style of a type-safe enum. Each
 * instance pairs a code with its upper-case name. The static block registers every instance in an
 * integer map and a name map. Both getEnumeration overloads read those maps and fall back to
 * invalid on a miss, and readResolve sends deserialized copies back through them, so comparing by
 * identity stays correct.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

//[APIGEN-ENUM]
public final class GRAPHIC_TYPE implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final int INVALID = 0; // Type is invalid
	public static final int BOUNDARY = 1;
	public static final int OP_AREA = 2; // Operational Area
	public static final int WEATHER = 3; // Weather
	public static final int DSA = 4;
	public static final int PATROL_AREA = 5; // Patrol Area
	public static final int BDA_AREA = 6;

	private GRAPHIC_TYPE ()
	{
	}

	private GRAPHIC_TYPE (int type, String text)
	{
		value = type;
		textValue = text;
	}

	public static GRAPHIC_TYPE getEnumeration (int type)
	{
		// Unknown codes do not throw: getEnumeration(9) finds no key and returns invalid, the same
		// instance that getEnumeration(0) returns.
		GRAPHIC_TYPE o = intHash.get(new Integer(type));
		if (o != null)
		{
			return o;
		}

		return invalid;
	}

	public static GRAPHIC_TYPE getEnumeration (String type)
	{
		// The name is upper-cased before the lookup, so "op_area" and "Op_Area" both find op_area;
		// a null argument throws NullPointerException from toUpperCase.
		GRAPHIC_TYPE o = stringHash.get(type.toUpperCase());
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
		// Identity is enough because each code is registered with one instance and readResolve
		// swaps deserialized copies for it; hashCode returning the code stays consistent with
		// this.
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

	public static final GRAPHIC_TYPE invalid = new GRAPHIC_TYPE(INVALID, "INVALID");
	public static final GRAPHIC_TYPE boundary = new GRAPHIC_TYPE(BOUNDARY, "BOUNDARY");
	public static final GRAPHIC_TYPE op_area = new GRAPHIC_TYPE(OP_AREA, "OP_AREA");
	public static final GRAPHIC_TYPE weather = new GRAPHIC_TYPE(WEATHER, "WEATHER");
	public static final GRAPHIC_TYPE dsa = new GRAPHIC_TYPE(DSA, "DSA");
	public static final GRAPHIC_TYPE patrol_area = new GRAPHIC_TYPE(PATROL_AREA, "PATROL_AREA");
	public static final GRAPHIC_TYPE bda_area = new GRAPHIC_TYPE(BDA_AREA, "BDA_AREA");

	// Cached instances of this enumeration

	private static HashMap<Integer, GRAPHIC_TYPE> intHash = new HashMap<Integer, GRAPHIC_TYPE>();
	private static HashMap<String, GRAPHIC_TYPE> stringHash = new HashMap<String, GRAPHIC_TYPE>();
	/**
	 * Static initializers run in source order, so the instances and both maps already exist here;
	 * declaring the maps below this block would leave them null when the puts run.
	 */
	static
	{
		intHash.put(new Integer(INVALID), invalid);
		stringHash.put("INVALID", invalid);

		intHash.put(new Integer(BOUNDARY), boundary);
		stringHash.put("BOUNDARY", boundary);

		intHash.put(new Integer(OP_AREA), op_area);
		stringHash.put("OP_AREA", op_area);

		intHash.put(new Integer(WEATHER), weather);
		stringHash.put("WEATHER", weather);

		intHash.put(new Integer(DSA), dsa);
		stringHash.put("DSA", dsa);

		intHash.put(new Integer(PATROL_AREA), patrol_area);
		stringHash.put("PATROL_AREA", patrol_area);

		intHash.put(new Integer(BDA_AREA), bda_area);
		stringHash.put("BDA_AREA", bda_area);
	}

	// Class variables

	protected int value;
	protected String textValue;

	public static final int lowValue = INVALID;
	public static final int highValue = BDA_AREA;
	/**
	 * Matches the seven registered instances; codes 0 to 6 have no gaps, so the range from
	 * lowValue to highValue covers them all.
	 */
	public static final int enumCount = 7;
	public static final int defaultvalue = INVALID;

	public static final GRAPHIC_TYPE defaultenum = invalid;
}
