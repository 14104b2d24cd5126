package com.obmelor.util;

import java.io.File;

/**
 * A File built from path parts joined with the platform separator.
 */
public class JFile extends File {

	private static final long serialVersionUID = 1L;

	public JFile(String[] pathParts) {
		super(join(pathParts));
	}

	public JFile(File parent, String[] pathParts) {
		super(parent, join(pathParts));
	}

	private static String join(String[] pathParts) {
		// Example: {"a", "b", "c.xml"} gives "a/b/c.xml" on Unix and "a\b\c.xml" on Windows.
		return String.join(File.separator, pathParts);
	}
}
