/*
 * Logs in as director CONT1 and waits for all twelve reports and twelve cached translations. It
 * applies one search condition at a time, compares the resulting report numbers with expected
 * sets, and undoes each condition before the next. After reset it combines a unit and an end-time
 * condition and copies four live reports, checking that only the matching arrival enters the
 * table. rows() parses the numbers, so "0000005" becomes 5.
 */
package application;

import static application.ClientHarness.button;
import static application.ClientHarness.copyReport;
import static application.ClientHarness.db;
import static application.ClientHarness.fx;
import static application.ClientHarness.loginAs;
import static application.ClientHarness.nodes;
import static application.ClientHarness.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import application.model.ArmTreeItem;
import application.model.Subject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.Set;
import java.util.TreeSet;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.CheckBox;
import javafx.scene.control.CheckBoxTreeItem;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * 检索与重置：导演 CONT1 收到全部 12 份报告，按部队、时间、报告类型、关键字、属方检索，重置恢复全部
 */
class SearchTest {

	/**
	 * Assigned by the test before any helper reads them.
	 */
	static TableView<Subject> table;
	static Scene scene;

	@AfterAll
	static void done() throws Exception {
		ClientHarness.cleanUp();
	}

	/**
	 * Fires 检索 and returns the numbers now in the table.
	 */
	static Set<Integer> search() throws Exception {
		fx(() -> button(scene.getWindow(), "检索").fire());
		return rows();
	}

	static Set<Integer> rows() throws Exception {
		return fx(() -> {
			Set<Integer> result = new TreeSet<Integer>();
			for (Subject s : table.getItems()) {
				result.add(Integer.valueOf(s.getNo().getValue()));
			}
			return result;
		});
	}

	/**
	 * Depth-first search returning the first item whose unit name matches, or null when none does.
	 */
	static CheckBoxTreeItem<ArmTreeItem> unit(TreeItem<ArmTreeItem> item, String name) {
		if (name.equals(item.getValue().getName())) {
			return (CheckBoxTreeItem<ArmTreeItem>) item;
		}
		for (TreeItem<ArmTreeItem> child : item.getChildren()) {
			CheckBoxTreeItem<ArmTreeItem> found = unit(child, name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static <T extends Node> T node(String id) {
		return (T) scene.lookup("#" + id);
	}

	/**
	 * These boxes are found by label text, not id; a missing label fails the test with that text.
	 */
	static CheckBox box(String text) {
		for (Node n : nodes(scene.getRoot())) {
			if (n instanceof CheckBox && text.equals(((CheckBox) n).getText())) {
				return (CheckBox) n;
			}
		}
		throw new AssertionError(text);
	}

	@Test
	void searchByEachConditionAndClear() throws Exception {
		MainAPP app = loginAs("CONT1");
		table = app.getController().getZhaiyaoTable();
		scene = app.getPrimaryStage().getScene();
		waitUntil("全部报告", () -> table.getItems().size() == 12, 20000);
		// Searching waits until the content table has a row for each of the twelve reports,
		// polling for up to 30 seconds.
		waitUntil("翻译缓存", () -> {
			try (Connection c = db(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery("SELECT count(*) FROM content")) {
				return rs.next() && rs.getInt(1) == 12;
			} catch (Exception e) {
				return false;
			}
		}, 30000);
		assertEquals(12, search().size());

		TreeView<ArmTreeItem> tree = node("armTree");
		fx(() -> unit(tree.getRoot(), "1BN_INF").setSelected(true));
		// Unit 1BN_INF selects reports 1 and 5.
		assertEquals(Set.of(1, 5), search());
		fx(() -> unit(tree.getRoot(), "1BN_INF").setSelected(false));

		// 指定结束时间 2024-01-05 09:00
		fx(() -> {
			((RadioButton) node("chooseTime")).fire();
			((DatePicker) node("timeEnd")).setValue(LocalDate.of(2024, 1, 5));
			((ComboBox<String>) node("hourEnd")).setValue("09");
			((ComboBox<String>) node("minuteEnd")).setValue("00");
		});
		// An end time of 2024-01-05 09:00 keeps reports 1, 3 and 9.
		assertEquals(Set.of(1, 3, 9), search());
		fx(() -> ((RadioButton) node("currentTime")).fire());

		fx(() -> box("装备类").setSelected(true));
		// The box labelled 装备类 selects reports 5 to 8.
		assertEquals(Set.of(5, 6, 7, 8), search());
		fx(() -> box("装备类").setSelected(false));

		fx(() -> ((TextField) node("searchKey")).setText("2BN_ARM"));
		assertEquals(Set.of(2, 10), search());
		fx(() -> ((TextField) node("searchKey")).setText(""));

		fx(() -> box("红方").setSelected(true));
		// The red side yields six reports, and the counter shows the search result, not the total.
		assertEquals(Set.of(3, 4, 7, 8, 10, 12), search());
		assertEquals("6", fx(() -> app.getMenuController().getReportNum().getText()));

		// Reset restores all 12, unticks the side and resets the counter.
		fx(() -> button(scene.getWindow(), "重置").fire());
		assertEquals(12, rows().size());
		assertEquals(false, fx(() -> box("红方").isSelected()));
		assertEquals("12", fx(() -> app.getMenuController().getReportNum().getText()));

		// 检索条件下实时到达的报告（MainAPP.update）：部队 1BN_INF、结束时间 09:00；无部队的、别的部队的、晚于结束时间的都不进表格
		fx(() -> {
			unit(tree.getRoot(), "1BN_INF").setSelected(true);
			((RadioButton) node("chooseTime")).fire();
		});
		// With the unit and chosen end time, only report 1 matches. Of the four arrivals only 304
		// ends in the table; the pause lets a wrongly admitted report appear before the final
		// check.
		assertEquals(Set.of(1), search());
		copyReport(1, 301, "UNIT=\"1BN_INF\"", "UNIT=\"\"");
		copyReport(2, 302, "09:15:00", "08:50:00");
		copyReport(1, 303, "08:30:00", "09:50:00");
		copyReport(1, 304, "08:30:00", "08:59:00");
		waitUntil("符合条件的报告", () -> table.getItems().size() == 2, 20000);
		Thread.sleep(2500);
		assertEquals(Set.of(1, 304), rows());
	}
}
