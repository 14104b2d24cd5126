/*
 * Maps the 32 branch codes 0 to 31 to shared BRANCH objects, each holding its code and its
 * upper-case name. Static fields hold the instances, and a static block indexes them into two
 * maps, one by code and one by name, which getEnumeration and isValid read. A lookup that misses
 * returns the invalid instance, never null. readResolve swaps a deserialized copy for the matching
 * static instance, so identity-based equals still works after serialization.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class BRANCH implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * These int constants repeat the codes given to the instances below, so callers can switch on
	 * get() or pass them to getEnumeration(int).
	 */
	public static final int INVALID=0;

	public static final int ADJUNCT_GENERAL=1;

	public static final int AIR_ASSAULT=2;

	public static final int AIRBORNE=3;

	public static final int AIR_DEFENSE=4;

	public static final int ANTITANK=5;

	public static final int ARMOR=6;

	public static final int ARTILLERY=7;

	public static final int CAVALRY=8;

	public static final int CHEMICAL=9;

	public static final int ENGINEER=10;

	public static final int HELICOPTER=11;

	public static final int INFANTRY=12;

	public static final int INTEL=13;

	public static final int LOGISTICS=14;

	public static final int MARINES=15;

	public static final int MECH_INFANTRY=16;

	public static final int MEDICAL=17;

	public static final int MILITARY_POLICE=18;

	public static final int MOTORIZED=19;

	public static final int MOTORRIFLE=20;

	public static final int ORDNANCE=21;

	public static final int PERSONNEL_ADMIN=22;

	public static final int QUARTERMASTER=23;

	public static final int RECON=24;

	public static final int SIGNAL=25;

	public static final int SPECIAL_OPS=26;

	public static final int SUPPORT=27;

	public static final int TRANSPORTATION=28;

	public static final int AIRCRAFT=29;

	public static final int NAVY_SUBSURFACE=30;

	public static final int NAVY_SURFACE=31;

	
    /**
     * Both constructors are private, so outside code cannot build instances and the static fields
     * below are the only ones made by constructor. Deserialization can still create copies, which
     * readResolve replaces.
     */
    private BRANCH() { ; }

    private BRANCH(int type, String text) 
    {
        value = type;
        textValue = text;
    }

    /**
     * Looks the code up in intHash and returns the shared instance. Any code without an entry,
     * such as -1 or 32, yields invalid. A freshly boxed Integer still finds its entry because
     * HashMap matches keys by equals, not identity.
     */
    public static BRANCH getEnumeration(int type) 
    {
        BRANCH o = intHash.get( new Integer(type) );
        if ( o != null )
            return o;
        else
            return invalid;
    }

    /**
     * Upper-cases the argument before the stringHash lookup, so "armor" and "Armor" both return
     * armor. An unknown name returns invalid, and a null argument throws NullPointerException from
     * toUpperCase.
     */
    public static BRANCH getEnumeration(String type) 
    {
        BRANCH o = stringHash.get( type.toUpperCase());
        if ( o != null )
            return o;
        else
            return invalid;
    }

    public int get() { return value; }
    
    public Integer getInteger() { return new Integer(value); }

    /**
     * Equality is identity, which works because each code has exactly one shared instance and
     * readResolve restores it after deserialization. hashCode returns the code, which stays
     * consistent because identical objects share a code.
     */
    public boolean equals(Object obj) { return ( this == obj ); }

    /**
     * Compares only the numeric code, so armor.equals(6) and armor.equals(ARMOR) are the same
     * test.
     */
    public boolean equals(int val) { return ( val == value ); }

    public int hashCode() { return value; }

    /**
     * True for every code from 0 to 31, including 0, which belongs to invalid. A true result
     * therefore does not mean the code differs from INVALID.
     */
    public static boolean isValid(int testValue)
    {
        return ( intHash.get( new Integer(testValue) ) != null );
    }

    /**
     * Serialization calls this after reading an object. Returning getEnumeration(value) replaces
     * the new copy with the static instance for that code; for example, a stream holding code 12
     * resolves to infantry. A code with no entry leaves the deserialized object unchanged.
     */
    protected Object readResolve() throws ObjectStreamException 
    {
        if ( isValid(value) )
            return getEnumeration(value);
        else
            return this;
    }

    /**
     * Returns the upper-case name, the same string used as the stringHash key, so
     * getEnumeration(x.toString()) gives x back.
     */
    public String toString() { return textValue; }

    /**
     * Static initializers run in textual order, so these instances already exist when the static
     * block below indexes them.
     */
    public final static BRANCH invalid = new BRANCH(0,"INVALID");
    public final static BRANCH adjunct_general = new BRANCH(1,"ADJUNCT_GENERAL");
    public final static BRANCH air_assault = new BRANCH(2,"AIR_ASSAULT");
    public final static BRANCH airborne = new BRANCH(3,"AIRBORNE");
    public final static BRANCH air_defense = new BRANCH(4,"AIR_DEFENSE");
    public final static BRANCH antitank = new BRANCH(5,"ANTITANK");
    public final static BRANCH armor = new BRANCH(6,"ARMOR");
    public final static BRANCH artillery = new BRANCH(7,"ARTILLERY");
    public final static BRANCH cavalry = new BRANCH(8,"CAVALRY");
    public final static BRANCH chemical = new BRANCH(9,"CHEMICAL");
    public final static BRANCH engineer = new BRANCH(10,"ENGINEER");
    public final static BRANCH helicopter = new BRANCH(11,"HELICOPTER");
    public final static BRANCH infantry = new BRANCH(12,"INFANTRY");
    public final static BRANCH intel = new BRANCH(13,"INTEL");
    public final static BRANCH logistics = new BRANCH(14,"LOGISTICS");
    public final static BRANCH marines = new BRANCH(15,"MARINES");
    public final static BRANCH mech_infantry = new BRANCH(16,"MECH_INFANTRY");
    public final static BRANCH medical = new BRANCH(17,"MEDICAL");
    public final static BRANCH military_police = new BRANCH(18,"MILITARY_POLICE");
    public final static BRANCH motorized = new BRANCH(19,"MOTORIZED");
    public final static BRANCH motorrifle = new BRANCH(20,"MOTORRIFLE");
    public final static BRANCH ordnance = new BRANCH(21,"ORDNANCE");
    public final static BRANCH personnel_admin = new BRANCH(22,"PERSONNEL_ADMIN");
    public final static BRANCH quartermaster = new BRANCH(23,"QUARTERMASTER");
    public final static BRANCH recon = new BRANCH(24,"RECON");
    public final static BRANCH signal = new BRANCH(25,"SIGNAL");
    public final static BRANCH special_ops = new BRANCH(26,"SPECIAL_OPS");
    public final static BRANCH support = new BRANCH(27,"SUPPORT");
    public final static BRANCH transportation = new BRANCH(28,"TRANSPORTATION");
    public final static BRANCH aircraft = new BRANCH(29,"AIRCRAFT");
    public final static BRANCH navy_subsurface = new BRANCH(30,"NAVY_SUBSURFACE");
    public final static BRANCH navy_surface = new BRANCH(31,"NAVY_SURFACE");
    
    /**
     * Code-to-instance index read by getEnumeration(int), isValid and readResolve. Only the static
     * block writes to it.
     */
    private static HashMap<Integer, BRANCH> intHash = new HashMap<Integer, BRANCH>();
    /**
     * Name-to-instance index for getEnumeration(String). Its keys are upper-case to match the case
     * folding done at lookup.
     */
    private static HashMap<String, BRANCH> stringHash = new HashMap<String, BRANCH>();

    /**
     * Registers each instance under both its code and its name. No two codes repeat, so no put
     * replaces another and intHash ends with 32 entries.
     */
    static
    {
        intHash.put(new Integer(0),invalid);
        stringHash.put("INVALID",invalid);
        intHash.put(new Integer(1),adjunct_general);
        stringHash.put("ADJUNCT_GENERAL",adjunct_general);
        intHash.put(new Integer(2),air_assault);
        stringHash.put("AIR_ASSAULT",air_assault);
        intHash.put(new Integer(3),airborne);
        stringHash.put("AIRBORNE",airborne);
        intHash.put(new Integer(4),air_defense);
        stringHash.put("AIR_DEFENSE",air_defense);
        intHash.put(new Integer(5),antitank);
        stringHash.put("ANTITANK",antitank);
        intHash.put(new Integer(6),armor);
        stringHash.put("ARMOR",armor);
        intHash.put(new Integer(7),artillery);
        stringHash.put("ARTILLERY",artillery);
        intHash.put(new Integer(8),cavalry);
        stringHash.put("CAVALRY",cavalry);
        intHash.put(new Integer(9),chemical);
        stringHash.put("CHEMICAL",chemical);
        intHash.put(new Integer(10),engineer);
        stringHash.put("ENGINEER",engineer);
        intHash.put(new Integer(11),helicopter);
        stringHash.put("HELICOPTER",helicopter);
        intHash.put(new Integer(12),infantry);
        stringHash.put("INFANTRY",infantry);
        intHash.put(new Integer(13),intel);
        stringHash.put("INTEL",intel);
        intHash.put(new Integer(14),logistics);
        stringHash.put("LOGISTICS",logistics);
        intHash.put(new Integer(15),marines);
        stringHash.put("MARINES",marines);
        intHash.put(new Integer(16),mech_infantry);
        stringHash.put("MECH_INFANTRY",mech_infantry);
        intHash.put(new Integer(17),medical);
        stringHash.put("MEDICAL",medical);
        intHash.put(new Integer(18),military_police);
        stringHash.put("MILITARY_POLICE",military_police);
        intHash.put(new Integer(19),motorized);
        stringHash.put("MOTORIZED",motorized);
        intHash.put(new Integer(20),motorrifle);
        stringHash.put("MOTORRIFLE",motorrifle);
        intHash.put(new Integer(21),ordnance);
        stringHash.put("ORDNANCE",ordnance);
        intHash.put(new Integer(22),personnel_admin);
        stringHash.put("PERSONNEL_ADMIN",personnel_admin);
        intHash.put(new Integer(23),quartermaster);
        stringHash.put("QUARTERMASTER",quartermaster);
        intHash.put(new Integer(24),recon);
        stringHash.put("RECON",recon);
        intHash.put(new Integer(25),signal);
        stringHash.put("SIGNAL",signal);
        intHash.put(new Integer(26),special_ops);
        stringHash.put("SPECIAL_OPS",special_ops);
        intHash.put(new Integer(27),support);
        stringHash.put("SUPPORT",support);
        intHash.put(new Integer(28),transportation);
        stringHash.put("TRANSPORTATION",transportation);
        intHash.put(new Integer(29),aircraft);
        stringHash.put("AIRCRAFT",aircraft);
        intHash.put(new Integer(30),navy_subsurface);
        stringHash.put("NAVY_SUBSURFACE",navy_subsurface);
        intHash.put(new Integer(31),navy_surface);
        stringHash.put("NAVY_SURFACE",navy_surface);
    }

    /**
     * Numeric code, written to the stream on serialization and read back by readResolve to pick
     * the shared instance.
     */
    protected int value;

    /**
     * Upper-case name, returned by toString.
     */
    protected String textValue;

    /** The lowest number of the enumeration */
    public final static int lowValue = 0;

    /** The highest number of the enumeration */
    public final static int highValue = 31;

    /** The number of entries in this enumeration */
    public final static int enumCount = 32;

    /** The default value of the enumeration */
    public final static int defaultvalue = 0;

    /** Return the Enumeration matching the default value */
    public static final BRANCH defaultenum = invalid;
}
