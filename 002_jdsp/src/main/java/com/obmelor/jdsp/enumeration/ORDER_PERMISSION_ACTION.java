/*
 * Three singleton instances, one per code from 0 to 2, each carrying an upper-case label. After
 * construction, the static block files each instance under its code and its label. getEnumeration,
 * isValid and readResolve all consult those maps, and any miss yields invalid. Equality is by
 * identity, which holds because no other instances are meant to exist.
 */
package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.util.HashMap;

/*
 * Allow or disallow the client from placing orders.
 */
public final class ORDER_PERMISSION_ACTION implements java.io.Serializable {

   private static final long serialVersionUID = 1L;

   /* enumeration lowest and highest values */
   public final static int lowValue = 0;
   /**
    * The codes 0, 1 and 2 have no gaps, so enumCount = 2 - 0 + 1 = 3.
    */
   public final static int highValue = 2;

   /* total number of entries in the enumeration */
   public final static int enumCount = 3;

   /*** enumeration types ***/
   public final static int INVALID = 0;
   public final static int ENABLE = 1;
   public final static int DISABLE = 2;

   /* default */
   public final static int defaultvalue = INVALID;

   /* underlying types */
   private ORDER_PERMISSION_ACTION() {
   }

   /**
    * Private, so outside code cannot add instances; only the static fields below call it.
    */
   private ORDER_PERMISSION_ACTION(int _enum, String textVal) {
      value = _enum;
      textValue = textVal;
   }

   /* Lookups */
   private static HashMap<Integer, ORDER_PERMISSION_ACTION> intHash = new HashMap<Integer, ORDER_PERMISSION_ACTION>();
   private static HashMap<String, ORDER_PERMISSION_ACTION> stringHash = new HashMap<String, ORDER_PERMISSION_ACTION>();

   public static ORDER_PERMISSION_ACTION getEnumeration(int code) {
      // Any code other than 0, 1 or 2 misses the map and returns invalid rather than null.
      ORDER_PERMISSION_ACTION enumFound = intHash.get(new Integer(code));
      if (enumFound != null) {
         return enumFound;
      }
      return invalid;
   }

   public static ORDER_PERMISSION_ACTION getEnumeration(String code) {
      // Case-insensitive, so getEnumeration("disable") returns disable; an empty string or an
      // unknown label returns invalid, and null throws NullPointerException.
      ORDER_PERMISSION_ACTION enumFound = stringHash.get(code.toUpperCase());
      if (enumFound != null) {
         return enumFound;
      }
      return invalid;
   }

   /* enumeration values */

   public final static ORDER_PERMISSION_ACTION invalid = new ORDER_PERMISSION_ACTION(INVALID, "INVALID");
   public final static ORDER_PERMISSION_ACTION enable = new ORDER_PERMISSION_ACTION(ENABLE, "ENABLE");
   public final static ORDER_PERMISSION_ACTION disable = new ORDER_PERMISSION_ACTION(DISABLE, "DISABLE");
   public final static ORDER_PERMISSION_ACTION defaultenum;

   public int get() {
      return value;
   }

   /**
    * Boxes a new Integer on each call; get() returns the same code unboxed.
    */
   public Integer getInteger() {
      return new Integer(value);
   }

   public boolean equals(Object anEnum) {
      return (this == anEnum);
   }

   /**
    * Compares the raw code, so enable.equals(1) is true even though equals(Object) only accepts
    * the identical instance.
    */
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
    * Swaps a deserialized object for the registered instance with the same code, keeping identity
    * comparisons true; an unregistered code returns the object itself.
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

      intHash.put(new Integer(ENABLE), enable);
      stringHash.put("ENABLE", enable);

      intHash.put(new Integer(DISABLE), disable);
      stringHash.put("DISABLE", disable);

      // Filled after the maps, so it refers to the same instance as invalid.
      defaultenum = invalid;
   }
}
