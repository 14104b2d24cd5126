/*
 * Represents each mission-type code from 0 to 18 by one shared instance holding the code and an
 * upper-case name. A static block fills one map keyed by code and one keyed by name when the class
 * loads. The two getEnumeration overloads read those maps and return invalid on a miss. Because
 * instances are built only inside the class and readResolve maps registered deserialized copies
 * back onto the shared ones, equals(Object) can compare references.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class MISSION_TYPE implements Serializable
  {
  private static final long serialVersionUID = 1L;
  private MISSION_TYPE() {  }
  private MISSION_TYPE ( int type, String text )
    {
    this.value=type;
    this.textValue = text;
    }

  public static MISSION_TYPE getEnumeration ( int type )
    {
    // A miss returns invalid rather than null, so getEnumeration(19) and getEnumeration(0) both
    // give invalid.
    MISSION_TYPE o = intHash.get(new Integer(type));
    if ( o != null )
      return o;
    return invalid;
    }

  public static MISSION_TYPE getEnumeration ( String type )
    {
    // Only the argument is upper-cased, because every map key is already upper case: "awacs"
    // becomes "AWACS" and matches. A null name throws NullPointerException.
    MISSION_TYPE o = stringHash.get(type.toUpperCase());
    if ( o != null )
      return o;
    return invalid;
    }

  public int get() { return value; }

  public Integer getInteger ( ) { return new Integer(value); }

  /**
   * This is an identity comparison, so a MISSION_TYPE never equals an Integer. Use equals(int) or
   * get() to compare with a raw code.
   */
  public boolean equals ( Object obj )
    {
    return (this == obj);
    }

  /**
   * cap.equals(13) is true. Because it reads the stored code, it also holds for an unregistered
   * deserialized copy.
   */
  public boolean equals ( int val )
    {
    return (val == value);
    }

  public int hashCode ( )
    {
    return value;
    }


  /**
   * Codes 0 to 18 are registered, so isValid(18) is true and isValid(19) is false. A true result
   * means getEnumeration(int) returns the matching instance rather than the fallback.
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
   * Returns the same text used as this instance's stringHash key, so getEnumeration(t.toString())
   * gives back t.
   */
  public String toString ( )
    {
    return this.textValue;
    }

  /**
   * Codes are contiguous from 0. Adding one means adding its constant, its instance and both map
   * entries, and raising highValue and enumCount together.
   */
  public static final int INVALID = 0;
  public static final int AIRLIFT = 1;
  public static final int TRANSPORT = 2;
  public static final int AWACS = 3;
  public static final int AIRREF = 4;
  public static final int CAS = 5;
  public static final int ESCORT = 6;
  public static final int RECCE = 7;
  public static final int ARMED_RECCE = 8;
  public static final int EC = 9;
  public static final int AIR_ATTACK = 10;
  public static final int WILD_WEASEL = 11;
  public static final int TRANSFER = 12;
  public static final int CAP = 13;
  public static final int MINE_WARFARE = 14;
  public static final int ORBITING_OAS = 15;
  public static final int PATROL = 16;
  public static final int INSERT_EXTRACT = 17;
  public static final int STRATEGIC_LIFT = 18;
  public static final MISSION_TYPE invalid = new MISSION_TYPE ( INVALID, "INVALID" );
  public static final MISSION_TYPE airlift = new MISSION_TYPE ( AIRLIFT, "AIRLIFT" );
  public static final MISSION_TYPE transport = new MISSION_TYPE ( TRANSPORT, "TRANSPORT" );
  public static final MISSION_TYPE awacs = new MISSION_TYPE ( AWACS, "AWACS" );
  public static final MISSION_TYPE airref = new MISSION_TYPE ( AIRREF, "AIRREF" );
  public static final MISSION_TYPE cas = new MISSION_TYPE ( CAS, "CAS" );
  public static final MISSION_TYPE escort = new MISSION_TYPE ( ESCORT, "ESCORT" );
  public static final MISSION_TYPE recce = new MISSION_TYPE ( RECCE, "RECCE" );
  public static final MISSION_TYPE armed_recce = new MISSION_TYPE ( ARMED_RECCE, "ARMED_RECCE" );
  public static final MISSION_TYPE ec = new MISSION_TYPE ( EC, "EC" );
  public static final MISSION_TYPE air_attack = new MISSION_TYPE ( AIR_ATTACK, "AIR_ATTACK" );
  public static final MISSION_TYPE wild_weasel = new MISSION_TYPE ( WILD_WEASEL, "WILD_WEASEL" );
  public static final MISSION_TYPE transfer = new MISSION_TYPE ( TRANSFER, "TRANSFER" );
  public static final MISSION_TYPE cap = new MISSION_TYPE ( CAP, "CAP" );
  public static final MISSION_TYPE mine_warfare = new MISSION_TYPE ( MINE_WARFARE, "MINE_WARFARE" );
  public static final MISSION_TYPE orbiting_oas = new MISSION_TYPE ( ORBITING_OAS, "ORBITING_OAS" );
  public static final MISSION_TYPE patrol = new MISSION_TYPE ( PATROL, "PATROL" );
  public static final MISSION_TYPE insert_extract = new MISSION_TYPE ( INSERT_EXTRACT, "INSERT_EXTRACT" );
  public static final MISSION_TYPE strategic_lift = new MISSION_TYPE ( STRATEGIC_LIFT, "STRATEGIC_LIFT" );


  /**
   * Declared after the instances because static initialization follows source order; otherwise the
   * block below would insert null values.
   */
  private static HashMap<Integer, MISSION_TYPE> intHash
    = new HashMap<>();
  private static HashMap<String,MISSION_TYPE> stringHash
    = new HashMap<>();
  static
    {
    intHash.put ( new Integer ( INVALID ), invalid );
    stringHash.put ( "INVALID", invalid );
    intHash.put ( new Integer ( AIRLIFT ), airlift );
    stringHash.put ( "AIRLIFT", airlift );
    intHash.put ( new Integer ( TRANSPORT ), transport );
    stringHash.put ( "TRANSPORT", transport );
    intHash.put ( new Integer ( AWACS ), awacs );
    stringHash.put ( "AWACS", awacs );
    intHash.put ( new Integer ( AIRREF ), airref );
    stringHash.put ( "AIRREF", airref );
    intHash.put ( new Integer ( CAS ), cas );
    stringHash.put ( "CAS", cas );
    intHash.put ( new Integer ( ESCORT ), escort );
    stringHash.put ( "ESCORT", escort );
    intHash.put ( new Integer ( RECCE ), recce );
    stringHash.put ( "RECCE", recce );
    intHash.put ( new Integer ( ARMED_RECCE ), armed_recce );
    stringHash.put ( "ARMED_RECCE", armed_recce );
    intHash.put ( new Integer ( EC ), ec );
    stringHash.put ( "EC", ec );
    intHash.put ( new Integer ( AIR_ATTACK ), air_attack );
    stringHash.put ( "AIR_ATTACK", air_attack );
    intHash.put ( new Integer ( WILD_WEASEL ), wild_weasel );
    stringHash.put ( "WILD_WEASEL", wild_weasel );
    intHash.put ( new Integer ( TRANSFER ), transfer );
    stringHash.put ( "TRANSFER", transfer );
    intHash.put ( new Integer ( CAP ), cap );
    stringHash.put ( "CAP", cap );
    intHash.put ( new Integer ( MINE_WARFARE ), mine_warfare );
    stringHash.put ( "MINE_WARFARE", mine_warfare );
    intHash.put ( new Integer ( ORBITING_OAS ), orbiting_oas );
    stringHash.put ( "ORBITING_OAS", orbiting_oas );
    intHash.put ( new Integer ( PATROL ), patrol );
    stringHash.put ( "PATROL", patrol );
    intHash.put ( new Integer ( INSERT_EXTRACT ), insert_extract );
    stringHash.put ( "INSERT_EXTRACT", insert_extract );
    intHash.put ( new Integer ( STRATEGIC_LIFT ), strategic_lift );
    stringHash.put ( "STRATEGIC_LIFT", strategic_lift );
    }

  /**
   * Both fields are written only by the private two-argument constructor. hashCode returns value
   * directly, so equal codes hash alike.
   */
  protected int value;
  protected String  textValue;

  /**
   * enumCount equals highValue - lowValue + 1, here 18 - 0 + 1 = 19. Nothing in the class derives
   * these numbers from the maps or checks them against the maps.
   */
  public static final int lowValue = 0;
  public static final int highValue = 18;
  public static final int enumCount = 19;
  public static final int defaultvalue = INVALID;
  public static final MISSION_TYPE defaultenum = invalid;
}
