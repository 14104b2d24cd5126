/*
 * Logs in as BLUE1 through ClientHarness and drops marker files into errorDir to check how the
 * running client reacts. Reactions checked are a tip dialog, reports cleared or kept by
 * checkpoint, and label and menu changes. The tests share one MainAPP and run in order: the
 * model-start test empties the reports, and the restart test then creates checkpoint 0 and 1 data.
 * After that the state test disconnects, and the stop test makes the application exit. Markers are
 * only picked up on the client's next check, so each tip wait allows up to 35 seconds.
 */
package application.thread;

import static application.ClientHarness.fx;
import static application.ClientHarness.menuItem;
import static application.ClientHarness.waitStage;
import static application.ClientHarness.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.ClientHarness;
import application.MainAPP;
import application.data.ConfigMessage;
import application.util.HistoryToSubjects;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javafx.scene.control.Label;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** 报告库写进 errorDir 的服务器状态标记：state.txt、model.txt、stop.txt（DllStatusThread 每 10 秒查一次） */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StateMarkersTest {
	static MainAPP app;

	@BeforeAll
	static void login() throws Exception {
		app = ClientHarness.loginAs("BLUE1");
		// Waits up to 20 s for at least six subjects so the later tests start with data present.
		waitUntil("报告到达", () -> app.getSubjectData().size() >= 6, 20000);
	}

	@AfterAll
	static void done() throws Exception {
		ClientHarness.cleanUp();
	}

	static void mark(String name, String content) throws Exception {
		// The marker is written under a dot-prefixed name and renamed atomically, so the client
		// never reads a half-written file.
		Path tmp = Paths.get(ConfigMessage.getConfig("errorDir"), "." + name);
		Files.write(tmp, content.getBytes(StandardCharsets.UTF_8));
		Files.move(tmp, tmp.resolveSibling(name), StandardCopyOption.ATOMIC_MOVE);
	}

	/** 等提示框出现，返回其文字并关掉它 */
	static String tip() throws Exception {
		Stage tip = waitStage("提示", 35000);
		String text = ClientHarness.texts(tip);
		// The dialog is closed on the FX thread through fx.
		fx(() -> tip.close());
		return text;
	}

	/**
	 * Joins the first column of every row with ";" after each value, e.g. rows 0 and 1 give
	 * "0;1;".
	 */
	static String count(String sql) throws Exception {
		try (Connection c = ClientHarness.db(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
			String r = "";
			while (rs.next()) {
				r += rs.getString(1) + ";";
			}
			return r;
		}
	}

	@Test
	@Order(1)
	void modelStartBacksUpAndClearsAll() throws Exception {
		// Backup tables are listed before the marker; a longer listing afterwards means a backup
		// table was added.
		String tables = count("show tables like 'report2%'");
		// A model.txt whose first line is 0 is expected to back up and then delete every report.
		mark("model.txt", "0\n");
		assertTrue(tip().contains("xCTL启动"));
		waitUntil("表格清空", () -> app.getController().getZhaiyaoTable().getItems().isEmpty(), 5000);
		assertEquals("0;", count("select count(*) from report"));
		assertTrue(count("show tables like 'report2%'").length() > tables.length(), "清空前先备份");
		// The client deletes the marker once it has handled it.
		assertFalse(Files.exists(Paths.get(ConfigMessage.getConfig("errorDir"), "model.txt")));
	}

	@Test
	@Order(2)
	void modelRestartClearsOtherCheckpoints() throws Exception {
		// ClientHarness.copyReport and HistoryToSubjects.createSubject put reports of checkpoints
		// 1 and 0 in the table; the wait below polls until both appear.
		ClientHarness.copyReport(1, 301);
		HistoryToSubjects.createSubject();
		waitUntil("断点 1 与断点 0 的报告", () -> {
			try {
				// A failing query while rows are being written counts as not ready yet.
				return count("select distinct nchkpt from report order by nchkpt").equals("0;1;");
			} catch (Exception e) {
				return false;
			}
		}, 20000);
		// 断点列表没有逗号：只提示，不清除
		mark("model.txt", "1\n1\n");
		assertTrue(tip().contains("异常重启"));
		// Without a comma nothing is cleared, so rows of both checkpoints remain.
		assertEquals("0;1;", count("select distinct nchkpt from report order by nchkpt"));

		// With a trailing comma the second line is read as a checkpoint list, so only checkpoint 1
		// stays and checkpoint 0's XML files go too.
		mark("model.txt", "1\n1,\n");
		assertTrue(tip().contains("异常重启"));
		assertEquals("1;", count("select distinct nchkpt from report order by nchkpt"), "只留列表里的断点");
		assertFalse(Files.exists(Paths.get(ConfigMessage.getConfig("xmlDir"), "0", "rts_101.xml")));
	}

	@Test
	@Order(3)
	void stateShowsConnectErrorAndDisablesConnectedMenus() throws Exception {
		// An empty state.txt is expected to report a lost connection.
		mark("state.txt", "");
		assertTrue(tip().contains("断开"));
		assertEquals("断开", fx(() -> ((Label) app.getPrimaryStage().getScene().lookup("#state")).getText()));
		// Menus that need a connection are disabled, while reconnect and clear data stay enabled.
		assertTrue(fx(() -> menuItem("远程加载记录").isDisable() && menuItem("断开连接").isDisable()));
		assertFalse(fx(() -> menuItem("重新连接").isDisable() || menuItem("清除数据").isDisable()));
		assertFalse(app.isConnetion());
	}

	@Test
	@Order(4)
	void stopShowsUpdateSoftwareThenExits() throws Exception {
		// stop.txt shows an upgrade tip and then closes the main stage without the test closing
		// the dialog.
		mark("stop.txt", "");
		assertTrue(ClientHarness.texts(waitStage("提示", 35000)).contains("软件升级"));
		// Polls up to 10 s for the main window to close.
		long end = System.currentTimeMillis() + 10000;
		while (app.getPrimaryStage().isShowing() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertFalse(app.getPrimaryStage().isShowing(), "程序退出");
		// 退出后 JavaFX 启动器调用 stop()；FX 线程已停，清理时不再关窗口
		app.stop();
		// Reflection clears the harness's static app field, so the later cleanUp skips this
		// already stopped application.
		Field f = ClientHarness.class.getDeclaredField("app");
		f.setAccessible(true);
		f.set(null, null);
	}
}
