/*
 * Each parse call creates a new parser from the default factory and feeds the stream to the one
 * handler given at construction.
 */
package com.obmelor.util.xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Runs a SAX handler over a stream (not namespace aware).
 */
public class SaxHelper {

	private final DefaultHandler handler;

	public SaxHelper(DefaultHandler handler) {
		this.handler = handler;
	}

	public void parse(InputStream in) throws ParserConfigurationException, SAXException, IOException {
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
		} finally {
			// The stream is closed even when parsing throws, so callers cannot read from it again
			// afterwards.
			in.close();
		}
	}
}
