/*
 * Maps integer codes and names to shared NAVAL_TYPE instances, returning invalid for any code or
 * name the tables lack. The static block fills a code table and a name table from the constants,
 * and the lookups and isValid read those tables. readResolve maps a deserialized copy back to the
 * shared instance with the same code.
 */
package com.obmelor.jdsp.enumeration;

import java.io.Serializable;

public final class NAVAL_TYPE implements Serializable
{
	private static final long serialVersionUID = 1L;
	public final static int INVALID = 0;
	public final static int SUFACE = 1;
	public final static int SUBSURFACE = 2;
	public final static NAVAL_TYPE invalid = new NAVAL_TYPE( INVALID, "INVALID" );
	public final static NAVAL_TYPE suface = new NAVAL_TYPE( SUFACE, "SUFACE" );
	public final static NAVAL_TYPE subsurface = new NAVAL_TYPE( SUBSURFACE, "SUBSURFACE" );
	private static java.util.HashMap<Integer, NAVAL_TYPE> intHash = new java.util.HashMap<Integer, NAVAL_TYPE>();
	private static java.util.HashMap<String, NAVAL_TYPE> stringHash = new java.util.HashMap<String, NAVAL_TYPE>();
	/**
	 * Runs after the constants and tables above because static initializers run in text order; a
	 * constant declared below this block would still be null when put here.
	 */
	static
	{
		intHash.put( new Integer( 0 ), invalid );
		stringHash.put( "INVALID", invalid );
		intHash.put( new Integer( 1 ), suface );
		stringHash.put( "SUFACE", suface );
		intHash.put( new Integer( 2 ), subsurface );
		stringHash.put( "SUBSURFACE", subsurface );
	}
	protected int value;
	protected String textValue;
	public final static int lowValue = 0;
	public final static int highValue = 2;
	public final static int enumCount = 3;
	public final static int defaultvalue = 0;
	public final static NAVAL_TYPE defaultenum = invalid;

	private NAVAL_TYPE()
	{
	}

	private NAVAL_TYPE( int type, String text )
	{
		value = type;
		textValue = text;
	}

	public static NAVAL_TYPE getEnumeration( int type )
	{
		NAVAL_TYPE o = intHash.get( new Integer( type ) );

		if( o != null )
		{
			return o;
		}

		return invalid;
	}

	public static NAVAL_TYPE getEnumeration( String type )
	{
		// The key is upper-cased, so "subsurface" finds subsurface and any unmatched name returns
		// invalid; a null name throws NullPointerException.
		NAVAL_TYPE o = stringHash.get( type.toUpperCase() );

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
		// Identity is enough because the lookups and readResolve hand out the shared constants for
		// every registered code.
		return( this == obj );
	}

	public boolean equals( int val )
	{
		return( val == value );
	}

	@Override
	public int hashCode()
	{
		return value;
	}

	public static boolean isValid( int testValue )
	{
		return( intHash.get( new Integer( testValue ) ) != null );
	}

	protected Object readResolve() throws java.io.ObjectStreamException
	{
		if( isValid( value ) )
		{
			return getEnumeration( value );
		}

		return this;
	}

	@Override
	public String toString()
	{
		return textValue;
	}
}
