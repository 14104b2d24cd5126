package com.obmelor.jtls.scenario.uom;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Undesirably serves both to configure index to uom mapping, and to represent
 * such mapping after it has been configured.
 * 
 */
public class UomSupplyCategory {
	String category;
	String uomType;
	private int index;
	// maps index to uom type, e.g. "DRY_WEIGHT"
	private static ArrayList<String> scUom = new ArrayList<String>();

	/**
	 * 
	 * @param category
	 *            name of the supply category
	 * @param index
	 *            index of the supply category, used to look up its uom type
	 */
	public UomSupplyCategory(String category, int index) {
		this.category = category;
		this.index = index;
		// scUom must be configured before construction. An index past its end throws
		// IndexOutOfBoundsException.
		uomType = scUom.get(index);
	}

	public String toString() {
		return "category: " + category + ", type: " + uomType + ", indx: "
				+ index;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public static void configure(InputStream is) {
		configure(new BufferedReader(new InputStreamReader(is)));
	}

	public static void configure(BufferedReader br) {
		try (br) {
			scUom.clear();
			// real row indexes are 1-based, so slot 0 stays null
			scUom.add(null);
			/*
			 * counter indicates row number, first line is row 1
			 */
			int index = 0;
			String line = br.readLine();
			while (line != null) {
				index++;
				StringTokenizer tokenizer = new StringTokenizer(line);
				// ignore number
				tokenizer.nextToken();
				// skip name of supply category
				tokenizer.nextToken();
				String type = tokenizer.nextToken();
				// Every row fills its own slot; a type other than S_P, DRY or WET gets null.
				if (type.equalsIgnoreCase("S_P") || type.equalsIgnoreCase("DRY")) {
					scUom.add(index, "DRY_WEIGHT");
				} else if (type.equalsIgnoreCase("WET")) {
					scUom.add(index, "WET_WEIGHT");
				} else {
					scUom.add(index, null);
				}
				line = br.readLine();
			}
		} catch (IOException ioe) {
			// I/O errors are only printed, and scUom keeps whatever rows were read before the
			// failure.
			ioe.printStackTrace();
		}
	}
}
