package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>Java Enumeration: COMMAND_AUTHORITY_TYPE</p>
 * <p>Pseudo-enumeration backed by int values</p>
 */
public final class COMMAND_AUTHORITY_TYPE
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
     * NONE shares the value 0 with INVALID, so an int lookup of 0 yields one instance only:
     * whichever was put into intHash last.
     */
    public static final int NONE = 0;
    public static final int PRIMARY = 1;
    public static final int SHARED = 2;
 
   /*  
    * Non-enumeration constructor
    */
    
    private COMMAND_AUTHORITY_TYPE() {}
       
   /*
    * Internal constructor
    */
    
    private COMMAND_AUTHORITY_TYPE(int value,String text)
    {
        this.value = value;
        this.textValue = text;
    }
     
   /**
    * Obtain an enumeration based on an integer value
    * @param value the integer value for the desired enumeration
    * @return an instance of the object representing the enumeration
    */
    
    public static COMMAND_AUTHORITY_TYPE getEnumeration(int value) {
        // Any int with no entry, such as 3 or -1, falls back to the invalid instance rather than
        // returning null.
        COMMAND_AUTHORITY_TYPE o = intHash.get(new Integer(value));
        if (o != null)
          return o;
        return invalid;
    }
    
   /**
    * Obtain an enumeration based on a string value
    * @param value the text value for the desired enumeration
    * @return an instance of the object representing the enumeration
    */

    public static COMMAND_AUTHORITY_TYPE getEnumeration(String value) {
        // Matching ignores case, so "primary" and "Primary" both find PRIMARY; a null argument
        // throws NullPointerException before any lookup.
        COMMAND_AUTHORITY_TYPE o = stringHash.get(value.toUpperCase());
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
        // Compares raw ints, so equals(0) is true for both invalid and none.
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
        // A deserialized copy with a known value is swapped for the shared instance of its name so
        // == comparisons keep working; invalid stays invalid although none shares value 0.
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
 
    public static final COMMAND_AUTHORITY_TYPE invalid = new COMMAND_AUTHORITY_TYPE(INVALID,"INVALID");

    /**
     * These constants must be declared before the static blocks below, because those blocks run in
     * text order and would otherwise store nulls.
     */
    public static final COMMAND_AUTHORITY_TYPE none = new COMMAND_AUTHORITY_TYPE(NONE,"NONE");

    public static final COMMAND_AUTHORITY_TYPE primary = new COMMAND_AUTHORITY_TYPE(PRIMARY,"PRIMARY");

    public static final COMMAND_AUTHORITY_TYPE shared = new COMMAND_AUTHORITY_TYPE(SHARED,"SHARED");

   /*
    * Storage and retrieval declarations for enumeration values
    */
    private static HashMap<Integer,COMMAND_AUTHORITY_TYPE> intHash = 
        new HashMap<Integer,COMMAND_AUTHORITY_TYPE>();
       static {
        intHash.put(new Integer(INVALID),invalid);
        // This put replaces the entry for key 0 made on the line above, so value 0 maps to none.
        intHash.put(new Integer(NONE),none);
        intHash.put(new Integer(PRIMARY),primary);
        intHash.put(new Integer(SHARED),shared);
       };
 
       private static HashMap<String,COMMAND_AUTHORITY_TYPE> stringHash = 
        new HashMap<String,COMMAND_AUTHORITY_TYPE >();
       static {
        // Keys must be upper case to match the toUpperCase() call in getEnumeration(String).
        stringHash.put("INVALID",invalid);
        stringHash.put("NONE",none);
        stringHash.put("PRIMARY",primary);
        stringHash.put("SHARED",shared);
       };  
    public static final int lowValue = 0;
    public static final int highValue = 2;
    /**
     * Counts the four named instances, while intHash holds only three distinct keys because
     * INVALID and NONE share 0.
     */
    public static final int enumCount = 4;
 
     protected int value;
    protected String textValue;
    public static final int defaultvalue = 0;
    public static final COMMAND_AUTHORITY_TYPE defaultenum = invalid;
}
