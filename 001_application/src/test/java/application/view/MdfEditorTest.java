/*
 * Logs in as BLUE1 through ClientHarness, opens the MDF editor from the menu and drives it. It
 * covers the file list, opening and editing a file, saving and regenerating its template, keeping
 * templates when a malformed file is saved, the find and replace dialog, the vocabulary dialog,
 * the font controls, replacing all styles, and the menu items hidden when mdf.show is not EDIT.
 * The files that the tests change are read into shipped before login and written back after
 * cleanup, even if cleanup throws. The static fields share one editor window and its text area
 * across all tests.
 */
package application.view;

import static application.ClientHarness.button;
import static application.ClientHarness.fx;
import static application.ClientHarness.menuItem;
import static application.ClientHarness.waitStage;
import static application.ClientHarness.waitUntil;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.ClientHarness;
import application.MainAPP;
import application.data.ConfigMessage;
import application.model.Subject;
import application.util.DirUtil;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.scene.control.ComboBox;
import javafx.scene.control.ListView;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Font;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** 脚本编辑（mdf.show=EDIT）：电文列表、打开、编辑、保存并重新生成模板、查找替换、电文定义、字体字号、替换全部样式 */
class MdfEditorTest {
	/**
	 * Both folders are relative to DirUtil.getDir().
	 */
	static final String MDF = "data/messages/format/english/";
	static final String XSL = "bgxt/gdata/messages/mes_xsl/languages/english/";
	/**
	 * Maps each absolute path to its original bytes; the linked map restores files in the order
	 * they were read.
	 */
	static final Map<Path, byte[]> shipped = new LinkedHashMap<Path, byte[]>();
	static MainAPP app;
	static Stage editor;
	static TextArea text;

	@BeforeAll
	static void open() throws Exception {
		// Only these four files are backed up.
		for (String f : new String[] { MDF + "1001.mdf", MDF + "9001.mdf", XSL + "messages/msg1001.xsl", XSL + "subjects/sub1001.xsl" }) {
			Path p = Paths.get(DirUtil.getDir(), f);
			shipped.put(p, Files.readAllBytes(p));
		}
		app = ClientHarness.loginAs("BLUE1");
		// The test expects the menu item to be visible after login.
		assertTrue(fx(() -> menuItem("脚本编辑").isVisible()));
		fx(() -> menuItem("脚本编辑").fire());
		editor = waitStage("MDF编辑器", 5000);
		// The #mdftext area is the one all the tests type into and read from.
		text = (TextArea) editor.getScene().lookup("#mdftext");
	}

	@AfterAll
	static void done() throws Exception {
		try {
			ClientHarness.cleanUp();
		} finally {
			// Kept in finally so the files are restored even when cleanUp fails.
			for (Map.Entry<Path, byte[]> e : shipped.entrySet()) {
				Files.write(e.getKey(), e.getValue());
			}
		}
	}

	@SuppressWarnings("unchecked")
	static void select(String mdf) throws Exception {
		fx(() -> {
			ListView<String> list = (ListView<String>) editor.getScene().lookup("#mdflist");
			list.getSelectionModel().select(mdf);
			// The editor opens a file on a mouse click, so the selection is followed by a
			// synthetic single primary click with the primary button down.
			list.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
					false, false, false, false, true, false, false, false, false, true, null));
		});
	}

	static String read(String f) throws Exception {
		// Read as UTF-8 so the Chinese labels can be matched.
		return new String(Files.readAllBytes(Paths.get(DirUtil.getDir(), f)), StandardCharsets.UTF_8);
	}

	@Test
	@SuppressWarnings("unchecked")
	void editSaveAndNextTranslationUsesIt() throws Exception {
		// The list is compared sorted, so its display order does not matter.
		assertEquals("[1001, 1002, 9001]", fx(() -> ((ListView<String>) editor.getScene().lookup("#mdflist")).getItems()
				.sorted().toString()), "只列出以数字命名的 mdf");
		select("1001");
		assertTrue(fx(() -> text.getText()).startsWith("# 1001 部队状态报告"));
		fx(() -> {
			// If the quoted label is not found, replace leaves the text unchanged and the
			// assertions below fail.
			text.setText(text.getText().replace("\"报告单位: %s\"", "\"上报单位: %s\""));
			button(editor, "保存").fire();
		});
		assertTrue(read(MDF + "1001.mdf").contains("上报单位"));
		// Saving the mdf also rewrites its message template.
		assertTrue(read(XSL + "messages/msg1001.xsl").contains("上报单位"), "模板重新生成");

		// 双击报告重新翻译，用的是新模板
		TableView<Subject> table = app.getController().getZhaiyaoTable();
		// Waits up to 20 seconds for a report of type 1001 to appear in the table.
		waitUntil("1001 报告到达", () -> table.getItems().stream().anyMatch(s -> s.getLeixing().getValue().equals("1001")), 20000);
		WebView web = (WebView) app.getPrimaryStage().getScene().lookup("#webcontent");
		fx(() -> {
			for (Subject s : table.getItems()) {
				if (s.getLeixing().getValue().equals("1001")) {
					table.getSelectionModel().select(s);
				}
			}
			// A click count of 2 makes this a double click on the selected 1001 report, which
			// translates it again.
			table.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 2,
					false, false, false, false, true, false, false, false, false, true, null));
		});
		// Passes only once the rendered body text contains the new label, which comes only from
		// the new template.
		waitUntil("新模板的报告", () -> web.getEngine().getDocument() != null && String.valueOf(
				web.getEngine().executeScript("document.body.innerText")).contains("上报单位"), 15000);
	}

	@Test
	void badMdfIsSavedButTemplatesStay() throws Exception {
		select("1001");
		// The template bytes are captured before the save so they can be compared byte for byte.
		byte[] xsl = Files.readAllBytes(Paths.get(DirUtil.getDir(), XSL + "messages/msg1001.xsl"));
		fx(() -> {
			// Adds a second %s while the count after the string stays 1, which makes the entry
			// malformed.
			text.setText(text.getText().replace("\"当前任务: %s\" 1", "\"当前任务: %s %s\" 1"));
			button(editor, "保存").fire();
		});
		assertTrue(read(MDF + "1001.mdf").contains("当前任务: %s %s"));
		assertArrayEquals(xsl, Files.readAllBytes(Paths.get(DirUtil.getDir(), XSL + "messages/msg1001.xsl")),
				"格式错误的 mdf 不生成模板");
		Path mdf = Paths.get(DirUtil.getDir(), MDF + "1001.mdf");
		// 1001.mdf is restored at once so later tests in this class see the original definition.
		Files.write(mdf, shipped.get(mdf));
	}

	@Test
	void findReplaceVocabularyAndFont() throws Exception {
		select("9001");
		fx(() -> button(editor, "查找替换").fire());
		Stage seek = waitStage("查找对话框", 5000);
		fx(() -> {
			((TextField) seek.getScene().lookup("#seekText")).setText("通报");
			button(seek, "查找").fire();
		});
		// The first find selects the first match after the caret.
		assertEquals("通报", fx(() -> text.getSelectedText()));
		int first = fx(() -> text.getSelection().getStart());
		fx(() -> button(seek, "查找").fire());
		// A second find moves to a later match.
		assertTrue(fx(() -> text.getSelection().getStart()) > first, "再点找下一处");
		fx(() -> {
			((TextField) seek.getScene().lookup("#replaceText")).setText("通告");
			button(seek, "替换").fire();
		});
		// Only the selected second match is replaced; the header line keeps the first occurrence.
		assertTrue(fx(() -> text.getText()).startsWith("# 9001 态势通报\n9001\nSUBJECT\n\"态势通告 %s\""));
		fx(() -> {
			((TextField) seek.getScene().lookup("#seekText")).setText("没有的词");
			button(seek, "查找").fire();
		});
		// When nothing is found, the message is written into the search field itself.
		assertEquals("没有查找到要相符合的内容！", fx(() -> ((TextField) seek.getScene().lookup("#seekText")).getText()));

		fx(() -> button(editor, "电文定义").fire());
		Stage voc = waitStage("修改翻译样式对话框", 5000);
		fx(() -> ((ComboBox<String>) voc.getScene().lookup("#functionNameComboBox")).setValue("Unit_Name"));
		fx(() -> ((ComboBox<String>) voc.getScene().lookup("#chinaValueComboBox")).setValue("步兵一营"));
		// Picking a function name and its Chinese value fills in the English name.
		assertEquals("1BN_INF", fx(() -> ((TextField) voc.getScene().lookup("#engishName")).getText()));

		// Takes the first family the list offers, so the test does not depend on any particular
		// installed font.
		String family = fx(() -> ((ComboBox<String>) editor.getScene().lookup("#fontfamily")).getItems().get(0));
		fx(() -> ((ComboBox<String>) editor.getScene().lookup("#fontfamily")).setValue(family));
		fx(() -> ((ComboBox<String>) editor.getScene().lookup("#fontsize")).setValue("24"));
		assertEquals(24, fx(() -> text.getFont().getSize()), 0.01);
		// The expected family is built the same way, because Font may fall back to another family
		// when the name is not installed.
		assertEquals(new Font(family, 24).getFamily(), fx(() -> text.getFont().getFamily()));
	}

	@Test
	void replaceAfterEditingTheSearchAndFindInAShorterText() throws Exception {
		select("9001");
		fx(() -> button(editor, "查找替换").fire());
		Stage seek = waitStage("查找对话框", 5000);
		TextField seekText = fx(() -> (TextField) seek.getScene().lookup("#seekText"));
		// 找到后改了查找内容再替换，下次查找从替换的文字之后开始
		fx(() -> {
			seekText.setText("通报时间");
			button(seek, "查找").fire();
		});
		// Start of the match for the four-character text 通报时间.
		int found = fx(() -> text.getSelection().getStart());
		fx(() -> {
			seekText.setText(":");
			((TextField) seek.getScene().lookup("#replaceText")).setText("发布时间");
			button(seek, "替换").fire();
			button(seek, "查找").fire();
		});
		// The replacement 发布时间 is also four characters, so the next search starts right after it
		// and finds the colon at found + 4.
		assertEquals(found + 4, fx(() -> text.getSelection().getStart()));
		// 找到末尾的 END_MAIN 后删掉 MAIN 段，再查找就从头找起
		fx(() -> {
			seekText.setText("END_MAIN");
			button(seek, "查找").fire();
			// Cuts everything from the first MAIN onward, so the previous match position now lies
			// past the end of the text.
			text.deleteText(text.getText().indexOf("MAIN"), text.getLength());
			seekText.setText("通报");
			button(seek, "查找").fire();
		});
		// The expected position is the first occurrence in the shortened text.
		assertEquals(fx(() -> text.getText().indexOf("通报")), fx(() -> text.getSelection().getStart()));
	}

	@Test
	@SuppressWarnings("unchecked")
	void vocabularyWithATypedUnknownFunction() throws Exception {
		fx(() -> button(editor, "电文定义").fire());
		Stage voc = waitStage("修改翻译样式对话框", 5000);
		ComboBox<String> functions = fx(() -> (ComboBox<String>) voc.getScene().lookup("#functionNameComboBox"));
		ComboBox<String> values = fx(() -> (ComboBox<String>) voc.getScene().lookup("#chinaValueComboBox"));
		// A copy-on-write list because the handler adds on the FX thread while the test thread
		// reads.
		List<Throwable> thrown = new CopyOnWriteArrayList<Throwable>();
		// Exceptions thrown in FX event handlers reach the FX thread's uncaught handler rather
		// than onFx, so they are collected here.
		fx(() -> Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> thrown.add(e)));
		fx(() -> functions.setValue("Unit_Name"));
		// Unit is not a function name in the vocabulary.
		fx(() -> functions.setValue("Unit"));
		assertEquals(List.of(), fx(() -> new ArrayList<String>(values.getItems())), "词表里没有的功能名没有中文值");
		fx(() -> values.setValue("步兵一营"));
		// Clearing the handler brings back default handling for later tests.
		fx(() -> Thread.currentThread().setUncaughtExceptionHandler(null));
		assertEquals(List.of(), thrown);
	}

	@Test
	void replaceAllStylesAndHiddenWithoutEdit() throws Exception {
		select("9001");
		fx(() -> {
			// Inserts a comment line with bare p, td and th tags right after the header.
			text.setText(text.getText().replace("# 9001 态势通报\n", "# 9001 态势通报\n# <p><td align='right'><th>\n"));
			button(editor, "保存").fire();
			button(editor, "替换全部样式").fire();
		});
		// Replace all styles gives each tag its class attribute.
		assertTrue(read(MDF + "9001.mdf").contains("# <p class='title'><td class='table_td'><th class='table_th'>"));

		// mdf.show 不是 EDIT 时三个菜单项不显示
		Field f = ConfigMessage.class.getDeclaredField("jdbcProperties");
		f.setAccessible(true);
		((Properties) f.get(null)).setProperty("mdf.show", "VIEW");
		try {
			// The menu is initialised again so it reads the changed setting.
			fx(() -> app.getMenuController().init());
			assertFalse(fx(() -> menuItem("脚本编辑").isVisible() || menuItem("加载演示数据").isVisible() || menuItem("清除演示数据").isVisible()));
		} finally {
			((Properties) f.get(null)).setProperty("mdf.show", "EDIT");
		}
	}
}
