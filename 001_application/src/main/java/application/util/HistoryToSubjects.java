/*
 * Loads demo reports. createSubject collects every .xml file under history.dir recursively and
 * sorts them by path. It copies each file into xmlDir/0 as rts_<no>.xml and inserts a Subject
 * record built from fields that Translate reads from the XML. getSideMask turns the broadcast side
 * name into the stored side code using the force-side list of the parsed configuration. A failure
 * on one file is printed and the loop moves on.
 */
package application.util;

import application.data.ConfigMessage;
import application.data.DataAccess;
import application.model.ConfigParser;
import application.model.ForceSide;
import application.model.Subject;

import com.obmelor.xms.Translate;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 加载演示数据：把history.dir下的历史报告xml作为断点0的报告入库
 */
public class HistoryToSubjects {

	/**
	 * 历史报告xml复制到xmlDir/0/rts_<n>.xml，并插入断点为0的报告记录
	 */
	public static void createSubject() {
		String historyDir = ConfigMessage.getConfig("history.dir");
		if (StringUtil.isEmpty(historyDir)) {
			System.out.println("未配置history.dir");
			return;
		}
		List<File> xmlFiles = new ArrayList<File>();
		listXml(new File(historyDir), xmlFiles);
		// Sorting by path fixes the order, and the order decides the sequential numbers given to
		// non-numeric names.
		Collections.sort(xmlFiles);
		File desDir = new File(ConfigMessage.getConfig("xmlDir") + "/0");
		if (!desDir.exists()) {
			desDir.mkdirs();
		}
		int count = 0;
		for (File file : xmlFiles) {
			// count goes up before the try, so a file that fails still uses its number; the third
			// file gets 3 whatever happened to the first two.
			count++;
			try {
				// 文件名为数字时作为报告编号，否则按顺序编号
				String name = file.getName().substring(0, file.getName().lastIndexOf(".xml"));
				// Numeric names go through parseInt, so 007.xml becomes rts_7.xml and report
				// number 7.
				String no = name.matches("\\d+") ? String.valueOf(Integer.parseInt(name)) : String.valueOf(count);
				String path = "rts_" + no + ".xml";
				FileUtil.copyFile(file, new File(desDir, path));

				String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
				String type = Translate.getSubjectType(file);
				String zhuti = Translate.translateSubject(xml, type);
				String unit = Translate.getUnit(xml);
				String time = Translate.getTime(xml);
				// A time that does not parse as yyyy-MM-dd HH:mm leaves timelong at 0, and the
				// record is still inserted.
				long timelong = 0;
				try {
					timelong = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// 广播方位，与UpdateSubjectThread相同只显示一个
				String bSide = Translate.getBroadCastSide(xml);
				// With exactly two comma-separated parts only the second is kept, so "RED,BLUE"
				// becomes BLUE; any other count keeps the whole string.
				String[] blist = bSide.split(",");
				if (blist.length == 2) {
					bSide = blist[1];
				}
				Subject subject = new Subject(false, "", no, zhuti, timelong, type, " ", getSideMask(bSide), path,
						unit, "", 0, bSide);
				DataAccess.getInstance().insertRecord(subject);
			} catch (Exception e) {
				System.out.println("演示数据加载失败：" + file.getPath());
				e.printStackTrace();
			}
		}
	}

	private static void listXml(File file, List<File> xmlFiles) {
		if (file.isDirectory()) {
			File[] list = file.listFiles();
			if (list != null) {
				for (File temp : list) {
					listXml(temp, xmlFiles);
				}
			}
		} else if (file.getName().endsWith(".xml")) {
			xmlFiles.add(file);
		}
	}

	/**
	 * 兵力方对应的侧位码，与过滤条件一致：(1<<兵力方编号)+2048；未知兵力方为空
	 */
	private static String getSideMask(String sideName) {
		for (ForceSide item : ConfigParser.getMppconfig().getForceSide_Color()) {
			if (item.getName().equals(sideName.trim())) {
				// For an entry whose value is "2", this returns getSideCode(2) plus 2048 as a
				// decimal string. A value that is not an integer throws NumberFormatException,
				// which the loop in createSubject catches.
				return String.valueOf(ConfigParser.getSideCode(Integer.valueOf(item.getValue())) + (1 << 11));
			}
		}
		// A name with no matching entry gives an empty mask, and the record is still inserted.
		return "";
	}
}
