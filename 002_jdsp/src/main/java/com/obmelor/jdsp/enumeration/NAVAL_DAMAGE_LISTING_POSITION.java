/*
 * Shared instances for the positions MIDDLE, FORWARD and AFT plus an INVALID entry, each holding
 * an int code and an upper-case name. A code map and a name map are filled once in the static
 * block and back every lookup, the validity check and deserialization. Unknown input gives
 * invalid. Invalid and middle both use code 0, so the code map resolves 0 to middle and only the
 * name separates the two.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Enumeration class for NAVAL_DAMAGE_LISTING_POSITION
 */

public final class NAVAL_DAMAGE_LISTING_POSITION implements Serializable
{
    //    ---------------------------------------------------------------
    //    Private Members
    //    ---------------------------------------------------------------

    private static final long serialVersionUID = 1L;

    /**
     * Private so that outside code cannot build instances beyond the constants declared below.
     */
    private NAVAL_DAMAGE_LISTING_POSITION()
    {
        // Do nothing, Default constructor is not allowed to be used
    }

    private NAVAL_DAMAGE_LISTING_POSITION(int type, String text)
    {
        this.value      = type;
        this.textValue  = text;
    }


    /**
     * Code 1 gives forward, code 0 gives middle, and an unmapped code such as 5 gives invalid.
     */
    public static NAVAL_DAMAGE_LISTING_POSITION getEnumeration(int type)
    {
        NAVAL_DAMAGE_LISTING_POSITION o = intHash.get(new Integer(type));
        if ( o != null )
            return o;

        return invalid;
    }

    /**
     * Upper-cases before the lookup, so "aft" and "Aft" both give aft; a null argument throws
     * NullPointerException.
     */
    public static NAVAL_DAMAGE_LISTING_POSITION getEnumeration( String type )
    {
        NAVAL_DAMAGE_LISTING_POSITION o = stringHash.get( type.toUpperCase() );
        if ( o != null )
            return o;

        return invalid;
    }

    //    ---------------------------------------------------------------
    //    Public Members
    //    ---------------------------------------------------------------
    
    public static final int INVALID = 0;
    public static final int MIDDLE = 0;
    public static final int FORWARD = 1;
    public static final int AFT = 2;
    
    

    public int get()
    {
        return this.value;
    }

    public Integer getInteger()
    {
        return new Integer( value );
    }

    /**
     * Identity comparison, so middle and invalid differ even though both hold 0.
     */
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

    /**
     * True for 0, 1 and 2 only; 0 counts as valid because of the entry for middle.
     */
    public static boolean isValid( int testValue )
    {
        return( ( intHash.get( new Integer( testValue ) ) ) != null );
    }

    /**
     * A deserialized copy resolves by name, since invalid and middle share code 0.
     */
    protected Object readResolve() throws ObjectStreamException
    {
        // An unmapped code, e.g. 4, leaves the deserialized copy in place; a mapped code is
        // matched by name, with an unknown name falling back to invalid.
        if( isValid( value ) )
        {
            return( getEnumeration( textValue ) );
        }
        else
        {
            return( this );
        }
    }

    @Override
    public String toString()
    {
        // Returns the stored name, which getEnumeration(String) maps back to this same constant.
        return( textValue );
    }
    
    public final static NAVAL_DAMAGE_LISTING_POSITION invalid = new NAVAL_DAMAGE_LISTING_POSITION( INVALID, "INVALID" );
    public final static NAVAL_DAMAGE_LISTING_POSITION middle = new NAVAL_DAMAGE_LISTING_POSITION( MIDDLE, "MIDDLE" );
    public final static NAVAL_DAMAGE_LISTING_POSITION forward = new NAVAL_DAMAGE_LISTING_POSITION( FORWARD, "FORWARD" );
    public final static NAVAL_DAMAGE_LISTING_POSITION aft = new NAVAL_DAMAGE_LISTING_POSITION( AFT, "AFT" );

    private static HashMap<Integer,NAVAL_DAMAGE_LISTING_POSITION> intHash = new HashMap<Integer,NAVAL_DAMAGE_LISTING_POSITION>();
    private static HashMap<String,NAVAL_DAMAGE_LISTING_POSITION> stringHash = new HashMap<String,NAVAL_DAMAGE_LISTING_POSITION>();

    static
    {
        intHash.put(new Integer( INVALID ), invalid);
        stringHash.put("INVALID", invalid);

        // MIDDLE equals INVALID, so this put replaces the code-0 entry added above.
        intHash.put(new Integer( MIDDLE ), middle);
        stringHash.put("MIDDLE", middle);
        intHash.put(new Integer( FORWARD ), forward);
        stringHash.put("FORWARD", forward);
        intHash.put(new Integer( AFT ), aft);
        stringHash.put("AFT", aft);
    }

    protected int value;
    protected String textValue;

    public static final int lowValue = INVALID;
    public static final int highValue = AFT;
    /**
     * Four instances, though highValue - lowValue + 1 gives 2 - 0 + 1 = 3.
     */
    public static final int enumCount = 4;
    public static final int defaultvalue = INVALID;
    public static final NAVAL_DAMAGE_LISTING_POSITION defaultenum = invalid;

}
