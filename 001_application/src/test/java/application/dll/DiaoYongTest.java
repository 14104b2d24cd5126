/*
 * Drives DiaoYong through the report-server client library against the rptfront stub, whose data
 * is a temporary copy made by ClientHarness.data(). The tests are ordered: the first logs in and
 * leaves the session open, and the later ones subscribe and fetch through it. Subjects arrive
 * asynchronously as .subject property files in subjectDir, so each check polls with await and then
 * removes them with clearSubjects. That way the next check sees only its own files. exit and
 * ClientHarness.cleanUp run once after all tests.
 */
package application.dll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.ClientHarness;
import application.data.ConfigMessage;
import application.model.ConfigParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * 经报告服务器客户端库（替身 stubs/rptfront，数据是 stubs/rptfront/data 的临时副本 ClientHarness.data()）登录、订阅、取报告。
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DiaoYongTest {

	/**
	 * Folder from the subjectDir setting where received subjects appear as files.
	 */
	private static File subjectDir;

	/** 等主题目录里出现 expected 这些文件（最多 5 秒），返回实际的文件名 */
	private static Set<String> await(Set<String> expected) throws InterruptedException {
		Set<String> names = new TreeSet<String>();
		// Polls every 100 ms at most 50 times (about 5 s) and stops once the listing equals
		// expected; on timeout the last listing is returned so the assertion shows what did
		// arrive.
		for (int i = 0; i < 50 && !names.equals(expected); i++) {
			Thread.sleep(100);
			names = new TreeSet<String>(List.of(subjectDir.list()));
		}
		return names;
	}

	private static void clearSubjects() {
		for (File f : subjectDir.listFiles()) {
			// Only .subject files are removed; other files in the folder stay.
			if (f.getName().endsWith(".subject")) {
				f.delete();
			}
		}
	}

	@BeforeAll
	static void dirs() {
		// The stub data copy is prepared before any folders are read from the config.
		ClientHarness.data();
		subjectDir = new File(ConfigMessage.getConfig("subjectDir"));
		subjectDir.mkdirs();
		new File(ConfigMessage.getConfig("xmlDir")).mkdirs();
		// Leftover subjects from an earlier run would break the exact-set comparisons.
		clearSubjects();
	}

	@AfterAll
	static void exit() throws Exception {
		DiaoYong.getInstance().exit();
		ClientHarness.cleanUp();
	}

	@Test
	@Order(1)
	void registersAndListsSidesAndUsers() {
		ConfigParser.setWhip("BLUE1");
		ConfigParser.setPassword("wrong");
		// run returns 0 even with a wrong password; the failure shows only as a negative side.
		assertEquals(0, DiaoYong.getInstance().run());
		assertTrue(ConfigParser.getSide() < 0);
		// The failed session is closed before logging in again.
		DiaoYong.getInstance().exit();

		ConfigParser.setPassword("123456");
		assertEquals(0, DiaoYong.getInstance().run());
		assertEquals(1, ConfigParser.getSide());
		DiaoYong d = DiaoYong.getInstance();
		assertEquals(List.of("BLUE", "RED", "CONT"), d.getSide());
		assertEquals(Map.of("BLUE", "[BLUE1, BLUE2]", "RED", "[RED1, RED2]", "CONT", "[CONT1]"), ConfigParser.getSideWhipMap());
		assertEquals("BLUE1,BLUE2,RED1,RED2,CONT1", d.getAllWhipString());
		// Of BLUE's seats only BLUE2 is returned while BLUE1 holds this session.
		assertEquals(List.of("BLUE2"), d.getUseableWhipBySide("BLUE"));
		assertEquals("蓝方指挥员1", d.GetClientNameCn());
	}

	@Test
	@Order(2)
	void receivesTheSubscribedSubjects() throws Exception {
		// 本席位 BLUE1 的玩家直通信息（1、5）与全部广播信息（9-12）
		DiaoYong.getInstance().iniSubReportSubject();
		// The set must match exactly, so extra subjects fail the check as well as missing ones.
		Set<String> expected = new TreeSet<String>(List.of("1.subject", "5.subject", "9.subject", "10.subject", "11.subject", "12.subject"));
		assertEquals(expected, await(expected));
		Properties p = new Properties();
		// Each subject file is a Properties file; strname and nChkPt are checked for report 5.
		try (InputStream is = new FileInputStream(new File(subjectDir, "5.subject"))) {
			p.load(is);
		}
		assertEquals("BLUE1", p.getProperty("strname"));
		assertEquals("1", p.getProperty("nChkPt"));
		clearSubjects();

		// 过滤：只要 1002 类玩家直通信息，不要广播
		DiaoYong.getInstance().SubReportSubject("BLUE1_MPP", "-1", "BLUE1,BLUE2", "1002", "-1", "", "", "");
		// With the filter only report 6 arrives: type 1002 for BLUE1/BLUE2, with broadcasts off
		// through -1.
		expected = new TreeSet<String>(List.of("6.subject"));
		assertEquals(expected, await(expected));
		clearSubjects();
	}

	@Test
	@Order(3)
	void fetchesHistoryAndReports() throws Exception {
		// 推演开始后 60 到 120 分钟（09:00-10:00）的报告，检查点为 0
		DiaoYong.getInstance().GetReportSubject(60L, 120L);
		// History fetches name files <number>_<checkpoint>, so every name here ends in _0.
		Set<String> expected = new TreeSet<String>(List.of("2_0.subject", "5_0.subject", "7_0.subject", "9_0.subject", "10_0.subject"));
		assertEquals(expected, await(expected));
		assertTrue(Files.readString(new File(subjectDir, "7_0.subject").toPath()).contains("nChkPt=0"));

		// getReport(5, 1, null) writes rts_5.xml under the checkpoint-1 folder of xmlDir; deleting
		// the file first shows it is freshly written.
		File xml = new File(ConfigMessage.getConfig("xmlDir") + "/1/rts_5.xml");
		xml.delete();
		DiaoYong.getInstance().getReport(5, 1, null);
		assertTrue(Files.readString(xml.toPath()).contains("NUMBER=\"1002\""));
		xml.delete();
	}
}
