package com.obmelor.jtls.scenario.uom;

import com.obmelor.util.DiscriminatingIterator;
import com.obmelor.util.Discriminator;
import com.obmelor.util.Distiller;
import com.obmelor.util.DistillingIterator;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This factory provides converters to and from a default unit of measurement<br>
 * for each type registered. 
 */
public final class UomConverter {
	private static UomConverter _instance;

	/**
	 * Returns the only converter available.
	 */
	public static UomConverter get() {
		if (_instance == null) {
			_instance = new UomConverter();
		}
		return _instance;
	}

	private boolean ignoreDuplicates;

	/**
	 * By default, if a duplicate is detected, an exception is thrown.
	 */
	public void setIgnoreDuplicates(boolean state) {
		this.ignoreDuplicates = state;
	}

	class Uom implements Cloneable {

		@Override
		public String toString() {
			return "longname:" + this.longname + ",shortname:" + shortname
					+ ",type:" + type + ",multiplier:" + multiplier
					+ ",adder:" + adder;
		}

		public void setLongname(String value) {
			this.longname = value.intern();
		}

		public void setShortname(String value) {
			this.shortname = value.intern();
		}

		String longname;
		String shortname;

		public String getLongName() {
			return this.longname;
		}

		public String getShortName() {
			return this.shortname;
		}

		public String getType() {
			return this.type;
		}

		public void setType(String value) {
			this.type = value.intern();
		}

		String type;
		double multiplier;
		double adder;

		@Override
		public Object clone() {
			try {
				return super.clone();
			} catch (CloneNotSupportedException e) {

			}
			return null;
		}
	}

	/**
	 * Each unit is stored twice, under its long name plus type and its short name plus type, both
	 * upper case; for example "METERLENGTH" and "MLENGTH".
	 */
	HashMap<String, Uom> uomHash = new HashMap<String, Uom>(); // key: uomName +
	// uomType,
	// value: uomObject
	HashMap<String, Uom> uomDefaultHash = new HashMap<String, Uom>(); // <key:
	// type,
	// value:
	// default
	// of
	// the
	// type>
	ArrayList<Uom> uomList = new ArrayList<Uom>(); // values

	public void configure(BufferedReader uomdata) throws UomConverterException {

		boolean duplicate = false;
		boolean invalidMultiplier = false;
		// Suffixes for renamed duplicates start at 2 and are shared by every duplicate in one
		// read, so the second duplicate gets 3 even if its name differs.
		int longNameDup = 2;
		int shortNameDup = 2;
		ArrayList<String> uomLongName = new ArrayList<String>();
		ArrayList<String> uomShortName = new ArrayList<String>();
		ArrayList<String> uomMultiplier = new ArrayList<String>();

		try (uomdata) {
			// clear previous data so configure can be called again
			uomList.clear();
			uomHash.clear();
			uomDefaultHash.clear();

			String line;
			String longNameExt;
			String shortNameExt;

			for (line = uomdata.readLine(); line != null; line = uomdata
					.readLine()) {
				Uom uom = new Uom();
				StringTokenizer st = new StringTokenizer(line);
				if (st.countTokens() < 5)
					continue;
				uom.setLongname(st.nextToken().toUpperCase());
				uom.setShortname(st.nextToken().toUpperCase());
				uom.setType(st.nextToken().toUpperCase());
				String multiplier = st.nextToken();
				String adder = st.nextToken();

				uom.multiplier = Double.parseDouble(multiplier);
				uom.adder = Double.parseDouble(adder);

				// protect against duplicates

				if (uomHash.containsKey(uom.longname + uom.type)) {
					longNameExt = uom.longname + longNameDup;
					int longNameExtLen = longNameExt.length();
					int intLen = Integer.toString(longNameDup).length();

					// Renamed long keys are kept to 15 characters before the type; for example a
					// 15-character name with suffix 2 keeps its first 14 characters plus "2".
					if (longNameExtLen > 15) {
						String subStr = uom.longname
								.substring(0, 15 - intLen);
						uomHash.put(subStr + longNameDup + uom.type, uom);
					} else {
						uomHash.put(uom.longname + longNameDup + uom.type, uom);
					}

					duplicate = true;
					longNameDup++;
					uomLongName.add(String.format("%s\t%s\t%s", uom.longname,
							uom.shortname, uom.type));
				}

				else {
					uomHash.put(uom.longname + uom.type, uom);
				}

				// The identity test skips this when short and long names are the same interned
				// string, so a unit whose two names match is not reported as its own duplicate.
				if (uomHash.containsKey(uom.shortname + uom.type)
						&& uom.longname != uom.shortname) {
					shortNameExt = uom.shortname + shortNameDup;
					int shortNameExtLen = shortNameExt.length();
					int intLen = Integer.toString(shortNameDup).length();

					// Renamed short keys are kept to 5 characters before the type; for example
					// "GALLON" with suffix 12 becomes "GAL12".
					if (shortNameExtLen > 5) {
						String subStr = uom.shortname.substring(0, 5 - intLen);
						uomHash.put(subStr + shortNameDup + uom.type, uom);
					} else {
						uomHash
								.put(uom.shortname + shortNameDup + uom.type,
										uom);
					}
					duplicate = true;
					shortNameDup++;
					uomShortName.add(String.format("%s\t%s\t%s", uom.longname,
							uom.shortname, uom.type));
				}

				else {
					uomHash.put(uom.shortname + uom.type, uom);
				}

				// A zero or negative multiplier would break the division in convertToDefault, so
				// it is reported and replaced by 1.
				if (uom.multiplier <= 0.0) {
					invalidMultiplier = true;
					uomMultiplier.add(String.format("%s\t%s\t%f", uom.longname,
							uom.shortname, uom.multiplier));
					uom.multiplier = 1.0;
				}

				uomList.add(uom);

				// The first unit of a type with multiplier 1 becomes that type's default; later
				// ones do not replace it.
				if (uom.multiplier == 1.0 && !uomDefaultHash.containsKey(uom.type)) {
					uomDefaultHash.put(uom.type, uom);
				}
			}
			uomList.trimToSize();

			// A type with no multiplier-1 unit takes a copy of its first unit, set to multiplier 1
			// and adder 0, as default; the listed unit keeps its own factors.
			for (Iterator<Uom> iter = uomList.iterator(); iter.hasNext();) {
				Uom uom = iter.next();

				if (uomDefaultHash.containsKey(uom.type)) {
					continue;
				}
				// no unit with multiplier 1 for this type: make one the default
				uom = (Uom) uom.clone();
				uom.multiplier = 1;
				uom.adder = 0;
				uomDefaultHash.put(uom.type, uom);
			}

			// The tables are already filled when this is thrown, so the parsed data stays in use
			// even though the caller gets an exception.
			if ((duplicate || invalidMultiplier) && !ignoreDuplicates) {
				invalidMultiplier = false;
				duplicate = false;

				StringBuilder sb = new StringBuilder();
				String message = Messages
						.getString("UomConverter.ErrorMessage").trim();
				sb.append(message);
				sb.append("\n\n");

				if (!uomLongName.isEmpty()) {
					sb.append(Messages.getString(
							"UomConverter.DuplicateLongName").trim());
					sb.append("\n\n");
					for (String s : uomLongName) {
						sb.append(MessageFormat.format("\t{0}", s));
						sb.append("\n");
					}
				}

				if (!uomShortName.isEmpty()) {
					sb.append("\n");
					sb.append(Messages.getString(
							"UomConverter.DuplicateShortName").trim());
					sb.append("\n");
					for (String s : uomShortName) {
						sb.append(MessageFormat.format("\t{0}", s));
						sb.append("\n");
					}
				}

				if (!uomMultiplier.isEmpty()) {
					sb.append("\n");
					sb.append(Messages.getString(
							"UomConverter.InvalidMultiplier").trim());
					sb.append("\n");
					for (String s : uomMultiplier) {
						sb.append(MessageFormat.format("\t{0}", s));
						sb.append("\n");
					}
				}
				throw new UomConverterException(sb.toString());
			}
		} catch (IOException ioex) {

		}

		// This runs only when no exception was thrown above, including after a read failure that
		// is silently ignored.
		UomManager.get().configure();

	}
	
	/**
	 * Adds units only under keys not already taken; a unit is listed if either of its two keys was
	 * free, and it may own one key while the other still points to an older unit.
	 */
	public void completeDefault(BufferedReader br) {
		try (br) {
			String line;
			for (line = br.readLine(); line != null; line = br.readLine()) {
				Uom uom = new Uom();
				StringTokenizer st = new StringTokenizer(line);
				if (st.countTokens() < 5)
					continue;
				uom.setLongname(st.nextToken().toUpperCase());
				uom.setShortname(st.nextToken().toUpperCase());
				uom.setType(st.nextToken().toUpperCase());
				String multiplier = st.nextToken();
				String adder = st.nextToken();

				uom.multiplier = Double.parseDouble(multiplier);
				uom.adder = Double.parseDouble(adder);
				boolean added = false;
				String key = uom.shortname + uom.type;
				if(!uomHash.containsKey(key)) {
					uomHash.put(key, uom);
					added = true;
				}
				key = uom.longname + uom.type;
				if(!uomHash.containsKey(key)) {
					uomHash.put(key, uom);
					added = true;
				}
				if(added)
					uomList.add(uom);
			}
		} catch (IOException e) { }
		
	}
	

	/**
	 * Convert from the given units to the default unit based on type.
	 * 
	 * @param value
	 *            value in the given unit
	 * @param from
	 *            unit to convert from
	 * @param type
	 *            type of the given value
	 * @return value in the default unit expressed as float
	 */
	public float convertToDefault(float value, String from, String type) {
		// Values in TON_GAL units are passed through unchanged; unknown units also return the
		// value as given.
		if (from.equalsIgnoreCase(ton_gal)) {
			return value;
		}

		Uom uom = uomHash.get(from + type);
		if (uom == null) {
			return value;
		}

		// Inverse of value * multiplier + adder; for example multiplier 1000 and adder 0 turn 5000
		// into 5.
		return (float) ((value - uom.adder) / uom.multiplier);
	}

	/**
	 * Convert from the given units to the default unit.
	 * 
	 * @param value
	 *            value in the given unit
	 * @param from
	 *            unit to convert from, including its type
	 * @return value in the default unit expressed as float
	 */
	public float convertToDefault(float value, String from) {
		// Here the caller supplies the full key, unit name and type already joined and in upper
		// case.
		if (from.equalsIgnoreCase(ton_gal)) {
			return value;
		}

		Uom uom = uomHash.get(from);
		if (uom == null) {
			return value;
		}

		return (float) ((value - uom.adder) / uom.multiplier);
	}

	/**
	 * Convert from the given units to the default unit based on type.
	 * 
	 * @param value
	 *            value in the given unit
	 * @param from
	 *            unit to convert from
	 * @param type
	 *            type of the given value
	 * @return value in the default unit expressed as double
	 */
	public double convertToDefault(double value, String from, String type) {
		if (from.equalsIgnoreCase(ton_gal)) {
			return value;
		}

		Uom uom = uomHash.get(from + type);
		if (uom == null) {
			return value;
		}

		return ((value - uom.adder) / uom.multiplier);
	}

	/**
	 * Convert from the given units to the default unit.
	 * 
	 * @param value
	 *            value in the given unit
	 * @param from
	 *            unit to convert from, including its type
	 * @return value in the default unit expressed as double
	 */
	public double convertToDefault(double value, String from) {
		if (from.equalsIgnoreCase(ton_gal)) {
			return value;
		}

		Uom uom = uomHash.get(from);
		if (uom == null) {
			return value;
		}

		return ((value - uom.adder) / uom.multiplier);
	}

	/**
	 * Convert from the given units to the default unit based on type.
	 * 
	 * @param value
	 *            value in the given unit
	 * @param from
	 *            unit to convert from
	 * @param type
	 *            type of the given value
	 * @return value in the default unit expressed as String
	 */
	public String convertToDefault(String value, String from, String type) {
		return String.format("%s", convertToDefault(Float.parseFloat(value),
				from, type));
	}

	/**
	 * Convert from the default units to the given units based on type.
	 * 
	 * @param value
	 *            value in the default unit
	 * @param to
	 *            desired unit after conversion
	 * @param type
	 *            type of the given value
	 * @return the value in the desired units expressed as float
	 */
	public float convertFromDefault(float value, String to, String type) {

		if (to.equalsIgnoreCase(ton_gal)) {
			return value;
		}

		Uom uom = uomHash.get(to + type);
		if (uom == null) {
			return value;
		}

		// Default to target: for example multiplier 1.8 and adder 32 turn 100 into 212.
		return (float) (value * uom.multiplier + uom.adder);
	}

	/**
	 * Convert from the default units to the given units.
	 * 
	 * @param value
	 *            value in the default unit
	 * @param to
	 *            desired unit after conversion, including its type
	 * @return the value in the desired units expressed as float
	 */
	public float convertFromDefault(float value, String to) {

		if (to.equalsIgnoreCase(ton_gal)) {
			return value;
		}

		Uom uom = uomHash.get(to);
		if (uom == null) {
			return value;
		}

		return (float) (value * uom.multiplier + uom.adder);
	}

	/**
	 * Convert from the default units to the given units.
	 * 
	 * @param value
	 *            value in the default unit
	 * @param to
	 *            desired unit after conversion, including its type
	 * @return the value in the desired units expressed as double
	 */
	public double convertFromDefault(double value, String to) {

		if (to.equalsIgnoreCase(ton_gal)) {
			return value;
		}

		Uom uom = uomHash.get(to);
		if (uom == null) {
			return value;
		}

		return (value * uom.multiplier + uom.adder);
	}

	/**
	 * Convert from the default units to the given units based on type.
	 * 
	 * @param value
	 *            value in the default unit
	 * @param to
	 *            desired unit after conversion
	 * @param type
	 *            type of the given value
	 * @return the value in the desired units expressed as String
	 */
	public String convertFromDefault(String value, String to, String type) {
		return String.format("%s", convertFromDefault(Float
				.parseFloat(value), to, type));
	}

	/**
	 * Convert from the given units to the desired units based on type. This is
	 * the most likely method to be used when accessing this factory. Two
	 * conversions are performed: First the given value is converted to the
	 * default unit, and from there to the desired unit.
	 * 
	 * @param value
	 *            value in the given unit
	 * @param from
	 *            unit to convert from
	 * @param to
	 *            desired unit after the conversion
	 * @param type
	 *            type of the given value
	 * @return the value in the desired units expressed as String
	 */
	public String convert(String value, String from, String to,
			String type) {
		// Only this String overload upper-cases the unit names; the float one expects upper-case
		// names already.
		to = to.toUpperCase();
		from = from.toUpperCase();

		String defaultValue = convertToDefault(value, from, type);
		String newValue = convertFromDefault(defaultValue, to, type);
		return newValue;
	}

	/**
	 * Convert from the given units to the desired units based on type. This is
	 * the most likely method to be used when accessing this factory. Two
	 * conversions are performed: First the given value is converted to the
	 * default unit, and from there to the desired unit.
	 * 
	 * @param value
	 *            value in the given unit
	 * @param from
	 *            unit to convert from
	 * @param to
	 *            desired unit after the conversion
	 * @param type
	 *            type of the given value
	 * @return the value in the desired units expressed as float
	 */
	public float convert(float value, String from, String to, String type) {
		float defaultValue = convertToDefault(value, from, type);
		float newValue = convertFromDefault(defaultValue, to, type);
		return newValue;
	}

	// special unit whose values are passed through conversions unchanged
	String ton_gal = "TON_GAL";
	String[] tg = { ton_gal };

	/**
	 * Returns the short name of the given unit of the given type.
	 * 
	 * @param uomText
	 * @param type
	 * @return String
	 */
	public String getUomShortName(String uomText, String type) {
		// lookups are done in upper case
		uomText = uomText.toUpperCase();
		type = type.toUpperCase();
		// On a miss the joined name plus type is returned, not the unit name alone.
		uomText = uomText.toUpperCase() + type.toUpperCase();
		Uom uom = uomHash.get(uomText);

		if (uom == null) {
			return uomText;
		}

		return uom.shortname;

	}

	/**
	 * Returns the long name of the given unit of the given type.
	 * 
	 * @param uomText
	 * @param type
	 * @return String
	 */
	public String getUomLongName(String uomText, String type) {
		// lookups are done in upper case
		uomText = uomText.toUpperCase();
		type = type.toUpperCase();
		uomText = uomText.toUpperCase() + type.toUpperCase();
		Uom uom = uomHash.get(uomText);

		if (uom == null) {
			return uomText;
		}

		return uom.longname;
	}

	String ton_gal_array[] = { "TON_GAL" };

	/**
	 * Returns the sorted short names of the units of the given type.
	 * 
	 * @param type
	 * @return String array, or null if there are none
	 */
	public String[] getUomNameArray(String type) {
		type = type.toUpperCase();

		// TON_GAL always answers with its own one-entry array regardless of loaded data.
		if (type.equals("TON_GAL")) {
			return ton_gal_array;
		}

		HashSet<String> set = new HashSet<String>();

		for (Iterator<Uom> iter = uomList.iterator(); iter.hasNext();) {
			Uom uom = iter.next();
			if (uom.type.equals(type)) {
				set.add(uom.shortname);
			}
		}
		if (set.size() == 0) {
			return null;
		}

		ArrayList<String> l = new ArrayList<String>(set);
		Collections.sort(l);

		// using below instead of toArray() because we want the strings
		// to be interned

		String arr[] = new String[l.size()];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = l.get(i).intern();
		}

		return arr;
	}

	private static class ShortnameDistiller implements Distiller {
		public Object distill(Object uom) {
			return ((Uom) uom).shortname;
		}

		static ShortnameDistiller instance = new ShortnameDistiller();
	}

	public Iterator<?> uomNameIterator(String type) {
		return new DistillingIterator(uomIterator(type),
				ShortnameDistiller.instance);
	}

	private static class LongnameDistiller implements Distiller {
		public Object distill(Object uom) {
			return ((Uom) uom).longname;
		}

		static LongnameDistiller instance = new LongnameDistiller();
	}// LongnameDistiller

	public Iterator<?> uomLongnameIterator(String type) {
		return new DistillingIterator(uomIterator(type),
				LongnameDistiller.instance);
	}

	public Iterator<?> uomIterator(String type) {

		// Interned so the identity test below matches the interned type names; a type in the wrong
		// case matches nothing.
		final String typeView = type.intern();
		return new DiscriminatingIterator(uomList, new Discriminator<Object>() {
			public boolean isValid(Object uom) {
				if (((Uom) uom).type == typeView) {
					return true;
				}

				return false;
			}
		});

	}// uomIterator()

	/**
	 * Returns the name of the default unit of measurement in the given type.
	 * 
	 * @param type
	 *            type desired
	 * @return the name of the default
	 */
	public String getDefaultUomName(String type) {
		Uom uom = getDefaultUom(type);
		if (uom == null) {
			return "";
		}
		return uom.shortname;
	}

	/**
	 * Returns the long name of the default unit of measurement in the given
	 * type.
	 * 
	 * @param type
	 *            type desired
	 * @return the name of the default
	 */
	public String getDefaultUomLongName(String type) {
		Uom uom = getDefaultUom(type);
		if (uom == null) {
			return "";
		}
		return uom.longname;
	}

	/**
	 * Returns the unit of measurement in the given type that has a multiplier
	 * of 1. This is the default value for the type.
	 * 
	 * @param type
	 *            type desired
	 * @return the default Uom for the given type
	 */
	public Uom getDefaultUom(String type) {
		// Searches the list, so a type whose default came from a copy made during configure gets
		// its first listed unit, whose multiplier is not 1.
		for (Iterator<Uom> iter = uomList.iterator(); iter.hasNext();) {
			Uom uom = iter.next();
			if (uom.type.equals(type)) {
				if (uom.multiplier == 1) {
					return uom;
				}
			}
		}

		for (Iterator<Uom> iter = uomList.iterator(); iter.hasNext();) {
			Uom uom = iter.next();
			if (uom.type.equals(type)) {
				return uom;
			}
		}

		return null; // no unit of this type
	}

	/**
	 * Returns the sorted long names of the units of the given type.
	 * 
	 * @param type
	 * @return String array, or null if there are none
	 */
	public String[] getUomLongNameArray(String type) {
		type = type.toUpperCase();

		if (type.equals("TON_GAL")) {
			return ton_gal_array;
		}

		ArrayList<String> l = new ArrayList<String>();

		for (Iterator<Uom> iter = uomList.iterator(); iter.hasNext();) {
			Uom uom = iter.next();
			if (uom.type.equals(type)) {
				l.add(uom.longname);
			}
		}

		if (l.size() == 0) {
			return null;
		}

		Collections.sort(l);

		String arr[] = new String[l.size()];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = l.get(i);
		}

		return arr;
	}

	public String getType(String shortname) {
		shortname = shortname.toUpperCase();

		// TON_GAL is special
		if (shortname.equals("TON_GAL")) {
			return "TON_GAL";
		}

		// Returns the type of the first listed unit whose short or long name matches, so a name
		// used in several types resolves to the earliest read.
		for (Iterator<Uom> iter = uomList.iterator(); iter.hasNext();) {
			Uom uom = iter.next();

			if (shortname.equals(uom.shortname)
					|| shortname.equals(uom.longname)) {
				return uom.type;
			}

		}

		return "";
	}

	public String[] getTypes() {
		Vector<String> typeList = new Vector<String>();

		for (Iterator<Uom> iter = uomList.iterator(); iter.hasNext();) {
			Uom uom = iter.next();

			String type = uom.type;
			if (!typeList.contains(type)) {
				typeList.add(type);
			}
		}

		Collections.sort(typeList);

		String types[] = new String[typeList.size()];

		for (int i = 0; i < types.length; i++) {
			types[i] = typeList.get(i);

		}

		return types;
	}
}
