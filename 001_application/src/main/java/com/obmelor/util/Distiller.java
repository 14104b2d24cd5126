package com.obmelor.util;

/**
 * Maps each object a DistillingIterator hands out to another one.
 */
public interface Distiller {

	/**
	 * Called once for each next(), in source order; its result is handed out.
	 */
	Object distill(Object obj);
}
