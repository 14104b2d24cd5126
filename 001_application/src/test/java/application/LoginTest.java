/*
 * Walks the password login dialog. The sides come from the server, and choosing RED lists RED1 and
 * RED2. Three bad attempts follow (no user, empty password, wrong password), each raising a 提示
 * dialog that is closed before the next try. The right password finally closes the dialog and
 * opens the main window as BLUE1.
 */
package application;

import static application.ClientHarness.enter;
import static application.ClientHarness.fx;
import static application.ClientHarness.launch;
import static application.ClientHarness.login;
import static application.ClientHarness.stage;
import static application.ClientHarness.texts;
import static application.ClientHarness.waitMain;
import static application.ClientHarness.waitStage;
import static application.ClientHarness.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.model.ConfigParser;

import java.util.Arrays;

import javafx.scene.control.ComboBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * 口令方式登录：阵营列表来自服务器，选阵营列出可用用户；未选用户、空口令、错误口令各有提示；正确口令打开主窗口
 */
class LoginTest {

	@AfterAll
	static void done() throws Exception {
		ClientHarness.cleanUp();
	}

	@Test
	void passwordLoginWithItsPrompts() throws Exception {
		launch();
		enter();
		Stage dialog = waitStage("登录服务器", 10000);
		ComboBox<String> sides = fx(() -> (ComboBox<String>) dialog.getScene().lookup("#sideNameList"));
		ComboBox<String> whips = fx(() -> (ComboBox<String>) dialog.getScene().lookup("#useableWhip"));
		assertEquals(Arrays.asList("BLUE", "RED", "CONT"), fx(() -> sides.getItems()));
		fx(() -> sides.setValue("RED"));
		assertEquals(Arrays.asList("RED1", "RED2"), fx(() -> whips.getItems()));

		// 选了阵营未选用户
		login("BLUE", "", "123456");
		// The BLUE attempt switched the side, so the user list now shows BLUE users.
		assertEquals(Arrays.asList("BLUE1", "BLUE2"), fx(() -> whips.getItems()));
		assertTrue(texts(waitStage("提示", 5000)).contains("请先选择用户！"));
		fx(() -> stage("提示").close());

		login("BLUE", "BLUE1", "");
		assertTrue(texts(waitStage("提示", 5000)).contains("密码不能为空！"));
		fx(() -> stage("提示").close());

		login("BLUE", "BLUE1", "654321");
		// The wrong-password error may arrive late, so the test polls; a failure reading the stage
		// counts as not yet.
		waitUntil("LoginError", () -> {
			try {
				Stage s = stage("提示");
				return s != null && texts(s).contains("登录模型二进制库出错！");
			} catch (Exception e) {
				return false;
			}
		}, 5000);
		// No controller after the failed login shows the main window was not built.
		assertNull(ClientHarness.app().getController());
		fx(() -> stage("提示").close());

		login("BLUE", "BLUE1", "123456");
		MainAPP app = waitMain();
		assertFalse(fx(() -> dialog.isShowing()));
		assertEquals("BLUE1", ConfigParser.getWhip());
		assertEquals(1, ConfigParser.getSide());
		assertTrue(texts(app.getPrimaryStage()).contains("蓝方指挥员1"));
	}
}
