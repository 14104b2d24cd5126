/*
 * Defines a serializable type-safe enumeration of federated entity types, thirteen constants with
 * contiguous int codes 0 to 12, each paired with its upper-case name. Loading the class creates
 * the constants, then fills an int-keyed and a name-keyed map. Every lookup and validity check
 * reads those maps, and unknown keys resolve to invalid. Because equals compares identity,
 * readResolve must map each deserialized copy back to the shared constant.
 */
package com.obmelor.jdsp.enumeration;

public final class ELS_FED_ENTITY_TYPE implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  public static final int INVALID = 0;
  public static final int AIRCRAFT = 1;
  public static final int AMPHIBIOUS_VEHICLE = 2;
  public static final int GROUND_VEHICLE = 3;
  public static final int HUMAN = 4;
  public static final int SUBMERSIBLE_VESSEL = 5;
  public static final int SURFACE_VESSEL = 6;
  public static final int CULTURAL_FEATURE = 7;
  public static final int RADIO = 8;
  public static final int SENSOR = 9;
  public static final int SURFACE_INSTALLATION = 10;
  public static final int AIR_DEFENSE = 11;
  public static final int SP_ARTILLERY = 12;

  /**
   * Inside the class only the static constants call this, so the instances are fixed at class
   * load.
   */
  private ELS_FED_ENTITY_TYPE(int type, String text)
  {
    value = type;
    textValue = text;
  }

  private ELS_FED_ENTITY_TYPE(){}

  public static ELS_FED_ENTITY_TYPE getEnumeration(int type)
  {
    // For example getEnumeration(12) returns sp_artillery, while 13 or -1 return invalid rather
    // than null.
    ELS_FED_ENTITY_TYPE o = intHash.get(new Integer (type));
    if (o != null)
      return o;
    else
      return invalid;
  }

  public static ELS_FED_ENTITY_TYPE getEnumeration(String type)
  {

    // Upper-cases first, so "air_defense" finds air_defense; an unknown name returns invalid, and
    // a null argument throws NullPointerException.
    ELS_FED_ENTITY_TYPE o = stringHash.get(type.toUpperCase());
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
    // A new box is made on each call, so results must be compared with equals, not ==.
    return new Integer(value);
  }

  public boolean equals(Object obj)
  {
    // Identity comparison is enough because each code has exactly one shared instance in this
    // class and readResolve maps copies onto it.
    return (this == obj);
  }

  public boolean equals(int val)
  {
    // Compares the raw code, so sp_artillery.equals(12) is true without any lookup.
    return (val == value);
  }

  public int hashCode()
  {
    // Each constant's code is distinct, so the hash separates all thirteen constants and agrees
    // with identity equality.
    return value;
  }

  public static boolean isValid(int testValue)
  {
  // With contiguous codes this is true exactly for 0 through 12, including 0 for invalid.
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
    // A code outside 0 to 12 keeps the deserialized object, which then equals no constant even if
    // its code matches nothing else.
    if(isValid(value))
      return getEnumeration(value);
    else
      return this;
  }

  public String toString()
  {
    return textValue;
  }

  /**
   * These constants are created before the maps below, which static initialization requires, since
   * the static block stores them.
   */
  public static final ELS_FED_ENTITY_TYPE invalid = new ELS_FED_ENTITY_TYPE(INVALID, "INVALID");
  public static final ELS_FED_ENTITY_TYPE aircraft = new ELS_FED_ENTITY_TYPE(AIRCRAFT, "AIRCRAFT");
  public static final ELS_FED_ENTITY_TYPE amphibious_vehicle = new ELS_FED_ENTITY_TYPE(AMPHIBIOUS_VEHICLE, "AMPHIBIOUS_VEHICLE");
  public static final ELS_FED_ENTITY_TYPE ground_vehicle = new ELS_FED_ENTITY_TYPE(GROUND_VEHICLE, "GROUND_VEHICLE");
  public static final ELS_FED_ENTITY_TYPE human = new ELS_FED_ENTITY_TYPE(HUMAN, "HUMAN");
  public static final ELS_FED_ENTITY_TYPE submersible_vessel = new ELS_FED_ENTITY_TYPE(SUBMERSIBLE_VESSEL, "SUBMERSIBLE_VESSEL");
  public static final ELS_FED_ENTITY_TYPE surface_vessel = new ELS_FED_ENTITY_TYPE(SURFACE_VESSEL, "SURFACE_VESSEL");
  public static final ELS_FED_ENTITY_TYPE cultural_feature = new ELS_FED_ENTITY_TYPE(CULTURAL_FEATURE, "CULTURAL_FEATURE");
  public static final ELS_FED_ENTITY_TYPE radio = new ELS_FED_ENTITY_TYPE(RADIO, "RADIO");
  public static final ELS_FED_ENTITY_TYPE sensor = new ELS_FED_ENTITY_TYPE(SENSOR, "SENSOR");
  public static final ELS_FED_ENTITY_TYPE surface_installation = new ELS_FED_ENTITY_TYPE(SURFACE_INSTALLATION, "SURFACE_INSTALLATION");
  public static final ELS_FED_ENTITY_TYPE air_defense = new ELS_FED_ENTITY_TYPE(AIR_DEFENSE, "AIR_DEFENSE");
  public static final ELS_FED_ENTITY_TYPE sp_artillery = new ELS_FED_ENTITY_TYPE(SP_ARTILLERY, "SP_ARTILLERY");

  private static java.util.HashMap<Integer, ELS_FED_ENTITY_TYPE> intHash = new java.util.HashMap<Integer, ELS_FED_ENTITY_TYPE>();
  private static java.util.HashMap<String, ELS_FED_ENTITY_TYPE> stringHash = new java.util.HashMap<String, ELS_FED_ENTITY_TYPE>();
  /**
   * Runs after both maps and all constants exist, so each put stores a fully built instance.
   */
  static
  {
    intHash.put(new Integer (INVALID), invalid);      stringHash.put("INVALID", invalid);
    intHash.put(new Integer (AIRCRAFT), aircraft);      stringHash.put("AIRCRAFT", aircraft);
    intHash.put(new Integer (AMPHIBIOUS_VEHICLE), amphibious_vehicle);      stringHash.put("AMPHIBIOUS_VEHICLE", amphibious_vehicle);
    intHash.put(new Integer (GROUND_VEHICLE), ground_vehicle);      stringHash.put("GROUND_VEHICLE", ground_vehicle);
    intHash.put(new Integer (HUMAN), human);      stringHash.put("HUMAN", human);
    intHash.put(new Integer (SUBMERSIBLE_VESSEL), submersible_vessel);      stringHash.put("SUBMERSIBLE_VESSEL", submersible_vessel);
    intHash.put(new Integer (SURFACE_VESSEL), surface_vessel);      stringHash.put("SURFACE_VESSEL", surface_vessel);
    intHash.put(new Integer (CULTURAL_FEATURE), cultural_feature);      stringHash.put("CULTURAL_FEATURE", cultural_feature);
    intHash.put(new Integer (RADIO), radio);      stringHash.put("RADIO", radio);
    intHash.put(new Integer (SENSOR), sensor);      stringHash.put("SENSOR", sensor);
    intHash.put(new Integer (SURFACE_INSTALLATION), surface_installation);      stringHash.put("SURFACE_INSTALLATION", surface_installation);
    intHash.put(new Integer (AIR_DEFENSE), air_defense);      stringHash.put("AIR_DEFENSE", air_defense);
    intHash.put(new Integer (SP_ARTILLERY), sp_artillery);      stringHash.put("SP_ARTILLERY", sp_artillery);
  }

  protected int value;
  protected String textValue;
  /**
   * Because the codes have no gaps, checking lowValue <= v <= highValue gives the same answer as
   * isValid.
   */
  public static final int lowValue = INVALID;
  public static final int highValue = SP_ARTILLERY;
  /**
   * Equals the thirteen entries in each map, highValue minus lowValue plus one.
   */
  public static final int enumCount = 13;
  public static final int defaultvalue = INVALID;
  public static final ELS_FED_ENTITY_TYPE defaultenum = ELS_FED_ENTITY_TYPE.invalid;
}
