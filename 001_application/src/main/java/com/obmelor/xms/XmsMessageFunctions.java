package com.obmelor.xms;

import application.model.ConfigParser;

import com.bbn.openmap.LatLonPoint;
import com.bbn.openmap.proj.coords.MGRSPoint;
import com.obmelor.jdsp.LatLon;
import com.obmelor.jtls.scenario.Vocabulary;
import com.obmelor.jtls.scenario.uom.UomManager;
import com.obmelor.util.Convert;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

/**
 * This class contains ALL of the functions that can be called from within a message template
 */
public class XmsMessageFunctions {
	static String spaces = null;
	static {
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<64; i++) {
			sb.append(" ");
		}
		spaces = sb.toString();
	}
	static StringBuffer workBuffer = new StringBuffer();
	static StringBuffer formatBuffer = new StringBuffer();
	public static String caption_value="";


	/**
	 * Translate a given unit name to its UI friendly name
	 *
	 * @param voc_name
	 * @param unitName
	 * @return
	 */
	public static String transUnitName(String voc_name, String unitName) {
		String unit = Vocabulary.get().getWord(
				voc_name,
				unitName);
		String result;
		if(unit.equals(unitName)){	
			 result = "<a  href =uType:"
					+unitName
					+">"+unit+"</a>";
		}else{
			 result = "<a  href =uType:"
					+unitName
					+">"+unit+"("+unitName+")"+"</a>";					
		}				
		return result;	
	}

	/**
	 *用于气泡标题设定
	 * @param caption
	 */
	public static void setCaption(String caption) {
		caption_value = caption;		
	}
	
	
	/**
	 *用于获取气泡标题
	 * @return
	 */
	public static String getCaption() {
		return caption_value;
	}
	/**
	 * Translate a given vocabulary entry to its UI friendly name. An entry
	 * carrying a time suffix (NAME_DDHHMMZMONYY) gets the formatted time appended.
	 *
	 * @param voc_name
	 * @param entryName
	 * @return
	 */
	public static String transWord(String voc_name, String entryName) {
		if(entryName.split("_").length>1){
			//此词条含有时间
			//解析时间并格式化
			//拆分得到时间与词条
			String [] strA=entryName.split("_");
			// The suffix is DDHHMM, then 'Z', then MONYY; e.g. "051230ZJAN24" becomes "2024-1-05
			// 12:30:00".
			if(strA[1].indexOf("Z")!=-1){
				String [] dataStrA= strA[1].split("Z");
				if(dataStrA.length>1 && validTimeStr(dataStrA[1])){
					//有效时间串
					//格式化时间
					String dataStr=20+dataStrA[1].substring(3)+"-"+getMonth(dataStrA[1].substring(0,3))+"-"+dataStrA[0].substring(0, 2)
						+" ";
					dataStr+=dataStrA[0].substring(2, 4)+":"+dataStrA[0].substring(4)+":00";
					SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
					SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date data = null;
					try {
						data = inputFormat.parse(dataStr);
					} catch (ParseException e) {
						e.printStackTrace();
						// An unparseable time returns the whole entry untranslated, not just the
						// word.
						return entryName;
					}
					String chStr=Vocabulary.get().getWord(voc_name,strA[0]);
					
					return chStr+"（"+outputFormat.format(data)+"）";	
				}	
			}
			
		}
		return Vocabulary.get().getWord(voc_name,entryName);
	}

	/**
	 * Requires exactly five characters: a known three-letter upper-case month followed by a
	 * two-digit numeric year.
	 */
	private static boolean validTimeStr(String str) {
		if(str.length()!=5)
			return false;
		//Test value
		try{
			// Only the year is checked for digits; the month is checked by getMonth below.
			Integer.parseInt(str.substring(3));
		}catch(Exception e){
			return false;
		}
		if(getMonth(str.substring(0,3))==0){
			return false;
		}
		return true;
	}

	/**
	 * Translate the inputs (lat, lon) in either the current UI format
	 * or MGRS format.
	 *
	 * @param in_lat
	 * @param in_lon
	 * @return
	 */
	public static String location(double in_lat, double in_lon, String format) {
		if (UomManager.get().isLatLonFormat()) {
			return LatLon.format(format, in_lat, in_lon);
		}
		LatLonPoint p = new LatLonPoint((float)in_lat, (float)in_lon);
		return MGRSPoint.LLtoMGRS(p).getMGRS();

	}


	/**
	 * Look up a vocab word
	 * @param name
	 * @param index
	 * @param index2
	 * @return
	 */
	public static String getVocabValue(String name, double index, double index2) {
		try {
			// 3.14 serves as a marker for "no second index", selecting the single-index lookup.
			if (index2 != 3.14) {
				return Vocabulary.get().getWord(name, (int)index, (int)index2);
			}
			return Vocabulary.get().getWord(name, (int)index);
		} catch (Exception e) {
			String message = "Error retrieving vocabulary data\n" +
			"   name  =" + name + "\n" +
			"   index =" + index + "\n" +
			"   index2=" + index2 + "\n";
			throw new IllegalArgumentException(message, e);
		}

	}


	/**
	 * Format the string so it is left justified in a buffer that is <width> long,
	 * truncated at a maximum length of <truncate>
	 *
	 * @param str
	 * @param width
	 * @param truncate
	 * @return
	 */
	public static String formatStringLeft(String str, double width, double truncate) {
		workBuffer.setLength(0);
		// workBuffer is a shared static buffer, so this and the other methods that use it are not
		// safe to call from several threads at once.
		workBuffer.append(str);
		if (truncate > 0 && truncate < workBuffer.length()) {
			workBuffer.setLength((int)truncate);
		}
		while (workBuffer.length() < width) {
			workBuffer.append(" ");
		}
		return workBuffer.toString();
	}


	/**
	 * Format the string so it is right justified in a buffer that is <width> long,
	 * truncated at a maximum length of <truncate>
	 *
	 * @param str
	 * @param width
	 * @param truncate
	 * @return
	 */
	public static String formatStringRight(String str, double width, double truncate) {
		workBuffer.setLength(0);
		workBuffer.append(str);
		// Numeric strings are trimmed from the right one character at a time, stopping once the
		// decimal point is dropped; if the integer part is still too long it becomes truncate
		// nines, e.g. "12345.6" with truncate 3 gives "999".
		if (truncate > 0 && truncate < workBuffer.length()) {
			try {
				Double.parseDouble(workBuffer.toString());
				// Numbers lose trailing digits, stopping at the decimal point;
				// if still too long they are shown as all 9s
				while (workBuffer.length() > truncate) {
					if (workBuffer.charAt(workBuffer.length()-1) == '.') {
						workBuffer.setLength(workBuffer.length()-1);
						break;
					}
					workBuffer.setLength(workBuffer.length()-1);
				}
				if (truncate < workBuffer.length()) {
					workBuffer.setLength(0);
					for (int i=0; i<truncate; i++) {
						workBuffer.append("9");
					}
				}
			} catch (NumberFormatException ex) {
			}
			// Non-numeric strings are simply cut; for numbers this is a no-op because they are
			// already no longer than truncate.
			workBuffer.setLength((int)truncate);
		}
		while (workBuffer.length() < width) {
			workBuffer.insert(0, " ");
		}
		return workBuffer.toString();
	}


	/**
	 * Format an integer-ish sort of string so that it is left-justified in
	 * <width> characters, zero-padded to <padDigits> digits.
	 *
	 * @param str
	 * @param width
	 * @param padDigits
	 * @param explicitSign
	 * @return
	 */
	public static String formatIntegerLeft(String str, double width, double padDigits, double explicitSign) {
		try {
			int value = Integer.parseInt(str);
			formatBuffer.setLength(0);
			formatBuffer.append("%");
			// Only exactly 1.0 turns on the explicit + sign.
			if (explicitSign == 1.0) {
				formatBuffer.append("+");
			}
			if (padDigits > 0) {
				// The width passed to String.format is zero-padded, e.g. padDigits 5 gives "%05d"
				// and 42 becomes "00042".
				formatBuffer.append("0" + (int)padDigits);
			}
			formatBuffer.append("d");
			workBuffer.setLength(0);
			workBuffer.append(String.format(formatBuffer.toString(), value));		

			while (width > 0 && workBuffer.length() < (int)width) {
				workBuffer.append(" ");
			}
		} catch (NumberFormatException ex) {
			workBuffer.setLength(0);
			workBuffer.append(str);
		}
		return workBuffer.toString();
	}


	/**
	 * Format an integer-ish sort of string so that it is right-justified in
	 * <width> characters, zero-padded to <padDigits> digits.
	 *
	 * @param str
	 * @param width
	 * @param padDigits
	 * @param explicitSign
	 * @return
	 */
	public static String formatIntegerRight(String str, double width, double padDigits, double explicitSign) {
		try {
			int value = Integer.parseInt(str);
			formatBuffer.setLength(0);
			formatBuffer.append("%");
			// Same as formatIntegerLeft except the spaces go in front, so the number is
			// right-justified; an unparseable str is returned unchanged.
			if (explicitSign == 1.0) {
				formatBuffer.append("+");
			}
			if (padDigits > 0) {
				formatBuffer.append("0" + (int)padDigits);
			}
			formatBuffer.append("d");
			workBuffer.setLength(0);
			workBuffer.append(String.format(formatBuffer.toString(), value));		

			while (width > 0 && workBuffer.length() < (int)width) {
				workBuffer.insert(0, " ");
			}
		} catch (NumberFormatException ex) {
			workBuffer.setLength(0);
			workBuffer.append(str);
		}
		return workBuffer.toString();
	}

	/**
	 * Format a floating point sort of string to <width> characters with
	 * <precision> decimals, padded on the left.
	 *
	 * @param str
	 * @param width
	 * @param precision
	 * @param explicitSign
	 * @return
	 */
	public static String formatFloatLeft(String str, double width, double precision, double explicitSign) {
		try {
			double value = Double.parseDouble(str);
			formatBuffer.setLength(0);
			formatBuffer.append("%");
			if (explicitSign == 1.0) {
				formatBuffer.append("+");
			}
			// With width or precision at 0 or below that part is left out, so String.format falls
			// back to its default of 6 decimals.
			if (width > 0) {
				formatBuffer.append((int)width);
			}
			if (precision > 0) {
				formatBuffer.append("." + (int)precision);
			}
			formatBuffer.append("f");
			workBuffer.setLength(0);
			workBuffer.append(String.format(formatBuffer.toString(), value));		

		} catch (NumberFormatException ex) {
			workBuffer.setLength(0);
			workBuffer.append(str);
		}
		return workBuffer.toString();
	}

	/**
	 * Format a floating point sort of string to <width> characters with
	 * <precision> decimals, padded on the right.
	 *
	 * @param str
	 * @param width
	 * @param precision
	 * @param explicitSign
	 * @return
	 */
	public static String formatFloatRight(String str, double width, double precision, double explicitSign) {
		try {
			double value = Double.parseDouble(str);
			formatBuffer.setLength(0);
			// Despite the name, "%-" left-aligns the value and pads the width on the right.
			formatBuffer.append("%-");
			if (explicitSign == 1.0) {
				formatBuffer.append("+");
			}
			if (width > 0) {
				formatBuffer.append((int)width);
			}
			if (precision > 0) {
				formatBuffer.append("." + (int)precision);
			}
			formatBuffer.append("f");
			workBuffer.setLength(0);
			workBuffer.append(String.format(formatBuffer.toString(), value));		

		} catch (NumberFormatException ex) {
			workBuffer.setLength(0);
			workBuffer.append(str);
		}
		return workBuffer.toString();
	}


	/**
	 * Insert the current scenario training/real-world name
	 * @return
	 */
	public static String scenario() {
		return Xms.getScenarioName();
	}

	/**
	 * Insert the current scenario's classification (e.g., SECRET)
	 * @return
	 */
	public static String classification() {
		return Xms.getClassification();
	}

	/**
	 * Insert one of the predefined variables
	 * @param varName
	 * @return
	 */
	public static String variable(String varName) {
		if (varName.equalsIgnoreCase("SIDE")) {
			return Xms.getSideName();
		}
		if (varName.equalsIgnoreCase("RSIZE")) {
			return "0";
		}
		if (varName.equalsIgnoreCase("MPP")) {
			return Xms.getUserName();
		}
		if (varName.equalsIgnoreCase("ROUTING")) {
			return Xms.getUserName();
		}
		return Xms.getUserName();
	}

	static StringBuffer durationBuffer = new StringBuffer();
	static StringBuffer sb = new StringBuffer();
	static StringBuffer sbfmt = new StringBuffer();
	static StringBuffer sbtmp = new StringBuffer();
	static DecimalFormat dfmt = new DecimalFormat();
	static FieldPosition fpos = new FieldPosition(0);
	private static DatatypeFactory xmlDataTypeFactory;

	static {
		try {
			xmlDataTypeFactory = DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Format a duration string
	 * @param days
	 * @param format
	 * @return
	 */
	public static String duration(String days, String format) {

		Duration duration = null;
		try {
			duration = xmlDataTypeFactory.newDuration(days);
		} catch (Exception ex) {
			return "[Error: invalid duration: " + days + "]";
		}

		// The split finds a rounding directive (%R, %TR, %RT and the like, any case); parts[1]
		// then starts with the unit letter that follows it, e.g. "%Rh" rounds to hours.
		String [] parts = format.split("%[tT]?[rR][tT]?");
		// A rounding directive rounds the duration to the unit that follows it
		if (parts.length > 1) {
			// Rounding works on the absolute length in milliseconds, measured from the current
			// calendar time, and the sign is put back afterwards so negative durations round
			// symmetrically.
			long millis = Math.abs(duration.getTimeInMillis(Calendar.getInstance()));
			int sign = duration.getSign();
			// If the letter after the directive is not d, h, m or s, denom stays 1 and the
			// rounding changes nothing.
			long denom = 1l;
			switch (parts[1].charAt(0)) {
			case 'd':
			case 'D':
				denom = Convert.daysToMilliseconds(1d);
				break;
			case 'h':
			case 'H':
				denom = Convert.minutesToMilliseconds(60d);
				break;
			case 'm':
			case 'M':
				denom = Convert.minutesToMilliseconds(1d);
				break;
			case 's':
			case 'S':
				denom = Convert.secondsToMilliseconds(1d);
				break;
			}
			// Rounds half up to a whole multiple of denom; e.g. 90 minutes with denom 3600000
			// becomes 5400000+1800000=7200000, minus 0, which is 2 hours.
			millis += denom / 2;
			millis -= millis % denom;
			if (sign < 0) {
				millis *= -1;
			}
			// The rebuilt duration is recomputed from milliseconds as days and time only, so the
			// day, hour, minute and second fields below come from the rounded total.
			duration = xmlDataTypeFactory.newDurationDayTime(millis);
		}


		float day = duration.getDays();
		float hour = duration.getHours();
		float min = duration.getMinutes();
		float sec = duration.getSeconds();
		int len = format.length();
		durationBuffer.setLength(0);
		// Walks the format, copying literal characters and expanding each % directive; T and F set
		// flags, R is skipped, any other character before the unit letter collects into sbfmt as a
		// width.precision spec.
		for (int i=0; i<len;) {
			char fc = format.charAt(i);
			if (fc == '%') {
				sbfmt.setLength(0);
				boolean total_output = false;
				boolean as_float = false;
				boolean format_done = false;
				for (i=i+1; i<len; i++) {
					fc = format.charAt(i);
					switch (fc) {
					case 'd':
						// With T or F a unit prints its total; with F the larger units are dropped
						// first, e.g. F on hours uses only hours, minutes and seconds.
						if (as_float)
							formatValue(durationBuffer, sbfmt.toString(),(float) Convert.toDays(day,hour,min,sec));
						else if (total_output)
							formatValue(durationBuffer, sbfmt.toString(), (float) Convert.toDays(day,hour,min,sec));
						else
							formatValue(durationBuffer, sbfmt.toString(), day);
						format_done = true;
						break;
					case 'h':
						if (as_float)
							formatValue(durationBuffer, sbfmt.toString(),(float) Convert.toHours(0,hour,min,sec));
						else if (total_output)
							formatValue(durationBuffer, sbfmt.toString(), (float) Convert.toHours(day,hour,min,sec));
						else
							formatValue(durationBuffer, sbfmt.toString(), hour);
						format_done = true;
						break;
					case 'm':
						if (as_float)
							formatValue(durationBuffer, sbfmt.toString(),(float) Convert.toMinutes(0,0,min,sec));
						else if (total_output)
							formatValue(durationBuffer, sbfmt.toString(), (float) Convert.toMinutes(day,hour,min,sec));
						else
							formatValue(durationBuffer, sbfmt.toString(), min);
						format_done = true;
						break;
					case 's':
						if (as_float)
							formatValue(durationBuffer, sbfmt.toString(),(float) Convert.toSeconds(0,0,0,sec));
						else if (total_output)
							formatValue(durationBuffer, sbfmt.toString(), (float) Convert.toSeconds(day,hour,min,sec));
						else
							formatValue(durationBuffer, sbfmt.toString(), sec);
						format_done = true;
						break;
					case 'T':
						total_output = true;
						break;
					case 'F':
						as_float = true;
						break;
					case 'R':
						break;
					default:
						sbfmt.append(fc);
						break;
					}
					if (format_done) {
						break;
					}
				}
				// Steps past the unit letter that ended the directive; a % with no unit letter
				// before the end of the format prints nothing.
				i++;
			} else {
				durationBuffer.append(fc);
				i++;
			}
		}
		return durationBuffer.toString();
	}

	static void formatValue(StringBuffer outBuf, String format, int value) {
		// Format parser
		String s = format;
		String width = "";
		String precision = "";
		// Same spec parser as the float overload, but only the precision is used here and the
		// width is ignored.
		boolean get_width = true;
		for (int j=0, jlen=s.length(); j<jlen; j++) {
			char fmtc = s.charAt(j);
			switch (fmtc) {
			case '.': get_width = false; break;
			case '-':
				break;
			default:
				if (get_width) {
					width = width + fmtc;
				} else {
					precision = precision + fmtc;
				}
				break;
			}
		}
		int prec = (precision.length()>0)?Integer.parseInt(precision):0;
		String sfmt = "";
		for (int k=0; k<prec; k++) {
			sfmt += 0;
		}
		dfmt.applyPattern(sfmt);
		dfmt.format(value, outBuf, fpos);
	}


	/**
	 * Parses a "width.precision" spec, ignoring '-', and builds a DecimalFormat pattern with
	 * w-prec-1 leading zeros, e.g. "5.1" gives "000.0".
	 */
	static void formatValue(StringBuffer outBuf, String format, float value) {
		try {
			// Format parser
			String s = format;
			String width = "";
			String precision = "";
			boolean get_width = true;
			for (int j=0, jlen=s.length(); j<jlen; j++) {
				char fmtc = s.charAt(j);
				switch (fmtc) {
				case '.': get_width = false; break;
				case '-':
					break;
				default:
					if (get_width) {
						width = width + fmtc;
					} else {
						precision = precision + fmtc;
					}
					break;
				}
			}
			int w = (width.length() > 0) ? Integer.parseInt(width) : 0;
			int prec = (precision.length()>0)?Integer.parseInt(precision):0;
			String sfmt = "";
			for (int k=0; k<w-prec-1; k++) {
				sfmt += 0;
			}
			if (prec > 0) {
				sfmt += '.';
			}
			for (int k=0; k<prec; k++) {
				sfmt += 0;
			}
			// An empty spec still needs a pattern, so a plain "0" prints a whole number.
			if (sfmt.length() == 0) {
				sfmt ="0";
			}			
			dfmt.applyPattern(sfmt);

			//First format
			sbtmp.setLength(0);
			// Formats into sbtmp first only to measure the length; the value written to outBuf
			// comes from the branch below.
			dfmt.format(value, sbtmp, fpos);

			//if output length bigger than format will do  
			if(w>0&&sbtmp.length()>w){
				//Get 9 then output
				double v=Math.pow(10, w)-1;
				dfmt.format(v, outBuf, fpos);
			}else{
				dfmt.format(value, outBuf, fpos);
			}
		} catch (Exception e) {
			System.err.println("format = '" + format + "'" + " value=" + value);
			e.printStackTrace();
		}
	}

	/**
	 * grenade% => uom 
	 * @param slp injectable
	 * @param sc injectable
	 * @return
	 */
	public static String slpScUom(double slp, double sc) {
		String uomName = UomManager.get().getSupplyCategoryUom((int)slp, (int)sc);
		return uomName;
	}


	/**
	 * grenade% => uom 
	 * @param slp injectable
	 * @param sc injectable
	 * @return
	 */
	public static double slpScAmt(double slp, double sc, double amount) {
		double v = UomManager.get().convertValue((float)amount, (int)slp, (int)sc);
		double factor = Math.pow(10., UomManager.get().getPrecision());		
		// Converting to long cuts toward zero, so values are truncated rather than rounded to the
		// configured precision.
		v = (long)(v * factor);
		v = v / factor;
		return v;
	}

	/**
	 * meters => feet
	 * @param uomType
	 * @return
	 */
	public static String uom(String uomType) {
		return UomManager.get().getUom(uomType);
	}
	/**
	 * 50m => 164f
	 * @param uomType
	 * @param amount
	 * @return
	 */
	public static double uomAmt(String uomType, double amount) {
		double v = UomManager.get().convertValue((float)amount, uomType);
		double factor = Math.pow(10., UomManager.get().getPrecision());		
		v = (long)(v * factor);
		v = v / factor;
		return v;
	}

	/**
	 * Replace all occurrences of up to four substrings in a given string;
	 * processing stops at the first empty substring after the first one.
	 * 
	 * @param value
	 * @return
	 */
	public static String replace(String value, String substr1, String replace1, String substr2, String replace2, String substr3, String replace3, String substr4, String replace4) {
		StringBuilder sb = new StringBuilder(value);
		// After each replacement the search restarts past the inserted text, so a replacement that
		// contains its own substring does not loop.
		for (int i=sb.indexOf(substr1, 0);
		i != -1;
		i += replace1.length(), i =sb.indexOf(substr1, i)) {
			sb.replace(i, i + substr1.length(), replace1);
		}
		// Substrings after the first are expected to be non-empty; an empty one ends processing,
		// so later pairs are ignored.
		if (substr2.length() == 0) {
			return sb.toString();
		}
		for (int i=sb.indexOf(substr2, 0);
		i != -1;
		i += replace2.length(), i =sb.indexOf(substr2, i)) {
			sb.replace(i, i + substr2.length(), replace2);
		}

		if (substr3.length() == 0) {
			return sb.toString();
		}
		for (int i=sb.indexOf(substr3, 0);
		i != -1;
		i += replace3.length(), i =sb.indexOf(substr3, i)) {
			sb.replace(i, i + substr3.length(), replace3);
		}

		if (substr4.length() == 0) {
			return sb.toString();
		}
		for (int i=sb.indexOf(substr4, 0);
		i != -1;
		i += replace4.length(), i =sb.indexOf(substr4, i)) {
			sb.replace(i, i + substr4.length(), replace4);
		}

		return sb.toString();
		

	}

	/**
	 * Strip everything after a given string
	 * 
	 * @param value
	 * @param key
	 * @return
	 */
	public static String stripAfter(String value, String key) {
		// key is a regular expression for String.split, so characters like '.' or '|' need
		// escaping.
		String [] values = value.split(key);
		return values[0];
	}

	/**
	 * Only upper-case three-letter English month names are recognised; anything else gives 0.
	 */
	private static int getMonth(String mStr){
		if(mStr.equals("JAN"))
			return 1;
		if(mStr.equals("FEB"))
			return 2;
		if(mStr.equals("MAR"))
			return 3;
		if(mStr.equals("APR"))
			return 4;
		if(mStr.equals("MAY"))
			return 5;
		if(mStr.equals("JUN"))
			return 6;
		if(mStr.equals("JUL"))
			return 7;
		if(mStr.equals("AUG"))
			return 8;
		if(mStr.equals("SEP"))
			return 9;
		if(mStr.equals("OCT"))
			return 10;
		if(mStr.equals("NOV"))
			return 11;
		if(mStr.equals("DEC"))
			return 12;
		return 0;
	}
	/**
	 * 将XML的时间转为用户能看懂的时间。
	 * 
	 * @param xmlTime
	 * @return
	 */
	public static String gtime(String xmlTime,String format ) {
		try{
		format="%28%24%59%Dec%99" ;
		   
		
		// A 'Z' before the end marks the DDHHMMZMONYY form used by transWord; otherwise the input
		// is taken as an ISO-style date-time with 'T', optional fractional seconds and an optional
		// trailing 'Z'.
		if(xmlTime.indexOf("Z")!=-1 && !xmlTime.endsWith("Z")){
			String [] dataStrA= xmlTime.split("Z");
			String dataStr=20+dataStrA[1].substring(3)+"-"+getMonth(dataStrA[1].substring(0,3))+"-"+dataStrA[0].substring(0, 2)
				+" ";
			dataStr+=dataStrA[0].substring(2, 4)+":"+dataStrA[0].substring(4)+":00";
			SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date data=inputFormat.parse(dataStr);
			return outputFormat.format(data);		
		}
		else {			
			// Fractional seconds are cut off because the input pattern has none.
			String dataStr=xmlTime.replace("T", " ");
			if(dataStr.indexOf(".")!=-1){
				dataStr=dataStr.substring(0,dataStr.indexOf("."));
			}
			SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date data=inputFormat.parse(dataStr);
			return outputFormat.format(data);
		}
        
		}catch(Exception ex){
			ex.printStackTrace();
			return "Time format {" + xmlTime + "} is wrong: " + ex.getMessage();
		}
		
	}



	/**
	 * Convert JDBC timestamp to human readable form
	 * @param jdbcTimestamp
	 * @param format
	 * @return
	 */
	public static String clock(String jdbcTimestamp, String format) {
		try {
			Timestamp ts = Timestamp.valueOf(jdbcTimestamp);
			// getTime() already includes the milliseconds part
			long milliseconds = ts.getTime();		

			java.util.Calendar calendar_gtime = new java.util.GregorianCalendar();
			calendar_gtime.setTimeInMillis(milliseconds);
			
			return XmsTimeFormatter.format(calendar_gtime, format);

		} catch (Exception ex) {	
			return "Time format {" + format + "} is wrong: " + ex.getMessage();
		}
			
	}

	
	/**
	 * Format the current time
	 * @param format
	 * @return
	 */
	public static String clock(String format) {
		try {
			java.util.Calendar calendar_gtime = new java.util.GregorianCalendar();
			
			return XmsTimeFormatter.format(calendar_gtime, format);

		} catch (Exception ex) {	
			return "Time format {" + format + "} is wrong: " + ex.getMessage();
		}
			
	}



	/**
	 * Streams live for the whole program and are shared by every template; a name is only created
	 * once, so later calls with other settings do not change an existing stream.
	 */
	static HashMap<String, XmsNumberStreamEntry> numberStreams = new HashMap<String, XmsNumberStreamEntry>();

	
	public static void number_stream(String streamName, double first_value, double max_value, String format) {
		if (streamName.length() == 0) {
			streamName = "default_number_stream";
		}
		// An existing stream keeps its first value, maximum and format.
		if (!numberStreams.containsKey(streamName)) {
			XmsNumberStreamEntry newStream = new XmsNumberStreamEntry((int)first_value, (int)max_value, format);
			numberStreams.put(streamName, newStream);
		}	

	}

	/**
	 * Generate a unique number, with arguments defining the sequence type
	 * @param streamName
	 * @param option
	 * @param format
	 * @return
	 */
	public static String number(String streamName, String option, String format) {
		if (streamName.length() == 0) {
			streamName = "default_number_stream";
		}
		if (!numberStreams.containsKey(streamName)) {
			// number() creates missing streams itself, starting at 1 with a plain "%d" format.
			XmsNumberStreamEntry newStream = new XmsNumberStreamEntry(1, 999999999, "%d");
			numberStreams.put(streamName, newStream);
		}	
		// Only "NEW" moves the stream forward; any other option repeats the current value.
		if (option.equalsIgnoreCase("NEW")) {
			numberStreams.get(streamName).incrementValue();
		}

		int value = numberStreams.get(streamName).getValue();
		String theFmt = numberStreams.get(streamName).getFormat();			
		String valStr = String.format(theFmt, value);

		return valStr;
	}
	
	/**
	 * Wrap a string that is too long for display purposes
	 * @param value
	 * @param pad
	 * @param width
	 * @return
	 */
	public static String wrap(String value, String pad, double width) {
		workBuffer.setLength(0);
		workBuffer.append(value);
		int the_width = (int)width;
		int startPos = the_width;
		if (workBuffer.length() > the_width) {
			// Walks backwards from the end of each line (startPos) to its last space and puts a
			// newline plus pad in front of it, so lines are at most width characters long; the
			// next line starts at that space.
			for (int i = startPos; i > startPos-the_width; i--) {
				if (!Character.isSpaceChar(workBuffer.charAt(i))) {
					continue;
				}
				String inStr = "\n" + pad;
				workBuffer.insert(i, inStr);
				// Stops once the text after this break point fits in one line.
				if (workBuffer.length() <= i+inStr.length()+the_width) {
					break;
				}
				startPos = i + inStr.length() + the_width;
				i = startPos + 1;
			}
		}

		return workBuffer.toString();
	}


	/**
	 * Get the unit subcategory name
	 * 
	 * @param category
	 * @param subcategory
	 * @return
	 */
	public static String subcatName(double category, double subcategory) {
		
		// The category word itself is used as the vocabulary name for the subcategory lookup.
		String target_category =Vocabulary.get().getWord(
				"Target_Category_Class_Name",
				(int)category);
		
		return Vocabulary.get().getWord(
				target_category,
				(int)subcategory);
		
	}

	/**
	 * 用于表格高度设计
	 *
	 */
	public static Integer tableStatus = 0;

	public static String getTableStatus() {
		
		return ""+tableStatus;
	}
	
	public static void setTableStatus(String status) {

		// A non-numeric status throws NumberFormatException to the caller.
		tableStatus= Integer.parseInt(status);
	}
	
	/**
	 * 用于表格头设计
	 *
	 */
	public static String s_head="";
	public static String getTableHeader() {
		
		return s_head;
	}
	
	public static void setTableHeader(String head) {
		s_head= head;
	}
	
	public static String getSecL(){
		return ConfigParser.getMppconfig().getSecLevel();
	}
	public static String getPlaycode(){
		return ConfigParser.getMppconfig().getPlayCode();
	}
	
	/**
	 * 获取演练题目
	 * @return
	 */
	public static String getExerciseTitle(){
		return ConfigParser.getExerciseTitle();
	}
}
