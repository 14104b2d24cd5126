package com.obmelor.jtls.scenario.uom;

import com.obmelor.util.DomHelper;
import com.obmelor.util.xml.ElementIterator;
import com.obmelor.util.xml.XmlTool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Converts to/from different Units of Measure (UOM). Part of this is configured
 * by the dynamic vocabulary. Another part is configured by a supply category
 * file.
 */
public final class UomSupplyCategoryConverter {

	private static UomSupplyCategoryConverter _instance;

	/** provides conversions for various UOMS */
	private final UomConverter uomConverter = UomConverter.get();

	/**
	 * this list is a map from SC (supply category) indexes to UomSupplyCategory
	 * contents. This list is readonly once configured.
	 */
	private final ArrayList<UomSupplyCategory> scList = new ArrayList<UomSupplyCategory>();

	/**
	 * map from various names (names of supply category, or of SLP supply
	 * category) to SLP indexes, which correspond to SCs (index of supply
	 * category
	 * 
	 * This map is readonly once configured.
	 */
	private final HashMap<String, Integer> slpscMap = new HashMap<String, Integer>();

	public UomSupplyCategoryConverter() {
	}

	public static UomSupplyCategoryConverter get() {
		if (_instance == null) {
			_instance = new UomSupplyCategoryConverter();
		}
		return _instance;
	}

	/**
	 * 
	 * @param dynamicVocabularyInputStream
	 *            identical to dynamic.voc, used to configure both this class
	 *            and UomSupplyCategory class
	 * @param supplyCategoryInputStream
	 *            file describing weight units of various supply categories
	 */
	public void configure(InputStream dynamicVocabularyInputStream,
			InputStream supplyCategoryInputStream) throws SAXException,
			IOException {
		// Both structures are cleared so that reconfiguring does not append after stale entries.
		scList.clear();
		// 1-based indexing in file so insert a null entry. scList isn't cleared
		// in UomSupplyCategory.configure, so do it here.
		scList.add(null);
		slpscMap.clear();

		/** parse to document of config */
		Document doc = DomHelper.get().parse(dynamicVocabularyInputStream);
		DomHelper.get().trimCommentNodes(doc);

		BufferedReader supplyCategoryBufferedReader = new BufferedReader(
				new InputStreamReader(supplyCategoryInputStream));
		// This must run before the Supply_Category loop, because the UomSupplyCategory constructor
		// reads the type table it fills.
		UomSupplyCategory.configure(supplyCategoryBufferedReader);

		Element root = DomHelper.get().getElement(doc, "dynamic.voc");

		/** first, populate scList from Supply_Category element */
		Element scElm = XmlTool.getOnlyChild(root, "Supply_Category");
		ElementIterator it = new ElementIterator(scElm, "entry");

		while (it.hasNext()) {
			Element entry = it.nextElement();
			String name = entry.getAttribute("name");
			int index = Integer.parseInt(entry.getAttribute("value"));
			UomSupplyCategory sc = new UomSupplyCategory(name, index);
			// add(index, ...) inserts at a position rather than setting it. Entries must therefore
			// arrive as 1, 2, 3… with no gaps. A gap throws IndexOutOfBoundsException, and an
			// earlier index shifts the entries already added.
			scList.add(sc.getIndex(), sc);
			// Category names map to their own index so they resolve the same way SLP names do.
			slpscMap.put(name, new Integer(index));
		}

		/** next, populate slpscMap from SLP_Category_Name element */
		Element slpscElm = XmlTool.getOnlyChild(root, "SLP_Category_Name");
		it = new ElementIterator(slpscElm, "entry");

		while (it.hasNext()) {
			Element entry = it.nextElement();
			String name = entry.getAttribute("name");
			int index2 = Integer.parseInt(entry.getAttribute("index2"));
			// An SLP name equal to a supply category name overwrites that category's mapping.
			slpscMap.put(name, new Integer(index2));
		}
	}

	public double convert(float value, String from, String to, String cat) {
		double defaultValue = convertToDefault(value, from, cat);
		double newValue = convertFromDefault(defaultValue, to, cat);
		return newValue;
	}

	// convert from default to new measureUnit according to a category name
	public double convertFromDefault(double value, String to, String cat) {
		// An unknown cat throws NullPointerException on unboxing. A known index with a null slot
		// returns the value unchanged.
		int catIndex = slpscMap.get(cat).intValue();
		UomSupplyCategory sc = scList.get(catIndex);
		if (sc == null) {
			return value;
		}
		return uomConverter.convertFromDefault(value, to + sc.uomType);
	}

	// convert to default from given measureUnit
	public double convertToDefault(double value, String from, String cat) {
		// Same rules as convertFromDefault: an unknown cat throws, and a null slot passes the
		// value through.
		int catIndex = slpscMap.get(cat).intValue();
		UomSupplyCategory sc = scList.get(catIndex);
		if (sc == null) {
			return value;
		}
		return uomConverter.convertToDefault(value, from, sc.uomType);
	}

	public String getDefaultUomName(String cat) {
		UomSupplyCategory sc = getSupplyCategory(cat);
		if (sc == null) {
			return "";
		}
		return uomConverter.getDefaultUomName(sc.uomType);
	}

	public String[] getSupplyCategoryNames() {
		Vector<String> catList = new Vector<String>();
		// Starts at 1 to skip the null slot 0. Duplicate names are dropped and the result is
		// sorted, so positions do not match indexes.
		for (int i = 1; i < scList.size(); i++) {
			UomSupplyCategory sc = scList.get(i);
			String cat = sc.category;
			if (!catList.contains(cat)) {
				catList.add(cat);
			}
		}
		Collections.sort(catList);
		String cats[] = new String[catList.size()];
		for (int i = 0; i < cats.length; i++) {
			cats[i] = catList.get(i);
		}
		return cats;
	}

	public String[] getUomLongNameArray(String cat) {
		UomSupplyCategory sc = getSupplyCategory(cat);
		if (sc == null) {
			return null;
		}
		return uomConverter.getUomLongNameArray(sc.uomType);
	}

	public String[] getUomNameArray(String cat) {
		UomSupplyCategory sc = getSupplyCategory(cat);
		if (sc == null) {
			return null;
		}
		return uomConverter.getUomNameArray(sc.uomType);
	}

	/** returns a uomType like DRY_WEIGHT */
	public String getUomType(String category) {
		UomSupplyCategory sc = getSupplyCategory(category);
		if (sc == null) {
			return null;
		}
		return sc.uomType;
	}

	public String getScName(int cat) {
		UomSupplyCategory sc = getSupplyCategory(cat);
		if (sc == null) {
			// Returns the literal text "null", not a null reference. Callers passing it on get
			// "not found" results.
			return "null";
		}
		return sc.category;
	}

	/**
	 * Index 0 gives null, and an index past the list throws IndexOutOfBoundsException.
	 */
	public UomSupplyCategory getSupplyCategory(int cat) {
		return scList.get(cat);
	}

	/**
	 * returns a UomSupplyCategory object from string cat, which may be a name
	 * of a SLP supply category, or a supply category
	 * 
	 */
	public UomSupplyCategory getSupplyCategory(String cat) {
		Integer scIndex = slpscMap.get(cat);
		if (scIndex == null) {
			return null;
		}
		return scList.get(scIndex.intValue());
	}
}
