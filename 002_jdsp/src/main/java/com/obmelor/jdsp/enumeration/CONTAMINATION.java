package com.obmelor.jdsp.enumeration;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>Java Enumeration: CONTAMINATION</p>
 * <p>Pseudo-enumeration backed by int values</p>
 */
public final class CONTAMINATION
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
    /**
     * Single kinds use the bits 1, 2 and 4, and combinations are their sums; for example NUCLEAR 1
     * plus WEATHER 4 gives NUC_AND_WEATHER 5.
     */
    public static final int NUCLEAR = 1;
    public static final int CHEMICAL = 2;
    public static final int WEATHER = 4;
    /**
     * Each combination is the bitwise OR of its parts: 1|2 gives 3, 2|4 gives 6, and 1|2|4 gives
     * 7.
     */
    public static final int NUC_AND_CHEM = 3;
    public static final int NUC_AND_WEATHER = 5;
    public static final int CHEM_AND_WEATHER = 6;
    public static final int CHEM_NUC_AND_WEATHER = 7;
 
   /*  
    * Non-enumeration constructor
    */
    
    private CONTAMINATION() {}
       
   /*
    * Internal constructor
    */
    
    private CONTAMINATION(int value,String text)
    {
        this.value = value;
        this.textValue = text;
    }
     
   /**
    * Obtain an enumeration based on an integer value
    * @param value the integer value for the desired enumeration
    * @return an instance of the object representing the enumeration
    */
    
    public static CONTAMINATION getEnumeration(int value) {
        // Every int from 0 to 7 has an entry; any other value, such as 8, falls back to invalid.
        CONTAMINATION o = intHash.get(new Integer(value));
        if (o != null)
          return o;
        return invalid;
    }
    
   /**
    * Obtain an enumeration based on a string value
    * @param value the text value for the desired enumeration
    * @return an instance of the object representing the enumeration
    */

    public static CONTAMINATION getEnumeration(String value) {
        // Matching ignores case, so "nuc_and_chem" finds NUC_AND_CHEM; a null argument throws
        // NullPointerException before any lookup.
        CONTAMINATION o = stringHash.get(value.toUpperCase());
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
        // Compares raw ints and does no bit masking, so equals(1) is false for nuc_and_chem even
        // though it includes bit 1.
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
        // Holds for 0 through 7; lowValue and highValue are not consulted.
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
        // so invalid stays invalid although none shares value 0.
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
 
    public static final CONTAMINATION invalid = new CONTAMINATION(INVALID,"INVALID");

    /**
     * These constants must be declared before the static blocks below, because those blocks run in
     * text order and would otherwise store nulls.
     */
    public static final CONTAMINATION none = new CONTAMINATION(NONE,"NONE");

    public static final CONTAMINATION nuclear = new CONTAMINATION(NUCLEAR,"NUCLEAR");

    public static final CONTAMINATION chemical = new CONTAMINATION(CHEMICAL,"CHEMICAL");

    public static final CONTAMINATION weather = new CONTAMINATION(WEATHER,"WEATHER");

    public static final CONTAMINATION nuc_and_chem = new CONTAMINATION(NUC_AND_CHEM,"NUC_AND_CHEM");

    public static final CONTAMINATION nuc_and_weather = new CONTAMINATION(NUC_AND_WEATHER,"NUC_AND_WEATHER");

    public static final CONTAMINATION chem_and_weather = new CONTAMINATION(CHEM_AND_WEATHER,"CHEM_AND_WEATHER");

    public static final CONTAMINATION chem_nuc_and_weather = new CONTAMINATION(CHEM_NUC_AND_WEATHER,"CHEM_NUC_AND_WEATHER");

   /*
    * Storage and retrieval declarations for enumeration values
    */
    private static HashMap<Integer,CONTAMINATION> intHash = 
        new HashMap<Integer,CONTAMINATION>();
       static {
        intHash.put(new Integer(INVALID),invalid);
        // This put replaces the entry for key 0 made on the line above, so value 0 maps to none.
        intHash.put(new Integer(NONE),none);
        intHash.put(new Integer(NUCLEAR),nuclear);
        intHash.put(new Integer(CHEMICAL),chemical);
        intHash.put(new Integer(WEATHER),weather);
        intHash.put(new Integer(NUC_AND_CHEM),nuc_and_chem);
        intHash.put(new Integer(NUC_AND_WEATHER),nuc_and_weather);
        intHash.put(new Integer(CHEM_AND_WEATHER),chem_and_weather);
        intHash.put(new Integer(CHEM_NUC_AND_WEATHER),chem_nuc_and_weather);
       };
 
       private static HashMap<String,CONTAMINATION> stringHash = 
        new HashMap<String,CONTAMINATION >();
       static {
        // Keys must be upper case to match the toUpperCase() call in getEnumeration(String).
        stringHash.put("INVALID",invalid);
        stringHash.put("NONE",none);
        stringHash.put("NUCLEAR",nuclear);
        stringHash.put("CHEMICAL",chemical);
        stringHash.put("WEATHER",weather);
        stringHash.put("NUC_AND_CHEM",nuc_and_chem);
        stringHash.put("NUC_AND_WEATHER",nuc_and_weather);
        stringHash.put("CHEM_AND_WEATHER",chem_and_weather);
        stringHash.put("CHEM_NUC_AND_WEATHER",chem_nuc_and_weather);
       };  
    public static final int lowValue = 0;
    public static final int highValue = 7;
    /**
     * Counts the nine named instances, while intHash holds eight distinct keys, 0 through 7.
     */
    public static final int enumCount = 9;
 
     protected int value;
    protected String textValue;
    public static final int defaultvalue = 0;
    public static final CONTAMINATION defaultenum = invalid;
}
