/*
 * Looks up localized text by key in a replaceable static resource bundle, and returns the key
 * wrapped in exclamation marks when no text is found.
 */
package com.obmelor.jtls.scenario.uom;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.obmelor.jtls.scenario.uom.jtlsuom"; //$NON-NLS-1$

	private static ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}catch (NullPointerException e) {
			// A null key makes ResourceBundle.getString throw this, so the method returns
			// "!null!".
			return '!' + key + '!';
		}
	}
	
	public static void setResourceBundle(ResourceBundle bundle){
		
		if(bundle == null){
			// Passing null restores the default bundle.
			RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
		}
		else{
			RESOURCE_BUNDLE = bundle;
		}
	}
}
