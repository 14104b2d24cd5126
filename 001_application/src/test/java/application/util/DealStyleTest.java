/*
 * Checks DealStyle's style storage. Map edits saved with saveCSS to css.txt are read back by the
 * private loadCSS and appear in getStyleText. getProjectionStyle switches the style text to
 * css_projection.txt until getNormalSytyle switches it back. DealStyle keeps its map and current
 * style text in static state, so each test first backs up both files and a copy of the map.
 * Afterwards it restores the files, reloads them and selects the normal style again.
 */
package application.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 样式编辑：保存的样式写入configxml/css.txt，重新读入后出现在报告的样式文本中；投影样式与默认样式切换
 */
class DealStyleTest {
	private static final Path CSS = Paths.get(DirUtil.getDir() + "/configxml/css.txt");
	private static final Path PROJECTION = Paths.get(DirUtil.getDir() + "/configxml/css_projection.txt");
	private byte[] cssBackup;
	private byte[] projectionBackup;
	/**
	 * Copy of the map taken before any edit, used to check that untouched entries survive a save
	 * and reload.
	 */
	private Map<String, String> mapBackup;

	@BeforeEach
	void backup() throws Exception {
		// Null means no file existed, so restore deletes the file rather than writing it.
		cssBackup = Files.exists(CSS) ? Files.readAllBytes(CSS) : null;
		projectionBackup = Files.exists(PROJECTION) ? Files.readAllBytes(PROJECTION) : null;
		mapBackup = new HashMap<String, String>(DealStyle.getMap());
	}

	@AfterEach
	void restore() throws Exception {
		restore(CSS, cssBackup);
		restore(PROJECTION, projectionBackup);
		// Reloading after the files are restored puts the static map back in step with disk.
		reload();
		// The normal style is selected in case a test left the projection style active.
		DealStyle.getNormalSytyle();
	}

	private static void restore(Path path, byte[] content) throws Exception {
		if (content == null) {
			Files.deleteIfExists(path);
		} else {
			Files.write(path, content);
		}
	}

	/** 程序启动时读css.txt（DealStyle的静态初始化），这里重新读一次 */
	private static void reload() throws Exception {
		// loadCSS is private and static, hence reflection with a null target.
		Method load = DealStyle.class.getDeclaredMethod("loadCSS");
		load.setAccessible(true);
		load.invoke(null);
	}

	@Test
	void savedStyleIsReadBackAndUsedInReports() throws Exception {
		// 同SytleController.save_Text：按中文名取英文名，替换样式内容后保存
		DealStyle.getMap().put("title", "font:20pt '黑体'; color:maroon;");
		// A new class next to the changed title checks that saveCSS writes added entries, not only
		// existing ones.
		DealStyle.getMap().put("testcls", "color:red;");
		DealStyle.saveCSS();
		reload();

		assertEquals("color:red;", DealStyle.getMap().get("testcls"));
		assertEquals("font:20pt '黑体'; color:maroon;", DealStyle.getMap().get("title"));
		// 其它样式原样保留
		for (String name : mapBackup.keySet()) {
			// Every other entry present before the test must read back unchanged.
			if (!"title".equals(name)) {
				assertEquals(mapBackup.get(name), DealStyle.getMap().get(name), name);
			}
		}
		// 样式下拉框显示中文名，再换回英文名
		assertEquals("testcls", DealStyle.getCssEnName(DealStyle.getEnToChMap().get("testcls")));
		// A null display name maps to an empty class name rather than failing.
		assertEquals("", DealStyle.getCssEnName(null));

		// The style text replaces the opening <html> tag, so the result still starts with <html
		// and holds each class as .name{style}, e.g. ".testcls{color:red;}".
		String html = "<html><body><p class='title'>x</p></body></html>".replace("<html>", DealStyle.getStyleText());
		assertTrue(html.startsWith("<html"));
		assertTrue(html.contains(".testcls{color:red;}"));
		assertTrue(html.contains(".title{font:20pt '黑体'; color:maroon;}"));
	}

	@Test
	void projectionStyleSwitchesAndBack() throws Exception {
		// The projection text is a full <html ...><style> prefix; getProjectionStyle returns it
		// unchanged and makes it the current style text.
		String projection = "<html class=\"defaultcss\"><style type='text/css'>.title{font:36pt '黑体';}</style>";
		Files.write(PROJECTION, projection.getBytes(StandardCharsets.UTF_8));

		assertEquals(projection, DealStyle.getProjectionStyle());
		assertEquals(projection, DealStyle.getStyleText());
		DealStyle.getNormalSytyle();
		// After switching back, the style text no longer contains the projection's 36pt rule.
		assertFalse(DealStyle.getStyleText().contains("36pt"));
		assertTrue(DealStyle.getStyleText().startsWith("<html"));
	}
}
