/*
 * Type-safe enumeration made of a fixed set of singleton instances, each pairing an int code with
 * an upper-case label. The static block registers every instance in an int map and in a string
 * map. Both getEnumeration overloads read those maps and return invalid when nothing matches.
 * Because readResolve swaps deserialized copies for the registered instances, comparing by
 * identity stays correct.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.util.HashMap;

public final class OBJECT_DOWNLOAD_TYPE implements java.io.Serializable {

   private static final long serialVersionUID = 1L;

   /* enumeration lowest and highest values */
   public final static int lowValue = 0;
   /**
    * The codes run without gaps from lowValue to highValue, so enumCount is highValue - lowValue +
    * 1, here 2 - 0 + 1 = 3.
    */
   public final static int highValue = 2;

   /* total number of entries in the enumeration */
   public final static int enumCount = 3;

   /*** enumeration types ***/
   public final static int INVALID = 0;
   public final static int JODA = 1;
   public final static int STANDARD = 2;

   /* default */
   public final static int defaultvalue = INVALID;

   /* underlying types */
   private OBJECT_DOWNLOAD_TYPE() {
   }

   private OBJECT_DOWNLOAD_TYPE(int _enum, String textVal) {
      value = _enum;
      textValue = textVal;
   }

   /* Lookups */
   private static HashMap<Integer, OBJECT_DOWNLOAD_TYPE> intHash = new HashMap<Integer, OBJECT_DOWNLOAD_TYPE>();
   private static HashMap<String, OBJECT_DOWNLOAD_TYPE> stringHash = new HashMap<String, OBJECT_DOWNLOAD_TYPE>();

   public static OBJECT_DOWNLOAD_TYPE getEnumeration(int code) {
      // An unregistered code such as 7 finds no entry and falls through to invalid, so callers
      // never receive null from this method.
      OBJECT_DOWNLOAD_TYPE enumFound = intHash.get(new Integer(code));
      if (enumFound != null) {
         return enumFound;
      }
      return invalid;
   }

   public static OBJECT_DOWNLOAD_TYPE getEnumeration(String code) {
      // Matching ignores case, so "joda" and "Joda" both find joda; a null code throws
      // NullPointerException at toUpperCase.
      OBJECT_DOWNLOAD_TYPE enumFound = stringHash.get(code.toUpperCase());
      if (enumFound != null) {
         return enumFound;
      }
      return invalid;
   }

   /* enumeration values */

   public final static OBJECT_DOWNLOAD_TYPE invalid = new OBJECT_DOWNLOAD_TYPE(INVALID, "INVALID");
   public final static OBJECT_DOWNLOAD_TYPE joda = new OBJECT_DOWNLOAD_TYPE(JODA, "JODA");
   public final static OBJECT_DOWNLOAD_TYPE standard = new OBJECT_DOWNLOAD_TYPE(STANDARD, "STANDARD");
   public final static OBJECT_DOWNLOAD_TYPE defaultenum;


   public int get() {
      return value;
   }

   public Integer getInteger() {
      return new Integer(value);
   }

   /**
    * Identity is enough here because each code resolves to one shared instance, and hashCode
    * returns the code, so equal objects also hash alike.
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

   public static boolean isValid(int enumVal) {
      Object enumFound = intHash.get(new Integer(enumVal));
      return (enumFound != null);
   }

   /**
    * Returns the registered instance for a deserialized copy's code, so identity-based equals
    * keeps working after serialization; a copy with an unregistered code is returned unchanged.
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
      intHash.put(new Integer(INVALID), invalid);
      stringHash.put("INVALID", invalid);

      intHash.put(new Integer(JODA), joda);
      stringHash.put("JODA", joda);

      intHash.put(new Integer(STANDARD), standard);
      stringHash.put("STANDARD", standard);

      // Assigned here, after the maps are filled, and refers to the same object as invalid.
      defaultenum = invalid;
   }
}
