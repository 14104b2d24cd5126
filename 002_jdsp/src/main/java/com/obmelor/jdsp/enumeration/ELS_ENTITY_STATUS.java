/*
 * Defines a serializable type-safe enumeration of entity damage states, each constant pairing an
 * int code with an upper-case name, indexed at class load in an int-keyed and a name-keyed map.
 * INVALID and NO_DAMAGE share code 0, so the int map keeps only no_damage under 0 while the name
 * map keeps all five constants. Lookups return invalid for unknown keys. Equality is by identity,
 * and deserialization resolves by name so the two code-0 constants stay distinct.
 */
package com.obmelor.jdsp.enumeration;

public final class ELS_ENTITY_STATUS implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  public static final int INVALID = 0;
  public static final int NO_DAMAGE = 0;
  public static final int SLIGHT_DAMAGE = 1;
  public static final int MODERATE_DAMAGE = 2;
  public static final int DESTROYED = 3;

  private ELS_ENTITY_STATUS(int type, String text)
  {
    value = type;
    textValue = text;
  }

  private ELS_ENTITY_STATUS(){}

  public static ELS_ENTITY_STATUS getEnumeration(int type)
  {
    // Code 0 yields no_damage, because the static block replaced invalid under that key, while an
    // unknown code such as 9 yields invalid; both results report get() as 0.
    ELS_ENTITY_STATUS o = intHash.get(new Integer (type));
    if (o != null)
      return o;
    else
      return invalid;
  }

  public static ELS_ENTITY_STATUS getEnumeration(String type)
  {

    // Upper-cases the name first, so "invalid" still finds invalid; this is the only lookup that
    // can reach invalid by a matching key, and a null argument throws NullPointerException.
    ELS_ENTITY_STATUS o = stringHash.get(type.toUpperCase());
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
    // Both invalid and no_damage answer true for 0.
    return (val == value);
  }

  public int hashCode()
  {
    // invalid and no_damage share hash 0 but stay unequal under identity equals.
    return value;
  }

  public static boolean isValid(int testValue)
  {
  // isValid(0) is true because no_damage holds that key.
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
    // Resolved by name, since invalid and no_damage share value 0.
    if(isValid(value))
      return getEnumeration(textValue);
    else
      return this;
  }

  public String toString()
  {
    return textValue;
  }

  public static final ELS_ENTITY_STATUS invalid = new ELS_ENTITY_STATUS(INVALID, "INVALID");
  public static final ELS_ENTITY_STATUS no_damage = new ELS_ENTITY_STATUS(NO_DAMAGE, "NO_DAMAGE");
  public static final ELS_ENTITY_STATUS slight_damage = new ELS_ENTITY_STATUS(SLIGHT_DAMAGE, "SLIGHT_DAMAGE");
  public static final ELS_ENTITY_STATUS moderate_damage = new ELS_ENTITY_STATUS(MODERATE_DAMAGE, "MODERATE_DAMAGE");
  public static final ELS_ENTITY_STATUS destroyed = new ELS_ENTITY_STATUS(DESTROYED, "DESTROYED");

  private static java.util.HashMap<Integer, ELS_ENTITY_STATUS> intHash = new java.util.HashMap<Integer, ELS_ENTITY_STATUS>();
  private static java.util.HashMap<String, ELS_ENTITY_STATUS> stringHash = new java.util.HashMap<String, ELS_ENTITY_STATUS>();
  static
  {
    intHash.put(new Integer (INVALID), invalid);      stringHash.put("INVALID", invalid);
    // This put replaces invalid under key 0, leaving four entries in the int map against five in
    // the name map.
    intHash.put(new Integer (NO_DAMAGE), no_damage);      stringHash.put("NO_DAMAGE", no_damage);
    intHash.put(new Integer (SLIGHT_DAMAGE), slight_damage);      stringHash.put("SLIGHT_DAMAGE", slight_damage);
    intHash.put(new Integer (MODERATE_DAMAGE), moderate_damage);      stringHash.put("MODERATE_DAMAGE", moderate_damage);
    intHash.put(new Integer (DESTROYED), destroyed);      stringHash.put("DESTROYED", destroyed);
  }

  protected int value;
  protected String textValue;
  public static final int lowValue = NO_DAMAGE;
  public static final int highValue = DESTROYED;
  /**
   * Counts five constants, one more than the four distinct codes 0 to 3.
   */
  public static final int enumCount = 5;
  public static final int defaultvalue = NO_DAMAGE;
  /**
   * defaultvalue is NO_DAMAGE while defaultenum is invalid; both carry code 0, but
   * getEnumeration(defaultvalue) returns no_damage, not defaultenum.
   */
  public static final ELS_ENTITY_STATUS defaultenum = ELS_ENTITY_STATUS.invalid;
}
