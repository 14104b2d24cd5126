/*
 * Defines a closed set of named object classes as a type-safe enumeration, where each class is one
 * shared instance holding an int code and an upper-case name. Plain int constants carry the same
 * codes for places that need a number, such as switch cases against get(). Class initialization
 * first builds the instances, then fills two static maps, one keyed by code and one by name.
 * getEnumeration and isValid read those maps to turn numbers or text back into instances, falling
 * back to invalid for anything unregistered. Since every lookup hands out the same shared
 * instance, equality is by identity, and readResolve keeps that true after Java deserialization.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Final with only private constructors, so outside code cannot make new instances; apart from
 * objects produced by deserialization, the 78 static instances below are the only ones that exist.
 */
public final class OBJECT_CLASS implements Serializable {
  /**
   * Fixed so streams stay readable as the class changes; the non-static fields value and textValue
   * are what travel in the stream, and readResolve maps value back to a shared instance.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Codes run densely from 0 to 77 with no gaps or repeats, listed by name rather than by number.
   * Each constant equals the code of the same-named instance below, so get() can be compared or
   * switched against them. INVALID is 0, the code of the instance that lookups return for unknown
   * input.
   */
  public static final int INVALID = 0;
  public static final int ADA_TARGET_SUBTYPE = 25;
  public static final int AIRBASE = 1;
  public static final int AIRCRAFT_CLASS = 26;
  public static final int AIRCRAFT_LOAD = 27;
  public static final int AIRCRAFT_MAINTENANCE = 28;
  public static final int AIRMISSION = 8;
  public static final int ALTITUDE_ZONE = 29;
  public static final int BACKORDER = 30;
  public static final int BE_FACILITY = 23;
  public static final int CAS_REQUEST = 31;
  public static final int COMBAT_MANIFEST_ITEM = 32;
  public static final int COMBAT_SYSTEM = 33;
  public static final int COMMAND_AUTHORITY_TAG = 34;
  public static final int CONVOY = 17;
  public static final int CRUISE_MISSILE = 18;
  public static final int DAMAGE = 35;
  public static final int DMPI = 11;
  public static final int DMPI_TARGET_LINK = 37;
  public static final int DSA = 36;
  public static final int EARTHQUAKE = 38;
  /**
   * The five codes from 73 to 77 are the top of the range and set highValue.
   */
  public static final int ELS_AIRMISSION = 73;
  public static final int ELS_COMBAT_ENTITY = 74;
  public static final int ELS_COMMAND_OBJECT = 75;
  public static final int ELS_CONVOY_LEADER = 76;
  public static final int ELS_TARGET_ELEMENT = 77;
  public static final int FACTION = 24;
  public static final int FARP = 6;
  public static final int FIRE_MISSION = 39;
  public static final int FLIGHT_PATH = 21;
  public static final int FORCE_SIDE = 40;
  public static final int FORMATION = 16;
  public static final int GEOMETRY_AIR = 41;
  public static final int GEOMETRY_GROUND = 42;
  public static final int GEOMETRY_NAVAL = 43;
  public static final int GRAPHIC_OBJECT = 9;
  public static final int GROUND = 2;
  public static final int HIGHRES_UNIT_PROTOTYPE = 44;
  public static final int HRU = 7;
  public static final int IADS = 14;
  public static final int NAVAL = 5;
  public static final int NETWORK_ARC = 45;
  public static final int NETWORK_NODE = 46;
  public static final int PENDING_ORDER = 22;
  public static final int PIPELINE = 12;
  public static final int PLAYER_MIP = 47;
  public static final int POLITICAL_COUNTRY = 48;
  public static final int PORT_EVENT = 49;
  public static final int RAILROAD = 13;
  public static final int REFUEL_CHIT = 50;
  public static final int RIVER = 20;
  public static final int ROAD = 19;
  public static final int ROE = 51;
  public static final int RUNWAY_CUT = 52;
  public static final int SENSOR_TARGET_SUBTYPE = 53;
  public static final int SHIP_UNIT_PROTOTYPE = 54;
  public static final int SIDE_RELATION = 55;
  public static final int SIMULATION_STATE = 56;
  public static final int SQUADRON = 3;
  public static final int SSM_TARGET_SUBTYPE = 57;
  public static final int STRATEGIC_MANIFEST = 58;
  public static final int STRATEGIC_PLAN = 59;
  public static final int STRATEGIC_STOP = 15;
  public static final int SUPPLY_CATEGORY = 60;
  public static final int SUPPLY_MANIFEST_ITEM = 61;
  public static final int SUPPORT = 4;
  public static final int SYSTEM = 62;
  public static final int SYSTEM_EVENT = 63;
  public static final int TACTICAL_UNIT_PROTOTYPE = 64;
  public static final int TARGET = 10;
  public static final int TARGETABLE_WEAPON = 66;
  public static final int TARGET_EXTERNAL_EVENT = 65;
  public static final int TPFDD_ULN = 67;
  public static final int UNIDENTIFIED_TARGET = 68;
  public static final int UNIDENTIFIED_UNIT = 69;
  public static final int WEAPON_LOAD = 70;
  public static final int WEATHER = 71;
  public static final int WEATHER_FRONT = 72;

  private OBJECT_CLASS() {

  }

  /**
   * Used only by the static instance fields; it stores the code and name without registering them,
   * because the maps are filled later by the static block. Each name passed here is already upper
   * case, which the String lookup depends on.
   */
  private OBJECT_CLASS(int _value, String _name) {
    value = _value;
    textValue = _name;
  }

  /**
   * Boxes the code and looks it up in intHash, so any unregistered code gives invalid instead of
   * null. For example, 8 returns airmission, and both 78 and -1 return invalid. Because 0 also
   * returns invalid, the result alone cannot tell an unknown code from 0; isValid can.
   */
  public static OBJECT_CLASS getEnumeration(int _value) {
    OBJECT_CLASS found = intHash.get(new Integer(_value));
    if (found != null) {
      return found;
    } else {
      return OBJECT_CLASS.invalid;
    }
  }

  public static OBJECT_CLASS getEnumeration(String _value) {
    // Upper-cases the argument before the lookup, so "airbase", "Airbase" and "AIRBASE" all find
    // airbase, while an unknown name gives invalid. A null argument throws NullPointerException
    // from toUpperCase rather than returning invalid.
    OBJECT_CLASS found = stringHash.get(_value.toUpperCase());
    if (found != null) {
      return found;
    } else {
      return OBJECT_CLASS.invalid;
    }
  }

  /**
   * Returns the raw code, which getEnumeration(int) maps back to this same instance.
   */
  public int get() {
    return value;
  }

  /**
   * Builds a new Integer object on each call, so compare two results with equals, not ==.
   */
  public Integer getInteger() {
    return new Integer(value);
  }

  /**
   * Compares identity only. This is correct because each code has one shared instance and
   * readResolve swaps deserialized copies for it. A boxed Integer argument selects this overload
   * rather than equals(int), so airmission.equals(Integer.valueOf(8)) is false.
   */
  public boolean equals(Object _value) {
    if (this == _value) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Compares the code with a plain int, so airmission.equals(8) and airmission.equals(AIRMISSION)
   * are both true. Java picks this overload only for primitive int arguments.
   */
  public boolean equals(int _value) {
    if (_value == value) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns the code itself. This agrees with identity equals, since the same reference always has
   * the same code, and the 78 registered instances hash to the distinct values 0 to 77.
   */
  public int hashCode() {
    return value;
  }

  /**
   * True for any code present in intHash, which includes 0 because invalid is registered. With
   * codes dense from 0 to 77, this is the same as lowValue <= v <= highValue. For example,
   * isValid(0) and isValid(77) are true, while isValid(78) is false.
   */
  public static boolean isValid(int _value) {
    Object found = intHash.get(new Integer(_value));
    if (found != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Called by Java serialization after an instance is read. A registered code is replaced by the
   * shared instance, so identity equals, == checks and map lookups keyed on instances keep
   * working. Any other code keeps the freshly read object, with its stored code and name.
   */
  protected Object readResolve() throws ObjectStreamException {
    if (isValid(value)) {
      // Cannot fall back to invalid here, because isValid has just confirmed the code is in
      // intHash.
      return OBJECT_CLASS.getEnumeration(value);
    } else {
      return this;
    }
  }

  /**
   * Returns the upper-case name, the same string stringHash is keyed on, so
   * getEnumeration(x.toString()) returns x for each registered instance.
   */
  public String toString() {
    return textValue;
  }

  /**
   * Instances are created in textual order during class initialization, before intHash and
   * stringHash exist; this works because the constructor never touches the maps. Adding a class
   * takes a new int constant, a new instance here and a pair of put calls in the static block,
   * plus raising highValue and enumCount.
   */
  public static final OBJECT_CLASS invalid = new OBJECT_CLASS(0, "INVALID");
  public static final OBJECT_CLASS ada_target_subtype = new OBJECT_CLASS(25, "ADA_TARGET_SUBTYPE");
  public static final OBJECT_CLASS airbase = new OBJECT_CLASS(1, "AIRBASE");
  public static final OBJECT_CLASS aircraft_class = new OBJECT_CLASS(26, "AIRCRAFT_CLASS");
  public static final OBJECT_CLASS aircraft_load = new OBJECT_CLASS(27, "AIRCRAFT_LOAD");
  public static final OBJECT_CLASS aircraft_maintenance = new OBJECT_CLASS(28, "AIRCRAFT_MAINTENANCE");
  public static final OBJECT_CLASS airmission = new OBJECT_CLASS(8, "AIRMISSION");
  public static final OBJECT_CLASS altitude_zone = new OBJECT_CLASS(29, "ALTITUDE_ZONE");
  public static final OBJECT_CLASS backorder = new OBJECT_CLASS(30, "BACKORDER");
  public static final OBJECT_CLASS be_facility = new OBJECT_CLASS(23, "BE_FACILITY");
  public static final OBJECT_CLASS cas_request = new OBJECT_CLASS(31, "CAS_REQUEST");
  public static final OBJECT_CLASS combat_manifest_item = new OBJECT_CLASS(32, "COMBAT_MANIFEST_ITEM");
  public static final OBJECT_CLASS combat_system = new OBJECT_CLASS(33, "COMBAT_SYSTEM");
  public static final OBJECT_CLASS command_authority_tag = new OBJECT_CLASS(34, "COMMAND_AUTHORITY_TAG");
  public static final OBJECT_CLASS convoy = new OBJECT_CLASS(17, "CONVOY");
  public static final OBJECT_CLASS cruise_missile = new OBJECT_CLASS(18, "CRUISE_MISSILE");
  public static final OBJECT_CLASS damage = new OBJECT_CLASS(35, "DAMAGE");
  public static final OBJECT_CLASS dmpi = new OBJECT_CLASS(11, "DMPI");
  public static final OBJECT_CLASS dmpi_target_link = new OBJECT_CLASS(37, "DMPI_TARGET_LINK");
  public static final OBJECT_CLASS dsa = new OBJECT_CLASS(36, "DSA");
  public static final OBJECT_CLASS earthquake = new OBJECT_CLASS(38, "EARTHQUAKE");
  /**
   * The ELS instances hold the five highest codes, with 77 being the highValue bound.
   */
  public static final OBJECT_CLASS els_airmission = new OBJECT_CLASS(73, "ELS_AIRMISSION");
  public static final OBJECT_CLASS els_combat_entity = new OBJECT_CLASS(74, "ELS_COMBAT_ENTITY");
  public static final OBJECT_CLASS els_command_object = new OBJECT_CLASS(75, "ELS_COMMAND_OBJECT");
  public static final OBJECT_CLASS els_convoy_leader = new OBJECT_CLASS(76, "ELS_CONVOY_LEADER");
  public static final OBJECT_CLASS els_target_element = new OBJECT_CLASS(77, "ELS_TARGET_ELEMENT");
  public static final OBJECT_CLASS faction = new OBJECT_CLASS(24, "FACTION");
  public static final OBJECT_CLASS farp = new OBJECT_CLASS(6, "FARP");
  public static final OBJECT_CLASS fire_mission = new OBJECT_CLASS(39, "FIRE_MISSION");
  public static final OBJECT_CLASS flight_path = new OBJECT_CLASS(21, "FLIGHT_PATH");
  public static final OBJECT_CLASS force_side = new OBJECT_CLASS(40, "FORCE_SIDE");
  public static final OBJECT_CLASS formation = new OBJECT_CLASS(16, "FORMATION");
  public static final OBJECT_CLASS geometry_air = new OBJECT_CLASS(41, "GEOMETRY_AIR");
  public static final OBJECT_CLASS geometry_ground = new OBJECT_CLASS(42, "GEOMETRY_GROUND");
  public static final OBJECT_CLASS geometry_naval = new OBJECT_CLASS(43, "GEOMETRY_NAVAL");
  public static final OBJECT_CLASS graphic_object = new OBJECT_CLASS(9, "GRAPHIC_OBJECT");
  public static final OBJECT_CLASS ground = new OBJECT_CLASS(2, "GROUND");
  public static final OBJECT_CLASS highres_unit_prototype = new OBJECT_CLASS(44, "HIGHRES_UNIT_PROTOTYPE");
  public static final OBJECT_CLASS hru = new OBJECT_CLASS(7, "HRU");
  public static final OBJECT_CLASS iads = new OBJECT_CLASS(14, "IADS");
  public static final OBJECT_CLASS naval = new OBJECT_CLASS(5, "NAVAL");
  public static final OBJECT_CLASS network_arc = new OBJECT_CLASS(45, "NETWORK_ARC");
  public static final OBJECT_CLASS network_node = new OBJECT_CLASS(46, "NETWORK_NODE");
  public static final OBJECT_CLASS pending_order = new OBJECT_CLASS(22, "PENDING_ORDER");
  public static final OBJECT_CLASS pipeline = new OBJECT_CLASS(12, "PIPELINE");
  public static final OBJECT_CLASS player_mip = new OBJECT_CLASS(47, "PLAYER_MIP");
  public static final OBJECT_CLASS political_country = new OBJECT_CLASS(48, "POLITICAL_COUNTRY");
  public static final OBJECT_CLASS port_event = new OBJECT_CLASS(49, "PORT_EVENT");
  public static final OBJECT_CLASS railroad = new OBJECT_CLASS(13, "RAILROAD");
  public static final OBJECT_CLASS refuel_chit = new OBJECT_CLASS(50, "REFUEL_CHIT");
  public static final OBJECT_CLASS river = new OBJECT_CLASS(20, "RIVER");
  public static final OBJECT_CLASS road = new OBJECT_CLASS(19, "ROAD");
  public static final OBJECT_CLASS roe = new OBJECT_CLASS(51, "ROE");
  public static final OBJECT_CLASS runway_cut = new OBJECT_CLASS(52, "RUNWAY_CUT");
  public static final OBJECT_CLASS sensor_target_subtype = new OBJECT_CLASS(53, "SENSOR_TARGET_SUBTYPE");
  public static final OBJECT_CLASS ship_unit_prototype = new OBJECT_CLASS(54, "SHIP_UNIT_PROTOTYPE");
  public static final OBJECT_CLASS side_relation = new OBJECT_CLASS(55, "SIDE_RELATION");
  public static final OBJECT_CLASS simulation_state = new OBJECT_CLASS(56, "SIMULATION_STATE");
  public static final OBJECT_CLASS squadron = new OBJECT_CLASS(3, "SQUADRON");
  public static final OBJECT_CLASS ssm_target_subtype = new OBJECT_CLASS(57, "SSM_TARGET_SUBTYPE");
  public static final OBJECT_CLASS strategic_manifest = new OBJECT_CLASS(58, "STRATEGIC_MANIFEST");
  public static final OBJECT_CLASS strategic_plan = new OBJECT_CLASS(59, "STRATEGIC_PLAN");
  public static final OBJECT_CLASS strategic_stop = new OBJECT_CLASS(15, "STRATEGIC_STOP");
  public static final OBJECT_CLASS supply_category = new OBJECT_CLASS(60, "SUPPLY_CATEGORY");
  public static final OBJECT_CLASS supply_manifest_item = new OBJECT_CLASS(61, "SUPPLY_MANIFEST_ITEM");
  public static final OBJECT_CLASS support = new OBJECT_CLASS(4, "SUPPORT");
  public static final OBJECT_CLASS system = new OBJECT_CLASS(62, "SYSTEM");
  public static final OBJECT_CLASS system_event = new OBJECT_CLASS(63, "SYSTEM_EVENT");
  public static final OBJECT_CLASS tactical_unit_prototype = new OBJECT_CLASS(64, "TACTICAL_UNIT_PROTOTYPE");
  public static final OBJECT_CLASS target = new OBJECT_CLASS(10, "TARGET");
  public static final OBJECT_CLASS targetable_weapon = new OBJECT_CLASS(66, "TARGETABLE_WEAPON");
  public static final OBJECT_CLASS target_external_event = new OBJECT_CLASS(65, "TARGET_EXTERNAL_EVENT");
  public static final OBJECT_CLASS tpfdd_uln = new OBJECT_CLASS(67, "TPFDD_ULN");
  public static final OBJECT_CLASS unidentified_target = new OBJECT_CLASS(68, "UNIDENTIFIED_TARGET");
  public static final OBJECT_CLASS unidentified_unit = new OBJECT_CLASS(69, "UNIDENTIFIED_UNIT");
  public static final OBJECT_CLASS weapon_load = new OBJECT_CLASS(70, "WEAPON_LOAD");
  public static final OBJECT_CLASS weather = new OBJECT_CLASS(71, "WEATHER");
  public static final OBJECT_CLASS weather_front = new OBJECT_CLASS(72, "WEATHER_FRONT");
  /**
   * Set only by the two-argument constructor and by deserialization, which restores both fields
   * from the stream; nothing in this class changes them afterwards.
   */
  protected int value;
  protected String textValue;
  /**
   * Bounds of the code range: lowValue is the code of invalid, and highValue is the largest
   * registered code.
   */
  public static final int lowValue = 0;
  public static final int highValue = 77;
  /**
   * Counts the 77 registered instances other than invalid, so it equals highValue rather than the
   * 78 entries each map holds.
   */
  public static final int enumCount = 77;
  public static final int defaultvalue = 0;
  /**
   * Declared after invalid, so it reads the instance already built; defaultvalue holds that
   * instance's code.
   */
  public final static OBJECT_CLASS defaultenum =  invalid;
  /**
   * Code-to-instance map read by getEnumeration(int), isValid and readResolve. Static
   * initialization follows textual order, so these map initializers run before the static block.
   * If the block were moved above them, its qualified put calls would run against null maps and
   * class initialization would fail.
   */
  private static HashMap<Integer, OBJECT_CLASS> intHash = new HashMap<>();
  /**
   * Name-to-instance map keyed by the upper-case names, read only by getEnumeration(String).
   */
  private static HashMap<String, OBJECT_CLASS> stringHash = new HashMap<>();

  static {
    // Registers each instance in both maps, one pair of puts per instance. HashMap.put with a
    // repeated key replaces the earlier entry without error, so every code and every name added
    // here must be unique to stay reachable; the current table has no repeats.
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.invalid.value), OBJECT_CLASS.invalid);
    // Keyed by textValue exactly as passed to the constructor. Since every name here is already
    // upper case, the toUpperCase applied to lookup input lines up with these keys.
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.invalid.textValue, OBJECT_CLASS.invalid);
    // Registration order does not affect lookups because every key is distinct. This sequence
    // follows the alphabetical order of the instance fields, not the order of the codes.
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.ada_target_subtype.value), OBJECT_CLASS.ada_target_subtype);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.ada_target_subtype.textValue, OBJECT_CLASS.ada_target_subtype);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.airbase.value), OBJECT_CLASS.airbase);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.airbase.textValue, OBJECT_CLASS.airbase);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.aircraft_class.value), OBJECT_CLASS.aircraft_class);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.aircraft_class.textValue, OBJECT_CLASS.aircraft_class);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.aircraft_load.value), OBJECT_CLASS.aircraft_load);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.aircraft_load.textValue, OBJECT_CLASS.aircraft_load);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.aircraft_maintenance.value), OBJECT_CLASS.aircraft_maintenance);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.aircraft_maintenance.textValue, OBJECT_CLASS.aircraft_maintenance);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.airmission.value), OBJECT_CLASS.airmission);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.airmission.textValue, OBJECT_CLASS.airmission);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.altitude_zone.value), OBJECT_CLASS.altitude_zone);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.altitude_zone.textValue, OBJECT_CLASS.altitude_zone);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.backorder.value), OBJECT_CLASS.backorder);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.backorder.textValue, OBJECT_CLASS.backorder);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.be_facility.value), OBJECT_CLASS.be_facility);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.be_facility.textValue, OBJECT_CLASS.be_facility);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.cas_request.value), OBJECT_CLASS.cas_request);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.cas_request.textValue, OBJECT_CLASS.cas_request);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.combat_manifest_item.value), OBJECT_CLASS.combat_manifest_item);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.combat_manifest_item.textValue, OBJECT_CLASS.combat_manifest_item);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.combat_system.value), OBJECT_CLASS.combat_system);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.combat_system.textValue, OBJECT_CLASS.combat_system);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.command_authority_tag.value), OBJECT_CLASS.command_authority_tag);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.command_authority_tag.textValue, OBJECT_CLASS.command_authority_tag);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.convoy.value), OBJECT_CLASS.convoy);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.convoy.textValue, OBJECT_CLASS.convoy);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.cruise_missile.value), OBJECT_CLASS.cruise_missile);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.cruise_missile.textValue, OBJECT_CLASS.cruise_missile);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.damage.value), OBJECT_CLASS.damage);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.damage.textValue, OBJECT_CLASS.damage);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.dmpi.value), OBJECT_CLASS.dmpi);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.dmpi.textValue, OBJECT_CLASS.dmpi);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.dmpi_target_link.value), OBJECT_CLASS.dmpi_target_link);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.dmpi_target_link.textValue, OBJECT_CLASS.dmpi_target_link);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.dsa.value), OBJECT_CLASS.dsa);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.dsa.textValue, OBJECT_CLASS.dsa);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.earthquake.value), OBJECT_CLASS.earthquake);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.earthquake.textValue, OBJECT_CLASS.earthquake);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.els_airmission.value), OBJECT_CLASS.els_airmission);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.els_airmission.textValue, OBJECT_CLASS.els_airmission);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.els_combat_entity.value), OBJECT_CLASS.els_combat_entity);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.els_combat_entity.textValue, OBJECT_CLASS.els_combat_entity);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.els_command_object.value), OBJECT_CLASS.els_command_object);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.els_command_object.textValue, OBJECT_CLASS.els_command_object);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.els_convoy_leader.value), OBJECT_CLASS.els_convoy_leader);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.els_convoy_leader.textValue, OBJECT_CLASS.els_convoy_leader);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.els_target_element.value), OBJECT_CLASS.els_target_element);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.els_target_element.textValue, OBJECT_CLASS.els_target_element);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.faction.value), OBJECT_CLASS.faction);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.faction.textValue, OBJECT_CLASS.faction);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.farp.value), OBJECT_CLASS.farp);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.farp.textValue, OBJECT_CLASS.farp);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.fire_mission.value), OBJECT_CLASS.fire_mission);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.fire_mission.textValue, OBJECT_CLASS.fire_mission);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.flight_path.value), OBJECT_CLASS.flight_path);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.flight_path.textValue, OBJECT_CLASS.flight_path);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.force_side.value), OBJECT_CLASS.force_side);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.force_side.textValue, OBJECT_CLASS.force_side);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.formation.value), OBJECT_CLASS.formation);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.formation.textValue, OBJECT_CLASS.formation);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.geometry_air.value), OBJECT_CLASS.geometry_air);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.geometry_air.textValue, OBJECT_CLASS.geometry_air);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.geometry_ground.value), OBJECT_CLASS.geometry_ground);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.geometry_ground.textValue, OBJECT_CLASS.geometry_ground);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.geometry_naval.value), OBJECT_CLASS.geometry_naval);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.geometry_naval.textValue, OBJECT_CLASS.geometry_naval);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.graphic_object.value), OBJECT_CLASS.graphic_object);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.graphic_object.textValue, OBJECT_CLASS.graphic_object);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.ground.value), OBJECT_CLASS.ground);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.ground.textValue, OBJECT_CLASS.ground);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.highres_unit_prototype.value), OBJECT_CLASS.highres_unit_prototype);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.highres_unit_prototype.textValue, OBJECT_CLASS.highres_unit_prototype);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.hru.value), OBJECT_CLASS.hru);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.hru.textValue, OBJECT_CLASS.hru);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.iads.value), OBJECT_CLASS.iads);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.iads.textValue, OBJECT_CLASS.iads);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.naval.value), OBJECT_CLASS.naval);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.naval.textValue, OBJECT_CLASS.naval);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.network_arc.value), OBJECT_CLASS.network_arc);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.network_arc.textValue, OBJECT_CLASS.network_arc);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.network_node.value), OBJECT_CLASS.network_node);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.network_node.textValue, OBJECT_CLASS.network_node);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.pending_order.value), OBJECT_CLASS.pending_order);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.pending_order.textValue, OBJECT_CLASS.pending_order);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.pipeline.value), OBJECT_CLASS.pipeline);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.pipeline.textValue, OBJECT_CLASS.pipeline);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.player_mip.value), OBJECT_CLASS.player_mip);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.player_mip.textValue, OBJECT_CLASS.player_mip);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.political_country.value), OBJECT_CLASS.political_country);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.political_country.textValue, OBJECT_CLASS.political_country);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.port_event.value), OBJECT_CLASS.port_event);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.port_event.textValue, OBJECT_CLASS.port_event);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.railroad.value), OBJECT_CLASS.railroad);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.railroad.textValue, OBJECT_CLASS.railroad);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.refuel_chit.value), OBJECT_CLASS.refuel_chit);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.refuel_chit.textValue, OBJECT_CLASS.refuel_chit);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.river.value), OBJECT_CLASS.river);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.river.textValue, OBJECT_CLASS.river);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.road.value), OBJECT_CLASS.road);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.road.textValue, OBJECT_CLASS.road);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.roe.value), OBJECT_CLASS.roe);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.roe.textValue, OBJECT_CLASS.roe);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.runway_cut.value), OBJECT_CLASS.runway_cut);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.runway_cut.textValue, OBJECT_CLASS.runway_cut);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.sensor_target_subtype.value), OBJECT_CLASS.sensor_target_subtype);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.sensor_target_subtype.textValue, OBJECT_CLASS.sensor_target_subtype);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.ship_unit_prototype.value), OBJECT_CLASS.ship_unit_prototype);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.ship_unit_prototype.textValue, OBJECT_CLASS.ship_unit_prototype);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.side_relation.value), OBJECT_CLASS.side_relation);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.side_relation.textValue, OBJECT_CLASS.side_relation);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.simulation_state.value), OBJECT_CLASS.simulation_state);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.simulation_state.textValue, OBJECT_CLASS.simulation_state);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.squadron.value), OBJECT_CLASS.squadron);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.squadron.textValue, OBJECT_CLASS.squadron);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.ssm_target_subtype.value), OBJECT_CLASS.ssm_target_subtype);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.ssm_target_subtype.textValue, OBJECT_CLASS.ssm_target_subtype);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.strategic_manifest.value), OBJECT_CLASS.strategic_manifest);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.strategic_manifest.textValue, OBJECT_CLASS.strategic_manifest);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.strategic_plan.value), OBJECT_CLASS.strategic_plan);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.strategic_plan.textValue, OBJECT_CLASS.strategic_plan);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.strategic_stop.value), OBJECT_CLASS.strategic_stop);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.strategic_stop.textValue, OBJECT_CLASS.strategic_stop);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.supply_category.value), OBJECT_CLASS.supply_category);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.supply_category.textValue, OBJECT_CLASS.supply_category);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.supply_manifest_item.value), OBJECT_CLASS.supply_manifest_item);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.supply_manifest_item.textValue, OBJECT_CLASS.supply_manifest_item);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.support.value), OBJECT_CLASS.support);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.support.textValue, OBJECT_CLASS.support);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.system.value), OBJECT_CLASS.system);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.system.textValue, OBJECT_CLASS.system);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.system_event.value), OBJECT_CLASS.system_event);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.system_event.textValue, OBJECT_CLASS.system_event);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.tactical_unit_prototype.value), OBJECT_CLASS.tactical_unit_prototype);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.tactical_unit_prototype.textValue, OBJECT_CLASS.tactical_unit_prototype);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.target.value), OBJECT_CLASS.target);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.target.textValue, OBJECT_CLASS.target);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.targetable_weapon.value), OBJECT_CLASS.targetable_weapon);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.targetable_weapon.textValue, OBJECT_CLASS.targetable_weapon);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.target_external_event.value), OBJECT_CLASS.target_external_event);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.target_external_event.textValue, OBJECT_CLASS.target_external_event);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.tpfdd_uln.value), OBJECT_CLASS.tpfdd_uln);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.tpfdd_uln.textValue, OBJECT_CLASS.tpfdd_uln);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.unidentified_target.value), OBJECT_CLASS.unidentified_target);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.unidentified_target.textValue, OBJECT_CLASS.unidentified_target);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.unidentified_unit.value), OBJECT_CLASS.unidentified_unit);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.unidentified_unit.textValue, OBJECT_CLASS.unidentified_unit);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.weapon_load.value), OBJECT_CLASS.weapon_load);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.weapon_load.textValue, OBJECT_CLASS.weapon_load);
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.weather.value), OBJECT_CLASS.weather);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.weather.textValue, OBJECT_CLASS.weather);
    // The final pair. After this block finishes, the maps are never written again, because both
    // are private and filled only here, so every later lookup reads the same fixed table.
    OBJECT_CLASS.intHash.put(new Integer(OBJECT_CLASS.weather_front.value), OBJECT_CLASS.weather_front);
    OBJECT_CLASS.stringHash.put(OBJECT_CLASS.weather_front.textValue, OBJECT_CLASS.weather_front);
  }
}
