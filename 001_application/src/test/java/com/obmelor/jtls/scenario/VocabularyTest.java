/*
 * Tests the vocabulary lookup singleton against a small XML file written to a temporary directory.
 * The file has four tables: one with values and Chinese names, one with only names and Chinese
 * names, one indexed by two integers, and one where an entry has no Chinese name. The file is
 * written and loaded once before all tests, so every test reads the same shared state of the
 * singleton.
 */
package com.obmelor.jtls.scenario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VocabularyTest {

	@TempDir
	static Path dir;

	@BeforeAll
	static void load() throws Exception {
		File voc = dir.resolve("static_voc.xml").toFile();
		Files.writeString(voc.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<static.voc>\n"
				+ "  <!-- comment -->\n"
				+ "  <Message_Number>\n"
				+ "    <entry name=\"UNIT_STATUS\" value=\"1001\" ch_name=\"(1001)部队状态报告\"/>\n"
				+ "    <entry name=\"SUPPLY\" value=\"1002\" ch_name=\"(1002)后勤补给报告\"/>\n"
				+ "  </Message_Number>\n"
				+ "  <Unit_Name>\n"
				+ "    <entry name=\"1BN_INF\" ch_name=\"步兵一营\"/>\n"
				+ "    <entry name=\"2BN_ARM\" ch_name=\"装甲二营\"/>\n"
				+ "  </Unit_Name>\n"
				+ "  <Grid>\n"
				+ "    <entry name=\"A1\" index1=\"1\" index2=\"1\"/>\n"
				+ "    <entry name=\"B2\" index1=\"2\" index2=\"2\"/>\n"
				+ "  </Grid>\n"
				+ "  <No_Force_Side>\n"
				+ "    <entry name=\"BLUE\" value=\"1\" ch_name=\"蓝方\"/>\n"
				+ "    <entry name=\"NEUTRAL\" value=\"3\"/>\n"
				+ "  </No_Force_Side>\n"
				+ "</static.voc>\n", StandardCharsets.UTF_8);
		// Clearing first means only this file's tables are present, whatever other test classes
		// loaded into the same singleton.
		Vocabulary.get().clear();
		Vocabulary.get().loadVocabularyFile(new FileInputStream(voc), "/static_voc.xml");
	}

	@Test
	void looksUpNamesAndChineseNamesBothWays() {
		Vocabulary v = Vocabulary.get();
		assertEquals("步兵一营", v.getWord("Unit_Name", "1BN_INF"));
		assertEquals("2BN_ARM", v.getWord("Unit_Name", "装甲二营"));
		// A word found in neither the name nor the Chinese-name column comes back unchanged.
		assertEquals("UNKNOWN", v.getWord("Unit_Name", "UNKNOWN"));
	}

	@Test
	void looksUpIndexedTables() {
		Vocabulary v = Vocabulary.get();
		assertEquals("(1002)后勤补给报告", v.getWord("Message_Number", 1002));
		assertEquals(1001, v.getValue("Message_Number", "(1001)部队状态报告"));
		assertEquals("B2", v.getWord("Grid", 2, 2));
		// A value with no entry falls back to the table name with the number in parentheses, and
		// the next line shows the same for a table that does not exist.
		assertEquals("Message_Number(1003)", v.getWord("Message_Number", 1003));
		assertEquals("No_Table(1)", v.getWord("No_Table", 1));
	}

	@Test
	void listsEntryNamesWhenSomeLackAChineseName() {
		// The entry with a Chinese name is listed by that name and the one without is listed by
		// its plain name, in file order.
		assertEquals(List.of("蓝方", "NEUTRAL"), Vocabulary.get().getEntryNamesAsVector("No_Force_Side"));
	}
}
