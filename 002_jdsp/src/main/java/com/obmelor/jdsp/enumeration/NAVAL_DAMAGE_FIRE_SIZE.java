/*
 * Fixed set of shared instances pairing an int code with an upper-case name, with a code map and a
 * name map built once at class load. The lookups, the validity test and deserialization read those
 * maps, and anything unknown falls back to invalid. Here invalid and none both carry code 0, so
 * the code map can hold only one of them, and the name is the key that tells every instance apart.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Enumeration class for NAVAL_DAMAGE_FIRE_SIZE
 */

public final class NAVAL_DAMAGE_FIRE_SIZE implements Serializable
{
    //    ---------------------------------------------------------------
    //    Private Members
    //    ---------------------------------------------------------------

    private static final long serialVersionUID = 1L;

    private NAVAL_DAMAGE_FIRE_SIZE()
    {
        // Do nothing, Default constructor is not allowed to be used
    }

    private NAVAL_DAMAGE_FIRE_SIZE(int type, String text)
    {
        this.value      = type;
        this.textValue  = text;
    }


    /**
     * A missing code falls back to invalid, but code 0 yields none because that map entry was
     * overwritten; 4 yields invalid through the fallback.
     */
    public static NAVAL_DAMAGE_FIRE_SIZE getEnumeration(int type)
    {
        NAVAL_DAMAGE_FIRE_SIZE o = intHash.get(new Integer(type));
        if ( o != null )
            return o;

        return invalid;
    }

    /**
     * Case-insensitive lookup and the only key that picks invalid apart from none: "INVALID" gives
     * invalid, "medium" gives medium, and a null argument throws NullPointerException.
     */
    public static NAVAL_DAMAGE_FIRE_SIZE getEnumeration( String type )
    {
        NAVAL_DAMAGE_FIRE_SIZE o = stringHash.get( type.toUpperCase() );
        if ( o != null )
            return o;

        return invalid;
    }

    //    ---------------------------------------------------------------
    //    Public Members
    //    ---------------------------------------------------------------
    
    public static final int INVALID = 0;
    public static final int NONE = 0;
    public static final int SMALL = 1;
    public static final int MEDIUM = 2;
    public static final int LARGE = 3;
    
    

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
     * invalid.equals(0) and none.equals(0) are both true, even though the two are different
     * objects under equals(Object).
     */
    public boolean equals( int val )
    {
        return( val == value );
    }

    /**
     * invalid and none hash alike but are not equal, so both can sit in one hash set as separate
     * keys.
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
     * A deserialized copy resolves by name, since invalid and none both have code 0.
     */
    protected Object readResolve() throws ObjectStreamException
    {
        // A mapped code paired with an unmapped name, say code 2 with text "X", resolves to
        // invalid through the name lookup's fallback.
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
        // The name round-trips through getEnumeration(String), so invalid.toString() leads back to
        // invalid, whereas getEnumeration(invalid.get()) leads to none.
        return( textValue );
    }
    
    public final static NAVAL_DAMAGE_FIRE_SIZE invalid = new NAVAL_DAMAGE_FIRE_SIZE( INVALID, "INVALID" );
    public final static NAVAL_DAMAGE_FIRE_SIZE none = new NAVAL_DAMAGE_FIRE_SIZE( NONE, "NONE" );
    public final static NAVAL_DAMAGE_FIRE_SIZE small = new NAVAL_DAMAGE_FIRE_SIZE( SMALL, "SMALL" );
    public final static NAVAL_DAMAGE_FIRE_SIZE medium = new NAVAL_DAMAGE_FIRE_SIZE( MEDIUM, "MEDIUM" );
    public final static NAVAL_DAMAGE_FIRE_SIZE large = new NAVAL_DAMAGE_FIRE_SIZE( LARGE, "LARGE" );

    private static HashMap<Integer,NAVAL_DAMAGE_FIRE_SIZE> intHash = new HashMap<Integer,NAVAL_DAMAGE_FIRE_SIZE>();
    private static HashMap<String,NAVAL_DAMAGE_FIRE_SIZE> stringHash = new HashMap<String,NAVAL_DAMAGE_FIRE_SIZE>();

    static
    {
        intHash.put(new Integer( INVALID ), invalid);
        stringHash.put("INVALID", invalid);

        // NONE equals INVALID, so this put replaces the entry for code 0 added just above.
        intHash.put(new Integer( NONE ), none);
        stringHash.put("NONE", none);
        intHash.put(new Integer( SMALL ), small);
        stringHash.put("SMALL", small);
        intHash.put(new Integer( MEDIUM ), medium);
        stringHash.put("MEDIUM", medium);
        intHash.put(new Integer( LARGE ), large);
        stringHash.put("LARGE", large);
    }

    protected int value;
    protected String textValue;

    public static final int lowValue = INVALID;
    public static final int highValue = LARGE;
    /**
     * Five counts the named instances, while their codes span only the four values 0 to 3.
     */
    public static final int enumCount = 5;
    public static final int defaultvalue = INVALID;
    public static final NAVAL_DAMAGE_FIRE_SIZE defaultenum = invalid;

}
