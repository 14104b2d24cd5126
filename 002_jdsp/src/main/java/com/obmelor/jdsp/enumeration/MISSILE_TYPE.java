/*
 * Maps the missile-type codes 0 to 3 to one shared instance each, holding the code and an
 * upper-case name. Lookups go through two static maps filled once when the class loads, one keyed
 * by code and one by name, and both fall back to the invalid instance for unknown keys. The
 * constructors are private and readResolve swaps registered copies back, so reference comparison
 * serves as equality.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class MISSILE_TYPE implements Serializable
  {
  private static final long serialVersionUID = 1L;
  private MISSILE_TYPE() {  }
  private MISSILE_TYPE ( int type, String text )
    {
    this.value=type;
    this.textValue = text;
    }

  public static MISSILE_TYPE getEnumeration ( int type )
    {
    // An unknown code such as 7 finds no entry and yields invalid, the same result as code 0, so
    // use isValid to tell the two apart.
    MISSILE_TYPE o = intHash.get(new Integer(type));
    if ( o != null )
      return o;
    return invalid;
    }

  public static MISSILE_TYPE getEnumeration ( String type )
    {
    // Matching ignores case: "cruise" becomes "CRUISE" and finds the cruise instance. A null
    // argument throws NullPointerException from toUpperCase.
    MISSILE_TYPE o = stringHash.get(type.toUpperCase());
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
  public static final int CRUISE = 1;
  public static final int BALLISTIC = 2;
  public static final int TORPEDO = 3;
  public static final MISSILE_TYPE invalid = new MISSILE_TYPE ( INVALID, "INVALID" );
  public static final MISSILE_TYPE cruise = new MISSILE_TYPE ( CRUISE, "CRUISE" );
  public static final MISSILE_TYPE ballistic = new MISSILE_TYPE ( BALLISTIC, "BALLISTIC" );
  public static final MISSILE_TYPE torpedo = new MISSILE_TYPE ( TORPEDO, "TORPEDO" );


  /**
   * These maps and the block that fills them sit after the instance constants because static
   * initializers run in source order. Placed earlier, the puts would store null values.
   */
  private static HashMap<Integer, MISSILE_TYPE> intHash
    = new HashMap<>();
  private static HashMap<String,MISSILE_TYPE> stringHash
    = new HashMap<>();
  static
    {
    intHash.put ( new Integer ( INVALID ), invalid );
    stringHash.put ( "INVALID", invalid );
    intHash.put ( new Integer ( CRUISE ), cruise );
    stringHash.put ( "CRUISE", cruise );
    intHash.put ( new Integer ( BALLISTIC ), ballistic );
    stringHash.put ( "BALLISTIC", ballistic );
    intHash.put ( new Integer ( TORPEDO ), torpedo );
    stringHash.put ( "TORPEDO", torpedo );
    }

  protected int value;
  protected String  textValue;

  public static final int lowValue = 0;
  public static final int highValue = 3;
  /**
   * These values are kept by hand. enumCount is highValue minus lowValue plus one (3 - 0 + 1 = 4),
   * which holds only while the codes stay contiguous.
   */
  public static final int enumCount = 4;
  public static final int defaultvalue = INVALID;
  public static final MISSILE_TYPE defaultenum = invalid;
}
