/*
 * Exercises both record-loading dialogs for BLUE1. The local one rebuilds the table from database
 * records in a time window; the remote one empties it and asks the server for reports in a window
 * after the exercise start. The tests run in @Order sequence on one shared session, and remoteLoad
 * expects the three rows localLoad left. nos() pairs each report number with its nchkpt, so a set
 * shows which reports are present and whether they are live (1) or remotely loaded (0).
 */
package application;

import static application.ClientHarness.button;
import static application.ClientHarness.db;
import static application.ClientHarness.fx;
import static application.ClientHarness.loginAs;
import static application.ClientHarness.stage;
import static application.ClientHarness.waitStage;
import static application.ClientHarness.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.model.Subject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.Set;
import java.util.TreeSet;

import javafx.scene.Parent;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * 本地加载记录（数据库中一段时间的记录）和远程加载记录（清空后向服务器要推演开始后一段时间的报告）；BLUE1 登录
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LoadTest {

	static MainAPP app;
	static TableView<Subject> table;

	@BeforeAll
	static void login() throws Exception {
		app = loginAs("BLUE1");
		table = app.getController().getZhaiyaoTable();
		// Both tests rely on the six subscribed reports having arrived.
		waitUntil("订阅的报告", () -> table.getItems().size() == 6, 20000);
	}

	@AfterAll
	static void done() throws Exception {
		ClientHarness.cleanUp();
	}

	/** 在对话框里填起止时间（2024-01-05）并点【加载】 */
	static void load(Stage dialog, String hourStart, String hourEnd) throws Exception {
		// Date fixed at 2024-01-05 and minutes at 00, so only the hours vary; every field is set
		// before 加载 fires, in one FX call.
		fx(() -> {
			Parent root = dialog.getScene().getRoot();
			((DatePicker) root.lookup("#starttime")).setValue(LocalDate.of(2024, 1, 5));
			((DatePicker) root.lookup("#endtime")).setValue(LocalDate.of(2024, 1, 5));
			((ComboBox<String>) root.lookup("#hourStart")).setValue(hourStart);
			((ComboBox<String>) root.lookup("#minuteStart")).setValue("00");
			((ComboBox<String>) root.lookup("#hourEnd")).setValue(hourEnd);
			((ComboBox<String>) root.lookup("#minuteEnd")).setValue("00");
			button(dialog, "加载").fire();
		});
	}

	/**
	 * Returns null while the error label is hidden, so an absent message is distinguishable from
	 * an empty one.
	 */
	static String error(Stage dialog) throws Exception {
		return fx(() -> {
			Label l = (Label) dialog.getScene().getRoot().lookup("#errorLabel");
			return l.isVisible() ? l.getText() : null;
		});
	}

	/**
	 * Each entry is "number/nchkpt", e.g. "0000005/1"; a TreeSet makes the comparison ignore row
	 * order.
	 */
	static Set<String> nos() throws Exception {
		return fx(() -> {
			Set<String> result = new TreeSet<String>();
			for (Subject s : table.getItems()) {
				result.add(s.getNo().getValue() + "/" + s.getNchkpt().getValue());
			}
			return result;
		});
	}

	@Test
	@Order(1)
	void localLoad() throws Exception {
		// The local load dialog is already open after login, so it is looked up rather than opened
		// from the menu.
		Stage dialog = stage("本地加载记录");
		assertNull(error(dialog));
		// Start 10:00 after end 09:00 is rejected, the dialog stays open and the table keeps its
		// six rows.
		load(dialog, "10", "09");
		assertEquals("起始时间大于结束时间！", error(dialog));
		assertEquals(6, nos().size());

		// The 09:00–10:00 window keeps three of the six records, closes the dialog and sets the
		// counter to 3.
		load(dialog, "09", "10");
		assertFalse(fx(() -> dialog.isShowing()));
		assertEquals(Set.of("0000005/1", "0000009/1", "0000010/1"), nos());
		assertEquals("3", fx(() -> app.getMenuController().getReportNum().getText()));
	}

	@Test
	@Order(2)
	void remoteLoad() throws Exception {
		fx(() -> ClientHarness.menuItem("远程加载记录").fire());
		Stage dialog = waitStage("远程加载记录", 5000);
		// 默认从当天 00:00 起，早于推演开始 08:00
		fx(() -> button(dialog, "加载").fire());
		assertEquals("开始时间不能早于演习开始时间！", error(dialog));
		// After the default start is refused, an end before the start gets its own message; the
		// table still holds localLoad's three rows.
		load(dialog, "10", "09");
		assertEquals("结束时间不能早于开始时间！", error(dialog));
		assertEquals(3, nos().size());

		load(dialog, "09", "10");
		assertFalse(fx(() -> dialog.isShowing()));
		// 推演开始后 60..120 分钟的报告（所有席位的消息和通播），检查点 0
		Set<String> expected = Set.of("0000002/0", "0000005/0", "0000007/0", "0000009/0", "0000010/0");
		// nos() can throw while the table changes, so any exception counts as not yet and polling
		// continues for up to 20 seconds.
		waitUntil("远程报告", () -> {
			try {
				return nos().equals(expected);
			} catch (Exception e) {
				return false;
			}
		}, 20000);
		// The remote load replaced the stored reports too: five rows, every one with nchkpt 0.
		try (Connection c = db(); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("SELECT count(*), min(nchkpt), max(nchkpt) FROM report")) {
			assertTrue(rs.next());
			assertEquals("5/0/0", rs.getInt(1) + "/" + rs.getInt(2) + "/" + rs.getInt(3));
		}
	}
}
