/*
 * Maps the thirteen ground attrition codes, 0 through 12, and their upper-case names to one shared
 * instance each. The constants hold the raw codes. The static instances wrap each code with its
 * name, and the static block loads them into an integer map and a name map. Lookups by code or by
 * name read those maps and return invalid when nothing matches. readResolve routes deserialized
 * objects through the integer lookup so the constants stay unique.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

//[APIGEN-ENUM]
public final class GROUND_ATTRITION_TYPE implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final int INVALID = 0;
	public static final int AIRSTRIKE = 1;
	public static final int ARTILLERY = 2;
	public static final int CHEMICAL = 3;
	public static final int CHEM_EXPOSURE = 4;
	public static final int COMBAT = 5;
	public static final int CONTROLLER = 6;
	public static final int DISEASE = 7;
	public static final int MINE = 8;
	public static final int MISSILE = 9;
	public static final int NUCLEAR = 10;
	public static final int NUKE_EXPOSURE = 11;
	public static final int OTHER = 12;

	private GROUND_ATTRITION_TYPE ()
	{
	}

	private GROUND_ATTRITION_TYPE (int type, String text)
	{
		value = type;
		textValue = text;
	}

	public static GROUND_ATTRITION_TYPE getEnumeration (int type)
	{
		// Boxes the code and looks it up: getEnumeration(10) returns nuclear, while 13 or -1
		// return invalid rather than throwing.
		GROUND_ATTRITION_TYPE o = intHash.get(new Integer(type));
		if (o != null)
		{
			return o;
		}

		return invalid;
	}

	public static GROUND_ATTRITION_TYPE getEnumeration (String type)
	{
		// Only case is forgiven: "chem_exposure" becomes "CHEM_EXPOSURE" and matches, but "CHEM
		// EXPOSURE" with a space returns invalid. A null name throws NullPointerException.
		GROUND_ATTRITION_TYPE o = stringHash.get(type.toUpperCase());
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
		// Compares raw codes, so combat.equals(5) is true without first fetching an instance.
		return val == value;
	}

	@Override
	public int hashCode ()
	{
		// Each of codes 0 to 12 belongs to exactly one instance, so distinct constants always hash
		// differently.
		return value;
	}

	public static boolean isValid (int testValue)
	{
		// Checks the map rather than the lowValue and highValue bounds; here isValid(12) is true
		// and isValid(13) is false.
		return intHash.get(new Integer(testValue)) != null;
	}

	protected Object readResolve () throws ObjectStreamException
	{
		// Deserialization builds a fresh object, and equals compares by identity. Returning the
		// registered instance for its code makes the result equal to the static constant. A code
		// missing from intHash keeps the fresh copy, which equals no constant.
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

	public static final GROUND_ATTRITION_TYPE invalid = new GROUND_ATTRITION_TYPE(INVALID, "INVALID");
	public static final GROUND_ATTRITION_TYPE airstrike = new GROUND_ATTRITION_TYPE(AIRSTRIKE, "AIRSTRIKE");
	public static final GROUND_ATTRITION_TYPE artillery = new GROUND_ATTRITION_TYPE(ARTILLERY, "ARTILLERY");
	public static final GROUND_ATTRITION_TYPE chemical = new GROUND_ATTRITION_TYPE(CHEMICAL, "CHEMICAL");
	public static final GROUND_ATTRITION_TYPE chem_exposure = new GROUND_ATTRITION_TYPE(CHEM_EXPOSURE, "CHEM_EXPOSURE");
	public static final GROUND_ATTRITION_TYPE combat = new GROUND_ATTRITION_TYPE(COMBAT, "COMBAT");
	public static final GROUND_ATTRITION_TYPE controller = new GROUND_ATTRITION_TYPE(CONTROLLER, "CONTROLLER");
	public static final GROUND_ATTRITION_TYPE disease = new GROUND_ATTRITION_TYPE(DISEASE, "DISEASE");
	public static final GROUND_ATTRITION_TYPE mine = new GROUND_ATTRITION_TYPE(MINE, "MINE");
	public static final GROUND_ATTRITION_TYPE missile = new GROUND_ATTRITION_TYPE(MISSILE, "MISSILE");
	public static final GROUND_ATTRITION_TYPE nuclear = new GROUND_ATTRITION_TYPE(NUCLEAR, "NUCLEAR");
	public static final GROUND_ATTRITION_TYPE nuke_exposure = new GROUND_ATTRITION_TYPE(NUKE_EXPOSURE, "NUKE_EXPOSURE");
	public static final GROUND_ATTRITION_TYPE other = new GROUND_ATTRITION_TYPE(OTHER, "OTHER");

	// Cached instances of this enumeration

	private static HashMap<Integer, GROUND_ATTRITION_TYPE> intHash = new HashMap<Integer, GROUND_ATTRITION_TYPE>();
	private static HashMap<String, GROUND_ATTRITION_TYPE> stringHash = new HashMap<String, GROUND_ATTRITION_TYPE>();
	/**
	 * Runs after the instances and both maps are initialized, because static initializers run in
	 * source order; every code and name added here becomes reachable through getEnumeration and
	 * isValid.
	 */
	static
	{
		intHash.put(new Integer(INVALID), invalid);
		stringHash.put("INVALID", invalid);

		intHash.put(new Integer(AIRSTRIKE), airstrike);
		stringHash.put("AIRSTRIKE", airstrike);

		intHash.put(new Integer(ARTILLERY), artillery);
		stringHash.put("ARTILLERY", artillery);

		intHash.put(new Integer(CHEMICAL), chemical);
		stringHash.put("CHEMICAL", chemical);

		intHash.put(new Integer(CHEM_EXPOSURE), chem_exposure);
		stringHash.put("CHEM_EXPOSURE", chem_exposure);

		intHash.put(new Integer(COMBAT), combat);
		stringHash.put("COMBAT", combat);

		intHash.put(new Integer(CONTROLLER), controller);
		stringHash.put("CONTROLLER", controller);

		intHash.put(new Integer(DISEASE), disease);
		stringHash.put("DISEASE", disease);

		intHash.put(new Integer(MINE), mine);
		stringHash.put("MINE", mine);

		intHash.put(new Integer(MISSILE), missile);
		stringHash.put("MISSILE", missile);

		intHash.put(new Integer(NUCLEAR), nuclear);
		stringHash.put("NUCLEAR", nuclear);

		intHash.put(new Integer(NUKE_EXPOSURE), nuke_exposure);
		stringHash.put("NUKE_EXPOSURE", nuke_exposure);

		intHash.put(new Integer(OTHER), other);
		stringHash.put("OTHER", other);
	}

	// Class variables

	protected int value;
	protected String textValue;

	public static final int lowValue = INVALID;
	public static final int highValue = OTHER;
	/**
	 * Equals the number of codes from 0 to 12 inclusive, each registered once above.
	 */
	public static final int enumCount = 13;
	public static final int defaultvalue = INVALID;

	public static final GROUND_ATTRITION_TYPE defaultenum = invalid;
}
