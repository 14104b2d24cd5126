/*
 * Represents ship class codes 0 to 9 as a closed set of singleton objects, each holding its code
 * and its upper-case name. Two static maps, one keyed by code and one by name, are loaded in the
 * static block and serve getEnumeration, isValid and readResolve. An unmatched code or non-null
 * name resolves to invalid rather than null, so callers always get a usable constant. Objects are
 * equal only by identity, and readResolve replaces a deserialized copy with the constant for its
 * code.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class SHIP_CLASS
	implements Serializable
{
	private static final long serialVersionUID = 1;

	public static final int INVALID = 0;
	public static final int CARRIER = 1;
	public static final int COMBATANT = 2;
	public static final int SUPPLY_SHIP = 3;
	public static final int AMPHIBIOUS = 4;
	public static final int HELO_CAPABLE = 5;
	public static final int SUPPLY_HELO_CAPABLE = 6;
	public static final int AMPHIBIOUS_HELO_CAPABLE = 7;
	public static final int SUBMARINE = 8;
	public static final int SMALL_BOAT = 9;

	private SHIP_CLASS(){}

	private SHIP_CLASS( int type, String text ){
		value = type;
		textValue = text;
	}

	/**
	 * For example 9 returns small_boat and 10 returns invalid; Integer keys compare by value, so a
	 * newly boxed object still finds its entry.
	 */
	public static SHIP_CLASS getEnumeration( int type ){
		SHIP_CLASS o = intHash.get( new Integer( type ) );
		if( o != null ) return o;
		return invalid;
	}

	/**
	 * Names must match the declared text after upper-casing, underscores included: "small_boat"
	 * works, while "small boat" returns invalid.
	 */
	public static SHIP_CLASS getEnumeration( String type ){
		SHIP_CLASS o = stringHash.get( type.toUpperCase() );
		if( o != null ) return o;
		return invalid;
	}

	public int get( ){ return value; }
	/**
	 * Allocates a new Integer on each call, so compare results with equals, not ==.
	 */
	public Integer getInteger( ){ return new Integer( value ); }
	public boolean equals( Object obj ){ return( this == obj ); }
	public boolean equals( int val ){ return( val == value ); }
	public int hashCode( ){ return value; }

	public static boolean isValid( int testValue ){
		return( intHash.get( new Integer( testValue ) ) != null );
	}

	protected Object readResolve( )
		throws ObjectStreamException {
		// The guard is needed because getEnumeration would return invalid for an unknown code and
		// lose that code; returning this keeps it.
		if( isValid( value ) ){
			return getEnumeration( value );
		}
		return this;
	}

	public String toString( ){ return textValue; }

	public static final SHIP_CLASS invalid = new SHIP_CLASS( 0, "INVALID" );
	public static final SHIP_CLASS carrier = new SHIP_CLASS( 1, "CARRIER" );
	public static final SHIP_CLASS combatant = new SHIP_CLASS( 2, "COMBATANT" );
	public static final SHIP_CLASS supply_ship = new SHIP_CLASS( 3, "SUPPLY_SHIP" );
	public static final SHIP_CLASS amphibious = new SHIP_CLASS( 4, "AMPHIBIOUS" );
	public static final SHIP_CLASS helo_capable = new SHIP_CLASS( 5, "HELO_CAPABLE" );
	public static final SHIP_CLASS supply_helo_capable = new SHIP_CLASS( 6, "SUPPLY_HELO_CAPABLE" );
	public static final SHIP_CLASS amphibious_helo_capable = new SHIP_CLASS( 7, "AMPHIBIOUS_HELO_CAPABLE" );
	public static final SHIP_CLASS submarine = new SHIP_CLASS( 8, "SUBMARINE" );
	public static final SHIP_CLASS small_boat = new SHIP_CLASS( 9, "SMALL_BOAT" );

	/**
	 * Declared after the instances so that every field the static block stores is already set when
	 * the block runs.
	 */
	private static HashMap<Integer, SHIP_CLASS> intHash = new HashMap<Integer, SHIP_CLASS>( );
	private static HashMap<String, SHIP_CLASS> stringHash = new HashMap<String, SHIP_CLASS>( );
	static{
		intHash.put( new Integer( 0 ) , invalid );
		stringHash.put( "INVALID", invalid);
		intHash.put( new Integer( 1 ) , carrier );
		stringHash.put( "CARRIER", carrier);
		intHash.put( new Integer( 2 ) , combatant );
		stringHash.put( "COMBATANT", combatant);
		intHash.put( new Integer( 3 ) , supply_ship );
		stringHash.put( "SUPPLY_SHIP", supply_ship);
		intHash.put( new Integer( 4 ) , amphibious );
		stringHash.put( "AMPHIBIOUS", amphibious);
		intHash.put( new Integer( 5 ) , helo_capable );
		stringHash.put( "HELO_CAPABLE", helo_capable);
		intHash.put( new Integer( 6 ) , supply_helo_capable );
		stringHash.put( "SUPPLY_HELO_CAPABLE", supply_helo_capable);
		intHash.put( new Integer( 7 ) , amphibious_helo_capable );
		stringHash.put( "AMPHIBIOUS_HELO_CAPABLE", amphibious_helo_capable);
		intHash.put( new Integer( 8 ) , submarine );
		stringHash.put( "SUBMARINE", submarine);
		intHash.put( new Integer( 9 ) , small_boat );
		stringHash.put( "SMALL_BOAT", small_boat);
	}

	protected int value;
	protected String textValue;
	public static final int lowValue = 0;
	public static final int highValue = 9;
	/**
	 * Ten instances for codes 0 to 9, equal to highValue minus lowValue plus one.
	 */
	public static final int enumCount = 10;
	public static final int defaultvalue = 0;
	public  static final SHIP_CLASS defaultenum = invalid;
}
