/*
 * Drives the JavaFX editor for the configxml css.txt file, once started on its own and once opened
 * from the client menu after login. All UI work goes through ClientHarness.fx on the FX thread.
 * The shipped css.txt bytes are saved before any test and written back after all of them, once
 * harness cleanup has run. The first test covers delete with nothing selected, editing the default
 * style, adding, changing and deleting a class, and the refusal to delete the default; the second
 * checks that a saved style reaches the next report shown in the web view.
 */
package styleedit;

import static application.ClientHarness.button;
import static application.ClientHarness.fx;
import static application.ClientHarness.waitStage;
import static application.ClientHarness.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.ClientHarness;
import application.MainAPP;
import application.util.DirUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.application.Platform;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** 模板样式编辑器：单独运行 MainStyle，以及从主窗口菜单打开并让下一份报告用上新样式 */
class StyleEditorTest {
	/**
	 * Resolved against the run directory from DirUtil.
	 */
	static final Path CSS = Paths.get(DirUtil.getDir(), "configxml/css.txt");
	static byte[] shipped;

	@BeforeAll
	static void save() throws Exception {
		// Read once so that done can restore the file, whatever the tests write.
		shipped = Files.readAllBytes(CSS);
	}

	@AfterAll
	static void done() throws Exception {
		try {
			ClientHarness.cleanUp();
		} finally {
			// Runs in finally so the file is restored even if cleanup throws.
			Files.write(CSS, shipped);
		}
	}

	static String css() throws Exception {
		return new String(Files.readAllBytes(CSS), StandardCharsets.UTF_8);
	}

	@SuppressWarnings("unchecked")
	static void choose(Stage editor, String combo, String value) throws Exception {
		// combo is an id selector such as #fontsize, looked up in the editor's scene.
		fx(() -> ((ComboBox<String>) editor.getScene().lookup(combo)).getSelectionModel().select(value));
	}

	static String text(Stage editor) throws Exception {
		return fx(() -> ((TextArea) editor.getScene().lookup("#style_Text")).getText());
	}

	@Test
	@SuppressWarnings("unchecked")
	void mainStyleOnItsOwn() throws Exception {
		try {
			// IllegalStateException means the FX toolkit is already running, so it is ignored.
			Platform.startup(() -> {
			});
		} catch (IllegalStateException started) {
		}
		// Keeps the FX runtime running after its last window closes, so closing the editor does
		// not end it.
		Platform.setImplicitExit(false);
		fx(() -> new MainStyle().start(new Stage()));
		Stage editor = waitStage("模板样式对话框", 5000);
		// 删除对话框关闭后编辑器重新得到焦点，组合框在没有选中项时触发 selectClassid，不应抛出异常
		List<Throwable> thrown = new CopyOnWriteArrayList<Throwable>();
		// Exceptions on the FX thread are collected rather than printed, and the list is checked
		// empty after the later delete.
		fx(() -> Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> thrown.add(e)));
		fx(() -> button(editor, "删除").fire());
		Stage none = waitStage("删除模板样式对话框", 5000);
		// Deleting with no class selected shows a notice and removes nothing.
		assertTrue(ClientHarness.texts(none).contains("没有选中的列表内容"));
		fx(() -> button(none, "确定").fire());
		assertTrue(fx(() -> ((ComboBox<String>) editor.getScene().lookup("#comboBoxClassName")).getItems())
				.containsAll(List.of("一级标题", "二级标题", "文本", "表名", "表格单元", "表头")), "mdf 改写成的样式类都可编辑");
		choose(editor, "#comboBoxClassName", "默认样式");
		assertTrue(text(editor).contains("font-size:12pt"));
		// The size chosen from the list is written in px, unlike the 12pt of the shipped default.
		choose(editor, "#fontsize", "14");
		choose(editor, "#fontcolor", "red");
		String family = fx(() -> ((ComboBox<String>) editor.getScene().lookup("#fontfamily")).getItems().get(0));
		choose(editor, "#fontfamily", family);
		String t = text(editor);
		assertTrue(t.contains("font-size:14px") && t.contains("color:red") && t.contains("font-family:" + family), t);
		fx(() -> button(editor, "保存").fire());
		assertTrue(ClientHarness.texts(waitStage("样式保存", 5000)).contains("样式已保存"));
		// Saving writes the class as .defaultcss{...} holding the trimmed editor text.
		assertTrue(css().contains(".defaultcss{" + t.trim() + "}"), css());

		// 添加一个样式类，改它的行高
		fx(() -> button(editor, "添加").fire());
		Stage add = waitStage("添加模板样式对话框", 5000);
		fx(() -> {
			((TextArea) add.getScene().lookup("#style_name")).setText("note");
			((TextArea) add.getScene().lookup("#style_content")).setText("line-height:20px;color:blue;");
			button(add, "保存").fire();
		});
		// Saving in the add dialog writes the new class to the file at once.
		assertTrue(css().contains(".note{line-height:20px;color:blue;}"), css());
		choose(editor, "#comboBoxClassName", "note");
		choose(editor, "#line_height", "30");
		assertTrue(text(editor).contains("line-height:30px"));

		// 删除它
		fx(() -> button(editor, "删除").fire());
		Stage del = waitStage("删除模板样式对话框", 5000);
		fx(() -> button(del, "确定").fire());
		// Gives the delete time to finish and the editor time to regain focus; the empty fx call
		// then waits for earlier FX events before the thrown list is checked.
		Thread.sleep(1000);
		fx(() -> {
		});
		assertEquals(List.of(), thrown);
		assertFalse(css().contains(".note{"));
		// The deleted class is gone from both the file and the combo box.
		assertFalse(fx(() -> ((ComboBox<String>) editor.getScene().lookup("#comboBoxClassName")).getItems().contains("note")));

		// 默认样式不能删除；开过子对话框后【关闭】仍关闭编辑器
		choose(editor, "#comboBoxClassName", "默认样式");
		fx(() -> button(editor, "删除").fire());
		Stage refuse = waitStage("删除模板样式对话框", 5000);
		assertTrue(ClientHarness.texts(refuse).contains("默认样式不能删除"));
		fx(() -> button(refuse, "确定").fire());
		assertTrue(css().contains(".defaultcss{"));
		fx(() -> button(editor, "关闭").fire());
		// After sub-dialogs have been opened, Close must still close the editor itself.
		assertFalse(fx(() -> editor.isShowing()), "关闭的是编辑器");
	}

	@Test
	void savedStyleFromMenuIsUsedByNextReport() throws Exception {
		// Logs in as seat BLUE1 and waits up to 20 seconds for the summary table to receive a
		// report.
		MainAPP app = ClientHarness.loginAs("BLUE1");
		TableView<?> table = app.getController().getZhaiyaoTable();
		waitUntil("报告到达", () -> table.getItems().size() > 0, 20000);
		fx(() -> ClientHarness.menuItem("模板样式").fire());
		Stage editor = waitStage("模板样式对话框", 5000);
		choose(editor, "#comboBoxClassName", "标题");
		// Replaces the whole text of the title class before saving.
		fx(() -> {
			((TextArea) editor.getScene().lookup("#style_Text")).setText("font-size:30pt;color:green;");
			button(editor, "保存").fire();
		});
		WebView web = (WebView) app.getPrimaryStage().getScene().lookup("#webcontent");
		fx(() -> {
			table.getSelectionModel().select(0);
			// A primary single click with the still-since-press flag set, fired on the table, so
			// that the web view shows the selected report.
			table.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
					false, false, false, false, true, false, false, false, false, true, null));
		});
		// Reads the live DOM through script, because the new style must appear in the rendered
		// page.
		waitUntil("报告用上新样式", () -> web.getEngine().getDocument() != null && String.valueOf(
				web.getEngine().executeScript("document.documentElement.outerHTML")).contains(".title{font-size:30pt;color:green;}"), 15000);
		// The split count shows that .title{ appears once in css.txt, so saving replaced the class
		// instead of adding a second copy.
		assertEquals(1, css().split("\\.title\\{", -1).length - 1);
	}
}
