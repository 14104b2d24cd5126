/*
 * Maps integer codes and names to shared NETWORK_DIRECTION instances and back. The static block
 * enters three constants in a code table and a name table, and getEnumeration looks up either
 * table, yielding invalid on a miss. get and toString return the stored code and name, and
 * readResolve swaps a deserialized copy for the shared constant.
 */
package com.obmelor.jdsp.enumeration;

import java.io.Serializable;

public final class NETWORK_DIRECTION implements Serializable
{
	private static final long serialVersionUID = 1L;
	public final static int INVALID = 0;
	public final static int UNI_DIRECTIONAL = 1;
	public final static int BI_DIRECTIONAL = 2;
	public final static NETWORK_DIRECTION invalid = new NETWORK_DIRECTION( INVALID, "INVALID" );
	public final static NETWORK_DIRECTION uni_directional = new NETWORK_DIRECTION( UNI_DIRECTIONAL, "UNI_DIRECTIONAL" );
	public final static NETWORK_DIRECTION bi_directional = new NETWORK_DIRECTION( BI_DIRECTIONAL, "BI_DIRECTIONAL" );
	private static java.util.HashMap<Integer, NETWORK_DIRECTION> intHash = new java.util.HashMap<Integer, NETWORK_DIRECTION>();
	private static java.util.HashMap<String, NETWORK_DIRECTION> stringHash = new java.util.HashMap<String, NETWORK_DIRECTION>();
	static
	{
		intHash.put( new Integer( 0 ), invalid );
		stringHash.put( "INVALID", invalid );
		intHash.put( new Integer( 1 ), uni_directional );
		stringHash.put( "UNI_DIRECTIONAL", uni_directional );
		intHash.put( new Integer( 2 ), bi_directional );
		stringHash.put( "BI_DIRECTIONAL", bi_directional );
	}
	protected int value;
	protected String textValue;
	public final static int lowValue = 0;
	public final static int highValue = 2;
	public final static int enumCount = 3;
	public final static int defaultvalue = 0;
	/**
	 * defaultvalue and defaultenum agree here, since getEnumeration(0) returns invalid.
	 */
	public final static NETWORK_DIRECTION defaultenum = invalid;

	private NETWORK_DIRECTION()
	{
	}

	private NETWORK_DIRECTION( int type, String text )
	{
		value = type;
		textValue = text;
	}

	public static NETWORK_DIRECTION getEnumeration( int type )
	{
		// Any code outside 0..2, such as 7 or -1, misses the table and returns invalid rather than
		// null.
		NETWORK_DIRECTION o = intHash.get( new Integer( type ) );

		if( o != null )
		{
			return o;
		}

		return invalid;
	}

	public static NETWORK_DIRECTION getEnumeration( String type )
	{
		NETWORK_DIRECTION o = stringHash.get( type.toUpperCase() );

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
		// A copy with a registered code, say 2, is replaced by bi_directional so identity
		// comparisons keep working after deserialization; an unknown code keeps the copy, which
		// equals no constant.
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
