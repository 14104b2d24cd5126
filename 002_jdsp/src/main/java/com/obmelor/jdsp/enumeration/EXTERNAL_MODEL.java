/*
 * Defines a serializable type-safe enumeration of external model identifiers, seven constants with
 * codes 0 to 6 and upper-case names. Loading the class creates the constants, then fills an
 * int-keyed and a name-keyed map that both getEnumeration methods and isValid read, with invalid
 * returned for unknown keys. Equality is by identity, so readResolve maps deserialized copies back
 * onto the shared constants.
 */
package com.obmelor.jdsp.enumeration;

public final class EXTERNAL_MODEL implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  public static final int INVALID = 0;
  public static final int JTLS_ONLY = 1;
  public static final int JTLS = 2;
  public static final int JCATS = 3;
  public static final int JDLM = 4;
  public static final int PIOVRA = 5;
  public static final int MUSE = 6;

  private EXTERNAL_MODEL(int type, String text)
  {
    value = type;
    textValue = text;
  }

  private EXTERNAL_MODEL(){}

  public static EXTERNAL_MODEL getEnumeration(int type)
  {
    // For example getEnumeration(6) returns muse, while 7 returns invalid rather than null.
    EXTERNAL_MODEL o = intHash.get(new Integer (type));
    if (o != null)
      return o;
    else
      return invalid;
  }

  public static EXTERNAL_MODEL getEnumeration(String type)
  {

    // Upper-cases the argument first, so "jcats" finds jcats; a null argument throws
    // NullPointerException.
    EXTERNAL_MODEL o = stringHash.get(type.toUpperCase());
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
    // Identity is enough because each code has one shared instance and readResolve maps copies
    // onto it.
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
  // True for codes 0 through 6, including 0 for invalid.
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
    // A code outside 0 to 6 keeps the deserialized instance, which then equals no constant.
    if(isValid(value))
      return getEnumeration(value);
    else
      return this;
  }

  public String toString()
  {
    return textValue;
  }

  public static final EXTERNAL_MODEL invalid = new EXTERNAL_MODEL(INVALID, "INVALID");
  public static final EXTERNAL_MODEL jtls_only = new EXTERNAL_MODEL(JTLS_ONLY, "JTLS_ONLY");
  public static final EXTERNAL_MODEL jtls = new EXTERNAL_MODEL(JTLS, "JTLS");
  public static final EXTERNAL_MODEL jcats = new EXTERNAL_MODEL(JCATS, "JCATS");
  public static final EXTERNAL_MODEL jdlm = new EXTERNAL_MODEL(JDLM, "JDLM");
  public static final EXTERNAL_MODEL piovra = new EXTERNAL_MODEL(PIOVRA, "PIOVRA");
  public static final EXTERNAL_MODEL muse = new EXTERNAL_MODEL(MUSE, "MUSE");

  /**
   * Declared after the constants, so static initialization builds every constant before the block
   * below stores it.
   */
  private static java.util.HashMap<Integer, EXTERNAL_MODEL> intHash = new java.util.HashMap<Integer, EXTERNAL_MODEL>();
  private static java.util.HashMap<String, EXTERNAL_MODEL> stringHash = new java.util.HashMap<String, EXTERNAL_MODEL>();
  static
  {
    intHash.put(new Integer (INVALID), invalid);      stringHash.put("INVALID", invalid);
    intHash.put(new Integer (JTLS_ONLY), jtls_only);      stringHash.put("JTLS_ONLY", jtls_only);
    intHash.put(new Integer (JTLS), jtls);      stringHash.put("JTLS", jtls);
    intHash.put(new Integer (JCATS), jcats);      stringHash.put("JCATS", jcats);
    intHash.put(new Integer (JDLM), jdlm);      stringHash.put("JDLM", jdlm);
    intHash.put(new Integer (PIOVRA), piovra);      stringHash.put("PIOVRA", piovra);
    intHash.put(new Integer (MUSE), muse);      stringHash.put("MUSE", muse);
  }

  protected int value;
  protected String textValue;
  /**
   * The codes have no gaps, so a lowValue to highValue range check agrees with isValid.
   */
  public static final int lowValue = INVALID;
  public static final int highValue = MUSE;
  public static final int enumCount = 7;
  public static final int defaultvalue = INVALID;
  public static final EXTERNAL_MODEL defaultenum = EXTERNAL_MODEL.invalid;
}
