/*
 * Defines a fixed, serializable set of convoy status constants in the type-safe enumeration style,
 * each pairing an int code with an upper-case name. Loading the class builds the constants, then
 * fills one map keyed by code and one keyed by name. The two getEnumeration lookups read those
 * maps and fall back to invalid for any unknown key. Equality is by identity, which readResolve
 * keeps across serialization by handing back the shared constant for a known code.
 */
package com.obmelor.jdsp.enumeration;

public final class ELS_CONVOY_STATUS implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  public static final int INVALID = 0;
  public static final int LOADING = 1;
  public static final int OFFLOADING = 2;
  public static final int MOVING = 3;
  public static final int IMMOBILE = 4;

  /**
   * Inside the class only the static constants below call this, so the set of instances is fixed
   * once the class loads.
   */
  private ELS_CONVOY_STATUS(int type, String text)
  {
    value = type;
    textValue = text;
  }

  private ELS_CONVOY_STATUS(){}

  public static ELS_CONVOY_STATUS getEnumeration(int type)
  {
    // Unknown codes give invalid rather than null; for example getEnumeration(7) returns invalid,
    // whose get() is 0.
    ELS_CONVOY_STATUS o = intHash.get(new Integer (type));
    if (o != null)
      return o;
    else
      return invalid;
  }

  public static ELS_CONVOY_STATUS getEnumeration(String type)
  {

    // The name is upper-cased before lookup, so "moving" and "Moving" both find moving; a null
    // argument throws NullPointerException here.
    ELS_CONVOY_STATUS o = stringHash.get(type.toUpperCase());
    if (o != null)
      return o;
    else
      return invalid;
  }

  public int get()
  {
    return value;
  }

  public Integer getInteger()
  {
    // Boxes a new Integer on each call, so two results must be compared with equals, not ==.
    return new Integer(value);
  }

  public boolean equals(Object obj)
  {
    return (this == obj);
  }

  public boolean equals(int val)
  {
    return (val == value);
  }

  public int hashCode()
  {
    return value;
  }

  public static boolean isValid(int testValue)
  {
  Object o = intHash.get(new Integer (testValue));
  if (o != null)
    return true;
  else
    return false;
  }

  // Swap deserialized copies for the shared constant so identity equality holds
  protected Object readResolve()
    throws java.io.ObjectStreamException
  {
    // A code outside 0 to 4 keeps the deserialized object itself, which then equals no constant.
    if(isValid(value))
      return getEnumeration(value);
    else
      return this;
  }

  public String toString()
  {
    return textValue;
  }

  public static final ELS_CONVOY_STATUS invalid = new ELS_CONVOY_STATUS(INVALID, "INVALID");
  public static final ELS_CONVOY_STATUS loading = new ELS_CONVOY_STATUS(LOADING, "LOADING");
  public static final ELS_CONVOY_STATUS offloading = new ELS_CONVOY_STATUS(OFFLOADING, "OFFLOADING");
  public static final ELS_CONVOY_STATUS moving = new ELS_CONVOY_STATUS(MOVING, "MOVING");
  public static final ELS_CONVOY_STATUS immobile = new ELS_CONVOY_STATUS(IMMOBILE, "IMMOBILE");

  /**
   * Static initializers run in text order, so these maps exist only after the constants above are
   * built, and the block below sees all of them.
   */
  private static java.util.HashMap<Integer, ELS_CONVOY_STATUS> intHash = new java.util.HashMap<Integer, ELS_CONVOY_STATUS>();
  private static java.util.HashMap<String, ELS_CONVOY_STATUS> stringHash = new java.util.HashMap<String, ELS_CONVOY_STATUS>();
  static
  {
    intHash.put(new Integer (INVALID), invalid);      stringHash.put("INVALID", invalid);
    intHash.put(new Integer (LOADING), loading);      stringHash.put("LOADING", loading);
    intHash.put(new Integer (OFFLOADING), offloading);      stringHash.put("OFFLOADING", offloading);
    intHash.put(new Integer (MOVING), moving);      stringHash.put("MOVING", moving);
    intHash.put(new Integer (IMMOBILE), immobile);      stringHash.put("IMMOBILE", immobile);
  }

  protected int value;
  protected String textValue;
  public static final int lowValue = INVALID;
  public static final int highValue = IMMOBILE;
  /**
   * Matches the five map entries and the codes 0 to 4.
   */
  public static final int enumCount = 5;
  public static final int defaultvalue = INVALID;
  public static final ELS_CONVOY_STATUS defaultenum = ELS_CONVOY_STATUS.invalid;
}
