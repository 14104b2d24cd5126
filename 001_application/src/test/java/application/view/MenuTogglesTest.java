/*
 * Logs in as BLUE1, waits for at least six reports, then fires view and system menu items and
 * checks their effect on the table, the report view, the layout and the about dialog. find looks
 * up nodes in the main scene. click selects a row and fires a synthetic click. show blanks the
 * report view, clicks a row and waits for the expected text. tick sets a dialog's check boxes by
 * label. visibleColumns joins the visible headers. All tests share one logged-in window and table,
 * so state one leaves behind can affect the next; most tests switch back to the starting setting
 * at the end.
 */
package application.view;

import static application.ClientHarness.button;
import static application.ClientHarness.fx;
import static application.ClientHarness.menuItem;
import static application.ClientHarness.waitStage;
import static application.ClientHarness.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.ClientHarness;
import application.MainAPP;
import application.model.Subject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** 视图菜单与系统菜单的开关：自定义表格列、自动更新、完全/优化显示、投影/默认样式、布局、查询条件、关于 */
class MenuTogglesTest {
	static MainAPP app;
	static TableView<Subject> table;

	@BeforeAll
	static void login() throws Exception {
		app = ClientHarness.loginAs("BLUE1");
		table = app.getController().getZhaiyaoTable();
		// Waits up to 20 seconds for the reports to load.
		waitUntil("BLUE1 的 6 份报告", () -> table.getItems().size() >= 6, 20000);
	}

	@AfterAll
	static void done() throws Exception {
		ClientHarness.cleanUp();
	}

	static Node find(String id) throws Exception {
		return fx(() -> app.getPrimaryStage().getScene().lookup(id));
	}

	static void click(int row, MouseButton button, int count) throws Exception {
		fx(() -> {
			table.getSelectionModel().clearAndSelect(row);
			// The pressed flags follow the button: primary down only for PRIMARY and secondary
			// down only for SECONDARY.
			table.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, button, count,
					false, false, false, false, button == MouseButton.PRIMARY, false, button == MouseButton.SECONDARY,
					false, false, true, null));
		});
	}

	/** 单击第 row 行，等报告显示，返回 WebView 中的 html */
	static String show(int row, String expect) throws Exception {
		WebView web = (WebView) find("#webcontent");
		// Blanks the view first so the wait below cannot be met by the report already shown.
		fx(() -> web.getEngine().loadContent("<html></html>"));
		waitUntil("清空报告区", () -> web.getEngine().getDocument() != null
				&& !String.valueOf(web.getEngine().executeScript("document.documentElement.outerHTML")).contains(expect), 5000);
		click(row, MouseButton.PRIMARY, 1);
		// A one-element array lets the lambda hand the last HTML it read back out.
		String[] html = new String[1];
		waitUntil("报告显示 " + expect, () -> {
			// While a page loads the document is null, so null is recorded and the loop keeps
			// waiting.
			Object o = web.getEngine().getDocument() == null ? null
					: web.getEngine().executeScript("document.documentElement.outerHTML");
			html[0] = String.valueOf(o);
			return html[0].contains(expect);
		}, 15000);
		return html[0];
	}

	static void tick(Stage dialog, String... boxes) throws Exception {
		fx(() -> {
			for (Node n : ClientHarness.nodes(dialog.getScene().getRoot())) {
				// Each check box is set from its label: named boxes are ticked and all others
				// cleared, so passing no names clears them all.
				if (n instanceof CheckBox) {
					((CheckBox) n).setSelected(java.util.Arrays.asList(boxes).contains(((CheckBox) n).getText()));
				}
			}
		});
	}

	static String visibleColumns() throws Exception {
		return fx(() -> {
			String s = "";
			for (TableColumn<Subject, ?> c : table.getColumns()) {
				// Each visible header is followed by a comma, for example "时间,主题,".
				s += c.isVisible() ? c.getText() + "," : "";
			}
			return s;
		});
	}

	@Test
	void customColumnsFromMenuAndRightClick() throws Exception {
		fx(() -> menuItem("自定义表格列").fire());
		Stage dialog = waitStage("自定义表格列", 5000);
		// 部队 starts ticked.
		assertTrue(fx(() -> ((CheckBox) dialog.getScene().lookup("#budui")).isSelected()));
		tick(dialog, "时间", "主题");
		fx(() -> button(dialog, "提交").fire());
		assertEquals("时间,主题,", visibleColumns());

		// 右键菜单“自定义表格”：第一次右键装上菜单
		click(0, MouseButton.SECONDARY, 1);
		// The first item of the context menu opens the same column dialog.
		fx(() -> table.getContextMenu().getItems().get(0).fire());
		Stage again = waitStage("自定义表格列", 5000);
		tick(again, "部队");
		fx(() -> button(again, "重置").fire());
		// Reset goes back to the table's current columns, 时间 and 主题, so 部队 ticked just before is
		// cleared again.
		assertFalse(fx(() -> ((CheckBox) again.getScene().lookup("#budui")).isSelected()), "重置回到表格当前的列");
		assertTrue(fx(() -> ((CheckBox) again.getScene().lookup("#shijian")).isSelected()));
		tick(again);
		fx(() -> button(again, "提交").fire());
		assertEquals("主题,", visibleColumns(), "一列都不勾时主题列保留");

		fx(() -> menuItem("自定义表格列").fire());
		Stage last = waitStage("自定义表格列", 5000);
		// Every column except 属方 ends up visible for the tests that follow.
		tick(last, "已阅", "序号", "时间", "部队", "主题", "类型");
		fx(() -> button(last, "提交").fire());
		assertEquals("已阅,序号,时间,部队,主题,类型,", visibleColumns());
	}

	@Test
	void autoUpdateOffHoldsRecordsBackOnInsertsThem() throws Exception {
		// The item text names the action the next click performs, so the on state shows 关闭自动更新.
		assertEquals("关闭自动更新", fx(() -> menuItem("关闭自动更新").getText()), "登录后自动更新开着");
		int before = fx(() -> table.getItems().size());
		fx(() -> menuItem("关闭自动更新").fire());
		fx(() -> menuItem("自动更新").fire());
		// With no reports held back, the counter equals the table size.
		assertEquals(String.valueOf(before), fx(() -> app.getMenuController().getReportNum().getText()), "没有压下的报告");
		fx(() -> menuItem("关闭自动更新").fire());
		ClientHarness.copyReport(1, 101, "08:30:00", "12:40:00");
		ClientHarness.copyReport(5, 102, "10:00:00", "12:50:00");
		// Waits on the database until both copies are stored.
		waitUntil("两份新报告入库", () -> count("no in ('0000101','0000102')") == 2, 20000);
		// The extra half second gives any late table update time to show up before the size check.
		Thread.sleep(500);
		assertEquals(before, (int) fx(() -> table.getItems().size()), "关闭时新报告不进表格");

		fx(() -> menuItem("自动更新").fire());
		// When update is switched back on, both held reports are inserted at the top, 0000102
		// above 0000101.
		assertEquals("0000102", fx(() -> table.getItems().get(0).getNo().getValue()));
		assertEquals("0000101", fx(() -> table.getItems().get(1).getNo().getValue()));
		assertEquals(String.valueOf(before + 2), fx(() -> app.getMenuController().getReportNum().getText()));

		ClientHarness.copyReport(9, 103, "09:00:00", "12:55:00");
		// With update on, a new report goes straight to the top and the counter rises with it.
		waitUntil("打开时新报告直接到顶部", () -> table.getItems().get(0).getNo().getValue().equals("0000103")
				&& app.getMenuController().getReportNum().getText().equals(String.valueOf(before + 3)), 20000);
	}

	static int count(String where) {
		try (Connection c = ClientHarness.db(); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select count(*) from report where " + where)) {
			// count(*) always returns exactly one row.
			rs.next();
			return rs.getInt(1);
		} catch (Exception e) {
			// Wrapped unchecked so count can be called inside waitUntil lambdas.
			throw new IllegalStateException(e);
		}
	}

	@Test
	void optimizedViewDropsZeroRows() throws Exception {
		// 报告 5（1002 后勤补给报告）经 1002.mdf 生成的模板译出物资表：弹药 0 吨、油料 3500 升
		waitUntil("报告已翻译", () -> count("yiyue=-1") == 0, 20000);
		// get() throws if report 0000005 is not in the table.
		int row = fx(() -> table.getItems().indexOf(table.getItems().stream()
				.filter(s -> s.getNo().getValue().equals("0000005")).findFirst().get()));
		String full = show(row, "油料");
		// With limit -1, split keeps trailing empty parts, so the number of pieces minus one is
		// the number of occurrences.
		assertEquals(1, full.split("<table", -1).length - 1, full);
		// Three rows: one header row and one for each of the two supplies.
		assertEquals(3, full.split("<tr", -1).length - 1, "表头与每项物资各一行");
		// The absence of &lt; shows the markup was rendered rather than escaped.
		assertTrue(full.contains("弹药") && !full.contains("&lt;"), full);

		fx(() -> menuItem("优化显示").fire());
		assertEquals("完全显示", fx(() -> menuItem("完全显示").getText()));
		String html = show(row, "油料");
		assertFalse(html.contains("弹药"), "优化显示去掉全为 0 的行");
		// The header row and the non-zero fuel row stay.
		assertTrue(html.contains("物资") && html.contains("3500"), "表头行与非 0 行保留");

		fx(() -> menuItem("完全显示").fire());
		assertTrue(show(row, "油料").contains("弹药"));
	}

	@Test
	void projectionStyleSwitchesStyleSet() throws Exception {
		// Default style: show waits for defaultcss, then the 12pt size is checked.
		assertTrue(show(0, "defaultcss").contains("font-size:12pt"));
		fx(() -> menuItem("投影样式").fire());
		// Waits for the 18pt text, then checks that 22pt from the projection set is also present.
		assertTrue(show(0, "font-size:18pt").contains("font-size:22pt"), "投影样式来自 css_projection.txt");
		fx(() -> menuItem("默认样式").fire());
		assertTrue(show(0, "font-size:12pt").contains("defaultcss"));
		// Back on the default style, the item again offers 投影样式.
		assertEquals("投影样式", fx(() -> menuItem("投影样式").getText()));
	}

	@Test
	void layoutConditionsAndAbout() throws Exception {
		SplitPane content = (SplitPane) find("#contentSplit");
		SplitPane main = (SplitPane) find("#mainSplitPane");
		fx(() -> menuItem("切换水平布局").fire());
		assertEquals(Orientation.HORIZONTAL, fx(() -> content.getOrientation()));
		fx(() -> menuItem("切换水平布局").fire());
		assertEquals(Orientation.VERTICAL, fx(() -> content.getOrientation()));

		fx(() -> menuItem("显示查询条件").fire());
		// Showing the conditions moves the divider to about 0.21, and hiding them moves it back to
		// 0; both are checked within 0.01.
		assertEquals(0.21, fx(() -> main.getDividerPositions()[0]), 0.01);
		fx(() -> menuItem("显示查询条件").fire());
		assertEquals(0.0, fx(() -> main.getDividerPositions()[0]), 0.01);

		fx(() -> menuItem("关于").fire());
		Stage about = waitStage("关于", 5000);
		assertTrue(ClientHarness.texts(about).contains("版本"));
		fx(() -> button(about, "关闭").fire());
		// Close must hide the about stage.
		assertFalse(fx(() -> about.isShowing()));
	}
}
