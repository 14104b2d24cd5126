/*
 * Defines the service constants INVALID through UNKNOWN as singleton objects carrying an int code
 * from 0 to 8 and a matching name, with lookup by either form. intHash and stringHash are filled
 * in the static block from the instances above it, and the getEnumeration overloads, isValid and
 * readResolve all read them. Each code and each name maps to exactly one instance, so a code
 * lookup round-trips: getEnumeration(navy.get()) returns navy.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class SERVICE
	implements Serializable
{
	private static final long serialVersionUID = 1;

	public static final int INVALID = 0;
	public static final int AIRFORCE = 1;
	public static final int ARMY = 2;
	public static final int COASTGUARD = 3;
	public static final int COMPOSITE = 4;
	public static final int JOINT = 5;
	public static final int MARINE = 6;
	public static final int NAVY = 7;
	public static final int UNKNOWN = 8;

	private SERVICE(){}

	private SERVICE( int type, String text ){
		value = type;
		textValue = text;
	}

	/**
	 * Codes outside 0 to 8 fall back to invalid, so callers cannot tell a bad code from a real 0
	 * by the result alone; isValid separates the two.
	 */
	public static SERVICE getEnumeration( int type ){
		SERVICE o = intHash.get( new Integer( type ) );
		if( o != null ) return o;
		return invalid;
	}

	public static SERVICE getEnumeration( String type ){
		SERVICE o = stringHash.get( type.toUpperCase() );
		if( o != null ) return o;
		return invalid;
	}

	public int get( ){ return value; }
	public Integer getInteger( ){ return new Integer( value ); }
	/**
	 * Two SERVICE objects are equal only if they are the same constant; readResolve swaps in that
	 * constant for any deserialized object whose code is known.
	 */
	public boolean equals( Object obj ){ return( this == obj ); }
	public boolean equals( int val ){ return( val == value ); }
	public int hashCode( ){ return value; }

	public static boolean isValid( int testValue ){
		return( intHash.get( new Integer( testValue ) ) != null );
	}

	/**
	 * A stream carrying an unknown code resolves to the fresh object itself, which equals no
	 * constant, not even invalid.
	 */
	protected Object readResolve( )
		throws ObjectStreamException {
		if( isValid( value ) ){
			return getEnumeration( value );
		}
		return this;
	}

	public String toString( ){ return textValue; }

	public static final SERVICE invalid = new SERVICE( 0, "INVALID" );
	public static final SERVICE airforce = new SERVICE( 1, "AIRFORCE" );
	public static final SERVICE army = new SERVICE( 2, "ARMY" );
	public static final SERVICE coastguard = new SERVICE( 3, "COASTGUARD" );
	public static final SERVICE composite = new SERVICE( 4, "COMPOSITE" );
	public static final SERVICE joint = new SERVICE( 5, "JOINT" );
	public static final SERVICE marine = new SERVICE( 6, "MARINE" );
	public static final SERVICE navy = new SERVICE( 7, "NAVY" );
	public static final SERVICE unknown = new SERVICE( 8, "UNKNOWN" );

	private static HashMap<Integer, SERVICE> intHash = new HashMap<Integer, SERVICE>( );
	private static HashMap<String, SERVICE> stringHash = new HashMap<String, SERVICE>( );
	static{
		intHash.put( new Integer( 0 ) , invalid );
		stringHash.put( "INVALID", invalid);
		intHash.put( new Integer( 1 ) , airforce );
		stringHash.put( "AIRFORCE", airforce);
		intHash.put( new Integer( 2 ) , army );
		stringHash.put( "ARMY", army);
		intHash.put( new Integer( 3 ) , coastguard );
		stringHash.put( "COASTGUARD", coastguard);
		intHash.put( new Integer( 4 ) , composite );
		stringHash.put( "COMPOSITE", composite);
		intHash.put( new Integer( 5 ) , joint );
		stringHash.put( "JOINT", joint);
		intHash.put( new Integer( 6 ) , marine );
		stringHash.put( "MARINE", marine);
		intHash.put( new Integer( 7 ) , navy );
		stringHash.put( "NAVY", navy);
		intHash.put( new Integer( 8 ) , unknown );
		stringHash.put( "UNKNOWN", unknown);
	}

	protected int value;
	protected String textValue;
	public static final int lowValue = 0;
	/**
	 * lowValue and highValue bound the codes 0 to 8, giving the nine instances counted by
	 * enumCount.
	 */
	public static final int highValue = 8;
	public static final int enumCount = 9;
	public static final int defaultvalue = 0;
	public  static final SERVICE defaultenum = invalid;
}
