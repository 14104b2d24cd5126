package com.obmelor.util.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Small DOM lookups.
 */
public class XmlTool {

	/**
	 * The single direct child element of parent with the tag name; a SAXException when there is
	 * none or more than one.
	 */
	public static Element getOnlyChild(Element parent, String tagName) throws SAXException {
		Element found = null;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			// Only direct children count; nested elements of the same name are ignored.
			if (n.getNodeType() == Node.ELEMENT_NODE && tagName.equals(((Element) n).getTagName())) {
				// The scan stops with an exception at the second match.
				if (found != null) {
					throw new SAXException("More than one <" + tagName + "> in <"
							+ parent.getTagName() + ">");
				}
				found = (Element) n;
			}
		}
		if (found == null) {
			throw new SAXException("No <" + tagName + "> in <" + parent.getTagName() + ">");
		}
		return found;
	}
}
