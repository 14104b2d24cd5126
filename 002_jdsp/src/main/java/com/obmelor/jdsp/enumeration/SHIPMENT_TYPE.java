/*
 * Maps shipment type codes 0 to 3 to singleton instances named INVALID, DRY, WET and
 * SELF_PROPELLED. Lookups by code or by case-insensitive name are backed by two static maps filled
 * at class load. Lookups that miss return invalid, and readResolve puts deserialized objects back
 * onto the matching constant so identity equality holds.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class SHIPMENT_TYPE
	implements Serializable
{
	private static final long serialVersionUID = 1;

	public static final int INVALID = 0;
	public static final int DRY = 1;
	public static final int WET = 2;
	public static final int SELF_PROPELLED = 3;

	private SHIPMENT_TYPE(){}

	private SHIPMENT_TYPE( int type, String text ){
		value = type;
		textValue = text;
	}

	public static SHIPMENT_TYPE getEnumeration( int type ){
		SHIPMENT_TYPE o = intHash.get( new Integer( type ) );
		if( o != null ) return o;
		return invalid;
	}

	/**
	 * For example "Wet" becomes "WET" and returns wet, while "LIQUID" returns invalid.
	 */
	public static SHIPMENT_TYPE getEnumeration( String type ){
		SHIPMENT_TYPE o = stringHash.get( type.toUpperCase() );
		if( o != null ) return o;
		return invalid;
	}

	public int get( ){ return value; }
	public Integer getInteger( ){ return new Integer( value ); }
	public boolean equals( Object obj ){ return( this == obj ); }
	public boolean equals( int val ){ return( val == value ); }
	/**
	 * Returning the code stays consistent with identity equals, since the same object always has
	 * the same code.
	 */
	public int hashCode( ){ return value; }

	/**
	 * True for 0, since invalid is itself a map entry; only codes outside 0 to 3 give false.
	 */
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

	public String toString( ){ return textValue; }

	public static final SHIPMENT_TYPE invalid = new SHIPMENT_TYPE( 0, "INVALID" );
	public static final SHIPMENT_TYPE dry = new SHIPMENT_TYPE( 1, "DRY" );
	public static final SHIPMENT_TYPE wet = new SHIPMENT_TYPE( 2, "WET" );
	public static final SHIPMENT_TYPE self_propelled = new SHIPMENT_TYPE( 3, "SELF_PROPELLED" );

	/**
	 * Both maps are private and written only in the static block, so the lookups do not change
	 * after class loading.
	 */
	private static HashMap<Integer, SHIPMENT_TYPE> intHash = new HashMap<Integer, SHIPMENT_TYPE>( );
	private static HashMap<String, SHIPMENT_TYPE> stringHash = new HashMap<String, SHIPMENT_TYPE>( );
	static{
		intHash.put( new Integer( 0 ) , invalid );
		stringHash.put( "INVALID", invalid);
		intHash.put( new Integer( 1 ) , dry );
		stringHash.put( "DRY", dry);
		intHash.put( new Integer( 2 ) , wet );
		stringHash.put( "WET", wet);
		intHash.put( new Integer( 3 ) , self_propelled );
		stringHash.put( "SELF_PROPELLED", self_propelled);
	}

	protected int value;
	protected String textValue;
	public static final int lowValue = 0;
	public static final int highValue = 3;
	public static final int enumCount = 4;
	public static final int defaultvalue = 0;
	public  static final SHIPMENT_TYPE defaultenum = invalid;
}
