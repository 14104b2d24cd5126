/*
 * Represents each unit posture code as one shared instance of a final class, so callers can
 * compare postures by identity and convert between the numeric code, the instance and its
 * upper-case name. The public int constants hold the codes, and the static instances pair each
 * code with its name. A static block indexes every instance in two maps, one keyed by code and one
 * by name. Both getEnumeration overloads read those maps and fall back to the invalid instance for
 * anything unknown, and readResolve swaps a deserialized copy back to the shared instance so
 * identity equality survives serialization.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class UNIT_POSTURE implements Serializable {

    private static final long serialVersionUID =  1L;

    public static final int INVALID                          =  0;
    public static final int ATTACK                           =  1;
    public static final int DEFEND                           =  2;
    public static final int DELAY                            =  3;
    public static final int WITHDRAW                         =  4;
    public static final int MOVING                           =  5;
    public static final int AIR_OPS                          =  6;
    public static final int HASTY_DEFENSE                    =  7;
    public static final int INCAPABLE                        =  8;
    public static final int AMPHIBIOUS                       =  9;
    public static final int FORMATION                        = 10;
    public static final int COALITION_SUPPORT                = 11;
    public static final int CIVIL_MILITARY_OPS               = 12;
    public static final int ENGINEERING                      = 13;
    public static final int PATROL                           = 14;
    public static final int OPERATE_TARGET                   = 15;
    public static final int OVERWATCH                        = 16;
    public static final int RAID                             = 17;
    public static final int RECOVERY                         = 18;
    public static final int TRAFFIC_CONTROL                  = 19;
    public static final int COLLECT_EEI                      = 20;
    public static final int REJOIN_PARENT                    = 21;
    public static final int TRAINING                         = 22;
    public static final int DIRECT_ACTION                    = 23;
    public static final int AMBUSH                           = 24;
    public static final int ON_BOARD_AIRCRAFT                = 25;
    /**
     * No constant or instance uses 26, 27 or 28, so isValid returns false for them and
     * getEnumeration returns invalid.
     */
    public static final int ATTACHED                         = 29;
    public static final int OUT_OF_GAME                      = 30;
    public static final int WIPED_OUT                        = 31;

    private UNIT_POSTURE() { }

    /**
     * Called only by the static instance fields below; with private constructors and a final
     * class, outside code gets instances through those fields, getEnumeration or deserialization.
     */
    private UNIT_POSTURE(int type, String text) {
        value = type;
        textValue = text;
    }

    /**
     * Boxes the code and looks it up in intHash; an unknown code such as 26 or -1 yields the
     * invalid instance, never null, so a result of invalid looks the same as an explicit 0 and
     * isValid is the way to tell them apart.
     */
    public static UNIT_POSTURE getEnumeration(int type) {
        UNIT_POSTURE o = intHash.get(new Integer(type));
        if(o != null) { return o; }
        return invalid;
    }

    /**
     * Uppercases the name with the JVM default locale before the lookup, so "raid" and "Raid" both
     * map to raid; an unknown name gives invalid, and a null name throws NullPointerException from
     * toUpperCase.
     */
    public static UNIT_POSTURE getEnumeration(String t) {
        UNIT_POSTURE o = stringHash.get(t.toUpperCase());
        if(o != null) { return o; }
        return invalid;
    }

    public int get() { return value; }

    public Integer getInteger() { return new Integer(value); }

    /**
     * Identity is enough here because each registered code has one shared instance, and
     * readResolve keeps deserialized copies pointing at it.
     */
    public boolean equals(Object obj) {
        return (this == obj); // Defined enums are singular.
    }

    /**
     * Compares against a raw code, e.g. attack.equals(1) is true and attack.equals(2) is false.
     */
    public boolean equals(int val) {
        return (val == value);
    }

    /**
     * Returns the code itself, which agrees with identity equals since one reference always
     * carries one code.
     */
    public int hashCode() {
        return value;
    }

    /**
     * True only for codes registered in the static block, so 0 (INVALID) counts as valid while 26
     * does not.
     */
    public static boolean isValid(int testValue) {
        return(intHash.get(new Integer(testValue)) != null);
    }

    /**
     * Runs during deserialization: a stream carrying a registered code is replaced by the shared
     * instance, so == and equals work on the result; an unregistered code keeps the freshly read
     * object, which equals no constant.
     */
    protected Object readResolve() throws ObjectStreamException {
        if(isValid(value)) {
            return getEnumeration(value);
        } else {
            return this;
        }
    }

    /**
     * Returns the same upper-case name that serves as the stringHash key, so
     * getEnumeration(p.toString()) gives back p.
     */
    public String toString() { return textValue; }

    /**
     * These instances must be declared before the static block below, because static initializers
     * run in text order and the block would otherwise store nulls in the maps.
     */
    public static final UNIT_POSTURE invalid =
        new UNIT_POSTURE(INVALID,"INVALID");
    public static final UNIT_POSTURE attack =
        new UNIT_POSTURE(ATTACK,"ATTACK");
    public static final UNIT_POSTURE defend =
        new UNIT_POSTURE(DEFEND,"DEFEND");
    public static final UNIT_POSTURE delay =
        new UNIT_POSTURE(DELAY,"DELAY");
    public static final UNIT_POSTURE withdraw =
        new UNIT_POSTURE(WITHDRAW,"WITHDRAW");
    public static final UNIT_POSTURE moving =
        new UNIT_POSTURE(MOVING,"MOVING");
    public static final UNIT_POSTURE air_ops =
        new UNIT_POSTURE(AIR_OPS,"AIR_OPS");
    public static final UNIT_POSTURE hasty_defense =
        new UNIT_POSTURE(HASTY_DEFENSE,"HASTY_DEFENSE");
    public static final UNIT_POSTURE incapable =
        new UNIT_POSTURE(INCAPABLE,"INCAPABLE");
    public static final UNIT_POSTURE amphibious =
        new UNIT_POSTURE(AMPHIBIOUS,"AMPHIBIOUS");
    public static final UNIT_POSTURE formation =
        new UNIT_POSTURE(FORMATION,"FORMATION");
    public static final UNIT_POSTURE coalition_support =
        new UNIT_POSTURE(COALITION_SUPPORT,"COALITION_SUPPORT");
    public static final UNIT_POSTURE civil_military_ops =
        new UNIT_POSTURE(CIVIL_MILITARY_OPS,"CIVIL_MILITARY_OPS");
    public static final UNIT_POSTURE engineering =
        new UNIT_POSTURE(ENGINEERING,"ENGINEERING");
    public static final UNIT_POSTURE patrol =
        new UNIT_POSTURE(PATROL,"PATROL");
    public static final UNIT_POSTURE operate_target =
        new UNIT_POSTURE(OPERATE_TARGET,"OPERATE_TARGET");
    public static final UNIT_POSTURE overwatch =
        new UNIT_POSTURE(OVERWATCH,"OVERWATCH");
    public static final UNIT_POSTURE raid =
        new UNIT_POSTURE(RAID,"RAID");
    public static final UNIT_POSTURE recovery =
        new UNIT_POSTURE(RECOVERY,"RECOVERY");
    public static final UNIT_POSTURE traffic_control =
        new UNIT_POSTURE(TRAFFIC_CONTROL,"TRAFFIC_CONTROL");
    public static final UNIT_POSTURE collect_eei =
        new UNIT_POSTURE(COLLECT_EEI,"COLLECT_EEI");
    public static final UNIT_POSTURE rejoin_parent =
        new UNIT_POSTURE(REJOIN_PARENT,"REJOIN_PARENT");
    public static final UNIT_POSTURE training =
        new UNIT_POSTURE(TRAINING,"TRAINING");
    public static final UNIT_POSTURE direct_action =
        new UNIT_POSTURE(DIRECT_ACTION,"DIRECT_ACTION");
    public static final UNIT_POSTURE ambush =
        new UNIT_POSTURE(AMBUSH,"AMBUSH");
    public static final UNIT_POSTURE on_board_aircraft =
        new UNIT_POSTURE(ON_BOARD_AIRCRAFT,"ON_BOARD_AIRCRAFT");
    public static final UNIT_POSTURE attached =
        new UNIT_POSTURE(ATTACHED,"ATTACHED");
    public static final UNIT_POSTURE out_of_game =
        new UNIT_POSTURE(OUT_OF_GAME,"OUT_OF_GAME");
    public static final UNIT_POSTURE wiped_out =
        new UNIT_POSTURE(WIPED_OUT,"WIPED_OUT");

    /**
     * Created after the instance fields and before the static block that fills them; nothing else
     * in the class writes to either map, so lookups only read them.
     */
    private static HashMap<Integer, UNIT_POSTURE> intHash =
        new HashMap<Integer, UNIT_POSTURE>();
    private static HashMap<String, UNIT_POSTURE> stringHash =
        new HashMap<String, UNIT_POSTURE>();

    static {
        // Registers each instance under its code and its upper-case name; a new constant needs its
        // own pair of lines here, or lookups for it return invalid.
        intHash.put(new Integer(INVALID), invalid);
        stringHash.put("INVALID", invalid);
        intHash.put(new Integer(ATTACK), attack);
        stringHash.put("ATTACK", attack);
        intHash.put(new Integer(DEFEND), defend);
        stringHash.put("DEFEND", defend);
        intHash.put(new Integer(DELAY), delay);
        stringHash.put("DELAY", delay);
        intHash.put(new Integer(WITHDRAW), withdraw);
        stringHash.put("WITHDRAW", withdraw);
        intHash.put(new Integer(MOVING), moving);
        stringHash.put("MOVING", moving);
        intHash.put(new Integer(AIR_OPS), air_ops);
        stringHash.put("AIR_OPS", air_ops);
        intHash.put(new Integer(HASTY_DEFENSE), hasty_defense);
        stringHash.put("HASTY_DEFENSE", hasty_defense);
        intHash.put(new Integer(INCAPABLE), incapable);
        stringHash.put("INCAPABLE", incapable);
        intHash.put(new Integer(AMPHIBIOUS), amphibious);
        stringHash.put("AMPHIBIOUS", amphibious);
        intHash.put(new Integer(FORMATION), formation);
        stringHash.put("FORMATION", formation);
        intHash.put(new Integer(COALITION_SUPPORT), coalition_support);
        stringHash.put("COALITION_SUPPORT", coalition_support);
        intHash.put(new Integer(CIVIL_MILITARY_OPS), civil_military_ops);
        stringHash.put("CIVIL_MILITARY_OPS", civil_military_ops);
        intHash.put(new Integer(ENGINEERING), engineering);
        stringHash.put("ENGINEERING", engineering);
        intHash.put(new Integer(PATROL), patrol);
        stringHash.put("PATROL", patrol);
        intHash.put(new Integer(OPERATE_TARGET), operate_target);
        stringHash.put("OPERATE_TARGET", operate_target);
        intHash.put(new Integer(OVERWATCH), overwatch);
        stringHash.put("OVERWATCH", overwatch);
        intHash.put(new Integer(RAID), raid);
        stringHash.put("RAID", raid);
        intHash.put(new Integer(RECOVERY), recovery);
        stringHash.put("RECOVERY", recovery);
        intHash.put(new Integer(TRAFFIC_CONTROL), traffic_control);
        stringHash.put("TRAFFIC_CONTROL", traffic_control);
        intHash.put(new Integer(COLLECT_EEI), collect_eei);
        stringHash.put("COLLECT_EEI", collect_eei);
        intHash.put(new Integer(REJOIN_PARENT), rejoin_parent);
        stringHash.put("REJOIN_PARENT", rejoin_parent);
        intHash.put(new Integer(TRAINING), training);
        stringHash.put("TRAINING", training);
        intHash.put(new Integer(DIRECT_ACTION), direct_action);
        stringHash.put("DIRECT_ACTION", direct_action);
        intHash.put(new Integer(AMBUSH), ambush);
        stringHash.put("AMBUSH", ambush);
        intHash.put(new Integer(ON_BOARD_AIRCRAFT), on_board_aircraft);
        stringHash.put("ON_BOARD_AIRCRAFT", on_board_aircraft);
        intHash.put(new Integer(ATTACHED), attached);
        stringHash.put("ATTACHED", attached);
        intHash.put(new Integer(OUT_OF_GAME), out_of_game);
        stringHash.put("OUT_OF_GAME", out_of_game);
        intHash.put(new Integer(WIPED_OUT), wiped_out);
        stringHash.put("WIPED_OUT", wiped_out);
    }

    /**
     * The numeric code, read by get, hashCode, equals(int) and readResolve.
     */
    protected int value;
    /**
     * The upper-case name returned by toString.
     */
    protected String textValue;

    // Useful enumeration constants
    public static final int lowValue        =     0;
    /**
     * Largest defined code, WIPED_OUT; not every code between lowValue and highValue is valid,
     * because of the gap at 26 to 28.
     */
    public static final int highValue       =    31;
    /**
     * Counts the 29 registered instances: the 26 codes 0 to 25 plus 29, 30 and 31.
     */
    public static final int enumCount       =    29;
    public static final int defaultvalue    =     0;
    /**
     * The same object that getEnumeration returns for unknown input.
     */
    public static final UNIT_POSTURE defaultenum = invalid;
}
