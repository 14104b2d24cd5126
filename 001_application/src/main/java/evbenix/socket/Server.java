/*
 * Runs a socket server on port 30000 that takes one UTF-8 header line per connection and passes
 * the socket to a new ServerThread. The third ';'-separated field of the header picks a side; when
 * it differs from the previous side, the vocabulary, the MPP configuration and the unit converters
 * are reloaded, and the side name and config are pushed to ConfigParser before the thread starts.
 * All state is held in static fields, and the root path must be read from jar/path.txt first,
 * because every loader builds its file paths from it. A line reading "over" is answered with
 * "over" and stops the accept loop.
 */
package evbenix.socket;

import application.model.ConfigParser;
import application.model.ForceSide;
import application.model.MppConfig;
import application.util.DirUtil;
import application.util.StringUtil;

import com.obmelor.jtls.scenario.Vocabulary;
import com.obmelor.jtls.scenario.uom.UomConverter;
import com.obmelor.jtls.scenario.uom.UomConverterException;
import com.obmelor.jtls.scenario.uom.UomSupplyCategoryConverter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

import evbenix.thread.ServerThread;

public class Server {
	/**
	 * Side code from the latest accepted header; the "" start value makes the first valid request
	 * load the configuration.
	 */
	public static String side = "";
	public static String sideOld = "";
	public static String path = "";// BGXT根目录
	public static String sideColor;
	public static MppConfig mppconfig = new MppConfig();

	public static void main(String[] args) {
		
		iniBGXTRootPath();
		
		// 解析语言文件，单位转换文件
		try {
			System.out.println("服务启动");
			ServerSocket ss = null;
			try {
				ss = new ServerSocket(30000);// 绑定到一个local port上
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			// Runs four times, each time clearing and reloading the vocabulary with side "1"
			// before any request arrives.
			for (int i = 1; i < 5; i++) {
				iniVocabulary("1");
			}
			while (true) {
				Socket s = ss.accept();
				String recive = null;
				try {
					BufferedReader br = new BufferedReader(new InputStreamReader(
							s.getInputStream(), "UTF-8"));// 头信息
					recive = br.readLine();
					// Only the first line is read; input is then shut down, and the same socket is
					// still given to ServerThread for its reply.
					s.shutdownInput();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (recive == null) {
					s.close();
					continue;
				}
				if (recive.trim().equals("over")) {
					PrintWriter pw = new PrintWriter(new OutputStreamWriter(s
							.getOutputStream(), "UTF-8"), true);
					pw.write("over");
					pw.close();
					s.close();
					break;
				}
				String[] fields = recive.split(";");
				// Headers with fewer than three fields, or with a non-integer third field, close
				// the socket with no reply, and the current side stays unchanged.
				if (fields.length < 3 || !isSideCode(fields[2])) {
					s.close();
					continue;
				}
				sideOld = side;
				side = fields[2];
				// The comparison is textual, so "2" after "02" still triggers a reload even though
				// both parse to 2.
				if (!sideOld.equals(side)) {
					iniVocabulary(side);
					iniMppConfig();
					// isSideCode has already accepted this value, so Integer.valueOf here and
					// Integer.parseInt in iniVocabulary do not throw.
					iniUom(Integer.valueOf(side));

					/******* 接口 *****************/
					ConfigParser.setSideName(getSideName());
					ConfigParser.setMppconfig(mppconfig);
					/******* 接口 *****************/
				}
				new Thread(new ServerThread(s, recive)).start();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	
	// 势力代号是否为整数
	private static boolean isSideCode(String value) {
		try {
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	// 从jar/path.txt读取BGXT根目录
	private static void iniBGXTRootPath(){
		
		try{
			String userPath = DirUtil.getDir();
			String pathFile = userPath + "/jar/path.txt";
			char[] ch = new char[1024];
			int len = 0;
			FileReader fr = new FileReader(new File(pathFile));
			String sysName = "";
			while ((len = fr.read(ch, 0, 1024)) != -1) {
				sysName += new String(ch, 0, len);
			}
			fr.close();
			// The root is the parent of the user directory joined with the file's exact contents,
			// e.g. user dir "/a/b" and contents "sys" give "/a" + separator + "sys".
			String commmonPath=userPath.substring(0, userPath.lastIndexOf("/"));
			path = commmonPath + File.separator + sysName;
			
		}catch(FileNotFoundException e){
			
			JOptionPane.showMessageDialog(null,
					"报告系统配置文件path.txt未找到", "ERRPR",
					JOptionPane.ERROR_MESSAGE);
		}catch (IOException e) {
			
			JOptionPane.showMessageDialog(null,
					"报告系统配置文件读取失败！", "ERRPR",
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	private static void iniVocabulary(String side) {
		try {
			// Clearing first means each side's vocabulary replaces the previous side's instead of
			// being added to it.
			Vocabulary.get().clear();

			String path = Server.path + "/configxml/static_voc_zcqkbg.xml";
			System.out.println("path:" + path);
			InputStream staticVoc = new FileInputStream(new File(path));
			Vocabulary.get().loadVocabularyFile(staticVoc,
					"/static_voc_zcqkbg.xml");

			String path1 = Server.path + "/configxml/dynamic_voc_zcqkbg.xml";
			System.out.println("path1:" + path1);
			InputStream dynamicVoc = new FileInputStream(new File(path1));
			Vocabulary.get().loadVocabularyFile(dynamicVoc,
					"/dynamic_voc_zcqkbg.xml");

			// The per-side file name is built from the side code through
			// StringUtil.intToString(code, 10, 2).
			String path11 = Server.path + "/configxml/dynamic_voc_"
					+ StringUtil.intToString(Integer.parseInt(side), 10, 2)
					+ ".xml";
			System.out.println("path11:" + path11);
			InputStream dynamicVoc1 = new FileInputStream(new File(path11));
			Vocabulary.get().loadVocabularyFile(dynamicVoc1,
					"/dynamic_voc_"
							+ StringUtil.intToString(Integer.parseInt(side), 10,
									2) + ".xml");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void iniUom(int side) {
		try {

			String path = Server.path + "/configxml/dynamic_voc_"
					+ StringUtil.intToString(side, 10, 2) + ".xml";
			InputStream voc_in = new FileInputStream(new File(path));

			String sc_in_path = Server.path + "/configxml/sdbkor40.sc";
			InputStream sc_in = new FileInputStream(new File(sc_in_path));
			// The supply category converter uses the same per-side dynamic vocabulary file that
			// iniVocabulary loads.
			UomSupplyCategoryConverter.get().configure(voc_in, sc_in);

			String uc_in_path = Server.path + "/configxml/sdbkor40.uc";
			InputStream uc_in = new FileInputStream(new File(uc_in_path));
			UomConverter.get().configure(
					new BufferedReader(new InputStreamReader(uc_in)));

			String in_path = Server.path + "/configxml/order_input.uc";
			InputStream in = new FileInputStream(new File(in_path));
			// Runs only after configure succeeds; an exception in any earlier step skips the
			// remaining steps.
			UomConverter.get().completeDefault(
					new BufferedReader(new InputStreamReader(in)));

		} catch (UomConverterException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void iniMppConfig() {
		
		String zcqkbgxml = path +"/configxml/config_zcqkbg.xml";
		File zcqkbgFile = new File(zcqkbgxml);
		try {
			SAXReader reader = new SAXReader();
			Document doc = reader.read(zcqkbgFile);
			Element root = doc.getRootElement();
			iniMppConfig(root);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		// Runs even when the XML failed to load, and then works on whatever ConfigParser currently
		// holds.
		iniSideColor();
	}

	private static void iniMppConfig(Element root) {
		// Cleared before filling, so sections missing from the file are left empty.
		mppconfig.clear();
		List<Element> elementlist = root.elements();
		for (Element element : elementlist) {
			// 势力代号和势力名称、势力对应颜色
			if (element.getName().equals("ForceSide_Color")) {
				List<Element> entrylist = element.elements();
				for (Element entry : entrylist) {
					ForceSide forceSide = new ForceSide();
					forceSide.setName(entry.attribute("name").getText());
					forceSide.setColor(entry.attribute("color").getText());
					forceSide.setValue(entry.attribute("value").getText());
					mppconfig.getForceSide_Color().add(forceSide);
				}
			}
			// 演习名称和标题对应
			else if (element.getName().equals("Exercise_Title")) {
				List<Element> entrylist = element.elements();
				for (Element entry : entrylist) {
					mppconfig.getExercise_Title().put(
							entry.attribute("name").getText(),
							entry.attribute("Title").getText());
				}
			}
			// 演习代号和机密等级
			else if (element.getName().equals("PLAY_CODE")) {
				List<Element> entrylist = element.elements();
				// Play code and security level are set only when PLAY_CODE has exactly two
				// children: the name of the first and the value of the second.
				if (entrylist.size() == 2) {
					mppconfig.setPlayCode(entrylist.get(0).attribute("name")
							.getText());
					mppconfig.setSecLevel(entrylist.get(1).attribute("value")
							.getText());
				}
			}
		}
	}

	public static void iniSideColor() {
		// Reads the side and config through ConfigParser, not through this class's fields; if no
		// entry matches, sideColor keeps its previous value.
		int code = ConfigParser.getSide();
		LinkedList<ForceSide> list = ConfigParser.getMppconfig()
				.getForceSide_Color();
		for (ForceSide item : list) {
			if (Integer.parseInt(item.getValue()) == code) {
				sideColor = item.getColor();
				break;
			}
		}
	}

	public static String getSideName(){
		String sideName="";
		int code =Integer.valueOf(side);
		LinkedList<ForceSide> list = mppconfig.getForceSide_Color();
		for (ForceSide item : list) {
			// Values are compared as integers, so side "02" matches an entry whose value is "2";
			// with no match the name stays "".
			if (Integer.parseInt(item.getValue()) == code) {
				sideName = item.getName();
				break;
			}
		}
		return sideName;
	}
	
}
