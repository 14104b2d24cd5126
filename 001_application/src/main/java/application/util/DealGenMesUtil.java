/*
 * Runs the directory-wide template regeneration and prints any exception instead of passing it on.
 */
package application.util;

import com.obmelor.xms.Translate;

/**
 * 同步mdf：按mdf文件夹重新生成报告模板
 */
public class DealGenMesUtil {

	/**
	 * 对mdfDir中所有以数字命名的mdf重新生成xsl模板
	 */
	public static void modify() {
		try {
			Translate.mdfToXLSTByDir();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
