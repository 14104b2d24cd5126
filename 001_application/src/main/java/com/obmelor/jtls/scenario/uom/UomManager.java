/*
 * Keeps the current unit of measure for each plain measurement type and each supply category,
 * converts values into those units, and gives the display label for each unit. configure() fills
 * two tables from the UomConverter and UomSupplyCategoryConverter singletons: plain types keyed by
 * type name, and supply categories keyed by category index. convertValue, getUom and
 * getSupplyCategoryUom first try a supply category and then fall back to the plain table, so they
 * rely on configure() having run first. The setters at the end let callers replace table entries
 * afterwards.
 */
package com.obmelor.jtls.scenario.uom;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * This class manages Uom (unit of measure) for plain types and for supply
 * categories.
 */
public final class UomManager {
	private static UomManager _instance;
	/**
	 * Lazily creates the shared instance on the first call and returns that same instance
	 * afterwards.
	 */
	public static UomManager get() {
		if (_instance == null) {
			_instance = new UomManager();
		}
		return _instance;
	}

	private final UomConverter uomConverter = UomConverter.get();
	private final UomSupplyCategoryConverter scConverter = UomSupplyCategoryConverter
			.get();

	/**
	 * Keyed by the converter's type name, such as "WET_WEIGHT"; each value holds the readable type
	 * name and the unit currently chosen for display.
	 */
	private final Hashtable<String, UomData> uomTable = new Hashtable<String, UomData>();
	/**
	 * Keyed by supply category index, so several lookups here go through
	 * UomSupplyCategory.getIndex().
	 */
	private final HashMap<Integer, UomData> scUomMap = new HashMap<Integer, UomData>();
	// maps readable type names to original types
	private final Hashtable<String, String> originalTypesLookup = new Hashtable<String, String>();
	// maps original types to readable type names
	private final Hashtable<String, String> newTypesLookup = new Hashtable<String, String>();

	/**
	 * Must run before the conversion and label methods, which read these tables and the two
	 * lookups.
	 */
	void configure() {
		// non sc uoms
		String[] uomtypes = uomConverter.getTypes();
		for (int i = 0; i < uomtypes.length; i++) {
			String type = "";
			String str = uomtypes[i];
			// Builds a readable name from a type name: "WET_WEIGHT" splits into "WET" and "WEIGHT"
			// and becomes "Wet Weight " with a trailing space. StringTokenizer never returns empty
			// tokens, so substring(0, 1) always has a character to take.
			StringTokenizer tok = new StringTokenizer(str, "_ ");
			while (tok.hasMoreTokens()) {
				str = tok.nextToken();
				type = type + str.substring(0, 1)
						+ str.substring(1).toLowerCase() + " ";
			}
			originalTypesLookup.put(type, uomtypes[i]);
			newTypesLookup.put(uomtypes[i], type);
			String currentUom = uomConverter
					.getDefaultUomName(uomtypes[i]);
			// For these types, a fixed current unit replaces the converter's default.
			if (uomtypes[i] == "AIRDISTANCE") {
				currentUom = "METERS";
			} else if (uomtypes[i] == "WET_WEIGHT") {
				currentUom = "LITERS";
			} else if (uomtypes[i] == "DRY_WEIGHT") {
				currentUom = "METRIC_TONS";
			} else if (uomtypes[i] == "NAVAL_SPEED") {
				currentUom = "KNOTS";
			} else if (uomtypes[i] == "SPEED") {
				currentUom = "KM_PER_HOUR";
			}

			UomData uom = new UomData();
			uom.setType(type);
			uom.setCurrentUom(currentUom);
			uomTable.put(uomtypes[i], uom);
		}

		// sc uoms
		String[] scNames = scConverter.getSupplyCategoryNames();
		for (int i = 0; i < scNames.length; i++) {
			String currentUom = scConverter
					.getDefaultUomName(scNames[i]);
			UomSupplyCategory sc = scConverter
					.getSupplyCategory(scNames[i]);
			// Entries are stored by index, so if two category names share an index, the later name
			// overwrites the earlier entry.
			int index = sc.getIndex();
			UomData uom = new UomData();
			uom.setType(scNames[i]);
			uom.setCurrentUom(currentUom);
			scUomMap.put(new Integer(index), uom);
		}
	}

	// using type abbreviation
	public float convertValue(float value, String originalUomType) {
		// first try sc types
		UomSupplyCategory sc = scConverter
				.getSupplyCategory(originalUomType);
		// Supply category branch: converts from the default unit into the current unit, then
		// rescales some units by a factor. For example, 10 in S_TON becomes 10 × 0.907178 =
		// 9.07178.
		if (sc != null) {
			UomData uom = scUomMap.get(new Integer(sc.getIndex()));
			float v = (float) scConverter.convertFromDefault(value,
					uom.getCurrentUom(), originalUomType);
			String currentUom = uom.getCurrentUom();

			if (currentUom.equals("S_TON"))
				v = (float) (v * 0.907178);
			else if (currentUom.equals("GAL"))
				v = (float) (v * 3.785);
			else if ((currentUom.equals("AIRDISTANCE"))
					|| (currentUom.equals("FT")))
				v = (float) (v * 0.3048);
			return v;
		}
		// try non sc types
		String uomType = newTypesLookup.get(originalUomType);
		// unknown type
		if (uomType == null)
			return 0;
		// Reached only for types that configure() registered, because newTypesLookup and uomTable
		// get the same keys.
		UomData uom = uomTable.get(originalUomType);
		float v = uomConverter.convertFromDefault(value, uom
				.getCurrentUom()
				+ originalUomType);
		String currentUom = uom.getCurrentUom();
		if (currentUom.equals("S_TON"))
			v = (float) (v * 0.907178);
		else if (currentUom.equals("GAL"))
			v = (float) (v * 3.785);
		else if ((currentUom.equals("FT"))
				|| (currentUom.equals("AIRDISTANCE"))) {
			// Feet are scaled by 0.3048, so 100 becomes 30.48.
			v = (float) (v * 0.3048);
		} else if (currentUom.equals("KM_DY")) {
			// rescale km per day to km per hour
			v = v / 24.0f;
		}
		return v;

	}

	/**
	 * The slp argument plays no part; the category index is turned into its name and passed to the
	 * string overload.
	 */
	public float convertValue(float value, int slp, int sc) {
		String uomTypeIn = scConverter.getScName(sc);
		return convertValue(value, uomTypeIn);
	}

	boolean latLonFormat = true;

	/** are lat/lon fields formatted in lat/lon? */
	public boolean isLatLonFormat() {
		return latLonFormat;
	}

	public void setLatLonFormat(boolean state) {
		latLonFormat = state;
	}

	/** number of decimal places after point for float values */
	int precision = 1;

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		// Zero is allowed and means no digits after the point.
		if (precision < 0) {
			throw new IllegalArgumentException("precision must be >=0");
		}
		this.precision = precision;
	}

	public String getUom(String originalUomType) {
		UomData uom;
		boolean plainType = false;
		// process sc types
		UomSupplyCategory sc = scConverter
				.getSupplyCategory(originalUomType);
		// Supply categories take priority over plain types of the same name.
		if (sc != null) {
			uom = scUomMap.get(new Integer(sc.getIndex()));
		} else {
			// other types
			String uomType = newTypesLookup.get(originalUomType);
			// this property is not applicable in this scenario
			if (uomType == null)
				return Messages.getString("UomManager.NotApplicable");
			uom = uomTable.get(originalUomType);
			plainType = true;
		}

		String currentUom = uom.getCurrentUom();

		// Turns internal unit names into display labels; any unit not listed here is returned
		// unchanged.
		if (currentUom.equals("METRIC_TONS")) {
			currentUom = "吨";
		} else if (currentUom.equals("METERS")) {
			currentUom = "米";
		} else if (currentUom.equals("KM")) {
			currentUom = "公里";
		} else if (currentUom.equals("LITERS")) {
			currentUom = "升";
		} else if (currentUom.equals("KM_PER_HOUR")) {
			currentUom = "公里/小时";
		} else if (currentUom.equals("KM_PER_DAY")) {
			currentUom = "公里/天";

			// For a plain type, KM_PER_DAY gets the per-hour label; a supply category keeps the
			// per-day label.
			if (plainType) {
				currentUom = "公里/小时";
			}
		} else if (currentUom.equals("KNOTS")) {
			currentUom = "节";
		} else if (currentUom.equals("KM_SQ")) {
			currentUom = "平方公里";
		} else if (currentUom.equals("Hundreds\u00a0of\u00a0FT")) {
			currentUom = "百米";
		} else if (currentUom.equals("FT")) {
			currentUom = "米";
		}
		return currentUom;
	}

	public String getSupplyCategoryUom(int slp, int sc) {
		// ignore slp
		return getSupplyCategoryUom(sc);
	}

	/**
	 * Uses the index directly as the key of scUomMap. If there is no entry, it falls back to the
	 * plain table under the category's name.
	 */
	public String getSupplyCategoryUom(int sc) {
		String uomTypeIn = scConverter.getScName(sc);
		UomData uom = scUomMap.get(new Integer(sc));
		if (uom == null) {
			// try other types
			String uomType = newTypesLookup.get(uomTypeIn);
			// this property is not applicable in this scenario
			if (uomType == null)
				return Messages.getString("UomManager.NotApplicable");
			uom = uomTable.get(uomTypeIn);
		}
		String currentUom = uom.getCurrentUom();
		// Needed because KM_DY gets different labels: the per-hour label for SPEED and knots for
		// NAVAL_SPEED.
		String curruomType = scConverter.getUomType(uomTypeIn);

		// Unlike getUom, this checks the short unit codes (M_TON, MI, LT, KM_HR, SQ_KM).
		if (currentUom.equals("M_TON") || currentUom.equals("S_TON")) {
			currentUom = "吨";
		} else if (currentUom.equals("MI") || currentUom.equals("FT")) {
			currentUom = "米";
		} else if (currentUom.equals("KM")) {
			currentUom = "公里";
		} else if (currentUom.equals("LT") || currentUom.equals("GAL")) {
			currentUom = "升";
		} else if (currentUom.equals("KM_HR")) {
			currentUom = "公里/小时";
		} else if (currentUom.equals("KM_DY") && curruomType.equals("SPEED")) {
			currentUom = "公里/小时";
		} else if (currentUom.equals("KM_DY")
				&& curruomType.equals("NAVAL_SPEED")) {
			currentUom = "节";
		} else if (currentUom.equals("SQ_KM")) {
			currentUom = "平方公里";
		} else if (currentUom.equals("Hundreds\u00a0of\u00a0FT")) {
			currentUom = "百米";
		} else if (currentUom.equals("FT")) {
			currentUom = "米";
		}

		return currentUom;
	}

	public UomSupplyCategory getSupplyCategory(String cat) {
		return scConverter.getSupplyCategory(cat);
	}

	/**
	 * Replaces or adds an entry directly, without going through configure(), and does not update
	 * the readable-name lookups.
	 */
	public void setUomTableEntry(String key, UomData uom) {
		uomTable.put(key, uom);
	}

	public UomData getUomTableEntry(String key) {
		return uomTable.get(key);
	}

	public void setScUomTableEntry(Integer key, UomData uom) {
		scUomMap.put(key, uom);
	}

	public UomData getScUomTableEntry(Integer key) {
		return scUomMap.get(key);
	}
}
