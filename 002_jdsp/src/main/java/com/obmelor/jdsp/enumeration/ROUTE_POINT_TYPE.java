/*
 * Defines the route point types as a closed set of singleton objects, each pairing an int code
 * with an upper-case name, and looks them up by either form. Two static maps, filled in the static
 * block once the instances exist, back both getEnumeration overloads and isValid, and any code or
 * name not in them yields invalid. Instances compare by identity, so readResolve maps a
 * deserialized copy back onto the shared constant. Code 0 is shared by invalid and generated.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class ROUTE_POINT_TYPE
	implements Serializable
{
	private static final long serialVersionUID = 1;

	public static final int INVALID = 0;
	public static final int GENERATED = 0;
	public static final int DIRECTED = 1;
	public static final int DESTINATION_ALERT = 2;
	public static final int DESTINATION_ONE = 3;
	public static final int DESTINATION_TWO = 4;
	public static final int HOME = 5;
	public static final int JUMP_OFF_BOARD = 6;

	private ROUTE_POINT_TYPE(){}

	private ROUTE_POINT_TYPE( int type, String text ){
		value = type;
		textValue = text;
	}

	/**
	 * Unknown codes such as 7 or -1 return invalid, while 0 itself returns generated, so the
	 * fallback and the lookup for 0 give different objects that carry the same code.
	 */
	public static ROUTE_POINT_TYPE getEnumeration( int type ){
		ROUTE_POINT_TYPE o = intHash.get( new Integer( type ) );
		if( o != null ) return o;
		return invalid;
	}

	/**
	 * Matching ignores case after toUpperCase, so "home" finds home; a null argument throws
	 * NullPointerException from that call.
	 */
	public static ROUTE_POINT_TYPE getEnumeration( String type ){
		ROUTE_POINT_TYPE o = stringHash.get( type.toUpperCase() );
		if( o != null ) return o;
		return invalid;
	}

	public int get( ){ return value; }
	public Integer getInteger( ){ return new Integer( value ); }
	public boolean equals( Object obj ){ return( this == obj ); }
	/**
	 * Compares codes only, so both invalid and generated answer true for 0.
	 */
	public boolean equals( int val ){ return( val == value ); }
	public int hashCode( ){ return value; }

	public static boolean isValid( int testValue ){
		return( intHash.get( new Integer( testValue ) ) != null );
	}

	/**
	 * Looks up by name rather than by code because code 0 alone cannot tell INVALID from
	 * GENERATED; a deserialized INVALID resolves to invalid, not generated.
	 */
	protected Object readResolve( )
		throws ObjectStreamException {
		if( isValid( value ) ){
			return getEnumeration( textValue );
		}
		return this;
	}

	public String toString( ){ return textValue; }

	/**
	 * These instances must stay above the maps and the static block: static initializers run in
	 * text order, and moving them below would put null values in both maps.
	 */
	public static final ROUTE_POINT_TYPE invalid = new ROUTE_POINT_TYPE( 0, "INVALID" );
	public static final ROUTE_POINT_TYPE generated = new ROUTE_POINT_TYPE( 0, "GENERATED" );
	public static final ROUTE_POINT_TYPE directed = new ROUTE_POINT_TYPE( 1, "DIRECTED" );
	public static final ROUTE_POINT_TYPE destination_alert = new ROUTE_POINT_TYPE( 2, "DESTINATION_ALERT" );
	public static final ROUTE_POINT_TYPE destination_one = new ROUTE_POINT_TYPE( 3, "DESTINATION_ONE" );
	public static final ROUTE_POINT_TYPE destination_two = new ROUTE_POINT_TYPE( 4, "DESTINATION_TWO" );
	public static final ROUTE_POINT_TYPE home = new ROUTE_POINT_TYPE( 5, "HOME" );
	public static final ROUTE_POINT_TYPE jump_off_board = new ROUTE_POINT_TYPE( 6, "JUMP_OFF_BOARD" );

	private static HashMap<Integer, ROUTE_POINT_TYPE> intHash = new HashMap<Integer, ROUTE_POINT_TYPE>( );
	private static HashMap<String, ROUTE_POINT_TYPE> stringHash = new HashMap<String, ROUTE_POINT_TYPE>( );
	static{
		intHash.put( new Integer( 0 ) , invalid );
		stringHash.put( "INVALID", invalid);
		// This second put for key 0 replaces invalid, so getEnumeration(0) yields generated.
		intHash.put( new Integer( 0 ) , generated );
		stringHash.put( "GENERATED", generated);
		intHash.put( new Integer( 1 ) , directed );
		stringHash.put( "DIRECTED", directed);
		intHash.put( new Integer( 2 ) , destination_alert );
		stringHash.put( "DESTINATION_ALERT", destination_alert);
		intHash.put( new Integer( 3 ) , destination_one );
		stringHash.put( "DESTINATION_ONE", destination_one);
		intHash.put( new Integer( 4 ) , destination_two );
		stringHash.put( "DESTINATION_TWO", destination_two);
		intHash.put( new Integer( 5 ) , home );
		stringHash.put( "HOME", home);
		intHash.put( new Integer( 6 ) , jump_off_board );
		stringHash.put( "JUMP_OFF_BOARD", jump_off_board);
	}

	protected int value;
	protected String textValue;
	public static final int lowValue = 0;
	public static final int highValue = 6;
	/**
	 * Counts the eight declared instances, one more than the seven distinct codes in intHash.
	 */
	public static final int enumCount = 8;
	public static final int defaultvalue = 0;
	public  static final ROUTE_POINT_TYPE defaultenum = invalid;
}
