/*
 * Launches with login.mode=IP and enters the system, checking that no login dialog appears and the
 * main window opens as BLUE2 on side 1, shown as 蓝方指挥员2.
 */
package application;

import static application.ClientHarness.enter;
import static application.ClientHarness.launch;
import static application.ClientHarness.stage;
import static application.ClientHarness.texts;
import static application.ClientHarness.waitMain;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.model.ConfigParser;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * IP 方式：点【进入系统】即以服务器分配的用户登录，不出现登录对话框
 */
class LoginIpTest {

	@AfterAll
	static void done() throws Exception {
		ClientHarness.cleanUp();
	}

	@Test
	void ipLoginUsesTheAssignedUser() throws Exception {
		launch("login.mode=IP");
		enter();
		MainAPP app = waitMain();
		assertNull(stage("登录服务器"));
		// BLUE2 is not named anywhere in this test, so it comes from the assignment the login mode
		// receives.
		assertEquals("BLUE2", ConfigParser.getWhip());
		assertEquals(1, ConfigParser.getSide());
		assertTrue(texts(app.getPrimaryStage()).contains("蓝方指挥员2"));
	}
}
