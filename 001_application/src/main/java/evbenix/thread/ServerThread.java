/*
 * Handles one request read from a socket. If the request has three semicolon-separated fields, it
 * treats the first as an XML message string and returns its translated subject, time and type as
 * text. Otherwise it treats the fields as an XML file path, a force-side value and an output
 * directory. In that case it transforms the file to HTML with an XSLT sheet chosen by the root
 * NUMBER attribute, colours the result by side, replaces materials text, writes it as temp.html
 * and replies with a status. All XML is parsed through a SAX reader with external entities turned
 * off, and all instances share one static Saxon TransformerFactory.
 */
package evbenix.thread;

import application.model.ForceSide;
import application.util.FileUtil;
import application.util.MaterialsUtils;
import application.util.ParseHtml;
import application.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.Socket;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.TransformerFactoryImpl;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import evbenix.socket.Server;

public class ServerThread implements Runnable {
	/**
	 * Shared by every thread; each translation builds its own Transformer from it rather than
	 * sharing one.
	 */
	private static TransformerFactory tf = new TransformerFactoryImpl();
	private Socket s = null;
	private String recive = null;

	// 接收相关参数
	public ServerThread(Socket s, String recive) {
		this.s = s;
		this.recive = recive;
	}

	public void run() {

		try {
			// Autoflush only acts on println, so the write calls below reach the client when close
			// flushes the writer; closing it also closes the socket's stream.
			PrintWriter pw = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), "UTF-8"), true);
			// split drops trailing empty fields, so "x;y;;" yields two fields, not four. Exactly
			// three fields selects subject mode; any other count takes file mode, which reads
			// fields 0, 2 and 3 and so needs at least four.
			String[] strs = recive.trim().split(";");
			String content = "";
			if (strs.length == 3) {
				// 三段参数：strs[0]为xml字符串，只翻译主题
				String xmlstr = strs[0];
				String time = " 时间:" + getTime(xmlstr) + ",";
				String id = " 类型:" + getType(xmlstr);
				// The reply reads "<subject> 时间:<date> <time>, 类型:<NUMBER>"; getType parses the
				// string a second time to pick the subjects sheet.
				content = translateSubject(xmlstr, getType(xmlstr)) + time + id;
				System.out.println("content:" + content);
				pw.write(content);
				pw.close();
				return;
			}
			// strs[0]:xml路径
			File srcfile = new File(strs[0]);

			// 根据xml文件获取对应的xslt的名字,根据名字得到xslt的绝对路径
			// 对xml文件进行翻译转换,得到的字符串指定风格刷进行格式美化
			String type = getXLSTofXML(srcfile);
			File sheetdir = new File(Server.path + "/bgxt/gdata/messages/mes_xsl/languages/english/messages");
			File sheetfile = new File(sheetdir, "msg" + type + ".xsl");
			// 输出目录（strs[3]）须在报告系统根目录之内
			if (!(srcfile.exists() && sheetfile.exists() && isInside(sheetdir, sheetfile)
					&& isInside(new File(Server.path), new File(strs[3])))) {
				pw.write("Translate failed!");
				pw.close();
				s.close();
				return;
			}
			// 1.xml转换并放置
			content = translate(srcfile, sheetfile, true);
			// 2.颜色处理
			if (!StringUtil.isEmpty(strs[2])) {
				// The value is looked up in the configured force sides; an unmatched value gives
				// "", which falls to the default black.
				String value = strs[2];
				String value_color = getSideColorByValue(value);
				switch (value_color) {
				case "RED":
					content = ParseHtml.getInstance().parseSide(content, "#FF0000");
					break;
				case "BLUE":
					content = ParseHtml.getInstance().parseSide(content, "#0000FF");
					break;
				case "YELLOW":
					content = ParseHtml.getInstance().parseSide(content, "#c6b831");
					break;
				case "CYAN":
					content = ParseHtml.getInstance().parseSide(content, "#0ac7aa");
					break;
				case "BROWN":
					content = ParseHtml.getInstance().parseSide(content, "#8c0100");
					break;
				case "MAGENTA":
					content = ParseHtml.getInstance().parseSide(content, "#a144c0");
					break;
				case "GRAY":
					content = ParseHtml.getInstance().parseSide(content, "#737373");
					break;
				case "GREEN":
					content = ParseHtml.getInstance().parseSide(content, "#008000");
					break;
				case "PURPLE":
					content = ParseHtml.getInstance().parseSide(content, "#5b226a");
					break;
				case "ORANGE":
					content = ParseHtml.getInstance().parseSide(content, "#e46d0a");
					break;
				default:
					content = ParseHtml.getInstance().parseSide(content, "#000000");
					break;
				}
			}
			// 3.替换物资，9类报文不替换
			if (!type.startsWith("9")) {
				content = MaterialsUtils.replaceMaterials(content);
			}

			File file = new File(strs[3]);
			if (!file.exists()) {
				// mkdir creates only the last path element, so the parent of the output directory
				// must already exist.
				file.mkdir();
			}
			FileWriter fw = new FileWriter(new File(strs[3] + "/temp.html"));
			fw.write(content);
			fw.close();
			// The success reply is sent before readFile, so echoing the file to standard output
			// does not delay the client.
			pw.write("Translate succeed!");
			pw.close();
			s.close();
			try {
				readFile(strs[3] + "/temp.html");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	/**
	 * Reads the file as UTF-8 line by line and prints it, ending every line with "\n" whatever the
	 * original line break was.
	 */
	public static void readFile(String path) throws Exception {

		String fileContent = "";
		File file = new File(path);

		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		String str = br.readLine();

		while (str != null) {

			fileContent += str + "\n";
			str = br.readLine();
		}

		br.close();

		System.out.println(fileContent);
	}

	/**
	 * 创建不解析外部实体的SAXReader
	 * 
	 * @return SAXReader
	 */
	private static SAXReader createReader() {
		SAXReader reader = new SAXReader();
		try {
			// With external general and parameter entities off, entity references in the input do
			// not pull in other files or URLs during parsing.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return reader;
	}

	/**
	 * 判断文件是否位于指定目录之内
	 * 
	 * @param base
	 *            目录
	 * @param file
	 *            文件
	 * @return 是否位于目录内
	 */
	private static boolean isInside(File base, File file) {
		try {
			// The trailing separator stops a sibling such as "base2" from matching "base", and the
			// base itself does not count as inside. Example: base /r with file /r/../x
			// canonicalises to /x and returns false.
			String basePath = base.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	private String getTime(String xmlstr) {
		SAXReader reader = createReader();
		try {
			Document doc = reader.read(new StringReader(xmlstr));

			Element root = doc.getRootElement();
			@SuppressWarnings("unchecked")
			List<Element> elementlist = root.elements("metadata");
			for (Element element : elementlist) {

				if (element.attribute("TIME") == null) {
					return "";
				}
				// Only the first metadata element is read. TIME must contain a 'T' and a later
				// '.'; for "<date>T<hh:mm:ss>.<fraction>" the result is the date, a space and
				// hh:mm:ss, with the fraction dropped.
				String time = element.attribute("TIME").getText();

				return time.substring(0, time.indexOf("T")) + " "
						+ time.substring(time.indexOf("T") + 1, time.lastIndexOf("."));
			}

		} catch (DocumentException e) {
			e.printStackTrace();
		}

		return "";
	}

	private String getType(String xmlstr) {

		SAXReader reader = createReader();
		try {
			Document doc = reader.read(new StringReader(xmlstr));
			Element root = doc.getRootElement();
			// A missing NUMBER gives "", which later selects a sheet named "sub.xsl".
			if (root.attribute("NUMBER") == null) {
				return "";
			}
			return root.attribute("NUMBER").getText();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 根据值获取颜色名称
	 * 
	 * @param value
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private static String getSideColorByValue(String value) {
		LinkedList<ForceSide> forceSidelist = Server.mppconfig.getForceSide_Color();
		for (ForceSide item : forceSidelist) {
			// Each configured value is formatted with formatString(…, 2) before the string
			// comparison with the request field.
			if (StringUtil.formatString(item.getValue(), 2).equals(value))
				return item.getColor();
		}
		return "";
	}

	/**
	 * 根据xsl模板转换xml
	 * 
	 * @param localfile
	 *            xml文件
	 * @param bodysheet
	 *            xsl模板文件
	 * @param containcss
	 *            是否添加样式表
	 * @return 解析内容
	 */
	public static String translate(File localfile, File bodysheet, boolean containcss) {
		try {
			// 记录xml与xsl文件路径
			FileWriter fw = new FileWriter(new File("D:/path.txt"), true);
			fw.write(localfile.getAbsolutePath());
			fw.write(FileUtil.LINE_SEPARATOR);
			fw.write(bodysheet.getAbsolutePath());
			fw.write(FileUtil.LINE_SEPARATOR);
			fw.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			StreamSource sheetfile = new StreamSource(new BufferedInputStream(new FileInputStream(bodysheet)));
			// The system id lets relative includes and imports in the sheet resolve against the
			// sheet's own location.
			sheetfile.setSystemId(bodysheet);

			Transformer bodyTransformer = tf.newTransformer(sheetfile);

			// 主体部分
			StringWriter bodySw = new StringWriter();
			// The XML file is parsed by the entity-restricted reader rather than by the
			// transformer's own parser.
			bodyTransformer.transform(new SAXSource(createReader().getXMLReader(), SAXSource.sourceToInputSource(new StreamSource(localfile))), new StreamResult(bodySw));
			String mes = bodySw.toString();
			if (containcss) {
				// The style text takes the place of each "<html>" tag in the output.
				mes = mes.replace("<html>", getStyleText());
			}
			mes = mes.replace("&nbsp;", " ");
			return mes;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		// Any failure is printed and yields null to the caller.
		return null;
	}

	public static void main(String[] args) {
		getStyleText();
	}

	/**
	 * 根据css.txt文件获取样式表，并根据配置隐藏相应的元素
	 * 
	 * @return
	 */
	public static String getStyleText() {
		String styleText = "";
		if (StringUtil.isEmpty(styleText)) {
			String path = Server.path + "/configxml/css.txt";
			FileInputStream fis = null;
			File cssTxt = new File(path);
			if (cssTxt != null && cssTxt.isFile()) {
				try {
					byte[] b = new byte[1024];
					int len = 0;
					fis = new FileInputStream(cssTxt);

					while ((len = fis.read(b, 0, 1024)) != -1) {
						// Bytes are decoded with the platform default charset, one 1024-byte chunk
						// at a time.
						styleText += new String(b, 0, len);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						if (fis != null) {
							fis.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// 隐藏tab页
		styleText = styleText.replaceFirst("task\\s*\\{", "task{display:none;");
		// 隐藏表头
		styleText = styleText.replaceFirst("headDiv\\s*\\{", "headDiv{display:none;");
		// 隐藏代号
		styleText = styleText.replaceFirst("playcode\\s*\\{", "playcode{display:none;");
		// 隐藏密级
		styleText = styleText.replaceFirst("secl\\s*\\{", "secl{display:none;");
		return styleText;
	}

	/**
	 * 获取对应的xslt文件的名称
	 * 
	 * @param file
	 *            xml文件
	 * @return xslt文件名称
	 */
	public static String getXLSTofXML(File file) {
		try {
			SAXReader reader = createReader();
			Document doc = reader.read(file);

			Element root = doc.getRootElement();
			// The root must carry NUMBER, which names the msg<NUMBER>.xsl sheet; only a parse
			// error is caught, and it yields null.
			return root.attribute("NUMBER").getText();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 主题字符串处理
	 * 
	 * @param xmlstr
	 *            xml字符串
	 * @param type
	 *            报文类型
	 * @return 主题
	 */
	public static synchronized String translateSubject(String xmlstr, String type) {
		if (StringUtil.isEmpty(xmlstr)) {
			return "";
		}
		File subdir = new File(Server.path + "/bgxt/gdata/messages/mes_xsl/languages/english/subjects");
		File subsheet = new File(subdir, "sub" + type + ".xsl");
		// A type value that resolves outside the subjects directory yields null before any file is
		// opened.
		if (!isInside(subdir, subsheet)) {
			return null;
		}
		try {
			// Class-level synchronisation means subject translations from all threads run one at a
			// time.
			StreamSource sheetfile = new StreamSource(new BufferedInputStream(new FileInputStream(subsheet)));
			sheetfile.setSystemId(subsheet);
			Transformer bodyTransformer = tf.newTransformer(sheetfile);

			StringWriter bodySw = new StringWriter();

			bodyTransformer.transform(new SAXSource(createReader().getXMLReader(), new InputSource(new StringReader(xmlstr))), new StreamResult(bodySw));
			String mes = bodySw.toString();

			return mes;
		} catch (IOException e) {
		} catch (TransformerException e) {
			// A missing sheet file raises an IOException that is swallowed without a trace, so the
			// method returns null.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return null;
	}
}
