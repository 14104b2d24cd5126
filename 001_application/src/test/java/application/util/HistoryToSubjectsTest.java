/*
 * Runs the demo-data thread directly and checks that each XML report under history.dir becomes one
 * checkpoint-0 row. Each report must also reach DataAccess observers as one Subject and leave one
 * file in xmlDir/0. clearCheckPoint(0) must then remove them all. Checkpoint 0 is cleared first so
 * the count starts at zero. The observer is removed in finally so it does not stay registered on
 * the shared DataAccess instance.
 */
package application.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.data.ConfigMessage;
import application.data.DataAccess;
import application.model.Subject;
import application.thread.HistortyToSubjectThread;

import com.obmelor.jtls.scenario.Vocabulary;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.junit.jupiter.api.Test;

/**
 * 演示数据：“加载演示数据”把history.dir下的报告作为断点0的记录加入报告表，“清除演示数据”再全部删除
 */
class HistoryToSubjectsTest {

	/**
	 * Counts .xml files recursively, so subfolders of history.dir count too; e.g. a folder with
	 * a.xml and sub/b.xml gives 2.
	 */
	private static int countXml(File file) {
		if (file.isDirectory()) {
			int n = 0;
			for (File f : file.listFiles()) {
				n += countXml(f);
			}
			return n;
		}
		return file.getName().endsWith(".xml") ? 1 : 0;
	}

	/**
	 * Counts checkpoint-0 rows over a fresh connection, apart from DataAccess.
	 */
	private static int countRows() throws Exception {
		try (Connection conn = DriverManager.getConnection(ConfigMessage.getConfig("jdbc.url1"),
				ConfigMessage.getConfig("jdbc.username"), ConfigMessage.getConfig("jdbc.password"));
				PreparedStatement p = conn.prepareStatement("select count(*) from report where nchkpt=?")) {
			p.setInt(1, 0);
			ResultSet rs = p.executeQuery();
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	void demoDataLoadsAsCheckpointZeroAndClears() throws Exception {
		int expected = countXml(new File(ConfigMessage.getConfig("history.dir")));
		// An empty history.dir would make expected 0 and let the test pass without loading
		// anything.
		assertTrue(expected > 0, "history.dir中没有报告");
		// 登录后已加载词表
		Vocabulary.get().loadVocabularyFile(DirUtil.getDir() + "/configxml/dynamic_voc_zcqkbg.xml");
		DataAccess data = DataAccess.getInstance();
		data.clearCheckPoint(0);
		// 表格通过观察者收到新记录（MainAPP.update）
		List<Subject> shown = new ArrayList<Subject>();
		// Each new record reaches the observer as the update argument.
		Observer observer = (o, arg) -> shown.add((Subject) arg);
		data.addObserver(observer);
		// run() is called on the test thread instead of starting a thread, so loading has finished
		// before the counts are checked.
		try {
			// 菜单“加载演示数据”启动的线程
			new HistortyToSubjectThread().run();
		} finally {
			data.deleteObserver(observer);
		}

		// One notification and one row per XML file.
		assertEquals(expected, shown.size());
		assertEquals(expected, countRows());
		File dir0 = new File(ConfigMessage.getConfig("xmlDir") + "/0");
		for (Subject subject : shown) {
			assertEquals("0", subject.getNchkpt().getValue());
			assertFalse(StringUtil.isEmpty(subject.getZhuti().getValue()));
			// A topic containing "null" would mean a missing value was joined into the string.
			assertFalse(subject.getZhuti().getValue().contains("null"), subject.getZhuti().getValue());
			// Each subject's path must name an existing file in xmlDir/0.
			assertTrue(new File(dir0, subject.getPath().getValue()).isFile(), subject.getPath().getValue());
		}

		// 菜单“清除演示数据”
		data.clearCheckPoint(0);
		assertEquals(0, countRows());
		// Clearing also deletes the checkpoint's files, leaving the folder empty.
		assertEquals(0, dir0.listFiles().length);
	}
}
