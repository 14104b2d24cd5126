/*
 * Maps checkpoint type codes 0 to 4 to shared CHECKPOINT_TYPE instances: invalid, restart,
 * running, stop and abort. No code repeats, so the code map and the name map built in the static
 * block each hold five entries and agree. Lookups fall back to invalid, and readResolve returns
 * the registered instance for a deserialized code, which keeps identity-based equals valid.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class CHECKPOINT_TYPE implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	public static final int INVALID=0;

	public static final int RESTART=1;

	public static final int RUNNING=2;

	public static final int STOP=3;

	public static final int ABORT=4;

	
    private CHECKPOINT_TYPE() { ; }

    private CHECKPOINT_TYPE(int type, String text) 
    {
        value = type;
        textValue = text;
    }

    /**
     * Returns the shared instance for codes 0 to 4; for example, 3 gives stop. A code of 5 or a
     * negative code gives invalid.
     */
    public static CHECKPOINT_TYPE getEnumeration(int type) 
    {
        CHECKPOINT_TYPE o = intHash.get( new Integer(type) );
        if ( o != null )
            return o;
        else
            return invalid;
    }

    /**
     * Upper-cases the argument before lookup, so "abort" matches ABORT. A name outside the five
     * keys returns invalid.
     */
    public static CHECKPOINT_TYPE getEnumeration(String type) 
    {
        CHECKPOINT_TYPE o = stringHash.get( type.toUpperCase());
        if ( o != null )
            return o;
        else
            return invalid;
    }

    public int get() { return value; }
    
    public Integer getInteger() { return new Integer(value); }

    public boolean equals(Object obj) { return ( this == obj ); }

    public boolean equals(int val) { return ( val == value ); }

    public int hashCode() { return value; }

    /**
     * True for each code from 0 to 4, including 0, so passing isValid does not rule out the
     * invalid instance.
     */
    public static boolean isValid(int testValue)
    {
        return ( intHash.get( new Integer(testValue) ) != null );
    }

    /**
     * A stream holding code 1 resolves to restart. A code with no entry leaves the deserialized
     * object as it is, and under identity equals it then equals no static instance.
     */
    protected Object readResolve() throws ObjectStreamException 
    {
        if ( isValid(value) )
            return getEnumeration(value);
        else
            return this;
    }

    public String toString() { return textValue; }

    public final static CHECKPOINT_TYPE invalid = new CHECKPOINT_TYPE(0,"INVALID");
    public final static CHECKPOINT_TYPE restart = new CHECKPOINT_TYPE(1,"RESTART");
    public final static CHECKPOINT_TYPE running = new CHECKPOINT_TYPE(2,"RUNNING");
    public final static CHECKPOINT_TYPE stop = new CHECKPOINT_TYPE(3,"STOP");
    public final static CHECKPOINT_TYPE abort = new CHECKPOINT_TYPE(4,"ABORT");

    private static HashMap<Integer, CHECKPOINT_TYPE> intHash = new HashMap<Integer, CHECKPOINT_TYPE>();
    private static HashMap<String, CHECKPOINT_TYPE> stringHash = new HashMap<String, CHECKPOINT_TYPE>();

    /**
     * Runs after the instance fields above because static initializers execute in textual order.
     * It is the only place either map is written.
     */
    static
    {
        intHash.put(new Integer(0),invalid);
        stringHash.put("INVALID",invalid);
        intHash.put(new Integer(1),restart);
        stringHash.put("RESTART",restart);
        intHash.put(new Integer(2),running);
        stringHash.put("RUNNING",running);
        intHash.put(new Integer(3),stop);
        stringHash.put("STOP",stop);
        intHash.put(new Integer(4),abort);
        stringHash.put("ABORT",abort);
    }

    protected int value;

    protected String textValue;

    /** The lowest number of the enumeration */
    public final static int lowValue = 0;

    /** The highest number of the enumeration */
    public final static int highValue = 4;

    /** The number of entries in this enumeration */
    public final static int enumCount = 5;

    /** The default value of the enumeration */
    public final static int defaultvalue = 0;

    /** Return the Enumeration matching the default value */
    public static final CHECKPOINT_TYPE defaultenum = invalid;
}
