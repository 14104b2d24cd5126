/*
 * Encodes echelon levels as thirteen singleton objects with codes 0 to 12 and upper-case names.
 * The static block fills a code map and a name map, and the getEnumeration overloads read them,
 * returning invalid when a key is missing. Callers compare values by identity or by code, and
 * readResolve keeps deserialized values pointing at the same instances.
 */
package com.obmelor.jdsp.enumeration;

import java.util.HashMap;

public final class ECHELON_LEVEL implements java.io.Serializable
{
	public final static int INVALID = 0;
	public final static int SQUAD = 1;
	public final static int SECTION = 2;
	public final static int PLATOON = 3;
	public final static int COMPANY = 4;
	public final static int BATTALION = 5;
	public final static int REGIMENT = 6;
	public final static int BRIGADE = 7;
	public final static int DIVISION = 8;
	public final static int CORPS = 9;
	public final static int ARMY = 10;
	public final static int ARMY_GP = 11;
	public final static int TEAM = 12;
	private ECHELON_LEVEL() {}
	private ECHELON_LEVEL(final int type, final String text)
	{
		this.value = type;
		this.textValue = text;
	}
	public static ECHELON_LEVEL getEnumeration(final int type)
	{
		// Code 13 or any negative code has no entry and resolves to invalid, the same constant as
		// code 0.
		final ECHELON_LEVEL o = intHash.get(new Integer(type));

		if( o != null )
		{
			return o;
		}

		return invalid;
	}
	public static ECHELON_LEVEL getEnumeration(final String type)
	{
	    // "army_gp" and "ARMY_GP" both resolve to army_gp; a null argument fails with
	    // NullPointerException.
	    final ECHELON_LEVEL o = stringHash.get(type.toUpperCase());
	    
	    if( o != null )
	    {
           return o;
	    }
	    
	    return invalid;
	}
	/**
	 * Raw code; the class has no compareTo, so any ordering by level must compare these ints.
	 */
	public int get() { return this.value; }
	public Integer getInteger() { return new Integer(this.value); }
	/**
	 * Identity is enough because each code maps to one instance; two different constants are never
	 * equal here.
	 */
	public boolean equals(final Object obj) { return (this == obj); }
	/**
	 * For example, brigade.equals(7) is true and brigade.equals(8) is false.
	 */
	public boolean equals(final int val) { return (val == this.value); }
	public int hashCode() { return this.value; }
	public static boolean isValid(final int testValue)
	{
		// Returns true for 0 through 12, including the invalid code 0.
		return (intHash.get(new Integer(testValue)) != null);
	}
	protected Object readResolve() throws java.io.ObjectStreamException
	{
		// Replaces a deserialized value with the registered constant for its code; an unknown code
		// leaves the copy in place.
		if( isValid(this.value) )
		{
			return getEnumeration(this.value);
		}
		return this;
	}
	/**
	 * Gives the stringHash key, so the text round-trips through getEnumeration(String).
	 */
	public String toString() { return this.textValue; }
	public final static ECHELON_LEVEL invalid = new ECHELON_LEVEL(0,"INVALID");
	public final static ECHELON_LEVEL squad = new ECHELON_LEVEL(1,"SQUAD");
	public final static ECHELON_LEVEL section = new ECHELON_LEVEL(2,"SECTION");
	public final static ECHELON_LEVEL platoon = new ECHELON_LEVEL(3,"PLATOON");
	public final static ECHELON_LEVEL company = new ECHELON_LEVEL(4,"COMPANY");
	public final static ECHELON_LEVEL battalion = new ECHELON_LEVEL(5,"BATTALION");
	public final static ECHELON_LEVEL regiment = new ECHELON_LEVEL(6,"REGIMENT");
	public final static ECHELON_LEVEL brigade = new ECHELON_LEVEL(7,"BRIGADE");
	public final static ECHELON_LEVEL division = new ECHELON_LEVEL(8,"DIVISION");
	public final static ECHELON_LEVEL corps = new ECHELON_LEVEL(9,"CORPS");
	public final static ECHELON_LEVEL army = new ECHELON_LEVEL(10,"ARMY");
	public final static ECHELON_LEVEL army_gp = new ECHELON_LEVEL(11,"ARMY_GP");
	public final static ECHELON_LEVEL team = new ECHELON_LEVEL(12,"TEAM");
	/**
	 * Their position matters: static initializers run in source order, and initialize() requires
	 * these maps and the constants above to exist.
	 */
	private static HashMap<Integer, ECHELON_LEVEL> intHash = new HashMap<>();
	private static HashMap<String, ECHELON_LEVEL> stringHash = new HashMap<>();
	
    static
    {
        initialize();
    }
    
    private static void initialize()
    {
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID",invalid);
        intHash.put(new Integer(1), squad);
        stringHash.put("SQUAD",squad);
        intHash.put(new Integer(2), section);
        stringHash.put("SECTION",section);
        intHash.put(new Integer(3), platoon);
        stringHash.put("PLATOON",platoon);
        intHash.put(new Integer(4), company);
        stringHash.put("COMPANY",company);
        intHash.put(new Integer(5), battalion);
        stringHash.put("BATTALION",battalion);
        intHash.put(new Integer(6), regiment);
        stringHash.put("REGIMENT",regiment);
        intHash.put(new Integer(7), brigade);
        stringHash.put("BRIGADE",brigade);
        intHash.put(new Integer(8), division);
        stringHash.put("DIVISION",division);
        intHash.put(new Integer(9), corps);
        stringHash.put("CORPS",corps);
        intHash.put(new Integer(10), army);
        stringHash.put("ARMY",army);
        intHash.put(new Integer(11), army_gp);
        stringHash.put("ARMY_GP",army_gp);
        intHash.put(new Integer(12), team);
        stringHash.put("TEAM",team);
    }
    
	protected int value;
	protected String textValue;
	public final static int lowValue = 0;
	public final static int highValue = 12;
	/**
	 * Thirteen codes, 0 to 12, with no gaps, so enumCount equals highValue - lowValue + 1.
	 */
	public final static int enumCount = 13;
	public final static int defaultvalue = 0;
	public final static ECHELON_LEVEL defaultenum = invalid;
	private static final long serialVersionUID = 1L;
}
