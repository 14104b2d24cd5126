/*
 * Fakes a previous RED1 session before logging in as BLUE1: modelip.txt names RED1, the filter
 * file holds a RED1 subscription, and an old report row exists. The login must back up and empty
 * the report tables, rewrite both files and fill the main window. The ordered tests share the
 * session. Test 2 copies live reports and checks the table, database, XML files and content cache,
 * also under a search condition. Test 3 reads report 0000101 from test 2 through its cached,
 * retranslated and refetched forms, ending disconnected.
 */
package application;

import static application.ClientHarness.copyReport;
import static application.ClientHarness.db;
import static application.ClientHarness.enter;
import static application.ClientHarness.fx;
import static application.ClientHarness.launch;
import static application.ClientHarness.login;
import static application.ClientHarness.stage;
import static application.ClientHarness.texts;
import static application.ClientHarness.waitMain;
import static application.ClientHarness.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.model.Subject;
import application.util.DirUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.CheckBox;
import javafx.scene.control.TableView;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.web.WebView;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * 登录后的主窗口（换用户时备份清空、重置过滤文件）、实时接收报告、阅读报告；BLUE1 登录，上次登录的是 RED1
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainWindowTest {

	static MainAPP app;
	static TableView<Subject> table;
	/**
	 * Configuration folder whose files are overwritten before login.
	 */
	static Path config = Paths.get(DirUtil.getDir(), "configxml");

	@BeforeAll
	static void loginAfterAnotherUser() throws Exception {
		// The files and old row are written after launch() but before enter() and login, so the
		// login sees a prior RED1 session with one stored report.
		launch();
		Files.write(config.resolve("modelip.txt"), "login.name=RED1\nserver.ip=127.0.0.1\ndata.clear=0\n".getBytes(StandardCharsets.UTF_8));
		Files.write(config.resolve("filter_config.txt"), "-1.MPP,BM,9001,EBM,MT,1001,EMT,PT,RED1,EPT,".getBytes(StandardCharsets.UTF_8));
		try (Connection c = db(); Statement s = c.createStatement()) {
			s.execute("INSERT INTO report(yiyue,no,shijian,zhuti,leixing,nchkpt,strname) VALUES (1,'0000777','2024-01-05 08:10','旧报告','1001',1,'RED1')");
		}
		enter();
		login("BLUE", "BLUE1", "123456");
		app = waitMain();
		table = app.getController().getZhaiyaoTable();
	}

	@AfterAll
	static void done() throws Exception {
		ClientHarness.cleanUp();
	}

	/**
	 * Report numbers in display order, so tests can check which row is on top.
	 */
	static List<String> nos() throws Exception {
		return fx(() -> {
			List<String> result = new ArrayList<String>();
			for (Subject s : table.getItems()) {
				result.add(s.getNo().getValue());
			}
			return result;
		});
	}

	/**
	 * First column of the first row, or null when the query yields no row.
	 */
	static String one(String sql) throws Exception {
		try (Connection c = db(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/**
	 * Selects the row, then fires a synthetic primary click with the given count (1 for single, 2
	 * for double) at the table.
	 */
	static void click(int row, int count) throws Exception {
		fx(() -> {
			table.getSelectionModel().select(row);
			table.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, count, false, false, false, false, true, false, false, true, false, false, null));
		});
	}

	/**
	 * Reads the page shown in the #webcontent WebView through JavaScript.
	 */
	static String html() throws Exception {
		WebView web = fx(() -> (WebView) table.getScene().lookup("#webcontent"));
		return fx(() -> (String) web.getEngine().executeScript("document.documentElement.outerHTML"));
	}

	@Test
	@Order(1)
	void afterLoginTheDataAreBackedUpAndTheMainWindowFilled() throws Exception {
		// Descending name order picks the newest report2… table in zcqkbg. It must hold 0000777
		// while report no longer does, and a content table with the same suffix must exist.
		String backup = one("SELECT table_name FROM information_schema.tables WHERE table_schema='zcqkbg' AND table_name LIKE 'report2%' ORDER BY table_name DESC");
		assertNotNull(backup);
		assertEquals("旧报告", one("SELECT zhuti FROM " + backup + " WHERE no='0000777'"));
		assertEquals(null, one("SELECT zhuti FROM report WHERE no='0000777'"));
		assertEquals(backup.replace("report", "content"), one("SELECT table_name FROM information_schema.tables WHERE table_schema='zcqkbg' AND table_name LIKE 'content2%' ORDER BY table_name DESC"));
		// Login rewrote modelip.txt for BLUE1 with data.clear=0 and reset the filter file to
		// BLUE1's default, which now includes 1002.
		String modelip = new String(Files.readAllBytes(config.resolve("modelip.txt")), StandardCharsets.UTF_8);
		assertTrue(modelip.contains("login.name=BLUE1") && modelip.contains("data.clear=0"));
		assertEquals("-1.MPP,BM,9001,EBM,MT,1001,1002,EMT,PT,BLUE1,EPT,",
				new String(Files.readAllBytes(config.resolve("filter_config.txt")), StandardCharsets.UTF_8));

		String main = texts(app.getPrimaryStage());
		assertTrue(main.contains("当前方：|蓝方|") && main.contains("用户：|蓝方指挥员1|") && main.contains("连接状态：|连接|"), main);
		// Blanks the clock label so the wait proves it is rewritten as yyyy-MM-dd HH:mm within 8
		// seconds.
		fx(() -> app.getMenuController().getData().setText(""));
		waitUntil("演习时钟刷新", () -> app.getMenuController().getData().getText().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"), 8000);
		// The unit tree is visible with units under its first top node, and the local load dialog
		// has opened.
		TreeView<?> tree = fx(() -> (TreeView<?>) table.getScene().lookup("#armTree"));
		assertTrue(fx(() -> tree.isVisible() && tree.getRoot().getChildren().get(0).getChildren().size() > 0));
		assertNotNull(stage("本地加载记录"));

		// 订阅已发送：BLUE1 的报告和通播送到，重置后的过滤条件含 1002
		waitUntil("订阅的报告", () -> table.getItems().size() == 6, 20000);
		assertTrue(nos().contains("0000005"));
		fx(() -> stage("本地加载记录").close());
	}

	@Test
	@Order(2)
	void liveReportsBecomeRecordsAndRowsOnTop() throws Exception {
		// Two reports raise the table to 8 with 102 on top, and the counter follows. Report 101 is
		// stored with its subject and its XML saved under data/xml/1. The content cache eventually
		// holds 8 translations, one per report.
		copyReport(1, 101, "08:30:00", "09:50:00");
		copyReport(5, 102);
		waitUntil("两条新报告", () -> table.getItems().size() == 8, 20000);
		assertEquals("0000102", nos().get(0));
		assertEquals("8", fx(() -> app.getMenuController().getReportNum().getText()));
		assertEquals("部队状态报告 步兵一营", one("SELECT zhuti FROM report WHERE no='0000101'"));
		assertTrue(Files.exists(Paths.get(DirUtil.getDir(), "data/xml/1/rts_101.xml")));
		waitUntil("后台翻译缓存", () -> {
			try {
				return "8".equals(one("SELECT count(*) FROM content"));
			} catch (Exception e) {
				return false;
			}
		}, 20000);

		// 有检索条件（部队类 1001）时只有符合的报告进入表格
		CheckBox arm = fx(() -> (CheckBox) table.getScene().lookup("#arm"));
		// Ticking #arm and searching leaves only the type 1001 reports 0000101 and 0000001. Of the
		// next two arrivals only 104 enters, on top; 103 is still stored, with type 1002. The
		// pause lets a wrongly admitted report appear.
		fx(() -> {
			arm.setSelected(true);
			ClientHarness.button(app.getPrimaryStage(), "检索").fire();
		});
		assertEquals(List.of("0000101", "0000001"), nos());
		copyReport(5, 103);
		copyReport(1, 104);
		waitUntil("符合条件的报告", () -> table.getItems().size() == 3, 20000);
		Thread.sleep(1500);
		assertEquals(List.of("0000104", "0000101", "0000001"), nos());
		assertEquals("1002", one("SELECT leixing FROM report WHERE no='0000103'"));
		// Reset so test 3 starts from the full table.
		fx(() -> ClientHarness.button(app.getPrimaryStage(), "重置").fire());
	}

	@Test
	@Order(3)
	void readingAReport() throws Exception {
		// Finds 0000101 by number, since row order depends on earlier arrivals.
		int row = nos().indexOf("0000101");
		assertFalse(fx(() -> table.getItems().get(row).getYiyue().getValue()));
		// A single click marks the report read in the row and in the database (yiyue 1) and shows
		// its styled HTML.
		click(row, 1);
		assertTrue(fx(() -> table.getItems().get(row).getYiyue().getValue()));
		assertEquals("1", one("SELECT yiyue FROM report WHERE no='0000101'"));
		String html = html();
		assertTrue(html.contains("部队状态报告") && html.contains(".defaultcss") && html.contains("color:#0000FF"), html);

		// 双击重新翻译：缓存被换掉
		String id = fx(() -> table.getItems().get(row).getId().getValue());
		// A stale cached page is shown on single click; a double click retranslates and writes the
		// fresh page back to content.
		try (Connection c = db(); Statement s = c.createStatement()) {
			s.execute("UPDATE content SET content='<html><body>STALE</body></html>' WHERE id=" + id);
		}
		click(row, 1);
		assertTrue(html().contains("STALE"));
		click(row, 2);
		assertFalse(html().contains("STALE"));
		assertTrue(one("SELECT content FROM content WHERE id=" + id).contains("部队状态报告"));

		// 文件不在：连接时重新取来，断开时显示提示页
		Path file = Paths.get(DirUtil.getDir(), "data/xml/1/rts_101.xml");
		// While connected, a double click fetches the deleted file again; after disconnecting, it
		// shows the server-link-down page instead.
		Files.delete(file);
		click(row, 2);
		assertTrue(Files.exists(file));
		assertTrue(html().contains("部队状态报告"));
		fx(() -> ClientHarness.menuItem("断开连接").fire());
		Files.delete(file);
		click(row, 2);
		assertTrue(html().contains("服务器链接断开"), html());
	}
}
