/*
 * Once a second, reads each file in subjectDir as a properties file and turns it into a stored
 * report. The subject value is decoded and passed to Translate for the topic, unit, time and
 * broadcast side. A Subject is then built and inserted, and DiaoYong.getReport is called with its
 * nRptID and nChkPt. The stored path, rts_<nRptID>.xml, is the file UpdateContentThread looks for.
 */
package application.thread;

import application.data.ConfigMessage;
import application.data.DataAccess;
import application.dll.DiaoYong;
import application.model.Subject;

import com.obmelor.xms.Translate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Properties;

/**
 * 解析配置信息，更新数据的thread
 */
public class UpdateSubjectThread extends Thread {

	public static final long TIME_OUT = 1000;    //1s
	private volatile boolean running = true; //是否继续执行

	@Override
	public void run() {
		while (running) {
			try {
				sleep(TIME_OUT);  //1s
				dealSubject();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void dealSubject() {
		File dir = new File(ConfigMessage.getConfig("subjectDir"));  //报文存放文件夹
		if (dir.isDirectory()) {
			File[] subjects = dir.listFiles();       //业务文件
			int count = 0;
			for (File subject : subjects) {
				if (count > 99 && !running) {
					return;
				}
				if (subject.isFile()) {
					parseSubjectFile(subject);  //处理报文文件
				}
			}
		}
	}

	private void parseSubjectFile(File subjectfile) {  //处理报文文件
		Properties properties = new Properties();
		try {
			if (properties.isEmpty()) {
				try (InputStream is = new FileInputStream(subjectfile)) {
					properties.load(is);                //加载报告文件
				}
				// The file is deleted right after loading and before any parsing, so a file whose
				// later steps fail is not read again.
				subjectfile.delete();
				String subjectstr = properties.getProperty("subject");
				// Properties按ISO-8859-1读入，需转回UTF-8
				String subjectcode = new String(subjectstr.getBytes("ISO-8859-1"), "UTF8"); 
				String zhuti = Translate.translateSubject(subjectcode,
						properties.getProperty("nNum"));
				String unit = Translate.getUnit(subjectcode);
				String time = Translate.getTime(subjectcode);
				// timelong stays 0 when the time text does not parse, so the report shows the
				// epoch start.
				long timelong = 0;

				try {
					timelong = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// 获取广播位方位，以逗号分隔
				// 设置广播位方位只显示一个
				String bSide = Translate.getBroadCastSide(subjectcode);
				String[] blist = bSide.split(",");
				// With two values, such as "A,B", only "B" is kept; one value, or three or more,
				// are left as they are.
				if (blist.length == 2) {
					bSide = blist[1];
				}
				
				Subject subject = null;
				// 报文的席位
				String whip = properties.getProperty("strname");
				// 无席位时使用广播位方位
				if ("NONE".equals(whip)) {
					subject = new Subject(false, "",
							properties.getProperty("nRptID"), zhuti,
							timelong, properties.getProperty("nNum"), " ",
							properties.getProperty("sidemsk"),
							"rts_" + properties.getProperty("nRptID") + ".xml",
							unit, "",
							Integer.valueOf(properties.getProperty("nChkPt")),
							bSide);
				} else {
					subject = new Subject(false, "",
							properties.getProperty("nRptID"), zhuti,
							timelong, properties.getProperty("nNum"), " ",
							properties.getProperty("sidemsk"),
							"rts_" + properties.getProperty("nRptID") + ".xml",
							unit, "",
							Integer.valueOf(properties.getProperty("nChkPt")),
							whip);
				}
				DataAccess.getInstance().insertRecord(subject);
				DiaoYong.getInstance().getReport(Integer.valueOf(subject.getNo()
						.getValue()), Integer.valueOf(subject.getNchkpt()
						.getValue()), null);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	 /**
	   * 主动停死循环业务
	   */
	public void pause() {
		running = false;
	}
}
