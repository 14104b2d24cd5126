package com.obmelor.util;

/**
 * Decides which objects a DiscriminatingIterator lets through.
 */
public interface Discriminator<T> {

	/**
	 * True lets obj through; it is called once for each source element.
	 */
	boolean isValid(T obj);
}
