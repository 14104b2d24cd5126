/*
 * Represents divert reasons as a closed set of singleton objects, each holding an int code from 0
 * to 23 and a matching upper-case name. Lookup runs through two static maps filled once at class
 * load, one keyed by code and one by name. Both getEnumeration overloads return invalid instead of
 * null when the key is absent. Identity equality, a hashCode equal to the code, and readResolve
 * together keep one instance per value, including after Java deserialization.
 */
package com.obmelor.jdsp.enumeration;

import java.util.HashMap;

public final class DIVERT_CODE implements java.io.Serializable
{
	public final static int INVALID = 0;
	public final static int AIRFIELD_LIMITED_FAC = 1;
	public final static int BASE_WEATHER = 2;
	public final static int COMMUNICATIONS = 3;
	public final static int GROUND_DEFENSES = 4;
	public final static int ORDINANCE_OR_WEAPON_SYSTEM = 5;
	public final static int FORWARD_AIR_CONTROLLER = 6;
	public final static int HIGHER_HEADQUARTERS_CANCELED = 7;
	public final static int AIRBORN_DEFENSES = 8;
	public final static int ATO_PROBLEMS = 9;
	public final static int AIRCRAFT_LOSS = 10;
	public final static int MAINTENANCE = 11;
	public final static int NOT_LAUNCHED_OR_TASKED = 12;
	public final static int OPERATIONS_CANCELED = 13;
	public final static int NO_AIR_SPACE_OR_ATC_CLR = 14;
	public final static int FUEL_OR_REFUELING = 15;
	public final static int SUPPLY_PROBLEMS = 16;
	public final static int TARGET_MISSED = 17;
	/**
	 * UNKNOWN is a separate, registered code; failed lookups return invalid (code 0), never
	 * unknown.
	 */
	public final static int UNKNOWN = 18;
	public final static int TARGET_WEATHER = 19;
	public final static int OTHER = 20;
	public final static int SYMPATHETIC_ABORT = 21;
	public final static int TST_RETARGETING = 22;
	public final static int TST_TASKING = 23;
	private DIVERT_CODE() {}
	/**
	 * Private, so the 24 constants declared below are the only instances this class builds itself.
	 */
	private DIVERT_CODE(final int type, final String text)
	{
		this.value = type;
		this.textValue = text;
	}
	public static DIVERT_CODE getEnumeration(final int type)
	{
		// For example, code 24 or -1 has no map entry, so the result is invalid, the same object
		// returned for code 0.
		final DIVERT_CODE o = intHash.get(new Integer(type));

		if( o != null )
		{
			return o;
		}

		return invalid;
	}
	public static DIVERT_CODE getEnumeration(final String type)
	{
	    // The key is upper-cased first, so "maintenance" resolves to maintenance; spellings must
	    // otherwise match exactly, e.g. "AIRBORN_DEFENSES", and a null argument throws
	    // NullPointerException.
	    final DIVERT_CODE o = stringHash.get(type.toUpperCase());
	    
	    if( o != null )
	    {
           return o;
	    }
	    
	    return invalid;
	}
	public int get() { return this.value; }
	/**
	 * Returns a newly boxed Integer on each call, so compare results with equals, not ==.
	 */
	public Integer getInteger() { return new Integer(this.value); }
	/**
	 * Identity comparison is enough because each registered value has exactly one constant;
	 * readResolve carries this over to deserialized objects.
	 */
	public boolean equals(final Object obj) { return (this == obj); }
	/**
	 * Compares the raw code, e.g. maintenance.equals(11) is true.
	 */
	public boolean equals(final int val) { return (val == this.value); }
	/**
	 * Using the code as the hash keeps equal objects with equal hashes, and the 24 constants get
	 * distinct hashes 0 to 23.
	 */
	public int hashCode() { return this.value; }
	public static boolean isValid(final int testValue)
	{
		// True for each code 0 through 23, including 0, so a true result means the code is
		// registered, not that it differs from invalid.
		return (intHash.get(new Integer(testValue)) != null);
	}
	protected Object readResolve() throws java.io.ObjectStreamException
	{
		// A deserialized object whose code is registered is replaced by the shared constant; an
		// unregistered code keeps the new copy, which equals no constant under identity equality.
		if( isValid(this.value) )
		{
			return getEnumeration(this.value);
		}
		return this;
	}
	/**
	 * Returns the same text used as the stringHash key, so getEnumeration(x.toString()) gives back
	 * x.
	 */
	public String toString() { return this.textValue; }
	public final static DIVERT_CODE invalid = new DIVERT_CODE(0,"INVALID");
	public final static DIVERT_CODE airfield_limited_fac = new DIVERT_CODE(1,"AIRFIELD_LIMITED_FAC");
	public final static DIVERT_CODE base_weather = new DIVERT_CODE(2,"BASE_WEATHER");
	public final static DIVERT_CODE communications = new DIVERT_CODE(3,"COMMUNICATIONS");
	public final static DIVERT_CODE ground_defenses = new DIVERT_CODE(4,"GROUND_DEFENSES");
	public final static DIVERT_CODE ordinance_or_weapon_system = new DIVERT_CODE(5,"ORDINANCE_OR_WEAPON_SYSTEM");
	public final static DIVERT_CODE forward_air_controller = new DIVERT_CODE(6,"FORWARD_AIR_CONTROLLER");
	public final static DIVERT_CODE higher_headquarters_canceled = new DIVERT_CODE(7,"HIGHER_HEADQUARTERS_CANCELED");
	public final static DIVERT_CODE airborn_defenses = new DIVERT_CODE(8,"AIRBORN_DEFENSES");
	public final static DIVERT_CODE ato_problems = new DIVERT_CODE(9,"ATO_PROBLEMS");
	public final static DIVERT_CODE aircraft_loss = new DIVERT_CODE(10,"AIRCRAFT_LOSS");
	public final static DIVERT_CODE maintenance = new DIVERT_CODE(11,"MAINTENANCE");
	public final static DIVERT_CODE not_launched_or_tasked = new DIVERT_CODE(12,"NOT_LAUNCHED_OR_TASKED");
	public final static DIVERT_CODE operations_canceled = new DIVERT_CODE(13,"OPERATIONS_CANCELED");
	public final static DIVERT_CODE no_air_space_or_atc_clr = new DIVERT_CODE(14,"NO_AIR_SPACE_OR_ATC_CLR");
	public final static DIVERT_CODE fuel_or_refueling = new DIVERT_CODE(15,"FUEL_OR_REFUELING");
	public final static DIVERT_CODE supply_problems = new DIVERT_CODE(16,"SUPPLY_PROBLEMS");
	public final static DIVERT_CODE target_missed = new DIVERT_CODE(17,"TARGET_MISSED");
	public final static DIVERT_CODE unknown = new DIVERT_CODE(18,"UNKNOWN");
	public final static DIVERT_CODE target_weather = new DIVERT_CODE(19,"TARGET_WEATHER");
	public final static DIVERT_CODE other = new DIVERT_CODE(20,"OTHER");
	public final static DIVERT_CODE sympathetic_abort = new DIVERT_CODE(21,"SYMPATHETIC_ABORT");
	public final static DIVERT_CODE tst_retargeting = new DIVERT_CODE(22,"TST_RETARGETING");
	public final static DIVERT_CODE tst_tasking = new DIVERT_CODE(23,"TST_TASKING");
	/**
	 * Must stay after the constant declarations and before the static block, since static
	 * initialization runs top to bottom and initialize() stores those constants into these maps.
	 */
	private static HashMap<Integer, DIVERT_CODE> intHash = new HashMap<>();
	private static HashMap<String, DIVERT_CODE> stringHash = new HashMap<>();
	
    static
    {
        initialize();
    }
    
    private static void initialize()
    {
        // Adding a value needs a constant, both map entries here, and matching updates to
        // highValue and enumCount.
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID",invalid);
        intHash.put(new Integer(1), airfield_limited_fac);
        stringHash.put("AIRFIELD_LIMITED_FAC",airfield_limited_fac);
        intHash.put(new Integer(2), base_weather);
        stringHash.put("BASE_WEATHER",base_weather);
        intHash.put(new Integer(3), communications);
        stringHash.put("COMMUNICATIONS",communications);
        intHash.put(new Integer(4), ground_defenses);
        stringHash.put("GROUND_DEFENSES",ground_defenses);
        intHash.put(new Integer(5), ordinance_or_weapon_system);
        stringHash.put("ORDINANCE_OR_WEAPON_SYSTEM",ordinance_or_weapon_system);
        intHash.put(new Integer(6), forward_air_controller);
        stringHash.put("FORWARD_AIR_CONTROLLER",forward_air_controller);
        intHash.put(new Integer(7), higher_headquarters_canceled);
        stringHash.put("HIGHER_HEADQUARTERS_CANCELED",higher_headquarters_canceled);
        intHash.put(new Integer(8), airborn_defenses);
        stringHash.put("AIRBORN_DEFENSES",airborn_defenses);
        intHash.put(new Integer(9), ato_problems);
        stringHash.put("ATO_PROBLEMS",ato_problems);
        intHash.put(new Integer(10), aircraft_loss);
        stringHash.put("AIRCRAFT_LOSS",aircraft_loss);
        intHash.put(new Integer(11), maintenance);
        stringHash.put("MAINTENANCE",maintenance);
        intHash.put(new Integer(12), not_launched_or_tasked);
        stringHash.put("NOT_LAUNCHED_OR_TASKED",not_launched_or_tasked);
        intHash.put(new Integer(13), operations_canceled);
        stringHash.put("OPERATIONS_CANCELED",operations_canceled);
        intHash.put(new Integer(14), no_air_space_or_atc_clr);
        stringHash.put("NO_AIR_SPACE_OR_ATC_CLR",no_air_space_or_atc_clr);
        intHash.put(new Integer(15), fuel_or_refueling);
        stringHash.put("FUEL_OR_REFUELING",fuel_or_refueling);
        intHash.put(new Integer(16), supply_problems);
        stringHash.put("SUPPLY_PROBLEMS",supply_problems);
        intHash.put(new Integer(17), target_missed);
        stringHash.put("TARGET_MISSED",target_missed);
        intHash.put(new Integer(18), unknown);
        stringHash.put("UNKNOWN",unknown);
        intHash.put(new Integer(19), target_weather);
        stringHash.put("TARGET_WEATHER",target_weather);
        intHash.put(new Integer(20), other);
        stringHash.put("OTHER",other);
        intHash.put(new Integer(21), sympathetic_abort);
        stringHash.put("SYMPATHETIC_ABORT",sympathetic_abort);
        intHash.put(new Integer(22), tst_retargeting);
        stringHash.put("TST_RETARGETING",tst_retargeting);
        intHash.put(new Integer(23), tst_tasking);
        stringHash.put("TST_TASKING",tst_tasking);
    }
    
	protected int value;
	protected String textValue;
	public final static int lowValue = 0;
	/**
	 * Highest registered code; with lowValue 0 the range is 0 to 23.
	 */
	public final static int highValue = 23;
	/**
	 * Equals highValue - lowValue + 1 = 23 - 0 + 1, which holds because no code in the range is
	 * skipped.
	 */
	public final static int enumCount = 24;
	/**
	 * Matches the code of defaultenum, invalid.
	 */
	public final static int defaultvalue = 0;
	public final static DIVERT_CODE defaultenum = invalid;
	private static final long serialVersionUID = 1L;
}
