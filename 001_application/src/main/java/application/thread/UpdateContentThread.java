/*
 * Once a second, fetches untranslated reports from DataAccess. For each one whose file exists, it
 * translates the file, marks the report unread, updates the record and stores the translated
 * content under its id and no. pause stops the loop and is checked before each report, so a pass
 * can end early.
 */
package application.thread;

import application.data.ConfigMessage;
import application.data.DataAccess;
import application.model.Subject;

import com.obmelor.xms.Translate;

import java.io.File;
import java.util.List;

import javafx.beans.property.SimpleBooleanProperty;

/**
 * 翻译报文内容,更新数据的thread
 */
public class UpdateContentThread extends Thread {

	public static final long TIME_OUT = 1000;
	private volatile boolean running = true;

	@Override
	public void run() {
		while (running) {
			try {
				sleep(TIME_OUT);  //每1s执行一次翻译
				dealContent();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void dealContent() {   //翻译未翻译的xml
		List<Subject> list = DataAccess.getInstance().getUnTranslate();
		for (Subject subject : list) {
			if (!running) {
				return;
			}
			translateContent(subject);
		}
	}

	private void translateContent(Subject subject) {
		if (!running) {
			return;
		}
		String path = subject.getPath().getValue();
		// The path is xmlDir/<nchkpt>/<path>; for nchkpt 3 and path rts_12.xml that gives
		// xmlDir/3/rts_12.xml. When the file is missing, nothing is written for that report.
		File localfile = new File(ConfigMessage.getConfig("xmlDir") +
				"/" + subject.getNchkpt().getValue() +
				"/" + path);  //路径
		if (localfile.exists()) {  //如果路径存在，将该文件的内容翻译到content
			String content = Translate.translate(localfile, false);  //翻译Report
			subject.setYiyue(new SimpleBooleanProperty(false));
			DataAccess.getInstance().updateRecord(subject, true);
			DataAccess.getInstance().insertContent(subject.getId().getValue(),
					subject.getNo().getValue(), content);
		}
	}

	public void pause() {
		running = false;
	}
}
