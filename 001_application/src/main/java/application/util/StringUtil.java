/*
 * Static string helpers used across the application: emptiness checks, zero-padding, reading the
 * number in parentheses from a code, and turning arrays or lists into sorted ObservableLists or
 * display strings. sortByNum depends on getNum, which returns -500 whenever no number can be read.
 */
package application.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class StringUtil {
	/**
	 * Formatters for the patterns yyyy-MM-dd HH:mm and yyyyMMddHHmmss, held in public static
	 * fields so callers share them.
	 */
	public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMddHHmmss");
	
	/**
	 * 判断字符串为空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as not empty here.
		if (str == null || str.length() < 1)
			return true;
		else
			return false;
	}

	public static ObservableList<String> sortByNum(Object[] names) {

		ObservableList<String> list = FXCollections.observableArrayList();
		// 数据转换为ObservableList类型
		for (Object name : names) {

			// Each element is converted with toString, so a null element throws
			// NullPointerException.
			list.add(name.toString());
		}
		// 对组织机构数据进行按编号排序
		Collections.sort(list, new Comparator<String>() {

			@Override
			public int compare(String o1, String o2) {
				// 对组织机构按编号排序
				if (getNum(o2) != -500 && getNum(o1) != -500) {

					// For example, "B(10)" and "A(2)" compare as 10 - 2, which places "A(2)"
					// first. A code whose number really is -500 is treated as having no number.
					return getNum(o1) - getNum(o2);
				} else {
					// When either code has no number the codes are ordered as text, as in
					// compareStr.
					return o1.compareTo(o2);
				}
			}
		});

		return list;
	}

	public static ObservableList<String> sortByString(Object[] names) {
		ObservableList<String> list = FXCollections.observableArrayList();
		// 数据转换为ObservableList类型
		for (Object name : names) {
			list.add(name.toString());
		}
		// 对组织机构数据进行按字母排序
		Collections.sort(list, new Comparator<String>() {

			@Override
			public int compare(String o1, String o2) {
				return o1.compareTo(o2);
			}
		});
		return list;
	}

	/**
	 * 前补0
	 * 
	 * @param str
	 * @param size
	 * @return
	 */
	public static String formatString(String str, int size) {
		// Prepends zeros until the length reaches size, so ("7", 3) gives "007"; strings already
		// that long come back unchanged.
		if (str.length() >= size) {
			return str;
		} else {
			while (str.length() < size) {
				str = "0" + str;
				formatString(str, size);
			}
		}
		return str;
	}

	/**
	 * 获取xxx(01)-xxxx->01;
	 * 
	 * @param code
	 * @return
	 */

	public static Integer getNum(String code) {
		Integer num = null;
		try {
			// The last pair of parentheses is used: "xxx(01)-xxxx" gives s=3, e=6 and "01", which
			// parses to 1. Missing brackets, a non-number between them or a null code all throw
			// inside the try and yield -500.
			int s = code.lastIndexOf("(");
			int e = code.lastIndexOf(")");
			String numStr = code.substring(s + 1, e);
			num = Integer.parseInt(numStr);
		} catch (Exception ex) {
			num = -500;
		}
		return num;
	}

	public static boolean isContainted(int[] array, int key) {
		// Linear scan; an empty array returns false.
		for (int num : array) {
			if (num == key) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}

	public static String intToString(int key, int storgeType, int maxLength) {
		
		System.out.println("当前登录方2："+key);
		// Writes key in radix storgeType and left-pads it with zeros to maxLength. For example,
		// key 10, radix 16 and length 4 give "a" and then "000a". Longer results are not cut.
		String keyidex = Integer.toString(key, storgeType);
		String temp = "";
		for (int i = maxLength - keyidex.length(); i > 0; i--) {
			temp += "0";
		}
		temp += keyidex;

		return temp;
	}
	
	/**
	 * 列表转为字符串，去掉首尾的方括号
	 * 
	 * @param list
	 * @return
	 */
	public static String getString(ArrayList<String> list) {
		String result = "";
		if (list == null) {
			return result;
		}
		// ArrayList.toString gives "[a, b]", so dropping the first and last characters leaves "a,
		// b". An empty list gives "[]" and so an empty string.
		result = list.toString();
		if (!isEmpty(result)) {
			result = result.substring(1, result.length() - 1);
		} else
			return "";
		return result;
	}
	
	
	
}
