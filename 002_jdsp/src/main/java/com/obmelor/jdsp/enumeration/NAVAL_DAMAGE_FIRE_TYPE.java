/*
 * Fixed set of shared instances, each carrying an int code and an upper-case name, with two maps
 * built at class load to find an instance by code or by name. Lookups return the invalid instance
 * for anything not found. Deserialization goes through the name map to hand back a shared
 * constant. The invalid and none instances both use code 0, so only their names keep them apart.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Enumeration class for NAVAL_DAMAGE_FIRE_TYPE
 */

public final class NAVAL_DAMAGE_FIRE_TYPE implements Serializable
{
    //    ---------------------------------------------------------------
    //    Private Members
    //    ---------------------------------------------------------------

    private static final long serialVersionUID = 1L;

    private NAVAL_DAMAGE_FIRE_TYPE()
    {
        // Do nothing, Default constructor is not allowed to be used
    }

    private NAVAL_DAMAGE_FIRE_TYPE(int type, String text)
    {
        this.value      = type;
        this.textValue  = text;
    }


    /**
     * Code 3 gives smoke_and_fire, code 0 gives none rather than invalid, and an unmapped code
     * such as 9 gives invalid.
     */
    public static NAVAL_DAMAGE_FIRE_TYPE getEnumeration(int type)
    {
        NAVAL_DAMAGE_FIRE_TYPE o = intHash.get(new Integer(type));
        if ( o != null )
            return o;

        return invalid;
    }

    /**
     * Upper-cases the argument first, so "smoke" gives smoke; "INVALID" is how a caller reaches
     * invalid by key, and a null argument throws NullPointerException.
     */
    public static NAVAL_DAMAGE_FIRE_TYPE getEnumeration( String type )
    {
        NAVAL_DAMAGE_FIRE_TYPE o = stringHash.get( type.toUpperCase() );
        if ( o != null )
            return o;

        return invalid;
    }

    //    ---------------------------------------------------------------
    //    Public Members
    //    ---------------------------------------------------------------
    
    public static final int INVALID = 0;
    public static final int NONE = 0;
    public static final int SMOKE = 1;
    public static final int FIRE = 2;
    public static final int SMOKE_AND_FIRE = 3;
    
    

    public int get()
    {
        return this.value;
    }

    public Integer getInteger()
    {
        return new Integer( value );
    }

    /**
     * Identity only, so invalid and none never equal each other despite their shared code.
     */
    @Override
    public boolean equals( Object obj )
    {
        return( this == obj );
    }

    /**
     * Given 0, this returns true for both invalid and none.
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

    /**
     * isValid(0) is true through the entry for none, so it cannot tell whether a 0 means invalid
     * or none.
     */
    public static boolean isValid( int testValue )
    {
        return( ( intHash.get( new Integer( testValue ) ) ) != null );
    }

    /**
     * A deserialized copy resolves by name, because the map entry for 0 holds none, not invalid.
     */
    protected Object readResolve() throws ObjectStreamException
    {
        // A mapped code with an unmapped name, for example code 1 with text "X", resolves to
        // invalid; an unmapped code such as 7 keeps the deserialized copy, which equals no
        // constant.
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
    
    public final static NAVAL_DAMAGE_FIRE_TYPE invalid = new NAVAL_DAMAGE_FIRE_TYPE( INVALID, "INVALID" );
    public final static NAVAL_DAMAGE_FIRE_TYPE none = new NAVAL_DAMAGE_FIRE_TYPE( NONE, "NONE" );
    public final static NAVAL_DAMAGE_FIRE_TYPE smoke = new NAVAL_DAMAGE_FIRE_TYPE( SMOKE, "SMOKE" );
    public final static NAVAL_DAMAGE_FIRE_TYPE fire = new NAVAL_DAMAGE_FIRE_TYPE( FIRE, "FIRE" );
    public final static NAVAL_DAMAGE_FIRE_TYPE smoke_and_fire = new NAVAL_DAMAGE_FIRE_TYPE( SMOKE_AND_FIRE, "SMOKE_AND_FIRE" );

    private static HashMap<Integer,NAVAL_DAMAGE_FIRE_TYPE> intHash = new HashMap<Integer,NAVAL_DAMAGE_FIRE_TYPE>();
    private static HashMap<String,NAVAL_DAMAGE_FIRE_TYPE> stringHash = new HashMap<String,NAVAL_DAMAGE_FIRE_TYPE>();

    static
    {
        // The order of these puts matters: the entry for NONE below overwrites this one because
        // both keys are 0.
        intHash.put(new Integer( INVALID ), invalid);
        stringHash.put("INVALID", invalid);

        intHash.put(new Integer( NONE ), none);
        stringHash.put("NONE", none);
        intHash.put(new Integer( SMOKE ), smoke);
        stringHash.put("SMOKE", smoke);
        intHash.put(new Integer( FIRE ), fire);
        stringHash.put("FIRE", fire);
        intHash.put(new Integer( SMOKE_AND_FIRE ), smoke_and_fire);
        stringHash.put("SMOKE_AND_FIRE", smoke_and_fire);
    }

    protected int value;
    protected String textValue;

    public static final int lowValue = INVALID;
    public static final int highValue = SMOKE_AND_FIRE;
    /**
     * Five matches the number of instances, whereas highValue - lowValue + 1 would give 3 - 0 + 1
     * = 4.
     */
    public static final int enumCount = 5;
    public static final int defaultvalue = INVALID;
    /**
     * Because defaultvalue is 0, getEnumeration(defaultvalue) returns none, not this default.
     */
    public static final NAVAL_DAMAGE_FIRE_TYPE defaultenum = invalid;

}
