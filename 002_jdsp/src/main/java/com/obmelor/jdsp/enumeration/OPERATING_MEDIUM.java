/*
 * Enumeration of five singleton instances with codes 0 to 4, built as static fields and then
 * indexed by code and by upper-case label in the static block. Lookups by int or by string go
 * through those two maps and fall back to invalid rather than null. readResolve maps deserialized
 * objects back onto the same instances, which keeps equals(Object), an identity test, meaningful
 * across serialization.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.util.HashMap;

/*
 * Represents the operating medium for a platform instance.
 */
public final class OPERATING_MEDIUM implements java.io.Serializable {

   private static final long serialVersionUID = 1L;

   /* enumeration lowest and highest values */
   public final static int lowValue = 0;
   /**
    * The codes are contiguous, so enumCount equals highValue - lowValue + 1, that is 4 - 0 + 1 =
    * 5.
    */
   public final static int highValue = 4;

   /* total number of entries in the enumeration */
   public final static int enumCount = 5;

   /*** enumeration types ***/
   public final static int INVALID = 0;
   public final static int SUBSURFACE = 1;
   public final static int SURFACE = 2;
   public final static int AIR = 3;
   public final static int SPACE = 4;

   /* default */
   public final static int defaultvalue = INVALID;

   /* underlying types */
   private OPERATING_MEDIUM() {
   }

   private OPERATING_MEDIUM(int _enum, String textVal) {
      value = _enum;
      textValue = textVal;
   }

   /* Lookups */
   private static HashMap<Integer, OPERATING_MEDIUM> intHash = new HashMap<Integer, OPERATING_MEDIUM>();
   /**
    * Keys are stored in upper case only, which is why getEnumeration(String) upper-cases its
    * argument before looking it up.
    */
   private static HashMap<String, OPERATING_MEDIUM> stringHash = new HashMap<String, OPERATING_MEDIUM>();

   public static OPERATING_MEDIUM getEnumeration(int code) {
      // Boxes the code to key the map; HashMap matches Integer keys by value, so getEnumeration(3)
      // returns air, while getEnumeration(-1) returns invalid.
      OPERATING_MEDIUM enumFound = intHash.get(new Integer(code));
      if (enumFound != null) {
         return enumFound;
      }
      return invalid;
   }

   public static OPERATING_MEDIUM getEnumeration(String code) {
      OPERATING_MEDIUM enumFound = stringHash.get(code.toUpperCase());
      if (enumFound != null) {
         return enumFound;
      }
      return invalid;
   }

   /* enumeration values */

   public final static OPERATING_MEDIUM invalid = new OPERATING_MEDIUM(INVALID, "INVALID");
   public final static OPERATING_MEDIUM subsurface = new OPERATING_MEDIUM(SUBSURFACE, "SUBSURFACE");
   public final static OPERATING_MEDIUM surface = new OPERATING_MEDIUM(SURFACE, "SURFACE");
   public final static OPERATING_MEDIUM air = new OPERATING_MEDIUM(AIR, "AIR");
   public final static OPERATING_MEDIUM space = new OPERATING_MEDIUM(SPACE, "SPACE");
   public final static OPERATING_MEDIUM defaultenum;

   public int get() {
      return value;
   }

   public Integer getInteger() {
      return new Integer(value);
   }

   /**
    * Only the same instance is equal; a boxed code is not, so air.equals(Integer.valueOf(3))
    * selects this overload and is false, while air.equals(3) uses the int overload and is true.
    */
   public boolean equals(Object anEnum) {
      return (this == anEnum);
   }

   public boolean equals(int anEnumInt) {
      return (anEnumInt == this.value);
   }

   public int hashCode() {
      return value;
   }

   /**
    * True for every code from 0 through 4, including INVALID's 0, so a true result does not
    * exclude the invalid entry.
    */
   public static boolean isValid(int enumVal) {
      Object enumFound = intHash.get(new Integer(enumVal));
      return (enumFound != null);
   }

   /**
    * Deserialization builds a fresh object; returning the registered instance for its code keeps
    * one object per value, and an unknown code keeps the fresh copy.
    */
   protected Object readResolve() throws ObjectStreamException {
      if (isValid(this.value)) {
         return getEnumeration(this.value);
      }
      return this;
   }

   public String toString() {
      return textValue;
   }

   /** Fields **/
   protected int value;
   protected String textValue;

   /* static block to initialize hashmaps */
   static {
      // Static initializers run in textual order, so this block sees the instances already built
      // above; placed before their declarations it would store nulls in both maps.
      intHash.put(new Integer(INVALID), invalid);
      stringHash.put("INVALID", invalid);

      intHash.put(new Integer(SUBSURFACE), subsurface);
      stringHash.put("SUBSURFACE", subsurface);

      intHash.put(new Integer(SURFACE), surface);
      stringHash.put("SURFACE", surface);

      intHash.put(new Integer(AIR), air);
      stringHash.put("AIR", air);

      intHash.put(new Integer(SPACE), space);
      stringHash.put("SPACE", space);

      defaultenum = invalid;
   }
}
