/*
 * Tests report translation end to end against the shipped configuration: vocabularies from the
 * configxml directory, sample subject and report files, and the mdf and xsl files named in the
 * configuration. The vocabulary is loaded once into the shared singleton. The last test rewrites
 * shipped mdf and template files and writes their original bytes back in a finally block, so a
 * failure midway still leaves the files as they were.
 */
package com.obmelor.xms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.data.ConfigMessage;
import application.util.DealStyle;
import application.util.DirUtil;

import com.obmelor.jtls.scenario.Vocabulary;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 报告翻译：报告服务器送来的主题与报告全文经mdf生成的xsl模板译为主题文字与html
 */
class TranslateTest {
	/**
	 * Sample report files, found relative to the run directory that DirUtil returns.
	 */
	private static final File REPORTS = new File(DirUtil.getDir() + "/../stubs/rptfront/data/reports");

	@BeforeAll
	static void loadVocabulary() throws Exception {
		// 同MainAPP.iniVocabulary
		Vocabulary.get().clear();
		String dir = DirUtil.getDir() + "/configxml";
		Vocabulary.get().loadVocabularyFile(new FileInputStream(dir + "/static_voc_zcqkbg.xml"), "/static_voc_zcqkbg.xml");
		Vocabulary.get().loadVocabularyFile(new FileInputStream(dir + "/dynamic_voc_zcqkbg.xml"), "/dynamic_voc_zcqkbg.xml");
	}

	@Test
	void subjectAndReportTranslate() throws Exception {
		// 同UpdateSubjectThread.parseSubjectFile
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(new File(REPORTS, "1.subject"))) {
			p.load(in);
		}
		// Properties.load reads the stream as ISO-8859-1, so the bytes are decoded again as UTF-8
		// to recover the Chinese subject text.
		String subject = new String(p.getProperty("subject").getBytes("ISO-8859-1"), "UTF8");
		assertEquals("部队状态报告 步兵一营", Translate.translateSubject(subject, p.getProperty("nNum")));
		assertEquals("1BN_INF", Translate.getUnit(subject));
		assertEquals("2024-01-05 08:30", Translate.getTime(subject));
		assertEquals("BLUE", Translate.getBroadCastSide(subject));

		// The report file name is built from the nRptID property of the subject file.
		File report = new File(REPORTS, "rts_" + p.getProperty("nRptID") + ".xml");
		// With true, the result is checked to start with the shared style text.
		String html = Translate.translate(report, true);
		assertTrue(html.startsWith(DealStyle.getStyleText()), html);
		assertTrue(html.contains("<p class=\"title\">部队状态报告 <a  href =uType:1BN_INF>步兵一营(1BN_INF)</a></p>"), html);
		assertTrue(html.contains("报告时间: 2024年01月05日 08时30分00秒"), html);
		assertTrue(html.contains("兵力:  92.5%"), html);
		assertTrue(html.contains("位置: 37°31′N 127°01′E"), html);
		assertTrue(html.contains("当前任务: 机动"), html);
		assertTrue(html.endsWith("</html>"), html);
	}

	@Test
	void reportDeclaringAnExternalEntityTranslates(@TempDir Path dir) throws Exception {
		// 报告文件声明了外部实体（其文件不在）：不读外部实体，报告照常翻译
		String xml = new String(Files.readAllBytes(new File(REPORTS, "rts_1.xml").toPath()), StandardCharsets.UTF_8);
		File report = dir.resolve("rts_1.xml").toFile();
		// Adds a DOCTYPE that declares an external entity pointing at a missing file, and uses
		// that entity in a new NOTE element; the strength line must still be produced.
		Files.write(report.toPath(), xml.replace("<message", "<!DOCTYPE message [<!ENTITY note SYSTEM \"note.txt\">]><message")
				.replace("</message>", "<NOTE>&note;</NOTE></message>").getBytes(StandardCharsets.UTF_8));
		assertTrue(Translate.translate(report, false).contains("兵力:  92.5%"));
	}

	@Test
	void savedMdfRegeneratesTemplate() throws Exception {
		// The mdfDir value is joined straight to the file name, while the two template paths get a
		// slash added.
		File mdf = new File(ConfigMessage.getConfig("mdfDir") + "1001.mdf");
		File common = new File(mdf.getParent() + "/common.mdf");
		Path msg = new File(ConfigMessage.getConfig("xslDir") + "/msg1001.xsl").toPath();
		Path sub = new File(ConfigMessage.getConfig("subsheetDir") + "/sub1001.xsl").toPath();
		// Original bytes of the mdf and both templates, written back in the finally block.
		byte[] mdfText = Files.readAllBytes(mdf.toPath());
		byte[] msgText = Files.readAllBytes(msg);
		byte[] subText = Files.readAllBytes(sub);
		File report = new File(REPORTS, "rts_1.xml");
		File dotless = new File(mdf.getParent(), "notes");
		try {
			// 同EditorController.saveMDF：写入mdf后重新生成模板
			String text = new String(mdfText, StandardCharsets.UTF_8);
			// Renaming the strength label shows that the template was regenerated from the edited
			// mdf.
			Files.write(mdf.toPath(), text.replace("\"兵力: ", "\"兵力状况: ").getBytes(StandardCharsets.UTF_8));
			Translate.mdfToXLST(mdf, common);
			assertTrue(Translate.translate(report, false).contains("兵力状况:  92.5%"));

			// 格式检查不通过（参数个数不符）的mdf不生成模板
			Files.write(mdf.toPath(), text.replace("\"兵力: %5.1f%%\" 1", "\"兵力: %5.1f%%\" 2").getBytes(StandardCharsets.UTF_8));
			// An argument count of 2 fails the format check, so the template from the previous
			// step stays and the earlier label still shows.
			Translate.mdfToXLST(mdf, common);
			assertTrue(Translate.translate(report, false).contains("兵力状况:  92.5%"));

			// 同DealGenMesUtil.modify：文件夹中有名称不带点的文件夹时，其余mdf照常生成模板
			Files.write(mdf.toPath(), text.replace("\"兵力: ", "\"兵力情况: ").getBytes(StandardCharsets.UTF_8));
			// A directory without a dot in its name sits beside the mdf files while every template
			// is regenerated.
			dotless.mkdir();
			Translate.mdfToXLSTByDir();
			assertTrue(Translate.translate(report, false).contains("兵力情况:  92.5%"));
		} finally {
			// Removes the directory, then restores the three files byte for byte.
			dotless.delete();
			Files.write(mdf.toPath(), mdfText);
			Files.write(msg, msgText);
			Files.write(sub, subText);
		}
		// The templates are restored as bytes rather than regenerated, so the edited label is gone
		// at once.
		assertFalse(Translate.translate(report, false).contains("兵力状况"));
	}
}
