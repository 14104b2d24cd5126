/*
 * Batch job over stored XML history files. main first configures the shared Vocabulary,
 * UomSupplyCategoryConverter and UomConverter instances from files under
 * DirUtil.getDir()/configxml. It then passes every file below the history.dir setting whose name
 * contains ".xml" to Translate.translate, and finally copies every such file from a fixed source
 * tree into one flat target directory. The setup is split over three separate try blocks, so a
 * missing file is printed and the later steps still run. Both tree walks recurse depth first and
 * keep going after an entry fails.
 */
package application.unuse;

import application.data.ConfigMessage;
import application.util.DirUtil;
import application.util.FileUtil;
import application.util.StringUtil;

import com.obmelor.jtls.scenario.Vocabulary;
import com.obmelor.jtls.scenario.uom.UomConverter;
import com.obmelor.jtls.scenario.uom.UomConverterException;
import com.obmelor.jtls.scenario.uom.UomSupplyCategoryConverter;
import com.obmelor.xms.Translate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xml.sax.SAXException;

public class HistoryTranslate {
	/**
	 * Running counters used only for progress output, of copied and of translated files.
	 */
	static int copyCount;
	static int translateCount;

	public static void main(String[] args) {
		// 生成html
		translateDir();
		copyFile(new File("D:/bgxt-wxy/历史数据"), new File("D:/0"));
	}

	/**
	 * srcDir may also be a single file: directories recurse into the same desDir, so the output is
	 * flat, and any name containing ".xml", such as a.xml.bak, is copied as desDir/rts_<name>.
	 */
	private static void copyFile(File srcDir, File desDir) {
		try {
			if (!desDir.exists()) {
				desDir.mkdirs();
			}
			if (srcDir.isDirectory()) {
				File[] list = srcDir.listFiles();
				for (File subFile : list) {
					copyFile(subFile, desDir);
				}
			} else if (srcDir.getName().contains(".xml")) {
				FileUtil.copyFile(srcDir, new File(desDir + "/rts_" + srcDir.getName()));
				// The post-increment prints the count, starting from 0, directly in front of the
				// path with no separator.
				System.out.println(copyCount++ + srcDir.getPath());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void translateDir() {
		// 初始化
		try {
			// Vocabulary.get() is a shared instance, cleared before the static and dynamic files
			// are loaded into it.
			Vocabulary.get().clear();
			// 载入数据
			String rootDir = DirUtil.getDir();
			String staticVocPath = rootDir + "/configxml/static_voc_zcqkbg.xml";
			InputStream staticVoc = new FileInputStream(new File(staticVocPath));
			Vocabulary.get().loadVocabularyFile(staticVoc, "/static_voc_zcqkbg.xml");
			String dynamicVocPath = rootDir + "/configxml/dynamic_voc_zcqkbg.xml";
			InputStream dynamicVoc = new FileInputStream(new File(dynamicVocPath));
			Vocabulary.get().loadVocabularyFile(dynamicVoc, "/dynamic_voc_zcqkbg.xml");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		try {
			String temp = DirUtil.getDir();
			// The same file is opened again as a new stream in the next block for
			// UomSupplyCategoryConverter.configure.
			String path1 = temp + "/configxml/dynamic_voc_" + StringUtil.intToString(11, 10, 2) + ".xml";
			InputStream dynamicVoc = new FileInputStream(new File(path1));
			Vocabulary.get().loadVocabularyFile(dynamicVoc,
					"/dynamic_voc_" + StringUtil.intToString(11, 10, 2) + ".xml");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			String temp = DirUtil.getDir();
			String path = temp + "/configxml/dynamic_voc_" + StringUtil.intToString(11, 10, 2) + ".xml";
			InputStream voc_in = new FileInputStream(new File(path));
			String sc_in_path = temp + "/configxml/sdbkor40.sc";
			InputStream sc_in = new FileInputStream(new File(sc_in_path));
			UomSupplyCategoryConverter.get().configure(voc_in, sc_in);
			String uc_in_path = temp + "/configxml/sdbkor40.uc";
			InputStream uc_in = new FileInputStream(new File(uc_in_path));
			UomConverter.get().configure(new BufferedReader(new InputStreamReader(uc_in)));
			String in_path = temp + "/configxml/order_input.uc";
			InputStream in = new FileInputStream(new File(in_path));
			// Applies order_input.uc to the converter after configure has loaded sdbkor40.uc.
			UomConverter.get().completeDefault(new BufferedReader(new InputStreamReader(in)));
		} catch (

		UomConverterException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String dir = ConfigMessage.getConfig("history.dir");
		File dirfile = new File(dir);
		creatHtml(dirfile);
	}

	/**
	 * Recurses through directories and passes each file whose name contains ".xml" to
	 * Translate.translate with true; an exception from one file is printed and its siblings are
	 * still processed.
	 */
	private static void creatHtml(File file) {
		try {
			if (file.isDirectory()) {
				File[] list = file.listFiles();
				for (File temp : list) {
					creatHtml(temp);
				}
			} else if (file.getName().contains(".xml")) {
					System.out.println(translateCount++ + file.getPath());
					Translate.translate(file, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
