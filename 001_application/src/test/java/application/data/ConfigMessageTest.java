/*
 * Checks how ConfigMessage decides, from configxml/modelip.txt and ConfigParser's current whip,
 * whether login must clear data or reset the filter file. The test overwrites the record with a
 * known login, reads both flags, and calls storeMessage to rewrite the record. It then switches
 * the whip and reads the flags again. The file's original bytes are written back afterwards, or
 * the file is removed if it did not exist.
 */
package application.data;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.model.ConfigParser;
import application.util.DirUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * 上次登录记录 configxml/modelip.txt 决定登录时是否备份清空数据、重置过滤文件（MainAPP.login）
 */
class ConfigMessageTest {

	@Test
	void dataAreClearedOnlyForAnotherUserOrServerOrTheClearFlag() throws Exception {
		Path modelip = Paths.get(DirUtil.getDir(), "configxml/modelip.txt");
		// Null means no record existed, so the finally block deletes the file instead of writing
		// bytes back.
		byte[] before = Files.exists(modelip) ? Files.readAllBytes(modelip) : null;
		try {
			Files.write(modelip, "login.name=BLUE1\nserver.ip=127.0.0.1\ndata.clear=1\n".getBytes(StandardCharsets.UTF_8));
			// The whip matches login.name, so only data.clear=1 can make needClearData true here.
			ConfigParser.setWhip("BLUE1");
			// 同一用户：只因清除标志而清空，过滤文件不重置
			assertTrue(ConfigMessage.needClearData());
			assertFalse(ConfigMessage.needResetFilterConfig());
			ConfigMessage.storeMessage();
			// storeMessage is expected to write data.clear=0, so the same user no longer triggers
			// clearing.
			assertFalse(ConfigMessage.needClearData());
			assertTrue(new String(Files.readAllBytes(modelip), StandardCharsets.UTF_8).contains("data.clear=0"));

			// A whip different from the stored login.name triggers both clearing and a filter
			// reset, even with data.clear now 0.
			ConfigParser.setWhip("BLUE2");
			assertTrue(ConfigMessage.needClearData());
			assertTrue(ConfigMessage.needResetFilterConfig());
		} finally {
			if (before == null) {
				Files.deleteIfExists(modelip);
			} else {
				Files.write(modelip, before);
			}
		}
	}
}
