/*
 * Models sides 1 to 10 plus TRUTH as singleton constants with an int code and a name, looked up
 * through two maps built in the static block. COUNT reuses code 11, so it is reachable through the
 * name map but not the code map, and code lookups and name lookups differ for that one value.
 * Misses return invalid, instances compare by identity, and readResolve returns a deserialized
 * copy to its named constant.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class SIDE
	implements Serializable
{
	private static final long serialVersionUID = 1;

	public static final int INVALID = 0;
	public static final int SIDE_1 = 1;
	public static final int SIDE_2 = 2;
	public static final int SIDE_3 = 3;
	public static final int SIDE_4 = 4;
	public static final int SIDE_5 = 5;
	public static final int SIDE_6 = 6;
	public static final int SIDE_7 = 7;
	public static final int SIDE_8 = 8;
	public static final int SIDE_9 = 9;
	public static final int SIDE_10 = 10;
	public static final int TRUTH = 11;
	/**
	 * COUNT has the same value as TRUTH, so a switch on int codes cannot have case labels for
	 * both.
	 */
	public static final int COUNT = 11;

	private SIDE(){}

	private SIDE( int type, String text ){
		value = type;
		textValue = text;
	}

	/**
	 * Code 11 returns truth, never count; 12 and above return invalid.
	 */
	public static SIDE getEnumeration( int type ){
		SIDE o = intHash.get( new Integer( type ) );
		if( o != null ) return o;
		return invalid;
	}

	/**
	 * Covers all thirteen names, including "COUNT", which is the only lookup that reaches count.
	 */
	public static SIDE getEnumeration( String type ){
		SIDE o = stringHash.get( type.toUpperCase() );
		if( o != null ) return o;
		return invalid;
	}

	public int get( ){ return value; }
	public Integer getInteger( ){ return new Integer( value ); }
	public boolean equals( Object obj ){ return( this == obj ); }
	/**
	 * count.equals(11) and truth.equals(11) are both true, although count.equals(truth) is false.
	 */
	public boolean equals( int val ){ return( val == value ); }
	/**
	 * truth and count share hash 11 but stay unequal, which HashMap handles as a collision.
	 */
	public int hashCode( ){ return value; }

	/**
	 * Reports true for 0 to 11; count adds no code of its own.
	 */
	public static boolean isValid( int testValue ){
		return( intHash.get( new Integer( testValue ) ) != null );
	}

	protected Object readResolve( )
		throws ObjectStreamException {
		// A known code resolves to the entry of the same name, so a deserialized TRUTH stays
		// truth although count shares code 11.
		if( isValid( value ) ){
			return getEnumeration( textValue );
		}
		return this;
	}

	public String toString( ){ return textValue; }

	/**
	 * Instances precede the maps and the static block because static initializers run in order;
	 * placed after them, the maps would hold null.
	 */
	public static final SIDE invalid = new SIDE( 0, "INVALID" );
	public static final SIDE side_1 = new SIDE( 1, "SIDE_1" );
	public static final SIDE side_2 = new SIDE( 2, "SIDE_2" );
	public static final SIDE side_3 = new SIDE( 3, "SIDE_3" );
	public static final SIDE side_4 = new SIDE( 4, "SIDE_4" );
	public static final SIDE side_5 = new SIDE( 5, "SIDE_5" );
	public static final SIDE side_6 = new SIDE( 6, "SIDE_6" );
	public static final SIDE side_7 = new SIDE( 7, "SIDE_7" );
	public static final SIDE side_8 = new SIDE( 8, "SIDE_8" );
	public static final SIDE side_9 = new SIDE( 9, "SIDE_9" );
	public static final SIDE side_10 = new SIDE( 10, "SIDE_10" );
	public static final SIDE truth = new SIDE( 11, "TRUTH" );
	public static final SIDE count = new SIDE( 11, "COUNT" );

	private static HashMap<Integer, SIDE> intHash = new HashMap<Integer, SIDE>( );
	private static HashMap<String, SIDE> stringHash = new HashMap<String, SIDE>( );
	static{
		intHash.put( new Integer( 0 ) , invalid );
		stringHash.put( "INVALID", invalid);
		intHash.put( new Integer( 1 ) , side_1 );
		stringHash.put( "SIDE_1", side_1);
		intHash.put( new Integer( 2 ) , side_2 );
		stringHash.put( "SIDE_2", side_2);
		intHash.put( new Integer( 3 ) , side_3 );
		stringHash.put( "SIDE_3", side_3);
		intHash.put( new Integer( 4 ) , side_4 );
		stringHash.put( "SIDE_4", side_4);
		intHash.put( new Integer( 5 ) , side_5 );
		stringHash.put( "SIDE_5", side_5);
		intHash.put( new Integer( 6 ) , side_6 );
		stringHash.put( "SIDE_6", side_6);
		intHash.put( new Integer( 7 ) , side_7 );
		stringHash.put( "SIDE_7", side_7);
		intHash.put( new Integer( 8 ) , side_8 );
		stringHash.put( "SIDE_8", side_8);
		intHash.put( new Integer( 9 ) , side_9 );
		stringHash.put( "SIDE_9", side_9);
		intHash.put( new Integer( 10 ) , side_10 );
		stringHash.put( "SIDE_10", side_10);
		intHash.put( new Integer( 11 ) , truth );
		stringHash.put( "TRUTH", truth);
		// Key 11 keeps truth, the side that code stands for; count, which shares it, is found by
		// name only.
		intHash.putIfAbsent( new Integer( 11 ) , count );
		stringHash.put( "COUNT", count);
	}

	protected int value;
	protected String textValue;
	public static final int lowValue = 0;
	public static final int highValue = 11;
	/**
	 * Counts thirteen instances, one more than the twelve codes from 0 to 11, because count shares
	 * 11.
	 */
	public static final int enumCount = 13;
	public static final int defaultvalue = 0;
	public  static final SIDE defaultenum = invalid;
}
