/*
 * Returns the JVM working directory with backslashes turned into slashes and trailing slashes
 * removed; for example, C:\app\ becomes C:/app, and a lone "/" is kept.
 */
package application.util;

/**
 * 程序运行根目录
 */
public class DirUtil {

	/**
	 * 运行根目录（工作目录），使用正斜杠，末尾不带斜杠
	 */
	public static String getDir() {
		String dir = System.getProperty("user.dir").replace('\\', '/');
		while (dir.length() > 1 && dir.endsWith("/")) {
			dir = dir.substring(0, dir.length() - 1);
		}
		return dir;
	}
}
