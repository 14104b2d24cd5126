/*
 * Holds three shared NETWORK_STATUS instances keyed by integer code and by name. The static block
 * registers each constant in both tables, and the two getEnumeration overloads turn outside codes
 * or names into a constant, with invalid as the fallback. readResolve returns a deserialized copy
 * to the shared constant so that identity comparison holds.
 */
package com.obmelor.jdsp.enumeration;

import java.io.Serializable;

public final class NETWORK_STATUS implements Serializable
{
	private static final long serialVersionUID = 1L;
	public final static int INVALID = 0;
	public final static int OPERATIONAL = 1;
	public final static int NON_OPERATIONAL = 2;
	public final static NETWORK_STATUS invalid = new NETWORK_STATUS( INVALID, "INVALID" );
	public final static NETWORK_STATUS operational = new NETWORK_STATUS( OPERATIONAL, "OPERATIONAL" );
	public final static NETWORK_STATUS non_operational = new NETWORK_STATUS( NON_OPERATIONAL, "NON_OPERATIONAL" );
	/**
	 * Holds each registered code once. isValid and getEnumeration(int) read only this table, so a
	 * constant missing from the static block is neither valid nor found by code.
	 */
	private static java.util.HashMap<Integer, NETWORK_STATUS> intHash = new java.util.HashMap<Integer, NETWORK_STATUS>();
	private static java.util.HashMap<String, NETWORK_STATUS> stringHash = new java.util.HashMap<String, NETWORK_STATUS>();
	static
	{
		intHash.put( new Integer( 0 ), invalid );
		stringHash.put( "INVALID", invalid );
		intHash.put( new Integer( 1 ), operational );
		stringHash.put( "OPERATIONAL", operational );
		intHash.put( new Integer( 2 ), non_operational );
		stringHash.put( "NON_OPERATIONAL", non_operational );
	}
	protected int value;
	protected String textValue;
	public final static int lowValue = 0;
	public final static int highValue = 2;
	public final static int enumCount = 3;
	public final static int defaultvalue = 0;
	public final static NETWORK_STATUS defaultenum = invalid;

	private NETWORK_STATUS()
	{
	}

	private NETWORK_STATUS( int type, String text )
	{
		value = type;
		textValue = text;
	}

	public static NETWORK_STATUS getEnumeration( int type )
	{
		NETWORK_STATUS o = intHash.get( new Integer( type ) );

		if( o != null )
		{
			return o;
		}

		return invalid;
	}

	public static NETWORK_STATUS getEnumeration( String type )
	{
		NETWORK_STATUS o = stringHash.get( type.toUpperCase() );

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
		// Boxes the code into a new Integer on each call.
		return new Integer( value );
	}

	@Override
	public boolean equals( Object obj )
	{
		return( this == obj );
	}

	public boolean equals( int val )
	{
		// Tests a raw code without a lookup; for example, operational.equals(1) is true.
		return( val == value );
	}

	@Override
	public int hashCode()
	{
		// Returning the code gives each of the three constants a distinct hash, consistent with
		// identity equality.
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
