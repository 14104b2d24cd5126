package com.obmelor.jdsp;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.regex.Pattern;

/**
 * Defines an object that contains a latitude/longitude pair. This object provides conversion
 * methods to display the Lat/Lon in decimal or in degrees/minutes/seconds. Additional methods
 * are provided for validation of text representations of these coordinates.
 * 
 * Note that all comparison methods use exact comparisons between the latitude and longitude
 * pair. 
 */
public class LatLon implements Serializable, Comparable<LatLon> {
	private static final long serialVersionUID = -5479682515880183052L;

	private static final int DECIMAL = 1;
	private static final int DMS = 2;
	
	private float lat;
	private float lon;
	
	public LatLon() {
	}
	
	/**
	 * Create a LatLon object and set the latitude and longitude values using a float value.
	 * 
	 * @param lat Latitude
	 * @param lon Longitude
	 */
	public LatLon(float lat, float lon) {
		this.lat = lat;
		this.lon = lon;
	}
	
	/**
	 * Create a LatLon object and set the latitude and longitude values using a double value.
	 * (It must be realized that the double precision values will be cast to a single precision
	 * as the desired fields for this object are both of single precision.)
	 * 
	 * @param lat Latitude
	 * @param lon Longitude
	 */
	public LatLon(double lat, double lon) {
		this.lat = (float)lat;
		this.lon = (float)lon;
	}
	
	/**
	 * Create a LatLon object and set the value of this object using another LatLon
	 * object.
	 * 
	 * @param other Input object for setting the value of this object.
	 */
	public LatLon(LatLon other) {
		setValue(other);
	}
	
	/**
	 * Create a LatLon object and set the value of this object using the value found in the
	 * supplied text.
	 * 
	 * @param latLonText Text representation of the latitude/longitude pair.
	 */
	public LatLon(CharSequence latLonText) {
		setValue(latLonText);
	}
	
	public float getLat() {
		return lat;
	}
	
	public void setLat(float lat) {
		this.lat = lat;
	}
	
	public float getLon() {
		return lon;
	}
	
	public void setLon(float lon) {
		this.lon = lon;
	}
	
	/**
	 * Set the value of this object to the supplied values.
	 * 
	 * @param lat Geodetic latitude in decimal.
	 * @param lon Geodetic longitude in decimal.
	 */
	public void setValue(float lat, float lon) {
		this.lat = lat;
		this.lon = lon;
	}
	
	/**
	 * Set the value of this object to the supplied LatLon.
	 * 
	 * @param value Source object to use as to get the values for this object. 
	 */
	public void setValue(LatLon value) {
		setValue(value.lat, value.lon);
	}
	
	/**
	 * Set the value of this object using the supplied text representation of the
	 * latitude and longitude. The text supplied may contain a latitude/longitude
	 * pair in one of two formats - decimal or DMS format. Decimal format is a simple
	 * set of two decimal values that are separated by a single comma or space. DMS
	 * format contains a set of degrees, minutes and seconds followed by a character
	 * which identifies the cardinal direction that the lat/lon is positioned in.
	 * See <code>isValid()</code> for details.
	 */
	public void setValue(CharSequence latLon) {
		
		String originalText = latLon.toString().trim();
		
		// Need to make all of the characters upper-case to simplify
		// processing below...
		String latLonText = originalText.toUpperCase().replace(',', ' ');
		
		// Empty or blank text sets the position to 0,0 rather than throwing.
		if (latLonText.length() == 0) {
			lon = 0;
			lat = 0;
			return;
		}
		
		// Text matching neither pattern is still parsed as decimal, so malformed input ends in an
		// IllegalArgumentException from parsing or the token count.
		int format = DECIMAL;
		
		if (isDMS(latLonText)) {
			format = DMS;
		} else if (isDecimal(latLonText)) {
			format = DECIMAL;
		}
		
		// Parse out the latitude/longitude pair...
		String[] toks = latLonText.split("([ ,]+)|(?<=([nNsSeEwW]))");
		
		if (toks.length != 2) {
			throw new IllegalArgumentException("Original text: latLonText=\"" + originalText + "\"");
		}
		
		if (format == DECIMAL) {
			try {
				lat = Float.parseFloat(toks[0]);
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Original text: latLonText=\"" + originalText + "\"", e);
			}
			try {
				lon = Float.parseFloat(toks[1]);
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Original text: latLonText=\"" + originalText + "\"", e);
			}
		}
		else if (format == DMS) {
			String lattext = null;
			String lontext = null;
			
			// Tokens may come in either order; the trailing direction letter decides which one is
			// the latitude.
			char ind = toks[0].charAt(toks[0].length()-1);
			if ((ind == 'N') || (ind == 'S')) {
				lattext = toks[0];
				lontext = toks[1];
			} else {
				lattext = toks[1];
				lontext = toks[0];
			}
			
			float sign = (lattext.indexOf('N') >= 0) ? 1.0f : -1.0f;
			lattext = lattext.substring(0, lattext.length()-1);
			
			// Compact form without dashes: dashes are inserted every two digits to the left of the
			// decimal point, e.g. "123456.7" becomes "12-34-56.7".
			if (lattext.indexOf('-') < 0) {
				if (lattext.length() > 2) {
					StringBuilder sb = new StringBuilder(lattext);
					int offset = lattext.indexOf(".");
					if (offset < 0) {
						offset = lattext.length();
					}
					while (offset > 3) {
						offset -= 2;
						sb.insert(offset, '-');
					}
					lattext = sb.toString();
				}
			}
			
			String[] dms = lattext.split("-");
			String s = "0", m = "0", d = "0";
			if (dms.length > 0) {
				d = dms[0];
			}
			if (dms.length > 1) {
				m = dms[1];
			}
			if (dms.length > 2) {
				s = dms[2];
			}
			
			try {
				// Degrees plus minutes/60 plus seconds/3600, e.g. 12-30-36 gives 12 + 0.5 + 0.01 =
				// 12.51.
				lat = Float.parseFloat(d) + Float.parseFloat(m)/60.0f + Float.parseFloat(s)/60.0f/60.0f;
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Original text: latLonText=\"" + originalText + "\"", e);
			}
			lat *= sign;
			
			sign = (lontext.indexOf('E') >= 0) ? 1.0f : -1.0f;
			lontext = lontext.substring(0, lontext.length()-1);
			if (lontext.indexOf('-') < 0) {
				if (lontext.length() > 2) {
					StringBuilder sb = new StringBuilder(lontext);
					int offset = lontext.indexOf(".");
					if (offset < 0) {
						offset = lontext.length();
					}
					while (offset > 3) {
						offset -= 2;
						sb.insert(offset, '-');
					}
					lontext = sb.toString();
				}
			}
			dms = lontext.split("-");
			s = "0"; m = "0"; d = "0";
			if (dms.length > 0) {
				d = dms[0];
			}
			if (dms.length > 1) {
				m = dms[1];
			}
			if (dms.length > 2) {
				s = dms[2];
			}
			// Empty fields from text like "12--30E" are treated as zero; in the latitude branch
			// above, the same text causes a parse error instead.
			if (d.length() == 0) {
				d = "0";
			}
			if (m.length() == 0) {
				m = "0";
			}
			if (s.length() == 0) {
				s = "0";
			}
			
			try {
				lon = Float.parseFloat(d) + Float.parseFloat(m)/60.0f + Float.parseFloat(s)/60.0f/60.0f;
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Original text: latLonText=\"" + originalText + "\"", e);
			}
			lon *= sign;
		}
	}
	
	/**
	 * Return a boolean indication if the supplied text represents a latitude/longitude
	 * pair. The text may be in one of two formats - decimal or DMS format. Decimal format
	 * is a simple set of two decimal values that are separated by a single comma or space.
	 * The DMS format contains a multiple sets of characters that represent degrees of Latitude
	 * or Longitude. This format contains a Lat/Lon pair in decimal degrees, minutes and seconds
	 * format followed by a character which identifies the cardinal direction that the lat/lon
	 * is positioned in previous to another set of degrees/minutes/seconds for the Longitude.
	 * 
	 * @param text Text to validate if it contains a latitude/longitude pair.
	 * @return Boolean having a value of true when the received parameter represents a latitude/longitude
	 *         pair.
	 */
	public static boolean isValid(CharSequence text) {
		return anyLatLonPattern.matcher(text).matches();
	}
		
	/**
	 * Return a boolean indication if the supplied text represents a latitude value
	 * in DMS format: degrees, minutes and seconds followed by a character which
	 * identifies the cardinal direction.
	 * 
	 * @param text Text to validate if it contains a latitude.
	 * @return Boolean having a value of true when the received parameter represents a latitude.
	 */
	public static boolean isValidLatitude(CharSequence text) {
		return dmsLatPattern.matcher(text).matches();
	}

	/**
	 * Return a boolean indication if the supplied text represents a longitude value
	 * in DMS format: degrees, minutes and seconds followed by a character which
	 * identifies the cardinal direction.
	 * 
	 * @param text Text to validate if it contains a longitude.
	 * @return Boolean having a value of true when the received parameter represents a longitude.
	 */
	public static boolean isValidLongitude(CharSequence text) {
		return dmsLonPattern.matcher(text).matches();
	}

	public static boolean isDMS(CharSequence text) {
		return dmsPattern.matcher(text).matches();
	}

	public static boolean isMGRS(CharSequence text) {
		return mgrsPattern.matcher(text).matches();
	}

	public static boolean isDecimal(CharSequence text) {
		return decimalLatLonPattern.matcher(text).matches();
	}

	/**
	 * Make a check to see if the geodetic values for this LatLon are valid.
	 * The range of values for this check are -90..+90 for latitude and -180..+180
	 * for the longitude values.
	 * 
	 * @return Boolean which is true when the geodetic values are valid.
	 */
	public boolean isValid() {
		if ((lat > 90.0) || (lat < -90.0) || (lon > 180.0) || (lon < -180.0)) {
			return false;
		}
		return true;
	}

	public boolean equals(Object latLonToCompare) {
		if(latLonToCompare instanceof LatLon) {
			LatLon ll = (LatLon)latLonToCompare;
			if(lat == ll.lat && lon == ll.lon)
				return true;
		}
			
		return false;
	}

	public int hashCode() {
		// Adding 0 turns -0.0 into 0.0, which equals treats as the same value.
		return 31 * Float.hashCode(lat + 0.0f) + Float.hashCode(lon + 0.0f);
	}

	/**
	 * returns the latitude in the specified format, "%-02D%-02.2M%04.1FS%N"
	 * by default
	 * 
	 * @see com.obmelor.jdsp.LatLon#format(String) for detailed description of formatting string
	 */
	public String getTextLatitude(String ...format) {
		if(format.length > 0)
			return format(format[0]);
		return format("%-02D%-02.2M%04.1FS%N");
	}

	/**
	 * For the specified format, "%-03d%-02.2m%04.1Fs%E" by default
	 * @see com.obmelor.jdsp.LatLon#format(String) for detailed description of formatting string
	 */
	public String getTextLongitude(String ...format ) {
		if(format.length > 0)
			return format(format[0]);
		return format("%-03d%-02.2m%04.1Fs%E");
	}

	/**
	 * generate the string representation based on the currently set default format
	 */
	public String toString() {
		return format(defaultFormat);
	}

	public static void setDefaultFormat(String format) {
		defaultFormat = format;
	}

	public static String getDefaultFormat() {
		return defaultFormat;
	}

	private static String defaultFormat = "%-2.2D-%-2.2M-%04.1FS%N %-3.3d-%-2.2m-%04.1Fs%E";

	private static StringBuilder sb = new StringBuilder();
	private static StringBuffer sbfmt = new StringBuffer();
	private static StringWriter strwriter = new StringWriter();
	private static PrintWriter prwriter = new PrintWriter(strwriter);
	private static StringBuilder sbdr = new StringBuilder();

	private static void formatValue(StringBuilder outBuf, String format, int value) {
		// Integer conversion: any precision is dropped, and a zero flag is added when a width and
		// a precision are given, e.g. "-02.2" becomes "%02d"; an empty spec gives "%d".
		sbdr.setLength(0);

		sbdr.append("%");

		int jlen = format.length();
		int j = 0;

		if(j < jlen && format.charAt(j) == '-')
			j++;


		if(j < jlen && format.charAt(j) != '0' && format.charAt(j) != '.' && format.indexOf('.') >= 0)
			sbdr.append('0');
		
		for ( ; j < jlen ; j++ ){
			char fmtc = format.charAt(j);
			if(fmtc =='.')
				break;
			sbdr.append(fmtc);
		}

		sbdr.append("d");

		// Uses shared static buffers, so it is only correct under the lock taken by the
		// synchronized format methods.
		strwriter.getBuffer().setLength(0);
		prwriter.printf(sbdr.toString(), value);
		outBuf.append(strwriter.toString());
	}

	private static void formatValue(StringBuilder outBuf, String format, float value) {
		sbdr.setLength(0);
		sbdr.append("%");
		sbdr.append(format);
		sbdr.append("f");
		// Truncate (rather than round) to the requested number of decimal places.
		String[] fparts = format.split("[\\.]");
		if(fparts.length == 2){
			try {
				int decimalPlaces = Integer.parseInt(fparts[1]);
				double multiplier = Math.pow(10, decimalPlaces);
				// Truncates rather than rounds, e.g. 59.96 with ".1" becomes 59.9, so output never
				// rounds up to 60.0.
				value = (float)((int)(value * multiplier)/multiplier);
			} catch(Exception e){
				e.printStackTrace();
			}
			
		}
		
		
		strwriter.getBuffer().setLength(0);
		prwriter.printf(sbdr.toString(), value);
		outBuf.append(strwriter.toString());
	}

	/**
	 * Format the supplied LatLon using the supplied format string.
	 * @see com.obmelor.jdsp.LatLon#format(String, double, double)
	 */
	public static synchronized String format(String format, LatLon loc) {
		// Null loc causes a NullPointerException.
		return format(format, loc.lat, loc.lon);
	}

	/**
	 * Lightweight formatter for latitude/longitude values.
	 * 
	 * Each conversion starts with '%', followed by optional flags/width/precision
	 * (passed on to java.util.Formatter) and ends with one of these letters:
	 * 
	 *  %D = latitude degrees
	 *  %M = latitude minutes
	 *  %S = latitude seconds
	 *  %d = longitude degrees
	 *  %m = longitude minutes
	 *  %s = longitude seconds
	 *  %N = N or S,  %n = n or s
	 *  %E = E or W,  %e = e or w
	 * 
	 * An 'F' before the terminating letter formats the value as a float instead of an integer.
	 * Null, empty or "default" format selects the default format.
	 * 
	 * see the javadoc on java.util.Formatter for affects of the operators used in the format string
	 */
	public static synchronized String format(String format, double in_lat, double in_lon) {

		if((format == null) || format.equalsIgnoreCase("default") || format.trim().length() == 0 )
			format = defaultFormat;
		
		float lat = (float)in_lat;
		float lon = (float)in_lon;

		boolean north = lat >= 0;
		boolean east = lon >= 0;

		int len = format.length();

		sb.setLength(0);

		lat = Math.abs(lat);

		// Split the absolute value into degrees, minutes and seconds; the sign is given only by
		// the N/S and E/W letters.
		float latD = (int)lat;
		float latDr = lat - latD;
		// Adds 0.05 seconds (0.05/60 minute) before truncating minutes, so float error such as
		// 29.99999 minutes does not show as 29 minutes 60 seconds.
		float latMr = latDr * 60 + 0.00083333335f;
		float latM = (int)latMr;
		latMr -= latM;
		float latS = latMr * 60;
		// Minutes brought up to 60 by the 0.05 seconds added above carry into the degrees.
		if(latM == 60) { latM = 0; latD++; }

		lon = Math.abs(lon);

		float lonD = (int)lon;
		float lonDr = lon - lonD;
		float lonMr = lonDr * 60 + 0.00083333335f;
		float lonM = (int)lonMr;
		lonMr -= lonM;
		float lonS = lonMr * 60;
		if(lonM == 60) { lonM = 0; lonD++; }

		for ( int i = 0 ; i < len ; i++ ){
			char fc = format.charAt(i);
			
			if(fc != '%')
				sb.append(fc);
			else{
				// Everything between '%' and the value letter is collected as Formatter flags,
				// width and precision.
				sbfmt.setLength(0);

				boolean as_float = false;
				boolean format_done = false;
				i++;
				
				// For each argument identifier in the format text...
				for( ; i < len ; i++ ){
					fc = format.charAt(i);
					// ("accumulate" all of the text needed for the argument description.)
					switch(fc){
					case 'D': // latitude degrees
								if(as_float)
									formatValue(sb, sbfmt.toString(), latD);
								else
									formatValue(sb, sbfmt.toString(), (int)latD);
								format_done = true;
								break;
					case 'M': // latitude minutes
								if(as_float)
									formatValue(sb, sbfmt.toString(), latM);
								else
									formatValue(sb, sbfmt.toString(), (int)latM);
								format_done = true;
								break;
					case 'S': // latitude seconds
								if(as_float)
									formatValue(sb, sbfmt.toString(), latS);
								else
									formatValue(sb, sbfmt.toString(), (int)latS);
								format_done = true;
								break;
					case 'd': // longitude degrees
								if(as_float)
									formatValue(sb, sbfmt.toString(), lonD);
								else
									formatValue(sb, sbfmt.toString(), (int)lonD);
								format_done = true;
								break;
					case 'm': // longitude minutes
								if(as_float)
									formatValue(sb, sbfmt.toString(), lonM);
								else
									formatValue(sb, sbfmt.toString(), (int)lonM);
								format_done = true;
								break;
					case 's': // longitude seconds
								if(as_float)
									formatValue(sb, sbfmt.toString(), lonS);
								else
									formatValue(sb, sbfmt.toString(), (int)lonS);
								format_done = true;
								break;
					case 'N': // N or S
								sb.append(north ? 'N' : 'S');
								format_done = true;
								break;
					case 'E': // E or W
								sb.append(east ? 'E' : 'W');
								format_done = true;
								break;
					case 'n':
								sb.append(north ? 'n' : 's');
								format_done = true;
								break;
					case 'e':
								sb.append(east ? 'e' : 'w' );
								format_done = true;
								break;
					case 'F': // format the following value as a float
								as_float = true;
								break;
					// Unknown characters are taken into the spec; a '%' with no terminating letter
					// produces no output.
					default:
								sbfmt.append(fc);
								break;
					}
					if ( format_done )
						break;
				}
			}

		}
		return sb.toString();
	}

	/**
	 * format this LatLon object into a string based on the format specified
	 * @see com.obmelor.jdsp.LatLon#format(String, double, double)
	 * @param format format string
	 * @return formatted string
	 */
	public String format(String format) {
		return format(format, lat, lon);
	}

	/**
	 * format the float lat/lon based on the default format string
	 * @see com.obmelor.jdsp.LatLon#format(String, double, double)
	 * @param lat float latitude
	 * @param lon float longitude
	 * @return formatted string
	 */
	public static String format(float lat, float lon) {
		return format(defaultFormat, lat, lon);
	}

	/**
	 * format the double lat/lon based on the default format string
	 * @see com.obmelor.jdsp.LatLon#format(String, double, double)
	 * @param lat double latitude
	 * @param lon double longitude
	 * @return formatted string
	 */
	public static String format(double lat, double lon) {
		return format(defaultFormat, lat, lon);
	}

	// Patterns are compiled once and reused.
	static Pattern dmsLatPattern;
	static Pattern dmsLonPattern;
	static Pattern dmsLatLonPattern;
	static Pattern dmsLonLatPattern;
	static Pattern dmsPattern;
	static Pattern decimalLatLonPattern;
	static Pattern anyLatLonPattern;
	static Pattern mgrsPattern;

	static {
	    // Latitude is either six compact digits (ddmmss) or dashed d-m-s of at most 90, where 90
	    // allows only zero minutes and seconds.
	    final String lat = "(((\\d{6,6}(\\.\\d*)?)[nNsS])|(((90(-0?0){0,2}(\\.0*)?)|([0-8]?\\d(-[0-5]?\\d){0,2}(\\.\\d*)?))[nNsS]))";
		// Longitude is either seven compact digits (dddmmss) or dashed d-m-s of at most 180, where
		// 180 allows only zero minutes and seconds.
		final String lon = "(((\\d{7,7}(\\.\\d*)?)[eEwW])|(((180(-0?0){0,2}(\\.0*)?)|(((1[0-7][0-9])|(0?\\d?\\d))(-[0-5]?\\d){0,2}(\\.\\d*)?))[eEwW]))";

	    final String dmsLatLon = "(" + lat + "([ ]*[,]?[ ]*)" + lon + ")";
		final String dmsLonLat = "(" + lon + "([ ]*[,]?[ ]*)" + lat + ")";
		final String dms = "((" + dmsLatLon + ")|(" + dmsLonLat + "))";

		// Decimal pair: latitude up to 90 and longitude up to 180 with optional sign, separated by
		// a comma or spaces.
		final String decimal = "([-+]?((90(\\.0*)?)|([0-8]?\\d(\\.\\d*)?)|(\\.\\d+))([ ]*[, ][ ]*)[-+]?((180(\\.0*)?)|(((1[0-7])|(0?\\d?))\\d(\\.\\d*)?)|(\\.\\d+)))";
		final String any = dms + "|" + decimal;
		
		dmsLatPattern = Pattern.compile(lat);
		dmsLonPattern = Pattern.compile(lon);

		dmsLatLonPattern = Pattern.compile(dmsLatLon);
		dmsLonLatPattern = Pattern.compile(dmsLonLat);
		dmsPattern = Pattern.compile(dms);
		decimalLatLonPattern = Pattern.compile(decimal);
		anyLatLonPattern = Pattern.compile(any);
		
		final String mgrs = "((60)|([1-5]0)|([0-5]?[1-9]))[c-hj-np-xC-HJ-NP-X]([a-hj-np-zA-HJ-NP-Z][a-hj-np-vA-HJ-NP-V](\\d\\d){0,5})?";
		mgrsPattern = Pattern.compile(mgrs);    
	}

	
	@Override
	public int compareTo(LatLon latLon) {
		// Orders by latitude and then longitude; NaN compares as equal to everything.
		float v = lat - latLon.lat;
		if(v < 0)
			return -1;
		else if(v > 0)
			return 1;
		
		v = lon - latLon.lon;
		if(v < 0)
			return -1;
		else if(v > 0)
			return 1;
		
		return 0;
	}
	
	
}
