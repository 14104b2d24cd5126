/*
 * Tests the message definition format. A checker accepts or rejects one file, and a parser turns
 * the common file plus one message file into a DOM document, which the tests query with XPath.
 * Each test writes its files into a fresh temporary directory, and checkAndParse requires the
 * checker to pass before it parses.
 */
package com.obmelor.mfp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

class MessageFileParserTest {

	/**
	 * Shared modifiers: a time format, and a number stream named rpt running from 1 to 9999 and
	 * printed as four zero-padded digits.
	 */
	static final String COMMON = "# common.mdf\n"
			+ ".TIME_FORMAT (\"%Y-%m-%d %H:%M\")\n"
			+ ".NUMBER_STREAM (rpt 1 9999 \"%04d\")\n";
	/**
	 * Message 1001 with a subject and a main section. Each line is a quoted format, then the count
	 * of arguments, then the arguments. The SUB 1 block refers to its fields as S1.Dn, and the
	 * closing asterisk is required.
	 */
	static final String MDF = "# 1001.mdf\n"
			+ "1001\n"
			+ "SUBJECT\n"
			+ "\"Unit status: %s\" 1 TRANS_UNIT_NAME(Unit_Name D1)\n"
			+ "MAIN\n"
			+ "\"Unit %s reports at %s\" 2 TRANS_UNIT_NAME(Unit_Name D1) GTIME(D2)\n"
			+ "\"Strength: %5.1f%%\" 1 D3\n"
			+ "\"Position: %s\" 1 LOCATION(D4 D5)\n"
			+ "SUB 1\n"
			+ "\"Supply %s: %d\" 2 S1.D1 S1.D2\n"
			+ "END_SUB\n"
			+ "END_MAIN\n"
			+ "*\n";

	@TempDir
	Path dir;

	/**
	 * Writes UTF-8 text into the temporary directory and returns the file, so it can be handed to
	 * the checker or the parser.
	 */
	File write(String name, String text) throws Exception {
		File f = dir.resolve(name).toFile();
		Files.writeString(f.toPath(), text, StandardCharsets.UTF_8);
		return f;
	}

	/** 同 Translate.mdfToXLST：先检查格式，再与 common.mdf 一起解析为 xml */
	Document checkAndParse(File mdf) throws Exception {
		assertTrue(new MessageFileFormatChecker(mdf).check());
		MessageFileParser parser = new MessageFileParser();
		parser.parseMessageFile(write("common.mdf", COMMON), mdf);
		// The parser's doc field is read directly once parsing has finished.
		return parser.doc;
	}

	@Test
	void checksAndParsesAMessageIntoXml() throws Exception {
		Document doc = checkAndParse(write("1001.mdf", MDF));
		XPath xp = XPathFactory.newInstance().newXPath();
		assertEquals("%Y-%m-%d %H:%M", xp.evaluate("/msgs/modifiers/time-format/@value", doc));
		assertEquals("9999", xp.evaluate("/msgs/modifiers/number-stream[@name='rpt']/@max-value", doc));
		assertEquals("1001", xp.evaluate("/msgs/msg/@index", doc));
		assertEquals("Unit_Name", xp.evaluate("/msgs/msg/subject/line/f[@n='TRANS_UNIT_NAME']/d", doc));
		// Only three lines are counted because the SUB block's line sits inside a sub element, not
		// directly under main.
		assertEquals("3", xp.evaluate("count(/msgs/msg/main/line)", doc));
		// The %5.1f format gives D3 type f and width 5.
		assertEquals("f", xp.evaluate("/msgs/msg/main/line[2]/D3/@t", doc));
		assertEquals("5", xp.evaluate("/msgs/msg/main/line[2]/D3/@w", doc));
		// The union counts D4 and D5, the two arguments inside the LOCATION function.
		assertEquals("2", xp.evaluate("count(/msgs/msg/main/line[3]/f[@n='LOCATION']/D4 | /msgs/msg/main/line[3]/f/D5)", doc));
		assertEquals("d", xp.evaluate("/msgs/msg/main/sub[@n='1']/line/*[name()='S1.D2']/@t", doc));
	}

	@Test
	void checkerRejectsBadLines() throws Exception {
		// Each file breaks one rule: a missing opening quote, a space inside function parentheses,
		// a wrong argument count, an S2 field inside SUB 1, reversed parentheses, no closing
		// asterisk, and no END_MAIN.
		assertFalse(new MessageFileFormatChecker(write("a.mdf", MDF.replace("\"Strength", "Strength"))).check());
		assertFalse(new MessageFileFormatChecker(write("b.mdf", MDF.replace("GTIME(D2)", "GTIME( D2)"))).check());
		assertFalse(new MessageFileFormatChecker(write("c.mdf", MDF.replace(" 1 D3", " 2 D3"))).check());
		assertFalse(new MessageFileFormatChecker(write("d.mdf", MDF.replace("S1.D2", "S2.D2"))).check());
		assertFalse(new MessageFileFormatChecker(write("e.mdf", MDF.replace("GTIME(D2)", "GTIME)D2("))).check());
		assertFalse(new MessageFileFormatChecker(write("f.mdf", MDF.replace("*\n", ""))).check());
		assertFalse(new MessageFileFormatChecker(write("g.mdf", MDF.replace("END_MAIN\n", ""))).check());
	}

	@Test
	void sectionNumberMayFollowTheKeyword() throws Exception {
		// GROUP1 with END_GROUP and G1. field prefixes is accepted in the same way as SUB.
		String group = MDF.replace("SUB 1", "GROUP1").replace("END_SUB", "END_GROUP").replace("S1.", "G1.");
		assertTrue(new MessageFileFormatChecker(write("group.mdf", group)).check());
		// SUB1 without a space parses to the same sub element with n equal to 1.
		Document doc = checkAndParse(write("1001.mdf", MDF.replace("SUB 1", "SUB1")));
		XPath xp = XPathFactory.newInstance().newXPath();
		assertEquals("d", xp.evaluate("/msgs/msg/main/sub[@n='1']/line/*[name()='S1.D2']/@t", doc));
	}

	@Test
	void percentSignsInTextStayAsWritten() throws Exception {
		// Both added lines take zero arguments; a percent sign followed by a space and a percent
		// sign at the end of the text both come through unchanged as the fourth and fifth main
		// lines.
		Document doc = checkAndParse(write("1001.mdf", MDF.replace("END_MAIN", "\"Ready 90% or more\" 0\n\"Ready 90%\" 0\nEND_MAIN")));
		XPath xp = XPathFactory.newInstance().newXPath();
		assertEquals("Ready 90% or more", xp.evaluate("/msgs/msg/main/line[4]", doc));
		assertEquals("Ready 90%", xp.evaluate("/msgs/msg/main/line[5]", doc));
	}
}
