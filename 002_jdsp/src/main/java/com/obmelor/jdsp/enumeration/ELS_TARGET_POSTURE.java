/*
 * Defines a serializable type-safe enumeration of three target posture values, codes 0 to 2, each
 * with an upper-case name. Loading the class builds the constants and then indexes them in an
 * int-keyed and a name-keyed map. The lookups return invalid for any unknown key, and readResolve
 * swaps deserialized copies for the shared constant so identity equality holds.
 */
package com.obmelor.jdsp.enumeration;

public final class ELS_TARGET_POSTURE implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  public static final int INVALID = 0;
  public static final int MOVING = 1;
  public static final int READY = 2;

  private ELS_TARGET_POSTURE(int type, String text)
  {
    value = type;
    textValue = text;
  }

  private ELS_TARGET_POSTURE(){}

  public static ELS_TARGET_POSTURE getEnumeration(int type)
  {
    // For example getEnumeration(2) returns ready, while 3 returns invalid rather than null.
    ELS_TARGET_POSTURE o = intHash.get(new Integer (type));
    if (o != null)
      return o;
    else
      return invalid;
  }

  public static ELS_TARGET_POSTURE getEnumeration(String type)
  {

    // Upper-cases first, so "ready" finds ready; a null argument throws NullPointerException.
    ELS_TARGET_POSTURE o = stringHash.get(type.toUpperCase());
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
    return new Integer(value);
  }

  public boolean equals(Object obj)
  {
    return (this == obj);
  }

  public boolean equals(int val)
  {
    // Compares the raw code, so moving.equals(1) is true.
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
    // A code outside 0 to 2 keeps the deserialized instance, which equals no constant.
    if(isValid(value))
      return getEnumeration(value);
    else
      return this;
  }

  public String toString()
  {
    return textValue;
  }

  public static final ELS_TARGET_POSTURE invalid = new ELS_TARGET_POSTURE(INVALID, "INVALID");
  public static final ELS_TARGET_POSTURE moving = new ELS_TARGET_POSTURE(MOVING, "MOVING");
  public static final ELS_TARGET_POSTURE ready = new ELS_TARGET_POSTURE(READY, "READY");

  private static java.util.HashMap<Integer, ELS_TARGET_POSTURE> intHash = new java.util.HashMap<Integer, ELS_TARGET_POSTURE>();
  private static java.util.HashMap<String, ELS_TARGET_POSTURE> stringHash = new java.util.HashMap<String, ELS_TARGET_POSTURE>();
  /**
   * Executes after the constants and maps above exist, so each put stores a built instance.
   */
  static
  {
    intHash.put(new Integer (INVALID), invalid);      stringHash.put("INVALID", invalid);
    intHash.put(new Integer (MOVING), moving);      stringHash.put("MOVING", moving);
    intHash.put(new Integer (READY), ready);      stringHash.put("READY", ready);
  }

  protected int value;
  protected String textValue;
  public static final int lowValue = INVALID;
  public static final int highValue = READY;
  /**
   * Equals the three map entries, highValue minus lowValue plus one.
   */
  public static final int enumCount = 3;
  public static final int defaultvalue = INVALID;
  public static final ELS_TARGET_POSTURE defaultenum = ELS_TARGET_POSTURE.invalid;
}
