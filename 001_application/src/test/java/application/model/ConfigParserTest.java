/*
 * Checks what ConfigParser.config loads at login and that a filter saved by FilterController is
 * parsed back. It also checks how ConfigMessage treats a login when jdbc.properties has no
 * server.ip. ConfigParser keeps this state in static fields shared by all tests, so each test
 * starts from a reloaded vocabulary, side 1, no side name and whip BLUE1. config and the filter
 * save rewrite filter_config.txt and filter_config_default.txt, so their bytes are saved before
 * each test and written back after it. The login test saves and restores jdbc.properties and
 * modelip.txt itself.
 */
package application.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.data.ConfigMessage;
import application.util.DirUtil;
import application.view.FilterController;

import com.obmelor.jtls.scenario.Vocabulary;
import com.obmelor.jtls.scenario.uom.UomManager;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 登录时读入的配置：词汇表、军报配置、过滤条件文件、单位换算、报告分类
 */
class ConfigParserTest {
	private static final Path FILTER = Paths.get(DirUtil.getDir() + "/configxml/filter_config.txt");
	private static final Path FILTER_DEFAULT = Paths.get(DirUtil.getDir() + "/configxml/filter_config_default.txt");
	/**
	 * Original file bytes, written back in restore.
	 */
	private byte[] filter;
	private byte[] filterDefault;

	@BeforeEach
	void setUp() throws Exception {
		filter = Files.readAllBytes(FILTER);
		filterDefault = Files.readAllBytes(FILTER_DEFAULT);
		// 同MainAPP.iniVocabulary
		Vocabulary.get().clear();
		// The static vocabulary is loaded before the dynamic one, after a clear, so words from an
		// earlier test do not linger.
		String dir = DirUtil.getDir() + "/configxml";
		Vocabulary.get().loadVocabularyFile(new FileInputStream(dir + "/static_voc_zcqkbg.xml"), "/static_voc_zcqkbg.xml");
		Vocabulary.get().loadVocabularyFile(new FileInputStream(dir + "/dynamic_voc_zcqkbg.xml"), "/dynamic_voc_zcqkbg.xml");
		ConfigParser.setSide(1);
		// The side name is reset to null so the test sees config set it to BLUE from side 1.
		ConfigParser.setSideName(null);
		ConfigParser.setWhip("BLUE1");
	}

	@AfterEach
	void restore() throws Exception {
		Files.write(FILTER, filter);
		Files.write(FILTER_DEFAULT, filterDefault);
	}

	@Test
	void loginConfigReadsShippedSettings() throws Exception {
		// config fills ConfigParser's static fields and also rewrites the default filter file,
		// checked at the end of this test.
		ConfigParser.config();

		assertEquals(Arrays.asList("(1001)部队状态报告", "(1002)后勤补给报告"), ConfigParser.getMessageSelectedItemList());
		assertEquals(Arrays.asList("(9001)态势通报"), ConfigParser.getBroadcastSelectedItemList());
		assertEquals("1001,1002", ConfigParser.getMessageSelectedStr());
		assertEquals("BLUE", ConfigParser.getSideName());
		assertEquals("BLUE", ConfigParser.getSideColor());
		assertEquals("蓝剑-2024联合演习（蓝方）", ConfigParser.getExerciseTitle());
		assertEquals("蓝剑-2024", ConfigParser.getMppconfig().getPlayCode());
		assertEquals("机密", ConfigParser.getMppconfig().getSecLevel());
		assertEquals("1001,1002", ConfigParser.getTaskStr());
		assertEquals("蓝方", Vocabulary.get().getWord("No_Force_Side", 1));
		// 单位换算：sdbkor40.uc与sdbkor40.sc、dynamic_voc_01.xml的物资类别
		assertEquals("公里", UomManager.get().getUom("DISTANCE"));
		assertEquals("升", UomManager.get().getSupplyCategoryUom(2));
		// 默认过滤条件改为当前席位
		String def = new String(filterDefault, StandardCharsets.UTF_8);
		// The prefix keeps the default line up to "PT" plus the next character; config is expected
		// to replace the seat list after it with BLUE1, e.g. a default ending "PT,BLUE2,EPT,"
		// would become "PT,BLUE1,EPT,".
		assertEquals(def.substring(0, def.indexOf("PT") + 3) + "BLUE1,EPT,", readString(FILTER_DEFAULT));
	}

	@Test
	void filterSavedByFilterControllerIsReadBack() throws Exception {
		ConfigParser.config();
		// FilterController.submitFilter保存的过滤条件
		Method save = FilterController.class.getDeclaredMethod("saveFilterConfigToFiles", String.class, String.class,
				String.class, String.class);
		// saveFilterConfigToFiles is private, so reflection opens it.
		save.setAccessible(true);
		// Arguments are functions, message types, broadcast types (-1 for none) and seats with a
		// trailing comma.
		save.invoke(new FilterController(), "air=log", "1002", "-1", "BLUE1,BLUE2,");

		// The saved line holds the functions, then MPP, then each list between its markers:
		// BM..EBM holds -1, MT..EMT holds 1002, PT..EPT the seats.
		assertEquals("air=log.MPP,BM,-1,EBM,MT,1002,EMT,PT,BLUE1,BLUE2,EPT,", readString(FILTER));
		// paserTxt reads the filter file again; the functions part "air=log" splits into air and
		// log.
		ConfigParser.paserTxt();
		assertArrayEquals(new String[] { "air", "log" }, ConfigParser.getDefaultFunctions());
		assertArrayEquals(new int[] { 1002 }, ConfigParser.getDefaultMessageTypes());
		assertArrayEquals(new int[] { -1 }, ConfigParser.getDefaultBroadcastMessageTypes());
		// configDefaultSeletItem rebuilds the selected lists from the parsed types, so 1001 moves
		// to unselected and the broadcast list empties.
		ConfigParser.configDefaultSeletItem();
		assertEquals(Arrays.asList("(1002)后勤补给报告"), ConfigParser.getMessageSelectedItemList());
		assertEquals(Arrays.asList("(1001)部队状态报告"), ConfigParser.getMessageUnSelectedItemList());
		assertTrue(ConfigParser.getBroadcastSelectedItemList().isEmpty());
	}

	@Test
	void loginWithoutServerAddressStoresTheLastLogin() throws Exception {
		// 登录时（MainAPP.login）按上次登录记录 modelip.txt 决定是否清空数据，清空后记下本次登录
		Path jdbc = Paths.get(DirUtil.getDir() + "/configxml/jdbc.properties");
		Path modelip = Paths.get(DirUtil.getDir() + "/configxml/modelip.txt");
		byte[] jdbcBefore = Files.readAllBytes(jdbc);
		byte[] modelipBefore = Files.exists(modelip) ? Files.readAllBytes(modelip) : null;
		try {
			// 配置文件里没有 server.ip
			Files.write(jdbc, readString(jdbc).replaceAll("(?m)^server\\.ip=.*\\R", "").getBytes(StandardCharsets.UTF_8));
			// The stored login BLUE2 differs from the current whip BLUE1, so clearing is needed
			// even though data.clear is 0.
			Files.write(modelip, "login.name=BLUE2\ndata.clear=0\n".getBytes(StandardCharsets.UTF_8));
			assertTrue(ConfigMessage.needClearData());
			// storeMessage records the current login BLUE1 even with no server address configured,
			// after which no clearing is needed.
			ConfigMessage.storeMessage();
			assertTrue(readString(modelip).contains("login.name=BLUE1"));
			assertFalse(ConfigMessage.needClearData());
		} finally {
			Files.write(jdbc, jdbcBefore);
			if (modelipBefore == null) {
				Files.deleteIfExists(modelip);
			} else {
				Files.write(modelip, modelipBefore);
			}
		}
	}

	/**
	 * Reads the whole file as UTF-8, the encoding the tests write with.
	 */
	private static String readString(Path path) throws Exception {
		return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
	}
}
