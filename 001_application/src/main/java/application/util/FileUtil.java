/*
 * UTF-8 text reading that prints errors instead of throwing, plus a copy that creates absent
 * parent folders and overwrites the target.
 */
package application.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 文件读写工具
 */
public class FileUtil {
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * 读取文件全部内容（UTF-8）
	 * 
	 * @param file
	 * @param keepLineBreaks
	 *            是否保留换行
	 * @return 文件内容，读取失败时为空串
	 */
	public static String getAllStr(File file, boolean keepLineBreaks) {
		StringBuilder sb = new StringBuilder();
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
			String line;
			while ((line = br.readLine()) != null) {
				// readLine strips the original line ends. With keepLineBreaks each line gets the
				// platform separator, so even the last line ends with one; without it, lines are
				// joined directly.
				sb.append(line);
				if (keepLineBreaks) {
					sb.append(LINE_SEPARATOR);
				}
			}
		} catch (IOException e) {
			// An error returns whatever was read so far, so an absent file gives an empty string.
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * 复制文件，目标已存在时覆盖
	 */
	public static void copyFile(File src, File dest) throws IOException {
		File parent = dest.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
