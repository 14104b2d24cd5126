package application.unuse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.data.ConfigMessage;
import application.data.DataAccess;
import application.data.DataAccessForOrcl;
import application.util.DirUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 命令行工具：各以自己的 main 在子进程中运行，工作目录为运行根目录（与 README 的命令相同）。
 * 工具改写的随附文件在测试后还原。
 */
class CommandLineToolsTest {

	/**
	 * Child processes run here, so relative paths inside the tools resolve against the run root.
	 */
	private static final File ROOT = new File(DirUtil.getDir());
	private static final File MDF_DIR = new File(ConfigMessage.getConfig("mdfDir"));

	@TempDir
	Path tmp;

	/** 运行 main，返回标准输出与错误输出（各行） */
	private static List<String> run(Map<String, String> env, String main, String... args) throws Exception {
		// Uses the same java binary and class path as the test JVM, so the child sees the same
		// classes and configxml.
		List<String> cmd = new ArrayList<String>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), main));
		cmd.addAll(Arrays.asList(args));
		// stderr is merged into stdout so only one pipe has to be drained.
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(ROOT).redirectErrorStream(true);
		pb.environment().putAll(env);
		Process p = pb.start();
		// Reads to end of stream before waitFor, so a full pipe cannot block the child.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(p.waitFor(120, TimeUnit.SECONDS));
		// A nonzero exit fails the test, with the captured output as the message.
		assertEquals(0, p.exitValue(), out);
		// SLF4J warning lines are dropped so tests can assert on exact line lists.
		return out.lines().filter(l -> !l.startsWith("SLF4J:")).toList();
	}

	@Test
	void listMDFFileNamePrintsTheNumberedMdfFiles() throws Exception {
		List<String> out = run(Map.of(), "application.unuse.ListMDFFileName");
		// The last line is printed as "[a, b, c]". The brackets are stripped and a TreeSet sorts
		// the names, so listing order does not matter.
		String list = out.get(out.size() - 1);
		assertEquals("[1001, 1002, 9001]", new TreeSet<String>(Arrays.asList(list.substring(1, list.length() - 1).split(", "))).toString());
	}

	@Test
	void listMDFFileNameSkipsNamesWithoutADot() throws Exception {
		File notes = new File(MDF_DIR, "notes");
		try {
			Files.writeString(notes.toPath(), "x\n");
			List<String> out = run(Map.of(), "application.unuse.ListMDFFileName");
			// Still 3 names. A file without a dot must not add a fourth.
			assertEquals(3, out.get(out.size() - 1).split(", ").length, out.toString());
		} finally {
			notes.delete();
		}
	}

	@Test
	void reportTypeExplainRewritesTheChineseTypeNames() throws Exception {
		Path voc = ROOT.toPath().resolve("configxml/static_voc_zcqkbg.xml");
		byte[] shipped = Files.readAllBytes(voc);
		try {
			// Breaks two type names so the tool has to write them back.
			Files.writeString(voc, new String(shipped, StandardCharsets.UTF_8).replace("ch_name=\"(1001)部队状态报告\"", "ch_name=\"x\"")
					.replace("ch_name=\"(9001)态势通报\"", "ch_name=\"y\""));
			run(Map.of(), "application.unuse.ReportTypeExplain");
			String xml = Files.readString(voc);
			assertTrue(xml.contains("value=\"1001\" ch_name=\"(1001)部队状态报告\""), xml);
			assertTrue(xml.contains("value=\"9001\" ch_name=\"(9001)态势通报\""), xml);
		} finally {
			Files.write(voc, shipped);
		}
	}

	@Test
	void reportTypeExplainSkipsBlankLines() throws Exception {
		Path voc = ROOT.toPath().resolve("configxml/static_voc_zcqkbg.xml");
		Path explain = ROOT.toPath().resolve("configxml/type_explain.txt");
		byte[] shippedVoc = Files.readAllBytes(voc);
		byte[] shippedExplain = Files.readAllBytes(explain);
		try {
			Files.writeString(voc, new String(shippedVoc, StandardCharsets.UTF_8).replace("ch_name=\"(1001)部队状态报告\"", "ch_name=\"x\""));
			// A leading blank line in type_explain.txt must be skipped, not stop the rewrite.
			Files.writeString(explain, "\n" + new String(shippedExplain, StandardCharsets.UTF_8));
			run(Map.of(), "application.unuse.ReportTypeExplain");
			assertTrue(Files.readString(voc).contains("value=\"1001\" ch_name=\"(1001)部队状态报告\""));
		} finally {
			Files.write(voc, shippedVoc);
			Files.write(explain, shippedExplain);
		}
	}

	@Test
	void dealMDFReplacesQuotesAndSideWordsInEveryNumberedMdf() throws Exception {
		// DealMDF rewrites every mdf file, so all of them are saved and restored byte for byte.
		Map<File, byte[]> shipped = new HashMap<File, byte[]>();
		for (File f : MDF_DIR.listFiles()) {
			shipped.put(f, Files.readAllBytes(f.toPath()));
		}
		File mdf = new File(MDF_DIR, "9990.mdf");
		try {
			// The expected result turns ’ into ' and Force_Side into No_Force_Side. The
			// No_Force_Side already in the line must stay as it is, not become No_No_Force_Side.
			Files.writeString(mdf.toPath(), "\"’%s’ Force_Side No_Force_Side\"\n");
			List<String> out = run(Map.of(), "application.unuse.DealMDF");
			assertTrue(out.contains("包含’的文件名：9990"), out.toString());
			assertEquals("\"'%s' No_Force_Side No_Force_Side\"\n", Files.readString(mdf.toPath()));
		} finally {
			mdf.delete();
			for (Map.Entry<File, byte[]> e : shipped.entrySet()) {
				Files.write(e.getKey().toPath(), e.getValue());
			}
		}
	}

	@Test
	void historyTranslateTranslatesEveryHistoryFile() throws Exception {
		// main 之后把固定的 D:/bgxt-wxy/历史数据 复制到 D:/0，在本机即工作目录下的空文件夹 D:/0
		File d = new File(ROOT, "D:");
		// D: is removed afterwards only if this test created it.
		boolean hadD = d.exists();
		try {
			List<String> out = run(Map.of(), "application.unuse.HistoryTranslate");
			TreeSet<String> files = new TreeSet<String>();
			for (String line : out) {
				// Matches lines such as "12history/101.xml". The leading digits are dropped so
				// only the file path is compared.
				if (line.matches("\\d+history/.*")) {
					files.add(line.replaceFirst("^\\d+", ""));
				}
			}
			assertEquals("[history/101.xml, history/102.xml, history/103.xml]", files.toString());
			assertFalse(String.join("\n", out).contains("Exception"), out.toString());
		} finally {
			if (!hadD) {
				new File(d, "0").delete();
				d.delete();
			}
		}
	}

	@Test
	void messageFileParserWritesTheLocaleXml() throws Exception {
		// JGAME points at a temp tree. The tool reads data/messages/format/<locale>/ and writes
		// data/messages/work/<locale>.xml.
		Path format = Files.createDirectories(tmp.resolve("data/messages/format/english"));
		Files.copy(new File(MDF_DIR, "common.mdf").toPath(), format.resolve("common.mdf"));
		Files.copy(new File(MDF_DIR, "1001.mdf").toPath(), format.resolve("1001.mdf"));
		Files.createDirectories(tmp.resolve("data/messages/work"));
		List<String> out = run(Map.of("JGAME", tmp.toString()), "com.obmelor.mfp.MessageFileParser", "1001.mdf", "english");
		// Exactly one output line, naming the processed file.
		assertEquals(List.of("MFP processing: " + tmp + "/data/messages/format/english/1001.mdf"), out);
		String xml = Files.readString(tmp.resolve("data/messages/work/english.xml"));
		// common.mdf 的修饰与 1001.mdf 的报文
		assertTrue(xml.contains("<time-format value=\"%Y-%m-%d %H:%M\"/>"), xml);
		assertTrue(xml.contains("<msg index=\"1001\">"), xml);
	}

	@Test
	void messageFileFormatCheckerChecksEnglishTestMsg() throws Exception {
		assertEquals(List.of("format checker start", "format checker end"),
				run(Map.of("JGAME", ROOT.getPath()), "com.obmelor.mfp.MessageFileFormatChecker"));
		Files.createDirectories(tmp.resolve("data"));
		// A body line with no quotes must make the check fail.
		Files.writeString(tmp.resolve("data/english_test.msg"), "1001\nSUBJECT\nno quote\n*\n");
		List<String> out = run(Map.of("JGAME", tmp.toString()), "com.obmelor.mfp.MessageFileFormatChecker");
		assertTrue(out.contains("Message file " + tmp + "/data/english_test.msg format check failed!"), out.toString());
	}

	@Test
	void dataAccessListsMissingReportNumbers() throws Exception {
		DataAccess.getInstance(); // 建库建表
		try (Connection c = DriverManager.getConnection(ConfigMessage.getConfig("jdbc.url1"), ConfigMessage.getConfig("jdbc.username"),
				ConfigMessage.getConfig("jdbc.password"))) {
			try (PreparedStatement s = c.prepareStatement(
					"INSERT INTO report (no, shijian, zhuti, leixing, nchkpt) VALUES (?, '2099-01-01 00:00:00', 'CommandLineToolsTest', '1001', ?)")) {
				s.setString(1, "8000");
				s.setInt(2, 9918);
				s.executeUpdate();
			}
			try {
				List<String> out = run(Map.of(), "application.data.DataAccess");
				assertEquals("统计开始", out.get(0));
				assertEquals("统计结束", out.get(out.size() - 1));
				// 7999 is reported as a gap, and the inserted 8000 is not.
				assertTrue(out.contains("不存在7999"));
				assertFalse(out.contains("不存在8000"));
			} finally {
				try (PreparedStatement s = c.prepareStatement("DELETE FROM report WHERE nchkpt = ?")) {
					s.setInt(1, 9918);
					s.executeUpdate();
				}
			}
		}
	}

	@Test
	void dataAccessForOrclPrintsTheScenarioTime() throws Exception {
		List<String> out = run(Map.of(), "application.data.DataAccessForOrcl");
		// The last line has minute precision. It must be within 2 minutes of the scenario time
		// read in this JVM.
		long printed = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(out.get(out.size() - 1)).getTime();
		assertTrue(Math.abs(printed - DataAccessForOrcl.getInstance().getCurrentTime()) < 120000, out.toString());
	}
}
