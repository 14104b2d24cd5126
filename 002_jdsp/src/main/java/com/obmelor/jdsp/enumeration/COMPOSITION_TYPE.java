package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>Java Enumeration: COMPOSITION_TYPE</p>
 * <p>Pseudo-enumeration backed by int values</p>
 */
public final class COMPOSITION_TYPE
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
    /**
     * Values run without gaps from INVALID at 0 to PACKED_SOIL at 4, and each maps to its own
     * instance.
     */
    public static final int ASPHALT = 1;
    public static final int CONCRETE = 2;
    public static final int PACKED_AGG = 3;
    public static final int PACKED_SOIL = 4;
 
   /*  
    * Non-enumeration constructor
    */
    
    private COMPOSITION_TYPE() {}
       
   /*
    * Internal constructor
    */
    
    private COMPOSITION_TYPE(int value,String text)
    {
        this.value = value;
        this.textValue = text;
    }
     
   /**
    * Obtain an enumeration based on an integer value
    * @param value the integer value for the desired enumeration
    * @return an instance of the object representing the enumeration
    */
    
    public static COMPOSITION_TYPE getEnumeration(int value) {
        // Any int with no entry, such as 5 or -1, falls back to the invalid instance rather than
        // returning null.
        COMPOSITION_TYPE o = intHash.get(new Integer(value));
        if (o != null)
          return o;
        return invalid;
    }
    
   /**
    * Obtain an enumeration based on a string value
    * @param value the text value for the desired enumeration
    * @return an instance of the object representing the enumeration
    */

    public static COMPOSITION_TYPE getEnumeration(String value) {
        // Matching ignores case, so "asphalt" finds ASPHALT; a null argument throws
        // NullPointerException before any lookup.
        COMPOSITION_TYPE o = stringHash.get(value.toUpperCase());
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
        // Compares raw ints, so it is true for a value that equals this constant even when no
        // instance has been looked up.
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
        // Holds for 0 through 4; lowValue and highValue are not consulted.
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
 
    public static final COMPOSITION_TYPE invalid = new COMPOSITION_TYPE(INVALID,"INVALID");

    /**
     * These constants must be declared before the static blocks below, because those blocks run in
     * text order and would otherwise store nulls.
     */
    public static final COMPOSITION_TYPE asphalt = new COMPOSITION_TYPE(ASPHALT,"ASPHALT");

    public static final COMPOSITION_TYPE concrete = new COMPOSITION_TYPE(CONCRETE,"CONCRETE");

    public static final COMPOSITION_TYPE packed_agg = new COMPOSITION_TYPE(PACKED_AGG,"PACKED_AGG");

    public static final COMPOSITION_TYPE packed_soil = new COMPOSITION_TYPE(PACKED_SOIL,"PACKED_SOIL");

   /*
    * Storage and retrieval declarations for enumeration values
    */
    private static HashMap<Integer,COMPOSITION_TYPE> intHash = 
        new HashMap<Integer,COMPOSITION_TYPE>();
       static {
        intHash.put(new Integer(INVALID),invalid);
        intHash.put(new Integer(ASPHALT),asphalt);
        intHash.put(new Integer(CONCRETE),concrete);
        intHash.put(new Integer(PACKED_AGG),packed_agg);
        intHash.put(new Integer(PACKED_SOIL),packed_soil);
       };
 
       private static HashMap<String,COMPOSITION_TYPE> stringHash = 
        new HashMap<String,COMPOSITION_TYPE >();
       static {
        // Keys must be upper case to match the toUpperCase() call in getEnumeration(String).
        stringHash.put("INVALID",invalid);
        stringHash.put("ASPHALT",asphalt);
        stringHash.put("CONCRETE",concrete);
        stringHash.put("PACKED_AGG",packed_agg);
        stringHash.put("PACKED_SOIL",packed_soil);
       };  
    public static final int lowValue = 0;
    public static final int highValue = 4;
    /**
     * Five instances, matching the five distinct keys from 0 to 4.
     */
    public static final int enumCount = 5;
 
     protected int value;
    protected String textValue;
    public static final int defaultvalue = 0;
    public static final COMPOSITION_TYPE defaultenum = invalid;
}
