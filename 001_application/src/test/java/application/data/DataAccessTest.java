/*
 * Exercises DataAccess on the local MariaDB report database using only rows of checkpoint CHK. Two
 * subjects and their HTML content are inserted once before all tests. The tests run in a fixed
 * order because later ones rely on earlier ones: a is marked read before the backup test, which
 * copies only read reports, and the last test deletes the checkpoint. clearCheckPoint runs before
 * inserting, so rows left by an aborted run do not break counts, and again after all tests. nos
 * keeps only numbers starting with CHK's digits, so other data in the shared database does not
 * affect the assertions.
 */
package application.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.model.Subject;
import application.util.DirUtil;

import com.obmelor.jtls.scenario.Vocabulary;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * 本机 MariaDB（scripts/setup-mariadb.sh）上的报告库。测试只用自己的检查点 CHK 的记录，结束时清除。
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DataAccessTest {

	/**
	 * Serves both as the checkpoint id and as the prefix of every subject number used here; nos
	 * relies on that prefix.
	 */
	private static final int CHK = 9917;
	private static DataAccess da;
	private static Subject a;
	private static Subject b;

	private static Subject subject(String no, String type, String unit, String side, String whip, String time) throws Exception {
		// Times are parsed as local "yyyy-MM-dd HH:mm" into epoch millis; getRecord is expected to
		// format them back in the same pattern.
		long shijian = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
		// Each subject is built with the topic "主题" plus its number, the file name rts_<no>.xml
		// and checkpoint CHK; the other arguments are fixed.
		return new Subject(false, "", no, "主题" + no, shijian, type, " ", side, "rts_" + no + ".xml", unit, "", CHK, whip);
	}

	private static List<String> nos(List<Subject> list) {
		List<String> result = new ArrayList<String>();
		for (Subject s : list) {
			if (s.getNo().getValue().startsWith(String.valueOf(CHK))) {
				result.add(s.getNo().getValue());
			}
		}
		return result;
	}

	/**
	 * Returns the names of tables matching a LIKE pattern; SHOW TABLES puts each name in the first
	 * column.
	 */
	private static List<String> tables(Statement s, String like) throws Exception {
		List<String> result = new ArrayList<String>();
		ResultSet rs = s.executeQuery("SHOW TABLES LIKE '" + like + "'");
		while (rs.next()) {
			result.add(rs.getString(1));
		}
		rs.close();
		return result;
	}

	@BeforeAll
	static void insert() throws Exception {
		// The dynamic vocabulary is loaded before any DataAccess call, as after login.
		Vocabulary.get().loadVocabularyFile(DirUtil.getDir() + "/configxml/dynamic_voc_zcqkbg.xml");
		da = DataAccess.getInstance();
		da.clearCheckPoint(CHK);
		// Side codes 2050/2052 and whips BLUE1/RED1 differ so that the side-or-seat search can
		// match each subject separately.
		a = subject("9917001", "1001", "1BN_INF", "2050", "BLUE1", "2099-01-01 10:00");
		b = subject("9917002", "1002", "3BN_INF", "2052", "RED1", "2099-01-02 10:00");
		da.insertRecord(a);
		da.insertRecord(b);
		// The marker words alpha-9917 and beta-9917 in the content are what the keyword search
		// looks for.
		da.insertContent(a.getId().getValue(), a.getNo().getValue(), "<html><p>alpha-9917</p></html>");
		da.insertContent(b.getId().getValue(), b.getNo().getValue(), "<html><p>beta-9917</p></html>");
	}

	@AfterAll
	static void clear() {
		da.clearCheckPoint(CHK);
	}

	@Test
	@Order(1)
	void insertsAndSearchesByEachCondition() {
		Subject read = da.getRecord("9917001");
		assertEquals("1001", read.getLeixing().getValue());
		assertEquals("2099-01-01 10:00", read.getShijian().getValue());
		assertEquals("BLUE1", read.getStrname().getValue());
		// A closed range selects only a's day; with a null end the range is open, so starting at
		// b's day only the later b matches.
		assertEquals(List.of("9917001"), nos(da.getZhuti("2099-01-01 00:00", "2099-01-01 23:59")));
		assertEquals(List.of("9917002"), nos(da.getZhuti("2099-01-02 00:00", null)));
		// Arguments are unit list, time range, keyword, type list and the two side/seat filters;
		// passing ")" for the last two leaves both unfiltered in these calls.
		assertEquals(List.of("9917001"), nos(da.getZhutiSearch("('1BN_INF')", null, null, null, ")", ")")));
		// The time condition is a "start,end" pair with seconds.
		assertEquals(List.of("9917002"), nos(da.getZhutiSearch(null, "2099-01-02 00:00:00,2099-01-02 23:59:59", null, null, ")", ")")));
		assertEquals(List.of("9917002"), nos(da.getZhutiSearch(null, null, null, "(1002)", ")", ")")));
		assertEquals(List.of("9917001"), nos(da.getZhutiSearch(null, null, "alpha-9917", null, ")", ")")));
		// 空关键字：报告与内容仍按编号连接，每条报告只出现一次
		assertEquals(List.of("9917002", "9917001"), nos(da.getZhutiSearch(null, null, "", null, ")", ")")));
		// 阵营码或席位之一相符即可
		assertEquals(List.of("9917002", "9917001"), nos(da.getZhutiSearch(null, null, null, null, "('RED1')", "(2050)")));
		// Conditions combine with AND, so a's unit together with b's type matches nothing.
		assertEquals(List.of(), nos(da.getZhutiSearch("('1BN_INF')", null, null, "(1002)", ")", ")")));
	}

	@Test
	@Order(2)
	void marksReportsRead() {
		// Both subjects start unread and are listed in number order.
		assertEquals(List.of("9917001", "9917002"), nos(da.getUnTranslate()));
		// Marking a as read is what lets the backup test copy it later.
		da.updateYiYue(a);
		assertTrue(da.getRecord("9917001").getYiyue().getValue());
		assertEquals(List.of("9917002"), nos(da.getUnTranslate()));
	}

	@Test
	@Order(3)
	void cachesReportContent() {
		assertTrue(da.getContent(Integer.valueOf(a.getId().getValue())).contains("alpha-9917"));
		// After delContent, getContent returns null for that id rather than the old content.
		da.delContent(Integer.valueOf(b.getId().getValue()));
		assertNull(da.getContent(Integer.valueOf(b.getId().getValue())));
	}

	@Test
	@Order(4)
	void backsUpReadReports() throws Exception {
		// A separate connection from jdbc.url1 inspects the tables without going through
		// DataAccess.
		try (Connection c = DriverManager.getConnection(ConfigMessage.getConfig("jdbc.url1"), ConfigMessage.getConfig("jdbc.username"),
				ConfigMessage.getConfig("jdbc.password")); Statement s = c.createStatement()) {
			// Table lists taken before and after backUp differ by the tables it created; those are
			// dropped in finally so repeated runs do not pile up backups.
			List<String> before = tables(s, "report2%");
			List<String> beforeContent = tables(s, "content2%");
			da.backUp();
			List<String> created = tables(s, "report2%");
			created.removeAll(before);
			List<String> createdContent = tables(s, "content2%");
			createdContent.removeAll(beforeContent);
			try {
				// Each backUp call is expected to create exactly one report table and one content
				// table.
				assertEquals(1, created.size());
				assertEquals(1, createdContent.size());
				// 只备份已阅（yiyue>-1）的报告
				ResultSet rs = s.executeQuery("SELECT no FROM " + created.get(0) + " WHERE nchkpt=" + CHK);
				assertTrue(rs.next());
				assertEquals("9917001", rs.getString(1));
				assertFalse(rs.next());
				rs.close();
			} finally {
				for (String table : created) {
					s.execute("DROP TABLE " + table);
				}
				for (String table : createdContent) {
					s.execute("DROP TABLE " + table);
				}
			}
		}
	}

	@Test
	@Order(5)
	void clearsACheckPoint() throws Exception {
		// A checkpoint folder under xmlDir holding one XML file lets the test check that
		// clearCheckPoint also deletes files.
		File dir = new File(ConfigMessage.getConfig("xmlDir") + "/" + CHK);
		dir.mkdirs();
		File xml = new File(dir, "rts_9917001.xml");
		Files.writeString(xml.toPath(), "<message NUMBER=\"1001\"/>");
		// getClearCheckPoint("0,1") is expected to list CHK while it still has rows, and no longer
		// after clearing.
		assertTrue(da.getClearCheckPoint("0,1").contains(CHK));
		da.clearCheckPoint(CHK);
		assertNull(da.getRecord("9917001"));
		assertFalse(xml.exists());
		assertFalse(da.getClearCheckPoint("0,1").contains(CHK));
		// Only the emptied folder remains, and delete removes it.
		dir.delete();
	}
}
