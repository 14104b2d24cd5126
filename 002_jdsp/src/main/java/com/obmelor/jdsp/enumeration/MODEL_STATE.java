/*
 * Fixed set of shared instances, each pairing an int code with an upper-case name, used as a
 * type-safe list of model states. The static instances are created first, then two maps are
 * filled, one keyed by code and one by name. The lookup, validity and deserialization methods all
 * read those maps. Unknown codes or names fall back to the invalid instance instead of null. Each
 * code from 0 to 6 belongs to exactly one instance, so identity equality and hashing by code
 * agree.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Enumeration class for MODEL_STATE
 */

public final class MODEL_STATE implements Serializable
{
    //    ---------------------------------------------------------------
    //    Private Members
    //    ---------------------------------------------------------------

    private static final long serialVersionUID = 1L;

    /**
     * Kept private so that the static constants below are the only instances the class itself
     * creates.
     */
    private MODEL_STATE()
    {
        // Do nothing, Default constructor is not allowed to be used
    }

    private MODEL_STATE(int type, String text)
    {
        this.value      = type;
        this.textValue  = text;
    }


    /**
     * Looks the code up in the code map; for example 5 gives halting, while 7 or -1 give invalid
     * rather than null.
     */
    public static MODEL_STATE getEnumeration(int type)
    {
        MODEL_STATE o = intHash.get(new Integer(type));
        if ( o != null )
            return o;

        return invalid;
    }

    /**
     * Upper-cases the argument before the lookup, so "paused" and "Paused" both give paused; an
     * unknown name gives invalid, and a null argument throws NullPointerException from
     * toUpperCase.
     */
    public static MODEL_STATE getEnumeration( String type )
    {
        MODEL_STATE o = stringHash.get( type.toUpperCase() );
        if ( o != null )
            return o;

        return invalid;
    }

    //    ---------------------------------------------------------------
    //    Public Members
    //    ---------------------------------------------------------------
    
    public static final int INVALID = 0;
    public static final int RUNNING = 1;
    public static final int PAUSED = 2;
    public static final int DOWN = 3;
    public static final int INITIALIZING = 4;
    public static final int HALTING = 5;
    public static final int FEDERATED = 6;
    
    

    public int get()
    {
        return this.value;
    }

    public Integer getInteger()
    {
        return new Integer( value );
    }

    /**
     * Identity comparison is enough because the lookups, and deserialization of any mapped code,
     * hand back the shared constants.
     */
    @Override
    public boolean equals( Object obj )
    {
        return( this == obj );
    }

    /**
     * Compares only the raw code, so running.equals(1) is true.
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
     * After deserialization, swaps the fresh copy for the shared constant with the same code so
     * that identity equality keeps working; a copy whose code has no map entry is returned
     * unchanged and equals none of the constants.
     */
    protected Object readResolve() throws ObjectStreamException
    {
        if( isValid( value ) )
        {
            return( getEnumeration( value ) );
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
    
    public final static MODEL_STATE invalid = new MODEL_STATE( INVALID, "INVALID" );
    public final static MODEL_STATE running = new MODEL_STATE( RUNNING, "RUNNING" );
    public final static MODEL_STATE paused = new MODEL_STATE( PAUSED, "PAUSED" );
    public final static MODEL_STATE down = new MODEL_STATE( DOWN, "DOWN" );
    public final static MODEL_STATE initializing = new MODEL_STATE( INITIALIZING, "INITIALIZING" );
    public final static MODEL_STATE halting = new MODEL_STATE( HALTING, "HALTING" );
    public final static MODEL_STATE federated = new MODEL_STATE( FEDERATED, "FEDERATED" );

    /**
     * Static initializers run in textual order, so the instances above already exist when these
     * maps are created, and the block below fills the maps after both are in place.
     */
    private static HashMap<Integer,MODEL_STATE> intHash = new HashMap<Integer,MODEL_STATE>();
    private static HashMap<String,MODEL_STATE> stringHash = new HashMap<String,MODEL_STATE>();

    static
    {
        intHash.put(new Integer( INVALID ), invalid);
        stringHash.put("INVALID", invalid);

        intHash.put(new Integer( RUNNING ), running);
        stringHash.put("RUNNING", running);
        intHash.put(new Integer( PAUSED ), paused);
        stringHash.put("PAUSED", paused);
        intHash.put(new Integer( DOWN ), down);
        stringHash.put("DOWN", down);
        intHash.put(new Integer( INITIALIZING ), initializing);
        stringHash.put("INITIALIZING", initializing);
        intHash.put(new Integer( HALTING ), halting);
        stringHash.put("HALTING", halting);
        intHash.put(new Integer( FEDERATED ), federated);
        stringHash.put("FEDERATED", federated);
    }

    protected int value;
    protected String textValue;

    public static final int lowValue = INVALID;
    public static final int highValue = FEDERATED;
    /**
     * Computed as 6 - 0 + 1 = 7, one per code from invalid through federated.
     */
    public static final int enumCount = highValue - lowValue + 1;
    public static final int defaultvalue = INVALID;
    public static final MODEL_STATE defaultenum = invalid;

}
