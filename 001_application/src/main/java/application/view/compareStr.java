/*
 * Compares the values StringUtil.getNum returns when neither is -500; otherwise it falls back to
 * String.compareTo, so a pair where only one has a number compares as text.
 */
package application.view;

import application.util.StringUtil;

import java.util.Comparator;

/**
 * 过滤对话框列表移动后重新排序用的比较器，保持列表初始顺序：
 * 两项都带"(编号)"时按编号排序（同StringUtil.sortByNum），否则按字符串排序（同StringUtil.sortByString）
 */
public class compareStr implements Comparator<String> {

	@Override
	public int compare(String o1, String o2) {
		int num1 = StringUtil.getNum(o1);
		int num2 = StringUtil.getNum(o2);
		if (num1 != -500 && num2 != -500) {
			return Integer.compare(num1, num2);
		}
		return o1.compareTo(o2);
	}
}
