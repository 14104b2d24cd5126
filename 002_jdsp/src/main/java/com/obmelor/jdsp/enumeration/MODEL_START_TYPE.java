/*
 * Holds the three model-start codes 0 to 2 as shared instances with upper-case names, which the
 * static block registers into a code map and a name map when the class loads. Both getEnumeration
 * overloads fall back to invalid on a miss. readResolve keeps deserialized registered values
 * identical to the shared instances, so equals(Object) can use ==.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class MODEL_START_TYPE implements Serializable
  {
  private static final long serialVersionUID = 1L;
  private MODEL_START_TYPE() {  }
  private MODEL_START_TYPE ( int type, String text )
    {
    this.value=type;
    this.textValue = text;
    }

  public static MODEL_START_TYPE getEnumeration ( int type )
    {
    MODEL_START_TYPE o = intHash.get(new Integer(type));
    if ( o != null )
      return o;
    return invalid;
    }

  public static MODEL_START_TYPE getEnumeration ( String type )
    {
    // "checkpoint" is upper-cased and finds checkpoint, while "restart" finds nothing and yields
    // invalid. A null name throws NullPointerException.
    MODEL_START_TYPE o = stringHash.get(type.toUpperCase());
    if ( o != null )
      return o;
    return invalid;
    }

  public int get() { return value; }

  public Integer getInteger ( ) { return new Integer(value); }

  public boolean equals ( Object obj )
    {
    return (this == obj);
    }

  public boolean equals ( int val )
    {
    return (val == value);
    }

  public int hashCode ( )
    {
    return value;
    }


  public static boolean isValid ( int testValue )
    {
    return (intHash.get(new Integer(testValue)) != null);
    }

  // Replace a deserialized copy with the shared instance so identity equality holds
  protected Object readResolve() throws ObjectStreamException
    {
    if (isValid(value))
      return getEnumeration(value);
    else
      return this;
    }

  public String toString ( )
    {
    return this.textValue;
    }

  public static final int INVALID = 0;
  public static final int START = 1;
  public static final int CHECKPOINT = 2;
  public static final MODEL_START_TYPE invalid = new MODEL_START_TYPE ( INVALID, "INVALID" );
  public static final MODEL_START_TYPE start = new MODEL_START_TYPE ( START, "START" );
  public static final MODEL_START_TYPE checkpoint = new MODEL_START_TYPE ( CHECKPOINT, "CHECKPOINT" );


  /**
   * These maps and the static block must stay below the instance constants; static initialization
   * runs in source order and would otherwise store nulls.
   */
  private static HashMap<Integer, MODEL_START_TYPE> intHash
    = new HashMap<>();
  private static HashMap<String,MODEL_START_TYPE> stringHash
    = new HashMap<>();
  static
    {
    intHash.put ( new Integer ( INVALID ), invalid );
    stringHash.put ( "INVALID", invalid );
    intHash.put ( new Integer ( START ), start );
    stringHash.put ( "START", start );
    intHash.put ( new Integer ( CHECKPOINT ), checkpoint );
    stringHash.put ( "CHECKPOINT", checkpoint );
    }

  protected int value;
  protected String  textValue;

  /**
   * enumCount = highValue - lowValue + 1 = 3, kept by hand in step with the constants above.
   */
  public static final int lowValue = 0;
  public static final int highValue = 2;
  public static final int enumCount = 3;
  public static final int defaultvalue = INVALID;
  public static final MODEL_START_TYPE defaultenum = invalid;
}
