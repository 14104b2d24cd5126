/*
 * Holds the ship status constants INVALID, ENROUTE, ON_STATION and UNKNOWN as singletons with
 * codes 0 to 3, and converts to and from those codes and names. Static maps filled at class load
 * drive the lookups, and invalid is returned on a miss. UNKNOWN, with code 3, is a real entry
 * distinct from the invalid fallback.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class SHIP_STATUS
	implements Serializable
{
	private static final long serialVersionUID = 1;

	public static final int INVALID = 0;
	public static final int ENROUTE = 1;
	public static final int ON_STATION = 2;
	public static final int UNKNOWN = 3;

	private SHIP_STATUS(){}

	private SHIP_STATUS( int type, String text ){
		value = type;
		textValue = text;
	}

	/**
	 * A lookup of 3 returns unknown while 4 returns invalid, so an unrecognized code never comes
	 * back as unknown.
	 */
	public static SHIP_STATUS getEnumeration( int type ){
		SHIP_STATUS o = intHash.get( new Integer( type ) );
		if( o != null ) return o;
		return invalid;
	}

	public static SHIP_STATUS getEnumeration( String type ){
		SHIP_STATUS o = stringHash.get( type.toUpperCase() );
		if( o != null ) return o;
		return invalid;
	}

	public int get( ){ return value; }
	public Integer getInteger( ){ return new Integer( value ); }
	public boolean equals( Object obj ){ return( this == obj ); }
	/**
	 * Lets callers test against the int constants directly, as in
	 * enroute.equals(SHIP_STATUS.ENROUTE).
	 */
	public boolean equals( int val ){ return( val == value ); }
	public int hashCode( ){ return value; }

	public static boolean isValid( int testValue ){
		return( intHash.get( new Integer( testValue ) ) != null );
	}

	protected Object readResolve( )
		throws ObjectStreamException {
		if( isValid( value ) ){
			return getEnumeration( value );
		}
		return this;
	}

	/**
	 * Returns the stored name, which is also the stringHash key, so getEnumeration(s.toString())
	 * gives back s.
	 */
	public String toString( ){ return textValue; }

	public static final SHIP_STATUS invalid = new SHIP_STATUS( 0, "INVALID" );
	public static final SHIP_STATUS enroute = new SHIP_STATUS( 1, "ENROUTE" );
	public static final SHIP_STATUS on_station = new SHIP_STATUS( 2, "ON_STATION" );
	public static final SHIP_STATUS unknown = new SHIP_STATUS( 3, "UNKNOWN" );

	private static HashMap<Integer, SHIP_STATUS> intHash = new HashMap<Integer, SHIP_STATUS>( );
	private static HashMap<String, SHIP_STATUS> stringHash = new HashMap<String, SHIP_STATUS>( );
	static{
		intHash.put( new Integer( 0 ) , invalid );
		stringHash.put( "INVALID", invalid);
		intHash.put( new Integer( 1 ) , enroute );
		stringHash.put( "ENROUTE", enroute);
		intHash.put( new Integer( 2 ) , on_station );
		stringHash.put( "ON_STATION", on_station);
		intHash.put( new Integer( 3 ) , unknown );
		stringHash.put( "UNKNOWN", unknown);
	}

	protected int value;
	protected String textValue;
	public static final int lowValue = 0;
	public static final int highValue = 3;
	public static final int enumCount = 4;
	/**
	 * defaultvalue is the code of defaultenum; both refer to invalid.
	 */
	public static final int defaultvalue = 0;
	public  static final SHIP_STATUS defaultenum = invalid;
}
