/*
 * Filters a source iterator lazily by keeping one accepted element ready. The constructor and each
 * next call run advance, which pulls source elements until the discriminator accepts one. advance
 * stores that element in next and sets hasNext.
 */
package com.obmelor.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the elements of a source that the discriminator accepts, in their order.
 */
public class DiscriminatingIterator<T> implements Iterator<T> {

	private final Iterator<? extends T> source;
	private final Discriminator<? super T> discriminator;
	private T next;
	private boolean hasNext;

	public DiscriminatingIterator(Iterable<? extends T> source, Discriminator<? super T> discriminator) {
		this.source = source.iterator();
		this.discriminator = discriminator;
		advance();
	}

	private void advance() {
		hasNext = false;
		while (source.hasNext()) {
			T obj = source.next();
			if (discriminator.isValid(obj)) {
				next = obj;
				hasNext = true;
				return;
			}
		}
		// Clearing next once the source is used up drops the reference to the last element handed
		// out.
		next = null;
	}

	public boolean hasNext() {
		return hasNext;
	}

	public T next() {
		if (!hasNext) {
			throw new NoSuchElementException();
		}
		T obj = next;
		advance();
		return obj;
	}
}
