/*
 * Drives the main window of a client logged in as BLUE1 through its connection menu. Each step
 * checks the state label, which menu items are enabled, the tip dialogs, and the report table
 * against rows in the database. The tests run in @Order sequence and share one MainAPP from
 * login(), so each starts from the state the previous one left. Test 2 leaves the client
 * disconnected, which tests 3 and 4 need to reach the data items. Test 5 reconnects before closing
 * the window and calling stop().
 */
package application;

import static application.ClientHarness.button;
import static application.ClientHarness.fx;
import static application.ClientHarness.menuItem;
import static application.ClientHarness.waitStage;
import static application.ClientHarness.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.data.ConfigMessage;
import application.data.DataAccess;
import application.dll.DiaoYong;
import application.util.DirUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.scene.control.Label;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** 断开与重新连接、清除数据、演示数据、退出 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConnectionTest {
	/**
	 * Set once in login() and never replaced, so all five tests act on one continuous session.
	 */
	static MainAPP app;

	@BeforeAll
	static void login() throws Exception {
		app = ClientHarness.loginAs("BLUE1");
		// Waits up to 20 seconds for at least six subjects, so testing starts only after the
		// initial subscribed reports are in; the >= check tolerates further arrivals.
		waitUntil("报告到达", () -> app.getSubjectData().size() >= 6, 20000);
	}

	@AfterAll
	static void done() throws Exception {
		ClientHarness.cleanUp();
	}

	/**
	 * Reads the label with id #state on the FX thread; the tests expect "连接" while connected and
	 * "断开" after a disconnect.
	 */
	static String state() throws Exception {
		return fx(() -> ((Label) app.getPrimaryStage().getScene().lookup("#state")).getText());
	}

	/**
	 * A menu item counts as usable when it is not disabled.
	 */
	static boolean enabled(String item) throws Exception {
		return fx(() -> !menuItem(item).isDisable());
	}

	/**
	 * Asserts the item is enabled before firing it, so clicking a disabled item fails the test
	 * instead of silently doing nothing.
	 */
	static void user(String item) throws Exception {
		assertTrue(enabled(item), item + " 可用");
		fx(() -> menuItem(item).fire());
	}

	/**
	 * Waits up to 10 seconds for the "提示" stage, takes its text and closes it, so the next call
	 * cannot pick up a stale tip.
	 */
	static String tip() throws Exception {
		Stage tip = waitStage("提示", 10000);
		String text = ClientHarness.texts(tip);
		fx(() -> tip.close());
		return text;
	}

	/**
	 * The where clause is appended as given, so "1=1" counts every row; count(*) always yields one
	 * row, so next() is not checked.
	 */
	static int rows(String where) throws Exception {
		try (Connection c = ClientHarness.db(); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select count(*) from report where " + where)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	@Order(1)
	void disconnectAndReconnect() throws Exception {
		// While connected, reconnect and the data items are disabled; disconnecting swaps the
		// enabled set.
		assertEquals("连接", state());
		assertFalse(enabled("重新连接") || enabled("清除数据") || enabled("加载演示数据"));
		user("断开连接");
		assertEquals("断开", state());
		assertTrue(enabled("重新连接") && enabled("清除数据") && enabled("加载演示数据") && enabled("清除演示数据"));
		assertFalse(enabled("断开连接") || enabled("远程加载记录"));

		user("重新连接");
		assertTrue(tip().contains("重新连接模型二进制库成功"));
		assertEquals("连接", state());
		assertTrue(enabled("断开连接") && enabled("远程加载记录") && !enabled("重新连接"));
		// The reconnect must have logged BLUE1 back in, seen through its display name.
		assertEquals("蓝方指挥员1", DiaoYong.getInstance().GetClientNameCn(), "重新登录了 BLUE1");

		// 重新连接后订阅仍有效：新报告到达一次，已到的报告不再重复
		int before = rows("1=1");
		// After the new report shows as "0000301", the 2.5 s pause gives any repeated delivery
		// time to land. Exactly one more row, and one row with that number, prove nothing already
		// received was stored again.
		ClientHarness.copyReport(1, 301);
		waitUntil("重新连接后的新报告", () -> app.getController().getZhaiyaoTable().getItems().stream()
				.anyMatch(s -> s.getNo().getValue().equals("0000301")), 20000);
		Thread.sleep(2500);
		assertEquals(before + 1, rows("1=1"));
		assertEquals(1, rows("no='0000301'"));
	}

	@Test
	@Order(2)
	void reconnectFailsAfterPasswordChange() throws Exception {
		// Keeps the original users file and replaces BLUE1's password in it, so the reconnect with
		// the stored credentials fails.
		Path users = ClientHarness.data().resolve("users.txt");
		String text = Files.readString(users);
		user("断开连接");
		Files.writeString(users, text.replace("USER BLUE1 123456", "USER BLUE1 654321"));
		// The finally block restores the file even if an assertion fails, since test 5 reconnects
		// with the original password.
		try {
			user("重新连接");
			assertTrue(tip().contains("重新连接模型二进制库失败"));
			// A failed reconnect leaves the client disconnected with reconnect still enabled;
			// tests 3 and 4 depend on this state.
			assertEquals("断开", state());
			assertTrue(enabled("重新连接"));
		} finally {
			Files.writeString(users, text);
		}
	}

	@Test
	@Order(3)
	void demoDataLoadAndClear() throws Exception {
		int before = fx(() -> app.getController().getZhaiyaoTable().getItems().size());
		user("加载演示数据");
		waitUntil("3 份演示报告进表格", () -> app.getController().getZhaiyaoTable().getItems().size() == before + 3, 20000);
		// Demo reports are stored with nchkpt=0, and their XML goes under the "0" subfolder of
		// xmlDir.
		assertEquals(3, rows("nchkpt=0"));
		assertTrue(new File(ConfigMessage.getConfig("xmlDir") + "/0/rts_101.xml").exists());

		user("清除演示数据");
		// Clearing demo data removes only nchkpt=0 rows and files. The live rows (nchkpt=1) stay
		// in the database, matching the table size before the load, while the table itself is
		// emptied.
		assertEquals(0, rows("nchkpt=0"));
		assertEquals(before, rows("nchkpt=1"), "实时报告留在库里");
		assertFalse(new File(ConfigMessage.getConfig("xmlDir") + "/0/rts_101.xml").exists());
		assertTrue(fx(() -> app.getController().getZhaiyaoTable().getItems().isEmpty()));
	}

	@Test
	@Order(4)
	void clearData() throws Exception {
		// Reloads records with null bounds so the table is non-empty, making the emptiness check
		// after clearing meaningful.
		fx(() -> app.reloadRecord(null, null));
		assertTrue(fx(() -> app.getController().getZhaiyaoTable().getItems().size()) > 0);
		user("清除数据");
		// Clearing data deletes every report row, resets the report counter to "0" and removes
		// live report files under the "1" subfolder.
		assertEquals(0, rows("1=1"));
		assertEquals("0", fx(() -> app.getMenuController().getReportNum().getText()));
		assertTrue(fx(() -> app.getController().getZhaiyaoTable().getItems().isEmpty()));
		assertFalse(new File(ConfigMessage.getConfig("xmlDir") + "/1/rts_1.xml").exists());
	}

	@Test
	@Order(5)
	void closeButtonExits() throws Exception {
		// Reconnects first, possible because test 4 left the client disconnected, so stop() has a
		// live session to end.
		user("重新连接");
		assertTrue(tip().contains("成功"));
		Stage stage = app.getPrimaryStage();
		fx(() -> button(stage, "×").fire());
		assertFalse(fx(() -> stage.isShowing()));
		// 最后一个窗口关闭后 JavaFX 启动器调用 stop()
		app.stop();
		// An empty client name after stop() shows the library session was closed.
		assertEquals("", DiaoYong.getInstance().GetClientNameCn(), "已断开");
		// No live thread may have a class whose name starts with application.thread.Update.
		assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().startsWith("application.thread.Update")),
				"更新线程已停");
		// DataAccess keeps its connection in a private static field, read here by reflection.
		Field conn = DataAccess.class.getDeclaredField("conn");
		conn.setAccessible(true);
		assertTrue(((Connection) conn.get(null)).isClosed(), "数据库已关闭");
		// The log file is named by today's date; unchanged size after printing to System.out shows
		// stdout no longer goes to the log after exit.
		File log = Paths.get(DirUtil.getDir(), "log", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log").toFile();
		long size = Files.size(log.toPath());
		System.out.println("退出后的输出不再写日志");
		assertEquals(size, Files.size(log.toPath()));
	}
}
