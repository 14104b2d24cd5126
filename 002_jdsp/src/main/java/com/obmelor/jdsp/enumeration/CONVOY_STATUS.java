package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>Java Enumeration: CONVOY_STATUS</p>
 * <p>Pseudo-enumeration backed by int values</p>
 */
public final class CONVOY_STATUS
    implements Serializable {
	
	/**
	 * The value is fixed at 1, so serialized forms stay readable only while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

    /*
     * Enumeration value definitions
     */
 
    public static final int INVALID = 0;
    public static final int LOADING = 1;
    /**
     * LOADING_AT_HOME shares the value 1 with LOADING, so an int lookup of 1 yields only the
     * instance put into intHash last.
     */
    public static final int LOADING_AT_HOME = 1;
    public static final int ENROUTE = 2;
    public static final int OFFLOADING = 3;
    public static final int HEAD_HOME = 4;
    public static final int DESTROYED = 5;
    /**
     * There is a gap in the values: 6 and 7 are undefined and look up as invalid.
     */
    public static final int TRAPPED = 8;
 
   /*  
    * Non-enumeration constructor
    */
    
    private CONVOY_STATUS() {}
       
   /*
    * Internal constructor
    */
    
    private CONVOY_STATUS(int value,String text)
    {
        this.value = value;
        this.textValue = text;
    }
     
   /**
    * Obtain an enumeration based on an integer value
    * @param value the integer value for the desired enumeration
    * @return an instance of the object representing the enumeration
    */
    
    public static CONVOY_STATUS getEnumeration(int value) {
        // Any int with no entry, such as 6, 7 or 9, falls back to the invalid instance rather than
        // returning null.
        CONVOY_STATUS o = intHash.get(new Integer(value));
        if (o != null)
          return o;
        return invalid;
    }
    
   /**
    * Obtain an enumeration based on a string value
    * @param value the text value for the desired enumeration
    * @return an instance of the object representing the enumeration
    */

    public static CONVOY_STATUS getEnumeration(String value) {
        // Matching ignores case, so "enroute" finds ENROUTE; a null argument throws
        // NullPointerException before any lookup.
        CONVOY_STATUS o = stringHash.get(value.toUpperCase());
        if (o != null)
          return o;
        return invalid;
    }
    
   /**
    * method to obtain the int value for the enumeration
    * @return the intger value for the enumeration
    */
    
    public int get() {
        return value;
    }
    
   /**
    * method to obtain the Integer value for the enumeration
    * @return the Integer value for the enumeration
    */

    public Integer getInteger() { return new Integer(value); }
    
   /**
    * equality test for passed object to this object
    * @param obj an object
    * @return if the object and this value are the same
    */
    
    public boolean equals(Object obj) {
      // Identity comparison works only because each value has a single shared instance and
      // readResolve maps deserialized copies back onto it.
      return this== obj;
    }
    
   /**
    * equality test for passed int to this object
    * @param val an int value
    * @return if the int and this value are the equal
    */

    public boolean equals(int val) {
        // Compares raw ints, so equals(1) is true for both loading and loading_at_home.
        return val == this.value;
    }
    
   /**
    * Since these must based on an int it is straitforward to return it
    * without any more advanced calculations
    * @return the int value for the object
    */
    
	public int hashCode() {
      return value;
    }
   
   /**
    * Semi-validation function wiht check for a defined value in the enumeration
    * @param lookup the value to lookup in the enumeration
    * @return if the value is defined in the enumeration
    */
    
    public static boolean isValid(int lookup)
    {
        // True only for 0 to 5 and for 8, even though 6 and 7 lie within lowValue and highValue.
        if(intHash.get(new Integer(lookup)) != null)
            return true;
        return false;
    }
   
   /**
    * Deserialization validation function
    * @return a valid enumerated value or subsitute a valid enumeration
    * @exception ObjectStreamException for any serialization error
    */

    protected Object readResolve()
        throws ObjectStreamException
     {
        // A deserialized copy with a known value is swapped for the shared instance of its name,
        // so a loading instance stays loading although loading_at_home shares its value.
        if (isValid(value))
            return getEnumeration(textValue);
        else
            return this;
     }
   
   /**
    * String representation of the enumerated value
    * @return the string value for the enumeration value
    */

      public String toString() {
          return textValue;
      }
   
   /*
    * Constants for this enumeration
    */
 
    public static final CONVOY_STATUS invalid = new CONVOY_STATUS(INVALID,"INVALID");

    /**
     * These constants must be declared before the static blocks below, because those blocks run in
     * text order and would otherwise store nulls.
     */
    public static final CONVOY_STATUS loading = new CONVOY_STATUS(LOADING,"LOADING");

    public static final CONVOY_STATUS loading_at_home = new CONVOY_STATUS(LOADING_AT_HOME,"LOADING_AT_HOME");

    public static final CONVOY_STATUS enroute = new CONVOY_STATUS(ENROUTE,"ENROUTE");

    public static final CONVOY_STATUS offloading = new CONVOY_STATUS(OFFLOADING,"OFFLOADING");

    public static final CONVOY_STATUS head_home = new CONVOY_STATUS(HEAD_HOME,"HEAD_HOME");

    public static final CONVOY_STATUS destroyed = new CONVOY_STATUS(DESTROYED,"DESTROYED");

    public static final CONVOY_STATUS trapped = new CONVOY_STATUS(TRAPPED,"TRAPPED");

   /*
    * Storage and retrieval declarations for enumeration values
    */
    private static HashMap<Integer,CONVOY_STATUS> intHash = 
        new HashMap<Integer,CONVOY_STATUS>();
       static {
        intHash.put(new Integer(INVALID),invalid);
        intHash.put(new Integer(LOADING),loading);
        // This put replaces the entry for key 1 made on the line above, so value 1 maps to
        // loading_at_home.
        intHash.put(new Integer(LOADING_AT_HOME),loading_at_home);
        intHash.put(new Integer(ENROUTE),enroute);
        intHash.put(new Integer(OFFLOADING),offloading);
        intHash.put(new Integer(HEAD_HOME),head_home);
        intHash.put(new Integer(DESTROYED),destroyed);
        intHash.put(new Integer(TRAPPED),trapped);
       };
 
       private static HashMap<String,CONVOY_STATUS> stringHash = 
        new HashMap<String,CONVOY_STATUS >();
       static {
        // Keys must be upper case to match the toUpperCase() call in getEnumeration(String).
        stringHash.put("INVALID",invalid);
        stringHash.put("LOADING",loading);
        stringHash.put("LOADING_AT_HOME",loading_at_home);
        stringHash.put("ENROUTE",enroute);
        stringHash.put("OFFLOADING",offloading);
        stringHash.put("HEAD_HOME",head_home);
        stringHash.put("DESTROYED",destroyed);
        stringHash.put("TRAPPED",trapped);
       };  
    public static final int lowValue = 0;
    public static final int highValue = 8;
    /**
     * Eight named instances over seven distinct keys, so the count is not highValue minus lowValue
     * plus one, which would be 9.
     */
    public static final int enumCount = 8;
 
     protected int value;
    protected String textValue;
    public static final int defaultvalue = 0;
    public static final CONVOY_STATUS defaultenum = invalid;
}
