/*
 * Maps integer codes and names to shared instances that callers compare by identity. The constants
 * are built first. The static block then enters each one in a code table and a name table,
 * getEnumeration reads those tables with invalid as the fallback, and readResolve returns
 * deserialized copies to the shared instances.
 */
package com.obmelor.jdsp.enumeration;

import java.io.Serializable;

public final class NAVAL_DAMAGE_RIDING_LOW implements Serializable
{
	private static final long serialVersionUID = 1L;
	public final static int INVALID = 0;
	public final static int NONE = 0;
	public final static int FORWARD = 1;
	public final static int AFT = 2;
	public final static int ENTIRE_SHIP = 3;
	public final static NAVAL_DAMAGE_RIDING_LOW invalid = new NAVAL_DAMAGE_RIDING_LOW( INVALID, "INVALID" );
	public final static NAVAL_DAMAGE_RIDING_LOW none = new NAVAL_DAMAGE_RIDING_LOW( NONE, "NONE" );
	public final static NAVAL_DAMAGE_RIDING_LOW forward = new NAVAL_DAMAGE_RIDING_LOW( FORWARD, "FORWARD" );
	public final static NAVAL_DAMAGE_RIDING_LOW aft = new NAVAL_DAMAGE_RIDING_LOW( AFT, "AFT" );
	public final static NAVAL_DAMAGE_RIDING_LOW entire_ship = new NAVAL_DAMAGE_RIDING_LOW( ENTIRE_SHIP, "ENTIRE_SHIP" );
	private static java.util.HashMap<Integer, NAVAL_DAMAGE_RIDING_LOW> intHash = new java.util.HashMap<Integer, NAVAL_DAMAGE_RIDING_LOW>();
	private static java.util.HashMap<String, NAVAL_DAMAGE_RIDING_LOW> stringHash = new java.util.HashMap<String, NAVAL_DAMAGE_RIDING_LOW>();
	static
	{
		intHash.put( new Integer( 0 ), invalid );
		stringHash.put( "INVALID", invalid );
		// This put on key 0 replaces invalid, so getEnumeration(0) returns none and isValid(0) is
		// true. invalid is still found by the name INVALID, or as the fallback for unknown codes.
		intHash.put( new Integer( 0 ), none );
		stringHash.put( "NONE", none );
		intHash.put( new Integer( 1 ), forward );
		stringHash.put( "FORWARD", forward );
		intHash.put( new Integer( 2 ), aft );
		stringHash.put( "AFT", aft );
		intHash.put( new Integer( 3 ), entire_ship );
		stringHash.put( "ENTIRE_SHIP", entire_ship );
	}
	protected int value;
	protected String textValue;
	public final static int lowValue = 0;
	public final static int highValue = 3;
	/**
	 * Counts the five constant objects, while the code table holds four keys because INVALID and
	 * NONE share 0.
	 */
	public final static int enumCount = 5;
	public final static int defaultvalue = 0;
	public final static NAVAL_DAMAGE_RIDING_LOW defaultenum = invalid;

	private NAVAL_DAMAGE_RIDING_LOW()
	{
	}

	private NAVAL_DAMAGE_RIDING_LOW( int type, String text )
	{
		value = type;
		textValue = text;
	}

	public static NAVAL_DAMAGE_RIDING_LOW getEnumeration( int type )
	{
		NAVAL_DAMAGE_RIDING_LOW o = intHash.get( new Integer( type ) );

		if( o != null )
		{
			return o;
		}

		return invalid;
	}

	public static NAVAL_DAMAGE_RIDING_LOW getEnumeration( String type )
	{
		// Upper-casing the key first lets "forward" find forward; a null name throws
		// NullPointerException.
		NAVAL_DAMAGE_RIDING_LOW o = stringHash.get( type.toUpperCase() );

		if( o != null )
		{
			return o;
		}

		return invalid;
	}

	public int get()
	{
		return value;
	}

	public Integer getInteger()
	{
		return new Integer( value );
	}

	@Override
	public boolean equals( Object obj )
	{
		return( this == obj );
	}

	public boolean equals( int val )
	{
		// Compares codes only, so invalid.equals(0) and none.equals(0) are both true, though the
		// two objects are unequal under equals(Object).
		return( val == value );
	}

	@Override
	public int hashCode()
	{
		// invalid and none share hash 0; identity equality still keeps them apart in hashed
		// collections.
		return value;
	}

	public static boolean isValid( int testValue )
	{
		return( intHash.get( new Integer( testValue ) ) != null );
	}

	protected Object readResolve() throws java.io.ObjectStreamException
	{
		// A deserialized object resolves by name, so invalid stays invalid beside none (code 0). Unknown
		// codes keep the fresh copy, which then equals no constant.
		if( isValid( value ) )
		{
			return getEnumeration( textValue );
		}

		return this;
	}

	@Override
	public String toString()
	{
		return textValue;
	}
}
