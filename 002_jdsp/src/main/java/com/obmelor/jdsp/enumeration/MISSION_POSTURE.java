/*
 * Gives each mission-posture code from 0 to 30 exactly one shared instance carrying the code and
 * its upper-case name, so callers can pass, compare and print postures as objects. The static
 * block registers every instance in an integer map and a string map when the class loads.
 * getEnumeration reads those maps and returns invalid for anything unregistered, while isValid
 * reports whether a code is registered at all. Equality is by reference, which relies on the
 * private constructors and on readResolve returning registered instances after deserialization.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class MISSION_POSTURE implements Serializable
  {
  /**
   * A fixed stream identifier stops Java from computing one from the class shape, so adding
   * methods does not by itself stop earlier streams from being read.
   */
  private static final long serialVersionUID = 1L;
  private MISSION_POSTURE() {  }
  /**
   * In this class only the static constants below call this constructor, so each code is paired
   * with a single instance and name.
   */
  private MISSION_POSTURE ( int type, String text )
    {
    this.value=type;
    this.textValue = text;
    }

  public static MISSION_POSTURE getEnumeration ( int type )
    {
    // An unregistered code such as 31 or -1 falls through to invalid, and the result cannot be
    // told apart from code 0.
    MISSION_POSTURE o = intHash.get(new Integer(type));
    if ( o != null )
      return o;
    return invalid;
    }

  public static MISSION_POSTURE getEnumeration ( String type )
    {
    // The argument is upper-cased first, so "heading_home" and "Heading_Home" both reach
    // heading_home. Names with spaces or hyphens still miss and return invalid. Passing null
    // throws NullPointerException before any lookup.
    MISSION_POSTURE o = stringHash.get(type.toUpperCase());
    if ( o != null )
      return o;
    return invalid;
    }

  public int get() { return value; }

  public Integer getInteger ( ) { return new Integer(value); }

  /**
   * Reference comparison is enough because each registered posture exists once. A deserialized
   * posture whose code is not registered stays a separate object and matches nothing.
   */
  public boolean equals ( Object obj )
    {
    return (this == obj);
    }

  /**
   * Compares against a raw code, so flying.equals(9) is true. This is an overload, not an
   * override, so collections and equals(Object) never call it.
   */
  public boolean equals ( int val )
    {
    return (val == value);
    }

  /**
   * Returning the code keeps hashCode consistent with identity equality, since no two registered
   * instances share a code.
   */
  public int hashCode ( )
    {
    return value;
    }


  /**
   * Only membership is checked. Codes 0 through 30 return true, and 0 counts as valid because
   * INVALID is registered too.
   */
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

  /**
   * The name is also the key stringHash uses, so getEnumeration(p.toString()) returns p for each
   * registered posture.
   */
  public String toString ( )
    {
    return this.textValue;
    }

  /**
   * Codes run from 0 with no gaps. A new posture needs a constant, an instance, two map entries in
   * the static block, and updated highValue and enumCount.
   */
  public static final int INVALID = 0;
  public static final int PRE_LAUNCH = 1;
  public static final int LOADING = 2;
  public static final int WEAPON_DELAY = 3;
  public static final int FUEL_DELAY = 4;
  public static final int AIRCRAFT_DELAY = 5;
  public static final int RUNWAY_DELAY = 6;
  public static final int SUPPLY_DELAY = 7;
  public static final int UNIT_DELAY = 8;
  public static final int FLYING = 9;
  public static final int ATTACKING = 10;
  public static final int ORBITING = 11;
  public static final int SEARCHING = 12;
  public static final int HEADING_HOME = 13;
  public static final int ON_ALERT = 14;
  public static final int ESCORTING = 15;
  public static final int WAITING = 16;
  public static final int INTERCEPTING = 17;
  public static final int BASE_FUEL = 18;
  public static final int TANK_FUEL = 19;
  public static final int REFUELING = 20;
  public static final int COMPLETED = 21;
  public static final int DIVERTED = 22;
  public static final int DESTROYED = 23;
  public static final int CANCELED = 24;
  public static final int PATROLLING = 25;
  public static final int REARMING = 26;
  public static final int OFFLOADING = 27;
  public static final int COMBAT_DELAY = 28;
  public static final int SCHEDULED = 29;
  public static final int HOLDING = 30;
  public static final MISSION_POSTURE invalid = new MISSION_POSTURE ( INVALID, "INVALID" );
  public static final MISSION_POSTURE pre_launch = new MISSION_POSTURE ( PRE_LAUNCH, "PRE_LAUNCH" );
  public static final MISSION_POSTURE loading = new MISSION_POSTURE ( LOADING, "LOADING" );
  public static final MISSION_POSTURE weapon_delay = new MISSION_POSTURE ( WEAPON_DELAY, "WEAPON_DELAY" );
  public static final MISSION_POSTURE fuel_delay = new MISSION_POSTURE ( FUEL_DELAY, "FUEL_DELAY" );
  public static final MISSION_POSTURE aircraft_delay = new MISSION_POSTURE ( AIRCRAFT_DELAY, "AIRCRAFT_DELAY" );
  public static final MISSION_POSTURE runway_delay = new MISSION_POSTURE ( RUNWAY_DELAY, "RUNWAY_DELAY" );
  public static final MISSION_POSTURE supply_delay = new MISSION_POSTURE ( SUPPLY_DELAY, "SUPPLY_DELAY" );
  public static final MISSION_POSTURE unit_delay = new MISSION_POSTURE ( UNIT_DELAY, "UNIT_DELAY" );
  public static final MISSION_POSTURE flying = new MISSION_POSTURE ( FLYING, "FLYING" );
  public static final MISSION_POSTURE attacking = new MISSION_POSTURE ( ATTACKING, "ATTACKING" );
  public static final MISSION_POSTURE orbiting = new MISSION_POSTURE ( ORBITING, "ORBITING" );
  public static final MISSION_POSTURE searching = new MISSION_POSTURE ( SEARCHING, "SEARCHING" );
  public static final MISSION_POSTURE heading_home = new MISSION_POSTURE ( HEADING_HOME, "HEADING_HOME" );
  public static final MISSION_POSTURE on_alert = new MISSION_POSTURE ( ON_ALERT, "ON_ALERT" );
  public static final MISSION_POSTURE escorting = new MISSION_POSTURE ( ESCORTING, "ESCORTING" );
  public static final MISSION_POSTURE waiting = new MISSION_POSTURE ( WAITING, "WAITING" );
  public static final MISSION_POSTURE intercepting = new MISSION_POSTURE ( INTERCEPTING, "INTERCEPTING" );
  public static final MISSION_POSTURE base_fuel = new MISSION_POSTURE ( BASE_FUEL, "BASE_FUEL" );
  public static final MISSION_POSTURE tank_fuel = new MISSION_POSTURE ( TANK_FUEL, "TANK_FUEL" );
  public static final MISSION_POSTURE refueling = new MISSION_POSTURE ( REFUELING, "REFUELING" );
  public static final MISSION_POSTURE completed = new MISSION_POSTURE ( COMPLETED, "COMPLETED" );
  public static final MISSION_POSTURE diverted = new MISSION_POSTURE ( DIVERTED, "DIVERTED" );
  public static final MISSION_POSTURE destroyed = new MISSION_POSTURE ( DESTROYED, "DESTROYED" );
  public static final MISSION_POSTURE canceled = new MISSION_POSTURE ( CANCELED, "CANCELED" );
  public static final MISSION_POSTURE patrolling = new MISSION_POSTURE ( PATROLLING, "PATROLLING" );
  public static final MISSION_POSTURE rearming = new MISSION_POSTURE ( REARMING, "REARMING" );
  public static final MISSION_POSTURE offloading = new MISSION_POSTURE ( OFFLOADING, "OFFLOADING" );
  public static final MISSION_POSTURE combat_delay = new MISSION_POSTURE ( COMBAT_DELAY, "COMBAT_DELAY" );
  public static final MISSION_POSTURE scheduled = new MISSION_POSTURE ( SCHEDULED, "SCHEDULED" );
  public static final MISSION_POSTURE holding = new MISSION_POSTURE ( HOLDING, "HOLDING" );


  /**
   * The maps and their filling block must come after the instance constants because static
   * initialization follows source order. Otherwise the puts would insert nulls.
   */
  private static HashMap<Integer, MISSION_POSTURE> intHash
    = new HashMap<>();
  private static HashMap<String,MISSION_POSTURE> stringHash
    = new HashMap<>();
  /**
   * The string keys are written out rather than taken from toString, so each key must match its
   * instance's name exactly or lookups by name will return invalid.
   */
  static
    {
    intHash.put ( new Integer ( INVALID ), invalid );
    stringHash.put ( "INVALID", invalid );
    intHash.put ( new Integer ( PRE_LAUNCH ), pre_launch );
    stringHash.put ( "PRE_LAUNCH", pre_launch );
    intHash.put ( new Integer ( LOADING ), loading );
    stringHash.put ( "LOADING", loading );
    intHash.put ( new Integer ( WEAPON_DELAY ), weapon_delay );
    stringHash.put ( "WEAPON_DELAY", weapon_delay );
    intHash.put ( new Integer ( FUEL_DELAY ), fuel_delay );
    stringHash.put ( "FUEL_DELAY", fuel_delay );
    intHash.put ( new Integer ( AIRCRAFT_DELAY ), aircraft_delay );
    stringHash.put ( "AIRCRAFT_DELAY", aircraft_delay );
    intHash.put ( new Integer ( RUNWAY_DELAY ), runway_delay );
    stringHash.put ( "RUNWAY_DELAY", runway_delay );
    intHash.put ( new Integer ( SUPPLY_DELAY ), supply_delay );
    stringHash.put ( "SUPPLY_DELAY", supply_delay );
    intHash.put ( new Integer ( UNIT_DELAY ), unit_delay );
    stringHash.put ( "UNIT_DELAY", unit_delay );
    intHash.put ( new Integer ( FLYING ), flying );
    stringHash.put ( "FLYING", flying );
    intHash.put ( new Integer ( ATTACKING ), attacking );
    stringHash.put ( "ATTACKING", attacking );
    intHash.put ( new Integer ( ORBITING ), orbiting );
    stringHash.put ( "ORBITING", orbiting );
    intHash.put ( new Integer ( SEARCHING ), searching );
    stringHash.put ( "SEARCHING", searching );
    intHash.put ( new Integer ( HEADING_HOME ), heading_home );
    stringHash.put ( "HEADING_HOME", heading_home );
    intHash.put ( new Integer ( ON_ALERT ), on_alert );
    stringHash.put ( "ON_ALERT", on_alert );
    intHash.put ( new Integer ( ESCORTING ), escorting );
    stringHash.put ( "ESCORTING", escorting );
    intHash.put ( new Integer ( WAITING ), waiting );
    stringHash.put ( "WAITING", waiting );
    intHash.put ( new Integer ( INTERCEPTING ), intercepting );
    stringHash.put ( "INTERCEPTING", intercepting );
    intHash.put ( new Integer ( BASE_FUEL ), base_fuel );
    stringHash.put ( "BASE_FUEL", base_fuel );
    intHash.put ( new Integer ( TANK_FUEL ), tank_fuel );
    stringHash.put ( "TANK_FUEL", tank_fuel );
    intHash.put ( new Integer ( REFUELING ), refueling );
    stringHash.put ( "REFUELING", refueling );
    intHash.put ( new Integer ( COMPLETED ), completed );
    stringHash.put ( "COMPLETED", completed );
    intHash.put ( new Integer ( DIVERTED ), diverted );
    stringHash.put ( "DIVERTED", diverted );
    intHash.put ( new Integer ( DESTROYED ), destroyed );
    stringHash.put ( "DESTROYED", destroyed );
    intHash.put ( new Integer ( CANCELED ), canceled );
    stringHash.put ( "CANCELED", canceled );
    intHash.put ( new Integer ( PATROLLING ), patrolling );
    stringHash.put ( "PATROLLING", patrolling );
    intHash.put ( new Integer ( REARMING ), rearming );
    stringHash.put ( "REARMING", rearming );
    intHash.put ( new Integer ( OFFLOADING ), offloading );
    stringHash.put ( "OFFLOADING", offloading );
    intHash.put ( new Integer ( COMBAT_DELAY ), combat_delay );
    stringHash.put ( "COMBAT_DELAY", combat_delay );
    intHash.put ( new Integer ( SCHEDULED ), scheduled );
    stringHash.put ( "SCHEDULED", scheduled );
    intHash.put ( new Integer ( HOLDING ), holding );
    stringHash.put ( "HOLDING", holding );
    }

  /**
   * Assigned only by the two-argument constructor and changed by no method here. hashCode and
   * equals(int) both read value.
   */
  protected int value;
  protected String  textValue;

  /**
   * highValue is the largest code (30), and enumCount is highValue - lowValue + 1 = 31, which is
   * true only while the codes stay contiguous.
   */
  public static final int lowValue = 0;
  public static final int highValue = 30;
  public static final int enumCount = 31;
  /**
   * Both defaults point at INVALID, the same fallback getEnumeration returns for unknown input.
   */
  public static final int defaultvalue = INVALID;
  public static final MISSION_POSTURE defaultenum = invalid;
}
