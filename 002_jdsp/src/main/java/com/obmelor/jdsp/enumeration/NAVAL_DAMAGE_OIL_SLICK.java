/*
 * Shared instances for the oil slick kinds NONE, WITH_DEBRIS and WITHOUT_DEBRIS plus INVALID, each
 * pairing an int code with a name. The static block fills a code map and a name map once, and all
 * lookups read them, returning invalid on a miss. Deserialization maps a copy back to its constant
 * by name. INVALID and NONE share 0, so looking up by code can never return invalid for that
 * value.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Enumeration class for NAVAL_DAMAGE_OIL_SLICK
 */

public final class NAVAL_DAMAGE_OIL_SLICK implements Serializable
{
    //    ---------------------------------------------------------------
    //    Private Members
    //    ---------------------------------------------------------------

    private static final long serialVersionUID = 1L;

    private NAVAL_DAMAGE_OIL_SLICK()
    {
        // Do nothing, Default constructor is not allowed to be used
    }

    private NAVAL_DAMAGE_OIL_SLICK(int type, String text)
    {
        this.value      = type;
        this.textValue  = text;
    }


    /**
     * Code 1 gives with_debris and code 0 gives none; anything unmapped, such as 3, gives invalid.
     */
    public static NAVAL_DAMAGE_OIL_SLICK getEnumeration(int type)
    {
        NAVAL_DAMAGE_OIL_SLICK o = intHash.get(new Integer(type));
        if ( o != null )
            return o;

        return invalid;
    }

    /**
     * Case-insensitive: "without_debris" gives without_debris, "INVALID" gives invalid, and a null
     * argument throws NullPointerException.
     */
    public static NAVAL_DAMAGE_OIL_SLICK getEnumeration( String type )
    {
        NAVAL_DAMAGE_OIL_SLICK o = stringHash.get( type.toUpperCase() );
        if ( o != null )
            return o;

        return invalid;
    }

    //    ---------------------------------------------------------------
    //    Public Members
    //    ---------------------------------------------------------------
    
    public static final int INVALID = 0;
    public static final int NONE = 0;
    public static final int WITH_DEBRIS = 1;
    public static final int WITHOUT_DEBRIS = 2;
    
    

    public int get()
    {
        return this.value;
    }

    public Integer getInteger()
    {
        return new Integer( value );
    }

    /**
     * Identity comparison, safe because lookups and name-based deserialization return the shared
     * constants.
     */
    @Override
    public boolean equals( Object obj )
    {
        return( this == obj );
    }

    /**
     * Raw code comparison; none.equals(0) and invalid.equals(0) are both true.
     */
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
        return( ( intHash.get( new Integer( testValue ) ) ) != null );
    }

    /**
     * A deserialized copy resolves by name, since invalid and none share code 0.
     */
    protected Object readResolve() throws ObjectStreamException
    {
        // Example: a copy with code 2 and text "WITHOUT_DEBRIS" becomes the shared without_debris;
        // one with code 2 and text "X" becomes invalid.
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
    
    public final static NAVAL_DAMAGE_OIL_SLICK invalid = new NAVAL_DAMAGE_OIL_SLICK( INVALID, "INVALID" );
    public final static NAVAL_DAMAGE_OIL_SLICK none = new NAVAL_DAMAGE_OIL_SLICK( NONE, "NONE" );
    public final static NAVAL_DAMAGE_OIL_SLICK with_debris = new NAVAL_DAMAGE_OIL_SLICK( WITH_DEBRIS, "WITH_DEBRIS" );
    public final static NAVAL_DAMAGE_OIL_SLICK without_debris = new NAVAL_DAMAGE_OIL_SLICK( WITHOUT_DEBRIS, "WITHOUT_DEBRIS" );

    private static HashMap<Integer,NAVAL_DAMAGE_OIL_SLICK> intHash = new HashMap<Integer,NAVAL_DAMAGE_OIL_SLICK>();
    private static HashMap<String,NAVAL_DAMAGE_OIL_SLICK> stringHash = new HashMap<String,NAVAL_DAMAGE_OIL_SLICK>();

    static
    {
        intHash.put(new Integer( INVALID ), invalid);
        stringHash.put("INVALID", invalid);

        // Replaces the invalid entry for code 0, leaving none as the only instance reachable by
        // that code.
        intHash.put(new Integer( NONE ), none);
        stringHash.put("NONE", none);
        intHash.put(new Integer( WITH_DEBRIS ), with_debris);
        stringHash.put("WITH_DEBRIS", with_debris);
        intHash.put(new Integer( WITHOUT_DEBRIS ), without_debris);
        stringHash.put("WITHOUT_DEBRIS", without_debris);
    }

    protected int value;
    protected String textValue;

    public static final int lowValue = INVALID;
    public static final int highValue = WITHOUT_DEBRIS;
    /**
     * Counts the four instances, one more than the three codes 0 to 2.
     */
    public static final int enumCount = 4;
    public static final int defaultvalue = INVALID;
    /**
     * getEnumeration(defaultvalue) returns none rather than this default, since defaultvalue is 0.
     */
    public static final NAVAL_DAMAGE_OIL_SLICK defaultenum = invalid;

}
