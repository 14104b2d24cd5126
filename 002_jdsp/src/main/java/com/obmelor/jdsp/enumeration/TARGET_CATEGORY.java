/*
 * Maps the twenty-two target-category codes 0 to 21 to one shared instance each, carrying the code
 * and an upper-case label. Loading the class creates the instances, then an int map and a string
 * map, and the static block registers every instance in both. getEnumeration turns a code or a
 * case-insensitive label into an instance, falling back to invalid on any miss, and isValid checks
 * a code against the int map. Because equals(Object) compares identity, readResolve replaces
 * deserialized copies with the shared instances.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class TARGET_CATEGORY implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Plain int codes that match each instance's value, usable where an int is stored or compared
     * with equals(int).
     */
    public static final int INVALID               = 0;
    public static final int SAM_AAA               = 1;
    public static final int BRIDGE                = 2;
    public static final int TUNNEL                = 3;
    public static final int SENSOR_SITE           = 4;
    public static final int RUNWAY                = 5;
    public static final int INTERDICTION_PT       = 6;
    public static final int SUPPLY_STORAGE        = 7;
    public static final int SSM                   = 8;
    public static final int FACILITY              = 9;
    public static final int AIRCRAFT_SHELTERS     = 10;
    public static final int MHE                   = 11;
    public static final int MINEFIELD             = 12;
    public static final int PUMPING_STATION       = 13;
    public static final int JAMMER                = 14;
    public static final int COMM_SITE             = 15;
    public static final int SHIP                  = 16;
    public static final int COMBAT_ARMS           = 17;
    public static final int VEHICLES              = 18;
    public static final int AIRCRAFT              = 19;
    public static final int SMALL_BOAT            = 20;
    public static final int SUPPLY_TYPE           = 21;

    private TARGET_CATEGORY() {
    }

    /**
     * Sets the code and label but does not register the instance; the static block does that
     * afterwards.
     */
    private TARGET_CATEGORY(int type, String text) {
        value = type;
        textValue = text;
    }

    public static TARGET_CATEGORY getEnumeration(int type) {
        // Code 16 gives ship, while 22 or any negative code misses the map and gives invalid, the
        // same result as code 0.
        TARGET_CATEGORY o = intHash.get(new Integer(type));
        if (o != null)
            return(o);
        else return(invalid);
    }

    public static TARGET_CATEGORY getEnumeration(String type) {
        // Upper-cases first, so "small_boat" returns small_boat and "boat" returns invalid; a null
        // label throws NullPointerException.
        TARGET_CATEGORY o = stringHash.get(type.toUpperCase());
        if (o != null)
            return(o);
        else return(invalid);
    }

    public int get() {
        return(value);
    }

    /**
     * Each call boxes into a new Integer, so compare results with equals rather than ==.
     */
    public Integer getInteger() {
        return(new Integer(value));
    }

    /**
     * Identity suffices because every known code has one shared instance; two separate objects
     * never compare equal, which is why readResolve returns the shared one.
     */
    public boolean equals(Object obj) {
        return(this == obj);
    }

    public boolean equals(int val) {
        return(val == value);
    }

    /**
     * Equal objects are the same instance, so returning the code keeps hashCode consistent with
     * equals(Object).
     */
    public int hashCode() {
        return(value);
    }

    /**
     * Code 0 counts as valid since INVALID is in the map; codes outside 0 to 21 return false.
     */
    public static boolean isValid(int testValue) {
        if (intHash.get(new Integer(testValue)) != null)
            return(true);
        else return(false);
    }

    /**
     * For a known code the shared instance replaces the deserialized one; an unknown code keeps
     * the copy, which then matches no constant except through equals(int).
     */
    protected Object readResolve() throws ObjectStreamException {
        if (isValid(value))
            return(getEnumeration(value));
        else return(this);
    }

    /**
     * The label is the string-map key for this instance, so getEnumeration(toString()) round-trips
     * to the same object.
     */
    public String toString() {
        return(textValue);
    }

    /**
     * Created before the maps and the static block, which then stores these references; moving
     * them below the block would put null values in the maps.
     */
    public static final TARGET_CATEGORY invalid             = new TARGET_CATEGORY(INVALID,            "INVALID");
    public static final TARGET_CATEGORY sam_aaa             = new TARGET_CATEGORY(SAM_AAA,            "SAM_AAA");
    public static final TARGET_CATEGORY bridge              = new TARGET_CATEGORY(BRIDGE,             "BRIDGE");
    public static final TARGET_CATEGORY tunnel              = new TARGET_CATEGORY(TUNNEL,             "TUNNEL");
    public static final TARGET_CATEGORY sensor_site         = new TARGET_CATEGORY(SENSOR_SITE,        "SENSOR_SITE");
    public static final TARGET_CATEGORY runway              = new TARGET_CATEGORY(RUNWAY,             "RUNWAY");
    public static final TARGET_CATEGORY interdiction_pt     = new TARGET_CATEGORY(INTERDICTION_PT,    "INTERDICTION_PT");
    public static final TARGET_CATEGORY supply_storage      = new TARGET_CATEGORY(SUPPLY_STORAGE,     "SUPPLY_STORAGE");
    public static final TARGET_CATEGORY ssm                 = new TARGET_CATEGORY(SSM,                "SSM");
    public static final TARGET_CATEGORY facility            = new TARGET_CATEGORY(FACILITY,           "FACILITY");
    public static final TARGET_CATEGORY aircraft_shelters   = new TARGET_CATEGORY(AIRCRAFT_SHELTERS,  "AIRCRAFT_SHELTERS");
    public static final TARGET_CATEGORY mhe                 = new TARGET_CATEGORY(MHE,                "MHE");
    public static final TARGET_CATEGORY minefield           = new TARGET_CATEGORY(MINEFIELD,          "MINEFIELD");
    public static final TARGET_CATEGORY pumping_station     = new TARGET_CATEGORY(PUMPING_STATION,    "PUMPING_STATION");
    public static final TARGET_CATEGORY jammer              = new TARGET_CATEGORY(JAMMER,             "JAMMER");
    public static final TARGET_CATEGORY comm_site           = new TARGET_CATEGORY(COMM_SITE,          "COMM_SITE");
    public static final TARGET_CATEGORY ship                = new TARGET_CATEGORY(SHIP,               "SHIP");
    public static final TARGET_CATEGORY combat_arms         = new TARGET_CATEGORY(COMBAT_ARMS,        "COMBAT_ARMS");
    public static final TARGET_CATEGORY vehicles            = new TARGET_CATEGORY(VEHICLES,           "VEHICLES");
    public static final TARGET_CATEGORY aircraft            = new TARGET_CATEGORY(AIRCRAFT,           "AIRCRAFT");
    public static final TARGET_CATEGORY small_boat          = new TARGET_CATEGORY(SMALL_BOAT,         "SMALL_BOAT");
    public static final TARGET_CATEGORY supply_type         = new TARGET_CATEGORY(SUPPLY_TYPE,        "SUPPLY_TYPE");

    /**
     * Must be initialized before the static block runs its puts, which textual order guarantees
     * here.
     */
    private static HashMap<Integer, TARGET_CATEGORY> intHash = new HashMap<Integer, TARGET_CATEGORY>();

    private static HashMap<String, TARGET_CATEGORY> stringHash = new HashMap<String, TARGET_CATEGORY>();

    protected int value;

    protected String textValue;

    /**
     * Set by hand rather than counted from the maps: enumCount = 21 - 0 + 1 = 22, so all three
     * need updating whenever a code is added.
     */
    public static final int lowValue = 0;
    public static final int highValue = 21;
    public static final int enumCount = 22;

    /**
     * Matches the fallback that getEnumeration returns on a miss.
     */
    public static final int defaultvalue = TARGET_CATEGORY.INVALID;
    public static final TARGET_CATEGORY defaultenum = invalid;

    static {
        // Each pair registers one code and one label for the same instance; an instance left out
        // here is unreachable through lookup and rejected by isValid.
        intHash.put(new Integer(0), invalid);
        stringHash.put("INVALID", invalid);
        intHash.put(new Integer(1), sam_aaa);
        stringHash.put("SAM_AAA", sam_aaa);
        intHash.put(new Integer(2), bridge);
        stringHash.put("BRIDGE", bridge);
        intHash.put(new Integer(3), tunnel);
        stringHash.put("TUNNEL", tunnel);
        intHash.put(new Integer(4), sensor_site);
        stringHash.put("SENSOR_SITE", sensor_site);
        intHash.put(new Integer(5), runway);
        stringHash.put("RUNWAY", runway);
        intHash.put(new Integer(6), interdiction_pt);
        stringHash.put("INTERDICTION_PT", interdiction_pt);
        intHash.put(new Integer(7), supply_storage);
        stringHash.put("SUPPLY_STORAGE", supply_storage);
        intHash.put(new Integer(8), ssm);
        stringHash.put("SSM", ssm);
        intHash.put(new Integer(9), facility);
        stringHash.put("FACILITY", facility);
        intHash.put(new Integer(10), aircraft_shelters);
        stringHash.put("AIRCRAFT_SHELTERS", aircraft_shelters);
        intHash.put(new Integer(11), mhe);
        stringHash.put("MHE", mhe);
        intHash.put(new Integer(12), minefield);
        stringHash.put("MINEFIELD", minefield);
        intHash.put(new Integer(13), pumping_station);
        stringHash.put("PUMPING_STATION", pumping_station);
        intHash.put(new Integer(14), jammer);
        stringHash.put("JAMMER", jammer);
        intHash.put(new Integer(15), comm_site);
        stringHash.put("COMM_SITE", comm_site);
        intHash.put(new Integer(16), ship);
        stringHash.put("SHIP", ship);
        intHash.put(new Integer(17), combat_arms);
        stringHash.put("COMBAT_ARMS", combat_arms);
        intHash.put(new Integer(18), vehicles);
        stringHash.put("VEHICLES", vehicles);
        intHash.put(new Integer(19), aircraft);
        stringHash.put("AIRCRAFT", aircraft);
        intHash.put(new Integer(20), small_boat);
        stringHash.put("SMALL_BOAT", small_boat);
        intHash.put(new Integer(21), supply_type);
        stringHash.put("SUPPLY_TYPE", supply_type);
    }
}
