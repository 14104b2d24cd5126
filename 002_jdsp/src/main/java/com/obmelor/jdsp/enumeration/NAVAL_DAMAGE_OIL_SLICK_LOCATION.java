/*
 * Shared instances for the oil slick locations AROUND_SHIP and TRAILING plus INVALID, each with an
 * int code and an upper-case name. Two maps built at class load resolve an instance from its code
 * or its name, and misses return invalid. Deserialization uses the name map to recover the shared
 * constant. INVALID and AROUND_SHIP both use 0, so the code map keeps around_ship for it.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Enumeration class for NAVAL_DAMAGE_OIL_SLICK_LOCATION
 */

public final class NAVAL_DAMAGE_OIL_SLICK_LOCATION implements Serializable
{
    //    ---------------------------------------------------------------
    //    Private Members
    //    ---------------------------------------------------------------

    private static final long serialVersionUID = 1L;

    private NAVAL_DAMAGE_OIL_SLICK_LOCATION()
    {
        // Do nothing, Default constructor is not allowed to be used
    }

    private NAVAL_DAMAGE_OIL_SLICK_LOCATION(int type, String text)
    {
        this.value      = type;
        this.textValue  = text;
    }


    /**
     * Code 1 gives trailing and code 0 gives around_ship; any other code, such as 2, gives
     * invalid.
     */
    public static NAVAL_DAMAGE_OIL_SLICK_LOCATION getEnumeration(int type)
    {
        NAVAL_DAMAGE_OIL_SLICK_LOCATION o = intHash.get(new Integer(type));
        if ( o != null )
            return o;

        return invalid;
    }

    /**
     * Upper-cases first, so "trailing" gives trailing and "INVALID" gives invalid; a null argument
     * throws NullPointerException.
     */
    public static NAVAL_DAMAGE_OIL_SLICK_LOCATION getEnumeration( String type )
    {
        NAVAL_DAMAGE_OIL_SLICK_LOCATION o = stringHash.get( type.toUpperCase() );
        if ( o != null )
            return o;

        return invalid;
    }

    //    ---------------------------------------------------------------
    //    Public Members
    //    ---------------------------------------------------------------
    
    public static final int INVALID = 0;
    public static final int AROUND_SHIP = 0;
    public static final int TRAILING = 1;
    
    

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
     * Both invalid and around_ship report true for 0.
     */
    public boolean equals( int val )
    {
        return( val == value );
    }

    /**
     * invalid and around_ship share hash 0 yet stay unequal under the identity-based equals.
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
     * A deserialized copy resolves by name, since invalid and around_ship share code 0.
     */
    protected Object readResolve() throws ObjectStreamException
    {
        // A mapped code with an unknown name, such as code 1 with text "X", resolves to invalid;
        // code 2 keeps the copy unchanged.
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
    
    public final static NAVAL_DAMAGE_OIL_SLICK_LOCATION invalid = new NAVAL_DAMAGE_OIL_SLICK_LOCATION( INVALID, "INVALID" );
    public final static NAVAL_DAMAGE_OIL_SLICK_LOCATION around_ship = new NAVAL_DAMAGE_OIL_SLICK_LOCATION( AROUND_SHIP, "AROUND_SHIP" );
    public final static NAVAL_DAMAGE_OIL_SLICK_LOCATION trailing = new NAVAL_DAMAGE_OIL_SLICK_LOCATION( TRAILING, "TRAILING" );

    private static HashMap<Integer,NAVAL_DAMAGE_OIL_SLICK_LOCATION> intHash = new HashMap<Integer,NAVAL_DAMAGE_OIL_SLICK_LOCATION>();
    private static HashMap<String,NAVAL_DAMAGE_OIL_SLICK_LOCATION> stringHash = new HashMap<String,NAVAL_DAMAGE_OIL_SLICK_LOCATION>();

    static
    {
        intHash.put(new Integer( INVALID ), invalid);
        stringHash.put("INVALID", invalid);

        // AROUND_SHIP equals INVALID, so this put overwrites the entry for invalid.
        intHash.put(new Integer( AROUND_SHIP ), around_ship);
        stringHash.put("AROUND_SHIP", around_ship);
        intHash.put(new Integer( TRAILING ), trailing);
        stringHash.put("TRAILING", trailing);
    }

    protected int value;
    protected String textValue;

    public static final int lowValue = INVALID;
    public static final int highValue = TRAILING;
    /**
     * Three instances, though the codes span only 0 to 1.
     */
    public static final int enumCount = 3;
    public static final int defaultvalue = INVALID;
    public static final NAVAL_DAMAGE_OIL_SLICK_LOCATION defaultenum = invalid;

}
