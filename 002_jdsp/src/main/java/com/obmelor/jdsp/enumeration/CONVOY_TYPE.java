package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>Java Enumeration: CONVOY_TYPE</p>
 * <p>Pseudo-enumeration backed by int values</p>
 */
public final class CONVOY_TYPE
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
    public static final int SMALLBOAT = 1;
    /**
     * BARGE shares the value 1 with SMALLBOAT, so an int lookup of 1 yields only the instance put
     * into intHash last.
     */
    public static final int BARGE = 1;
    public static final int RAIL = 2;
    public static final int TRUCK = 3;
 
   /*  
    * Non-enumeration constructor
    */
    
    private CONVOY_TYPE() {}
       
   /*
    * Internal constructor
    */
    
    private CONVOY_TYPE(int value,String text)
    {
        this.value = value;
        this.textValue = text;
    }
     
   /**
    * Obtain an enumeration based on an integer value
    * @param value the integer value for the desired enumeration
    * @return an instance of the object representing the enumeration
    */
    
    public static CONVOY_TYPE getEnumeration(int value) {
        // Any int with no entry, such as 4, falls back to the invalid instance rather than
        // returning null.
        CONVOY_TYPE o = intHash.get(new Integer(value));
        if (o != null)
          return o;
        return invalid;
    }
    
   /**
    * Obtain an enumeration based on a string value
    * @param value the text value for the desired enumeration
    * @return an instance of the object representing the enumeration
    */

    public static CONVOY_TYPE getEnumeration(String value) {
        // Matching ignores case, so "barge" finds BARGE; a null argument throws
        // NullPointerException before any lookup.
        CONVOY_TYPE o = stringHash.get(value.toUpperCase());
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
        // Compares raw ints, so equals(1) is true for both smallboat and barge.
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
        // Holds for 0 to 3; lowValue and highValue are not consulted.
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
        // so a smallboat instance stays smallboat although barge shares its value.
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
 
    public static final CONVOY_TYPE invalid = new CONVOY_TYPE(INVALID,"INVALID");

    /**
     * These constants must be declared before the static blocks below, because those blocks run in
     * text order and would otherwise store nulls.
     */
    public static final CONVOY_TYPE smallboat = new CONVOY_TYPE(SMALLBOAT,"SMALLBOAT");

    public static final CONVOY_TYPE barge = new CONVOY_TYPE(BARGE,"BARGE");

    public static final CONVOY_TYPE rail = new CONVOY_TYPE(RAIL,"RAIL");

    public static final CONVOY_TYPE truck = new CONVOY_TYPE(TRUCK,"TRUCK");

   /*
    * Storage and retrieval declarations for enumeration values
    */
    private static HashMap<Integer,CONVOY_TYPE> intHash = 
        new HashMap<Integer,CONVOY_TYPE>();
       static {
        intHash.put(new Integer(INVALID),invalid);
        intHash.put(new Integer(SMALLBOAT),smallboat);
        // This put replaces the entry for key 1 made on the line above, so value 1 maps to barge.
        intHash.put(new Integer(BARGE),barge);
        intHash.put(new Integer(RAIL),rail);
        intHash.put(new Integer(TRUCK),truck);
       };
 
       private static HashMap<String,CONVOY_TYPE> stringHash = 
        new HashMap<String,CONVOY_TYPE >();
       static {
        // Keys must be upper case to match the toUpperCase() call in getEnumeration(String).
        stringHash.put("INVALID",invalid);
        stringHash.put("SMALLBOAT",smallboat);
        stringHash.put("BARGE",barge);
        stringHash.put("RAIL",rail);
        stringHash.put("TRUCK",truck);
       };  
    public static final int lowValue = 0;
    public static final int highValue = 3;
    /**
     * Counts the five named instances, while intHash holds only four distinct keys, 0 to 3.
     */
    public static final int enumCount = 5;
 
     protected int value;
    protected String textValue;
    public static final int defaultvalue = 0;
    public static final CONVOY_TYPE defaultenum = invalid;
}
