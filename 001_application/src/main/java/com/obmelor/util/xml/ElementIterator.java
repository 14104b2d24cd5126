/*
 * Walks the sibling chain under parent and returns only elements whose tag name equals the given
 * one. Each next match is found ahead of time, so hasNext is just a null check.
 */
package com.obmelor.util.xml;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Iterates over the direct child elements of one tag name, in document order.
 */
public class ElementIterator implements Iterator<Element> {

	private final String tagName;
	private Element next;

	public ElementIterator(Element parent, String childTagName) {
		this.tagName = childTagName;
		next = find(parent.getFirstChild());
	}

	private Element find(Node n) {
		for (; n != null; n = n.getNextSibling()) {
			// getTagName is the qualified name, so a prefixed child such as x:item is matched only
			// when the prefix is passed too.
			if (n.getNodeType() == Node.ELEMENT_NODE && tagName.equals(((Element) n).getTagName())) {
				return (Element) n;
			}
		}
		return null;
	}

	public boolean hasNext() {
		return next != null;
	}

	public Element nextElement() {
		if (next == null) {
			throw new NoSuchElementException();
		}
		Element elm = next;
		// The next match is looked up before the current one is returned.
		next = find(elm.getNextSibling());
		return elm;
	}

	public Element next() {
		return nextElement();
	}
}
