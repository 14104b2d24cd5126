/*
 * Writes a known jdbc.properties before each test and opens the configuration view the way
 * ConfigAPP does. It changes fields, saves with the save button and reads the file back, then
 * reopens the view to check that the saved values are shown again. The file's previous bytes are
 * kept in a field before each test and written back afterwards; if there was no file, the one the
 * test wrote is deleted. All view work runs on the FX thread through DialogViewsTest.onFx.
 */
package application.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.ConfigAPP;
import application.util.DirUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 配置工具：界面上改的值保存到configxml/jdbc.properties，重新打开时显示出来
 */
class ConfigControllerTest {
	/**
	 * Resolved under DirUtil.getDir(), so the test edits the same file the application reads.
	 */
	private static final Path FILE = Paths.get(DirUtil.getDir() + "/configxml/jdbc.properties");
	private byte[] backup;

	@BeforeAll
	static void startFx() {
		DialogViewsTest.startFx();
	}

	@BeforeEach
	void backUp() throws Exception {
		// null records that no file existed, so restore deletes the file instead of rewriting it.
		backup = Files.exists(FILE) ? Files.readAllBytes(FILE) : null;
		// Without this, the first write would fail when the configxml folder does not yet exist.
		Files.createDirectories(FILE.getParent());
		Properties start = new Properties();
		start.setProperty("jdbc.oracle.url", "jdbc:mariadb://127.0.0.1:3306/zcqkbg");
		start.setProperty("jdbc.oracle.username", "zcqkbg");
		start.setProperty("jdbc.oracle.password", "zcqkbg");
		start.setProperty("server.ip", "127.0.0.1");
		// mdf and login start at the values the test will change away from, so the assertions show
		// the save wrote them; showArmTree is left untouched to check that unrelated keys survive.
		start.setProperty("mdf.show", "NONE");
		start.setProperty("showArmTree.show", "unvisible");
		start.setProperty("login.mode", "IP");
		try (OutputStream out = Files.newOutputStream(FILE)) {
			start.store(out, "");
		}
	}

	@AfterEach
	void restore() throws Exception {
		if (backup != null) {
			Files.write(FILE, backup);
		} else {
			Files.deleteIfExists(FILE);
		}
	}

	/** 像ConfigAPP一样打开配置界面，返回FXML命名空间 */
	private static Map<String, Object> open() throws Exception {
		Properties properties = new Properties();
		try (InputStream in = Files.newInputStream(FILE)) {
			properties.load(in);
		}
		// The path is relative to ConfigAPP's package.
		FXMLLoader loader = new FXMLLoader(ConfigAPP.class.getResource("view/Config.fxml"));
		loader.load();
		ConfigController controller = loader.getController();
		// Properties and stage are handed over before init runs.
		controller.setProperties(properties);
		controller.setPrimaryStage(new Stage());
		controller.init();
		// The namespace maps each fx:id to its object, so the test reaches controls without
		// getters.
		return loader.getNamespace();
	}

	@Test
	void savedFieldsAreShownAgain() throws Exception {
		// onFx blocks until the whole block, including the button fire, has run on the FX thread.
		DialogViewsTest.onFx(() -> {
			Map<String, Object> view = open();
			((TextField) view.get("serverIp")).setText("127.0.0.2");
			((RadioButton) view.get("showMdf")).setSelected(true);
			((RadioButton) view.get("loginByUser")).setSelected(true);
			((Button) view.get("saveButton")).fire();
		});

		Properties saved = new Properties();
		try (InputStream in = Files.newInputStream(FILE)) {
			saved.load(in);
		}
		assertEquals("127.0.0.2", saved.getProperty("server.ip"));
		// Selecting showMdf is stored as EDIT.
		assertEquals("EDIT", saved.getProperty("mdf.show"));
		// MainAPP.loginMode和DiaoYong认的是PASSWORD
		assertEquals("PASSWORD", saved.getProperty("login.mode"));
		// A key the view was not touched for keeps its starting value.
		assertEquals("unvisible", saved.getProperty("showArmTree.show"));

		// The second open loads the view again from the file the save just wrote.
		DialogViewsTest.onFx(() -> {
			Map<String, Object> view = open();
			assertEquals("127.0.0.2", ((TextField) view.get("serverIp")).getText());
			assertTrue(((RadioButton) view.get("showMdf")).isSelected());
			assertTrue(((RadioButton) view.get("loginByUser")).isSelected());
			assertTrue(((RadioButton) view.get("unShowArmTree")).isSelected());
		});
	}
}
