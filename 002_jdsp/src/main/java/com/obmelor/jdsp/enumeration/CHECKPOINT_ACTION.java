/*
 * Maps checkpoint action codes 0 to 3 (invalid, write, read, complete) to one shared
 * CHECKPOINT_ACTION instance each. The static block indexes the four instances by code and by
 * upper-case name. getEnumeration reads those maps and falls back to invalid on a miss, and
 * readResolve uses the code map to turn deserialized copies back into the shared instance.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class CHECKPOINT_ACTION implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	public static final int INVALID=0;

	public static final int WRITE=1;

	public static final int READ=2;

	public static final int COMPLETE=3;

	
    private CHECKPOINT_ACTION() { ; }

    private CHECKPOINT_ACTION(int type, String text) 
    {
        value = type;
        textValue = text;
    }

    /**
     * Returns the instance for codes 0 to 3; for example, 2 gives read. Any other code gives
     * invalid, so the result alone cannot tell an unknown code from code 0.
     */
    public static CHECKPOINT_ACTION getEnumeration(int type) 
    {
        CHECKPOINT_ACTION o = intHash.get( new Integer(type) );
        if ( o != null )
            return o;
        else
            return invalid;
    }

    /**
     * Case-insensitive, so "complete" and "Complete" both give complete. A null argument throws
     * NullPointerException.
     */
    public static CHECKPOINT_ACTION getEnumeration(String type) 
    {
        CHECKPOINT_ACTION o = stringHash.get( type.toUpperCase());
        if ( o != null )
            return o;
        else
            return invalid;
    }

    public int get() { return value; }
    
    public Integer getInteger() { return new Integer(value); }

    /**
     * Identity comparison, which is consistent with hashCode returning the code because no two
     * instances share a code here.
     */
    public boolean equals(Object obj) { return ( this == obj ); }

    public boolean equals(int val) { return ( val == value ); }

    public int hashCode() { return value; }

    public static boolean isValid(int testValue)
    {
        return ( intHash.get( new Integer(testValue) ) != null );
    }

    /**
     * Resolves by code, which is unambiguous because each of the codes 0 to 3 has one instance.
     * Without this, a deserialized write would not be == write, and equals would return false.
     */
    protected Object readResolve() throws ObjectStreamException 
    {
        if ( isValid(value) )
            return getEnumeration(value);
        else
            return this;
    }

    public String toString() { return textValue; }

    public final static CHECKPOINT_ACTION invalid = new CHECKPOINT_ACTION(0,"INVALID");
    public final static CHECKPOINT_ACTION write = new CHECKPOINT_ACTION(1,"WRITE");
    public final static CHECKPOINT_ACTION read = new CHECKPOINT_ACTION(2,"READ");
    public final static CHECKPOINT_ACTION complete = new CHECKPOINT_ACTION(3,"COMPLETE");

    private static HashMap<Integer, CHECKPOINT_ACTION> intHash = new HashMap<Integer, CHECKPOINT_ACTION>();
    private static HashMap<String, CHECKPOINT_ACTION> stringHash = new HashMap<String, CHECKPOINT_ACTION>();

    static
    {
        intHash.put(new Integer(0),invalid);
        stringHash.put("INVALID",invalid);
        intHash.put(new Integer(1),write);
        stringHash.put("WRITE",write);
        intHash.put(new Integer(2),read);
        stringHash.put("READ",read);
        intHash.put(new Integer(3),complete);
        stringHash.put("COMPLETE",complete);
    }

    protected int value;

    protected String textValue;

    /** The lowest number of the enumeration */
    public final static int lowValue = 0;

    /** The highest number of the enumeration */
    public final static int highValue = 3;

    /** The number of entries in this enumeration */
    public final static int enumCount = 4;

    /** The default value of the enumeration */
    public final static int defaultvalue = 0;

    /** Return the Enumeration matching the default value */
    public static final CHECKPOINT_ACTION defaultenum = invalid;
}
