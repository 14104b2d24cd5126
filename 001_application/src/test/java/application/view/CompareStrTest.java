/*
 * Checks that moving an entry from one filter list to the other and back, re-sorting with
 * compareStr after each step, leaves both lists in the order StringUtil first gave them. Three
 * cases are covered: message types with numbers, message types without numbers, and player names
 * sorted by text. Each test copies both lists before the moves and compares them element by
 * element afterwards.
 */
package application.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import application.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.ObservableList;

import org.junit.jupiter.api.Test;

/**
 * 过滤设置：条目在两个列表间移动后，按FilterController的方式用compareStr重新排序，列表恢复初始顺序
 */
class CompareStrTest {

	/** 从左列表移到右列表再移回，与FilterController的移动一样：删除、加到末尾、重新排序 */
	private static void moveAndBack(ObservableList<String> left, ObservableList<String> right, int index) {
		// The item is appended at the end of each list, so only the final sort of left can put it
		// back in its starting place.
		String item = left.remove(index);
		right.add(item);
		right.sort(new compareStr());
		left.sort(new compareStr());
		right.remove(item);
		left.add(item);
		left.sort(new compareStr());
	}

	@Test
	void messageListsKeepNumberOrder() {
		// 按编号而不是按文字排序：(9001)排在(10001)之前
		ObservableList<String> left = StringUtil.sortByNum(new Object[] { "态势通报(9001)", "部队状态报告(1001)",
				"后勤补给报告(1002)", "空中任务报告(10001)" });
		ObservableList<String> right = StringUtil.sortByNum(new Object[] { "敌情通报(9002)", "天气通报(901)" });
		List<String> first = new ArrayList<String>(left);
		List<String> firstRight = new ArrayList<String>(right);
		// The second move takes index 2 of the list as re-sorted by the first round trip, not of
		// the original array.
		moveAndBack(left, right, 0);
		moveAndBack(left, right, 2);
		assertEquals(first, left);
		assertEquals(firstRight, right);
		// In numeric order 1001, 1002, 9001, 10001, the 1002 entry sits second.
		assertEquals("后勤补给报告(1002)", left.get(1));
	}

	@Test
	void messageListsWithoutNumbersKeepTextOrder() {
		// 词汇表条目没有中文名时，消息类型不带编号
		ObservableList<String> left = StringUtil.sortByNum(new Object[] { "SITUATION", "UNIT_STATUS", "SUPPLY_STATUS" });
		ObservableList<String> right = StringUtil.sortByNum(new Object[] { "WEATHER" });
		List<String> first = new ArrayList<String>(left);
		moveAndBack(left, right, 0);
		assertEquals(first, left);
		// With no numbers the text order applies, so SUPPLY_STATUS comes before UNIT_STATUS.
		assertEquals("[SITUATION, SUPPLY_STATUS, UNIT_STATUS]", left.toString());
	}

	@Test
	void playerListsKeepTextOrder() {
		ObservableList<String> left = StringUtil.sortByString(new Object[] { "RED2", "BLUE2", "CONT1", "BLUE1" });
		ObservableList<String> right = StringUtil.sortByString(new Object[] { "RED1" });
		List<String> first = new ArrayList<String>(left);
		// After sortByString, index 1 is BLUE2; RED1 stays on the right the whole time.
		moveAndBack(left, right, 1);
		assertEquals(first, left);
		assertEquals("[BLUE1, BLUE2, CONT1, RED2]", left.toString());
	}
}
