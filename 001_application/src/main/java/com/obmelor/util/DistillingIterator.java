package com.obmelor.util;

import java.util.Iterator;

/**
 * Hands out what the distiller makes of each element of the source iterator.
 */
public class DistillingIterator implements Iterator<Object> {

	private final Iterator<?> source;
	private final Distiller distiller;

	public DistillingIterator(Iterator<?> source, Distiller distiller) {
		this.source = source;
		this.distiller = distiller;
	}

	public boolean hasNext() {
		return source.hasNext();
	}

	/**
	 * distill runs only on next(), not on hasNext; an exhausted source is left to the source
	 * iterator.
	 */
	public Object next() {
		return distiller.distill(source.next());
	}
}
