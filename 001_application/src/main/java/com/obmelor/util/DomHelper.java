package com.obmelor.util;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Builds and edits DOM documents (org.w3c.dom); one shared instance.
 */
public class DomHelper {

	private static DomHelper instance;

	private final DocumentBuilder builder;

	private DomHelper() {
		try {
			builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Synchronized so only one instance is created across threads.
	 */
	public static synchronized DomHelper get() {
		if (instance == null) {
			instance = new DomHelper();
		}
		return instance;
	}

	/**
	 * A DocumentBuilder is not thread-safe, so parse and newDocument share the instance lock.
	 */
	public synchronized Document parse(InputStream in) throws SAXException, IOException {
		return builder.parse(in);
	}

	public synchronized Document newDocument() {
		return builder.newDocument();
	}

	/**
	 * Removes all comment nodes below node.
	 */
	public void trimCommentNodes(Node node) {
		Node child = node.getFirstChild();
		while (child != null) {
			// The sibling is read before removal, because a removed node has no next sibling.
			Node next = child.getNextSibling();
			if (child.getNodeType() == Node.COMMENT_NODE) {
				node.removeChild(child);
			} else {
				trimCommentNodes(child);
			}
			child = next;
		}
	}

	/**
	 * The document element if it has the tag name, else the first element of that name, or null.
	 */
	public Element getElement(Document doc, String tagName) {
		Element root = doc.getDocumentElement();
		// The root is checked first; otherwise the first descendant in document order. A new empty
		// Document has no root and returns null.
		if (root != null && tagName.equals(root.getTagName())) {
			return root;
		}
		NodeList list = doc.getElementsByTagName(tagName);
		return list.getLength() > 0 ? (Element) list.item(0) : null;
	}

	/**
	 * Creates an element and appends it to parent (a Document or an Element).
	 */
	public Element addElement(String name, Node parent) {
		Element elm = ownerOf(parent).createElement(name);
		parent.appendChild(elm);
		return elm;
	}

	public Text addText(String text, Element parent) {
		Text node = parent.getOwnerDocument().createTextNode(text);
		parent.appendChild(node);
		return node;
	}

	private static Document ownerOf(Node node) {
		// A Document's getOwnerDocument is null, so a Document is used directly.
		return node instanceof Document ? (Document) node : node.getOwnerDocument();
	}
}
