package com.obmelor.jdsp;

import com.obmelor.jdsp.enumeration.OBJECT_CLASS;

import java.util.BitSet;
import java.util.HashMap;

/**
 * Represents a basic JEDI identifier. All JEDI have a JEDI class which
 * is an indication of the object class that the JEDI represents, stored in the
 * low 8 bits of the value; the remaining bits hold the index within that class.
 */
public class JEDI implements Comparable<JEDI> {
	/**
	 * Low 8 bits hold the object class and the rest hold the index; for example class 3, index 5
	 * gives 5 << 8 | 3 = 1283.
	 */
	private long jedi;
	/**
	 * Intern table: one canonical instance per JEDI value for the life of the JVM, keyed and
	 * valued by that same instance.
	 */
	private static HashMap<JEDI, JEDI> jediSet = new HashMap<JEDI, JEDI>();
	private static HashMap<Integer, JEDI> jediFactory = new HashMap<Integer, JEDI>();
	/**
	 * Object classes already reported as having no factory, so each one is printed at most once.
	 */
	private static BitSet notInFactoryMessage = new BitSet();
	
	private static final int  JEDI_OBJECT_CLASS_BITS = 8;
	private static final long JEDI_OBJECT_CLASS_MASK = 0xFF;
	
	/**
	 * Reusable probe used for map lookups in getJedi, so a hit allocates nothing; it is only
	 * replaced once it has been stored in the table.
	 */
	private static JEDI local_jedi = new JEDI();
	
	protected JEDI() {
	}

	protected JEDI(long jedi) {
		this.jedi = jedi;
	}
	
	/**
	 * The shift is done in int arithmetic, so index bits pushed past bit 31 are lost; getJedi(int,
	 * int) widens to long before shifting.
	 */
	JEDI(int object_class, int index) {
		jedi = object_class | (index << JEDI_OBJECT_CLASS_BITS);
	}
	
	/**
	 * Return an appropriate object that represents the passed mapped/internal JEDI value.
	 * This method will create a new instance of an object that is appropriate for the
	 * object class represented by the supplied value. 
	 * 
	 * @param jedi_value JEDI value to be used to represent an object.
	 * @return A JEDI object or derived object that represents the passed jedi value.
	 */
	public static JEDI getJedi(long jedi_value) {
		// These static maps and the shared probe are not synchronized, so concurrent callers could
		// corrupt them.
		local_jedi.jedi = jedi_value;
		
		JEDI existing_jedi = jediSet.get(local_jedi);
		if(existing_jedi != null) {
			return existing_jedi;
		}
		JEDI factory = jediFactory.get(local_jedi.getJediClass());
		if(factory != null) {
			try {
				JEDI new_jedi = (JEDI)factory.newInstance(jedi_value);
				jediSet.put(new_jedi, new_jedi);
				return new_jedi;
			}
			catch (Exception e) {
				throw new RuntimeException("Unable to create new JEDI from factory", e);
			}
		}
		// With no factory, the probe itself becomes the canonical instance, and a fresh probe is
		// created below so it is not overwritten.
		JEDI new_jedi = local_jedi;
		jediSet.put(new_jedi, new_jedi);
		
		if (!notInFactoryMessage.get(new_jedi.getJediClass())) {
			notInFactoryMessage.set(new_jedi.getJediClass());
			System.out.println("No custom object for " + OBJECT_CLASS.getEnumeration(new_jedi.getJediClass()));
		}
		
		local_jedi = new JEDI();
		
		return new_jedi;
	}
	
	/**
	 * Set the factory object that will be used to create all objects of the specified JEDI
	 * class. Any JEDI derived class that desires to create custom objects can call this
	 * method by passing an instance of itself as the factory for the supplied class of
	 * JEDI values. When a JEDI instance is created for a JEDI class that is registered,
	 * the supplied factory object's newInstance is used to create it.
	 *  
	 * This factory registration is per JVM instance only.
	 * 
	 * @param factory Factory to use to create JEDI objects for the associated object class.
	 * @param object_class Class of objects that the associated factory will be used to create.
	 */
	public static void setFactory(JEDI factory, int object_class) {
		// Fails fast: the factory must be able to build an instance (class value, index 1) before
		// it is registered.
		try {
			JEDI j = new JEDI(object_class, 1);
			factory.newInstance(j.jedi);
		}
		catch (Exception e) {
			throw new IllegalArgumentException("factory not added, It can not be instantiated.");
		}

		// A later call for the same object class replaces the earlier factory; instances already
		// interned keep their original type.
		jediFactory.put(object_class, factory);
	}
	
	public static JEDI getJedi(int oclass, int index) {
		// Widen to long first so a large index is not truncated by the 8-bit shift.
		long ljedi = index;
		ljedi = (ljedi << JEDI_OBJECT_CLASS_BITS) | oclass;
		return getJedi(ljedi);
	}
	
	/**
	 * Return the JEDI class for the described object.
	 * 
	 * @return JEDI class which this JEDI describes.
	 */
	public int getJediClass() {
		return getJediClass(jedi);
	}
	
	/**
	 * Return the JEDI class encoded in the supplied JEDI value.
	 */
	public static int getJediClass(long jedi) {
		return (int)(jedi & JEDI_OBJECT_CLASS_MASK);
	}
	
	/**
	 * Return true if the JEDI class for this JEDI is the supplied value.
	 */
	public boolean isObjectClass(int object_class) {
		return (jedi & JEDI_OBJECT_CLASS_MASK) == object_class;
	}
	
	/**
	 * Return the JEDI class index.
	 * 
	 * @return JEDI class index for this JEDI.
	 */
	public int getJediIndex() {
		return getJediIndex(jedi);
	}
	
	public static int getJediIndex(long jedi) {
		// An arithmetic shift, so a negative value gives a negative index; the cast keeps only 32
		// bits of the index.
		return (int)(jedi >> JEDI_OBJECT_CLASS_BITS);
	}
	
	/**
	 * Return the actual JEDI value that this JEDI represents.
	 * 
	 * @return JEDI value
	 */
	public long getJediValue() {
		return jedi;
	}
	
	protected void setJediValue(long value) {
		jedi = value;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Hashes on the index only, so equal index values in different classes collide, which is
		// legal because equals compares the full value.
		return (int)(jedi >> JEDI_OBJECT_CLASS_BITS);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (obj instanceof JEDI) {
			return jedi == ((JEDI)obj).jedi;
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(JEDI other_jedi) {
		return Long.compare(jedi, other_jedi.jedi);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "" + jedi;
	}
	
	public String toUserString() {
		OBJECT_CLASS objectClass = OBJECT_CLASS.getEnumeration(getJediClass());
		return  objectClass + ":" + getJediIndex() + "(" + jedi + ")";
	}

	/**
	 * Create a new instance of this object.
	 * 
	 * @param jedi_value Initial JEDI value for generated object.
	 * @return Newly generated object.
	 */
	public Object newInstance(long jedi_value) {
		try {
			// Needs an accessible no-argument constructor in the runtime class; any failure here
			// is wrapped in a RuntimeException.
			JEDI new_jedi = getClass().newInstance();
			new_jedi.jedi = jedi_value;
			return new_jedi;
		}
		catch (Exception e) {
			throw new RuntimeException("Could not instantiate new object.", e);
		}
	}
}
