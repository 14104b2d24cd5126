package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>Java Enumeration: CONNECTION_STATE</p>
 * <p>Pseudo-enumeration backed by int values</p>
 */
public final class CONNECTION_STATE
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
    public static final int CONNECTED = 1;
    public static final int DISCONNECTED = 2;
 
   /*  
    * Non-enumeration constructor
    */
    
    private CONNECTION_STATE() {}
       
   /*
    * Internal constructor
    */
    
    private CONNECTION_STATE(int value,String text)
    {
        this.value = value;
        this.textValue = text;
    }
     
   /**
    * Obtain an enumeration based on an integer value
    * @param value the integer value for the desired enumeration
    * @return an instance of the object representing the enumeration
    */
    
    public static CONNECTION_STATE getEnumeration(int value) {
        // Any int with no entry, such as 3, falls back to the invalid instance rather than
        // returning null.
        CONNECTION_STATE o = intHash.get(new Integer(value));
        if (o != null)
          return o;
        return invalid;
    }
    
   /**
    * Obtain an enumeration based on a string value
    * @param value the text value for the desired enumeration
    * @return an instance of the object representing the enumeration
    */

    public static CONNECTION_STATE getEnumeration(String value) {
        // Matching ignores case, so "connected" finds CONNECTED; a null argument throws
        // NullPointerException before any lookup.
        CONNECTION_STATE o = stringHash.get(value.toUpperCase());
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
        return val == this.value;
    }
    
   /**
    * Since these must based on an int it is straitforward to return it
    * without any more advanced calculations
    * @return the int value for the object
    */
    
	public int hashCode() {
      // Using the int value as the hash keeps hashCode consistent with equals for the canonical
      // instances.
      return value;
    }
   
   /**
    * Semi-validation function wiht check for a defined value in the enumeration
    * @param lookup the value to lookup in the enumeration
    * @return if the value is defined in the enumeration
    */
    
    public static boolean isValid(int lookup)
    {
        // Holds for 0, 1 and 2 only; lowValue and highValue are not consulted.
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
        // A deserialized copy with a known value is swapped for the shared instance so ==
        // comparisons keep working; an unknown value keeps the copy.
        if (isValid(value))
            return getEnumeration(value);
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
 
    public static final CONNECTION_STATE invalid = new CONNECTION_STATE(INVALID,"INVALID");

    /**
     * These constants must be declared before the static blocks below, because those blocks run in
     * text order and would otherwise store nulls.
     */
    public static final CONNECTION_STATE connected = new CONNECTION_STATE(CONNECTED,"CONNECTED");

    public static final CONNECTION_STATE disconnected = new CONNECTION_STATE(DISCONNECTED,"DISCONNECTED");

   /*
    * Storage and retrieval declarations for enumeration values
    */
    private static HashMap<Integer,CONNECTION_STATE> intHash = 
        new HashMap<Integer,CONNECTION_STATE>();
       static {
        intHash.put(new Integer(INVALID),invalid);
        intHash.put(new Integer(CONNECTED),connected);
        intHash.put(new Integer(DISCONNECTED),disconnected);
       };
 
       private static HashMap<String,CONNECTION_STATE> stringHash = 
        new HashMap<String,CONNECTION_STATE >();
       static {
        // Keys must be upper case to match the toUpperCase() call in getEnumeration(String).
        stringHash.put("INVALID",invalid);
        stringHash.put("CONNECTED",connected);
        stringHash.put("DISCONNECTED",disconnected);
       };  
    public static final int lowValue = 0;
    public static final int highValue = 2;
    /**
     * Three instances, matching the three distinct keys from 0 to 2.
     */
    public static final int enumCount = 3;
 
     protected int value;
    protected String textValue;
    public static final int defaultvalue = 0;
    public static final CONNECTION_STATE defaultenum = invalid;
}
