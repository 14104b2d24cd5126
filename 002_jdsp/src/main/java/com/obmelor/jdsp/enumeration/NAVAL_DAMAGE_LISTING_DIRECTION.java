/*
 * Shared instances stand for the listing directions NONE, PORT and STARBOARD, plus an INVALID
 * entry, each with an int code and a name. Two static maps, filled once at class load, find them
 * by code or by case-insensitive name. Misses yield invalid. Deserialized copies are replaced by
 * the shared constant found by name. INVALID and NONE are both 0, so the code map keeps only the
 * later entry, none.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Enumeration class for NAVAL_DAMAGE_LISTING_DIRECTION
 */

public final class NAVAL_DAMAGE_LISTING_DIRECTION implements Serializable
{
    //    ---------------------------------------------------------------
    //    Private Members
    //    ---------------------------------------------------------------

    private static final long serialVersionUID = 1L;

    private NAVAL_DAMAGE_LISTING_DIRECTION()
    {
        // Do nothing, Default constructor is not allowed to be used
    }

    private NAVAL_DAMAGE_LISTING_DIRECTION(int type, String text)
    {
        this.value      = type;
        this.textValue  = text;
    }


    /**
     * Code 2 gives starboard and code 0 gives none; any other code, such as 3 or -1, gives
     * invalid.
     */
    public static NAVAL_DAMAGE_LISTING_DIRECTION getEnumeration(int type)
    {
        NAVAL_DAMAGE_LISTING_DIRECTION o = intHash.get(new Integer(type));
        if ( o != null )
            return o;

        return invalid;
    }

    /**
     * Name lookup after upper-casing, so "port" gives port and "INVALID" gives invalid; a null
     * argument throws NullPointerException.
     */
    public static NAVAL_DAMAGE_LISTING_DIRECTION getEnumeration( String type )
    {
        NAVAL_DAMAGE_LISTING_DIRECTION o = stringHash.get( type.toUpperCase() );
        if ( o != null )
            return o;

        return invalid;
    }

    //    ---------------------------------------------------------------
    //    Public Members
    //    ---------------------------------------------------------------
    
    public static final int INVALID = 0;
    public static final int NONE = 0;
    public static final int PORT = 1;
    public static final int STARBOARD = 2;
    
    

    public int get()
    {
        return this.value;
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

    /**
     * Compares the raw code only, so both invalid and none report true for 0.
     */
    public boolean equals( int val )
    {
        return( val == value );
    }

    /**
     * Hashing by code puts invalid and none in the same bucket; equals(Object) still keeps them
     * distinct.
     */
    @Override
    public int hashCode()
    {
        return value;
    }

    public static boolean isValid( int testValue )
    {
        return( ( intHash.get( new Integer( testValue ) ) ) != null );
    }

    /**
     * A deserialized copy resolves by name, since invalid and none share code 0.
     */
    protected Object readResolve() throws ObjectStreamException
    {
        // isValid only screens the code here; the actual match uses the name, so code 1 with text
        // "STARBOARD" resolves to starboard.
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
        return( textValue );
    }
    
    public final static NAVAL_DAMAGE_LISTING_DIRECTION invalid = new NAVAL_DAMAGE_LISTING_DIRECTION( INVALID, "INVALID" );
    public final static NAVAL_DAMAGE_LISTING_DIRECTION none = new NAVAL_DAMAGE_LISTING_DIRECTION( NONE, "NONE" );
    public final static NAVAL_DAMAGE_LISTING_DIRECTION port = new NAVAL_DAMAGE_LISTING_DIRECTION( PORT, "PORT" );
    public final static NAVAL_DAMAGE_LISTING_DIRECTION starboard = new NAVAL_DAMAGE_LISTING_DIRECTION( STARBOARD, "STARBOARD" );

    private static HashMap<Integer,NAVAL_DAMAGE_LISTING_DIRECTION> intHash = new HashMap<Integer,NAVAL_DAMAGE_LISTING_DIRECTION>();
    private static HashMap<String,NAVAL_DAMAGE_LISTING_DIRECTION> stringHash = new HashMap<String,NAVAL_DAMAGE_LISTING_DIRECTION>();

    static
    {
        intHash.put(new Integer( INVALID ), invalid);
        stringHash.put("INVALID", invalid);

        // Overwrites the code-0 entry stored for invalid just above.
        intHash.put(new Integer( NONE ), none);
        stringHash.put("NONE", none);
        intHash.put(new Integer( PORT ), port);
        stringHash.put("PORT", port);
        intHash.put(new Integer( STARBOARD ), starboard);
        stringHash.put("STARBOARD", starboard);
    }

    protected int value;
    protected String textValue;

    public static final int lowValue = INVALID;
    public static final int highValue = STARBOARD;
    /**
     * Counts the four instances, one more than the three distinct codes 0 to 2.
     */
    public static final int enumCount = 4;
    public static final int defaultvalue = INVALID;
    /**
     * Reachable by code only through the fallback for an unmapped code, since code 0 maps to none.
     */
    public static final NAVAL_DAMAGE_LISTING_DIRECTION defaultenum = invalid;

}
