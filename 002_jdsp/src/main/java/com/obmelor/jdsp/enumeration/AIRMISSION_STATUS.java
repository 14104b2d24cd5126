/*
 * Maps twenty mission status codes, 0 to 19, to shared instances that carry the code and a short
 * upper-case label. Lookups go through getEnumeration by int or by label, each backed by a map
 * built in the static block at class load, with invalid as the answer for any miss. toString
 * returns the label, so getEnumeration(s.toString()) gives back s for each registered instance s.
 * Deserialized objects with a registered code are replaced by the matching shared instance, which
 * keeps the reference-based equals meaningful.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class AIRMISSION_STATUS implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Blank lines group the int constants into codes 1 to 7, 8 to 12 and 13 to 19; the grouping
	 * has no effect on lookup.
	 */
	public static final int INVALID     = 0;
	public static final int AAR         = 1;
	public static final int CMT         = 2;
	public static final int DEL         = 3;
	public static final int DIV         = 4;
	public static final int RTB         = 5;
	public static final int STA         = 6;
	public static final int TO          = 7;

	public static final int LDG         = 8;
	public static final int MC          = 9;
	public static final int SCH         = 10;
	public static final int SCR         = 11;
	public static final int NSC         = 12;

	public static final int ORD         = 13;
	public static final int ACK         = 14;
	public static final int ALR         = 15;
	public static final int ABT         = 16;
	public static final int CNX         = 17;
	public static final int LOS         = 18;
	public static final int TST         = 19;
	
	private AIRMISSION_STATUS() { }

	private AIRMISSION_STATUS(int type, String text) {
	    value = type;
	    textValue = text;
           }

	public static AIRMISSION_STATUS getEnumeration(int type) {
	    // Codes outside 0 to 19, for example 20 or -1, miss the map and come back as invalid.
	    AIRMISSION_STATUS o = intHash.get(new Integer(type));
	    if (o != null)
		return o;
	    return invalid;
           }

	public static AIRMISSION_STATUS getEnumeration(String type) {
	    // Upper-casing lets "rtb" or "Rtb" find rtb; spaces are not trimmed, so " RTB" yields
	    // invalid.
	    AIRMISSION_STATUS o = stringHash.get(type.toUpperCase());
		if (o != null)
			return o;
		return invalid;
           }

	public int get() {
	    return value;
           }

	public Integer getInteger() {
	    return new Integer(value);
           }

	/**
	 * Only this overload overrides Object.equals; passing an Integer here compares references and
	 * is false, while equals(int) checks the code.
	 */
	public boolean equals(Object obj) {
	    return (this == obj);
           }
	/**
	 * Compares the raw code, so sta.equals(6) is true without any map lookup.
	 */
	public boolean equals(int val) {
	    return (val == value);
           }

	public int hashCode() {
		return value;
           }
	
	/**
	 * Any code from 0 through 19 returns true, including 0 for invalid.
	 */
	public static boolean isValid(int testValue) {
	    return (intHash.get(new Integer(testValue)) != null);
           }

	protected Object readResolve() throws ObjectStreamException {
	    // Serialization otherwise builds a new object, and that copy would fail each reference
	    // comparison with the constants.
	    if (isValid(value))
		return getEnumeration(value);
	    else
		return this;
           }

	public String toString() {
	    return textValue;
           }

	/**
	 * Each instance is created before the static block runs, since the block reads its value
	 * field; the label passed here should match the key used in stringHash.
	 */
	public static final AIRMISSION_STATUS invalid = new AIRMISSION_STATUS(0,"INVALID");
	public static final AIRMISSION_STATUS aar     = new AIRMISSION_STATUS(1,"AAR");
	public static final AIRMISSION_STATUS cmt     = new AIRMISSION_STATUS(2,"CMT");
	public static final AIRMISSION_STATUS del     = new AIRMISSION_STATUS(3,"DEL");
	public static final AIRMISSION_STATUS div     = new AIRMISSION_STATUS(4,"DIV");
	public static final AIRMISSION_STATUS rtb     = new AIRMISSION_STATUS(5,"RTB");
	public static final AIRMISSION_STATUS sta     = new AIRMISSION_STATUS(6,"STA");
	public static final AIRMISSION_STATUS to      = new AIRMISSION_STATUS(7,"TO");
	public static final AIRMISSION_STATUS ldg     = new AIRMISSION_STATUS(8,"LDG");
	public static final AIRMISSION_STATUS mc      = new AIRMISSION_STATUS(9,"MC");
	public static final AIRMISSION_STATUS sch     = new AIRMISSION_STATUS(10,"SCH");
	public static final AIRMISSION_STATUS scr     = new AIRMISSION_STATUS(11,"SCR");
	public static final AIRMISSION_STATUS nsc     = new AIRMISSION_STATUS(12,"NSC");
	public static final AIRMISSION_STATUS ord     = new AIRMISSION_STATUS(13,"ORD");
	public static final AIRMISSION_STATUS ack     = new AIRMISSION_STATUS(14,"ACK");
	public static final AIRMISSION_STATUS alr     = new AIRMISSION_STATUS(15,"ALR");
	public static final AIRMISSION_STATUS abt     = new AIRMISSION_STATUS(16,"ABT");
	public static final AIRMISSION_STATUS cnx     = new AIRMISSION_STATUS(17,"CNX");
	public static final AIRMISSION_STATUS los     = new AIRMISSION_STATUS(18,"LOS");
	public static final AIRMISSION_STATUS tst     = new AIRMISSION_STATUS(19,"TST");
	/**
	 * The maps are filled once during class initialization and are not changed anywhere else in
	 * this class.
	 */
	private static HashMap<Integer, AIRMISSION_STATUS> intHash = new HashMap<>();
	private static HashMap<String, AIRMISSION_STATUS> stringHash = new HashMap<>();
	
	protected int value;
	protected String textValue;

	/**
	 * lowValue and highValue bound the registered codes, and enumCount 20 equals 19 - 0 + 1
	 * because no code in between is skipped.
	 */
	public static final int     lowValue = 0;
	public static final int     highValue = 19;
	public static final int     enumCount = 20;
	public static final int     defaultvalue = 0;
	public static final AIRMISSION_STATUS defaultenum = invalid;

	static {
		 // Each code is registered under both its number and its label; an instance put into only
		 // one map would be reachable by that route alone.
		 intHash.put(new Integer(invalid.value),invalid);
		 stringHash.put("INVALID",invalid);
		 intHash.put(new Integer(aar.value),aar);
		 stringHash.put("AAR",aar);
		 intHash.put(new Integer(cmt.value),cmt);
		 stringHash.put("CMT",cmt);
		 intHash.put(new Integer(del.value),del);
		 stringHash.put("DEL",del);
		 intHash.put(new Integer(div.value),div);
		 stringHash.put("DIV",div);
                intHash.put(new Integer(rtb.value),rtb);
                stringHash.put("RTB",rtb);
                intHash.put(new Integer(sta.value),sta);
                stringHash.put("STA",sta);
                intHash.put(new Integer(to.value),to);
                stringHash.put("TO",to);
                intHash.put(new Integer(ldg.value),ldg);
                stringHash.put("LDG",ldg);
                intHash.put(new Integer(mc.value),mc);
                stringHash.put("MC",mc);
                intHash.put(new Integer(sch.value),sch);
                stringHash.put("SCH",sch);
                intHash.put(new Integer(scr.value),scr);
                stringHash.put("SCR",scr);
                intHash.put(new Integer(nsc.value),nsc);
                stringHash.put("NSC",nsc);
                intHash.put(new Integer(ord.value),ord);
                stringHash.put("ORD",ord);
                intHash.put(new Integer(ack.value),ack);
                stringHash.put("ACK",ack);
                intHash.put(new Integer(alr.value),alr);
                stringHash.put("ALR",alr);
                intHash.put(new Integer(abt.value),abt);
                stringHash.put("ABT",abt);
                intHash.put(new Integer(cnx.value),cnx);
                stringHash.put("CNX",cnx);
                intHash.put(new Integer(los.value),los);
                stringHash.put("LOS",los);
                intHash.put(new Integer(tst.value),tst);
                stringHash.put("TST",tst);
	}
}
