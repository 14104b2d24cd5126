/*
 * Maps the codes 0 to 3 and their names to four shared NOTIFICATION_LEVEL instances. The static
 * block fills a code table and a name table, and lookups by code or name return the matching
 * constant or invalid. readResolve resolves a deserialized copy by code so callers can keep
 * comparing with ==.
 */
package com.obmelor.jdsp.enumeration;

import java.io.Serializable;

public final class NOTIFICATION_LEVEL implements Serializable {
	private static final long serialVersionUID = 1L;
	public final static int INVALID = 0;
	public final static int INFORMATIONAL = 1;
	public final static int WARNING = 2;
	public final static int ERROR = 3;
	public final static NOTIFICATION_LEVEL invalid = new NOTIFICATION_LEVEL( INVALID, "INVALID" );
	public final static NOTIFICATION_LEVEL informational = new NOTIFICATION_LEVEL( INFORMATIONAL, "INFORMATIONAL" );
	public final static NOTIFICATION_LEVEL warning = new NOTIFICATION_LEVEL( WARNING, "WARNING" );
	public final static NOTIFICATION_LEVEL error = new NOTIFICATION_LEVEL( ERROR, "ERROR" );
	private static java.util.HashMap<Integer, NOTIFICATION_LEVEL > intHash = new java.util.HashMap<Integer, NOTIFICATION_LEVEL>();
	private static java.util.HashMap<String, NOTIFICATION_LEVEL > stringHash = new java.util.HashMap<String, NOTIFICATION_LEVEL>();
	static {
		intHash.put( new Integer( 0 ), invalid );
		stringHash.put( "INVALID", invalid );
		intHash.put( new Integer( 1 ), informational );
		stringHash.put( "INFORMATIONAL", informational );
		intHash.put( new Integer( 2 ), warning );
		stringHash.put( "WARNING", warning );
		intHash.put( new Integer( 3 ), error );
		stringHash.put( "ERROR", error );
	}
	protected int value;
	protected String textValue;
	public final static int lowValue = 0;
	public final static int highValue = 3;
	/**
	 * Counts all four constants, INVALID included, over the codes lowValue 0 to highValue 3.
	 */
	public final static int enumCount = 4;
	public final static int defaultvalue = 0;
	public final static NOTIFICATION_LEVEL defaultenum = invalid;

	private NOTIFICATION_LEVEL() {
	}

	private NOTIFICATION_LEVEL( int type, String text ) {
		value = type;
		textValue = text;
	}


	public static NOTIFICATION_LEVEL getEnumeration( int type ) {
		NOTIFICATION_LEVEL o = intHash.get( new Integer( type ) );
		if ( o != null ) {
			return o;
		}

		return invalid;
	}

	public static NOTIFICATION_LEVEL getEnumeration( String type ) {
		// Upper-cases the key, so "warning" finds warning; an unknown name such as "debug" returns
		// invalid, and a null name throws NullPointerException.
		NOTIFICATION_LEVEL o = stringHash.get( type.toUpperCase() );
		if ( o != null ) {
			return o;
		}

		return invalid;
	}
	
	public int get() {
		return value;
	}

	public Integer getInteger() {
		return new Integer( value );
	}

	/**
	 * Identity works because each registered code has exactly one shared instance, which the
	 * lookups and readResolve return.
	 */
	public boolean equals( Object obj ) {
		return ( this == obj );
	}
	
	public boolean equals( int val ) {
		return ( val == value );
	}

	public int hashCode() {
		return value;
	}
	
	public static boolean isValid( int testValue ) {
		// True only for 0 to 3. For those codes getEnumeration(int) returns the matching constant,
		// which for 0 is invalid itself.
		return ( intHash.get( new Integer( testValue ) ) != null );
	}

	protected Object readResolve() throws java.io.ObjectStreamException {
		if ( isValid( value ) ) {
			return getEnumeration( value );
		}

		return this;
	}

	public String toString() {
		return textValue;
	}
}
