/*
 * Defines a serializable type-safe enumeration of posture values, five constants with int codes 0
 * to 4 and upper-case names. Loading the class builds the constants and then fills an int-keyed
 * and a name-keyed map that getEnumeration and isValid consult, with invalid returned for any
 * unknown key. Equality is identity, and readResolve swaps deserialized copies for the shared
 * constant.
 */
package com.obmelor.jdsp.enumeration;

public final class ELS_POSTURE implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  public static final int INVALID = 0;
  public static final int DEFEND = 1;
  public static final int ATTACK_D = 2;
  public static final int ATTACK_M = 3;
  public static final int MOVE = 4;

  /**
   * Inside the class only the static constants call this, fixing the instance set at class load.
   */
  private ELS_POSTURE(int type, String text)
  {
    value = type;
    textValue = text;
  }

  private ELS_POSTURE(){}

  public static ELS_POSTURE getEnumeration(int type)
  {
    // For example getEnumeration(4) returns move, while 5 returns invalid.
    ELS_POSTURE o = intHash.get(new Integer (type));
    if (o != null)
      return o;
    else
      return invalid;
  }

  public static ELS_POSTURE getEnumeration(String type)
  {

    // Upper-cases before lookup, so "attack_d" finds attack_d; a null argument throws
    // NullPointerException.
    ELS_POSTURE o = stringHash.get(type.toUpperCase());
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
    // Boxes a new Integer on each call, so results need equals rather than ==.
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
    // A code outside 0 to 4 keeps the deserialized instance, which equals no constant.
    if(isValid(value))
      return getEnumeration(value);
    else
      return this;
  }

  public String toString()
  {
    return textValue;
  }

  public static final ELS_POSTURE invalid = new ELS_POSTURE(INVALID, "INVALID");
  public static final ELS_POSTURE defend = new ELS_POSTURE(DEFEND, "DEFEND");
  public static final ELS_POSTURE attack_d = new ELS_POSTURE(ATTACK_D, "ATTACK_D");
  public static final ELS_POSTURE attack_m = new ELS_POSTURE(ATTACK_M, "ATTACK_M");
  public static final ELS_POSTURE move = new ELS_POSTURE(MOVE, "MOVE");

  private static java.util.HashMap<Integer, ELS_POSTURE> intHash = new java.util.HashMap<Integer, ELS_POSTURE>();
  private static java.util.HashMap<String, ELS_POSTURE> stringHash = new java.util.HashMap<String, ELS_POSTURE>();
  /**
   * Runs after the constants and maps above are initialized, since static initializers follow text
   * order.
   */
  static
  {
    intHash.put(new Integer (INVALID), invalid);      stringHash.put("INVALID", invalid);
    intHash.put(new Integer (DEFEND), defend);      stringHash.put("DEFEND", defend);
    intHash.put(new Integer (ATTACK_D), attack_d);      stringHash.put("ATTACK_D", attack_d);
    intHash.put(new Integer (ATTACK_M), attack_m);      stringHash.put("ATTACK_M", attack_m);
    intHash.put(new Integer (MOVE), move);      stringHash.put("MOVE", move);
  }

  protected int value;
  protected String textValue;
  public static final int lowValue = INVALID;
  public static final int highValue = MOVE;
  /**
   * Matches the five map entries and the codes 0 to 4.
   */
  public static final int enumCount = 5;
  public static final int defaultvalue = INVALID;
  public static final ELS_POSTURE defaultenum = ELS_POSTURE.invalid;
}
