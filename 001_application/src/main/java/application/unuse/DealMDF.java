/*
 * Batch maintenance routines for the numbered .mdf files in the configured mdfDir and for the
 * stylesheet file named by the genXlsFile setting; main runs only the three replaceAllMdf passes.
 * Each directory routine takes the text before a file name's first '.' as its base name and uses
 * Integer.valueOf on it to skip non-numeric names. File text goes through loadMdf and saveMdf. The
 * stylesheet routines share the static map and sheetFile, so getStyle must run before modifyXLST:
 * getStyle fills map with class names and CSS bodies taken from the template text, and modifyXLST
 * rebuilds that text from map.
 */
package application.unuse;

import application.data.ConfigMessage;
import application.util.StringUtil;

import com.obmelor.xms.Translate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class DealMDF {
	/**
	 * Class name (without its leading '.') mapped to its CSS declarations; filled by
	 * getStyle(Element) and read by modifyXLST(Element), and as a HashMap it gives the rebuilt
	 * rules no fixed order.
	 */
	private static Map<String, String> map = new HashMap<String, String>();
	/**
	 * Reassigned from the genXlsFile setting by getStyle() and modifyXLST() before each read and
	 * rewrite.
	 */
	private static File sheetFile;

	/**
	 * 设置样式
	 * 
	 */
	private static void selectMDFFileDir() {
		File file = new File(ConfigMessage.getConfig("mdfDir"));
		if (file.isDirectory()) {
			File[] allfile = file.listFiles();
			for (File temp : allfile) {
				// A name with no '.' gives an empty name, which Integer.valueOf below rejects.
				String filename = temp.getName().substring(0, Math.max(0, temp.getName().indexOf('.')));
				try {
					// The null comparison always holds once valueOf returns; the call is there to
					// throw for names such as "common" from common.mdf, which the catch turns into
					// a skip.
					if (Integer.valueOf(filename) != null) {
						// The path is rebuilt with .mdf whatever the listed extension was, so a
						// listed 12.bak also edits 12.mdf.
						file = new File(ConfigMessage.getConfig("mdfDir") + File.separator + filename + ".mdf");
						// loadMdf returns null on a read error; the next replaceFirst then throws,
						// and the catch skips the file without saving it.
						String mes = loadMdf(file);
						// Paragraph tags are first swapped for the tokens c1 to c5 and then
						// expanded into tags with a class, so the first match becomes title, the
						// second title1 and the rest title2.
						mes = mes.replaceFirst("<p.*'\\s*>", "c1");
						mes = mes.replaceFirst("<p.*'\\s*>", "c2");
						mes = mes.replaceAll("<p.*'\\s*>", "c3");
						mes = mes.replaceAll("<p.*'\\s*>", "c4");
						mes = mes.replaceAll("<p.*'\\s*>", "c5");
						mes = mes.replaceAll("c1", "<p class='title'>");
						mes = mes.replaceAll("c2", "<p class='title1'>");
						mes = mes.replaceAll("c3", "<p class='title2'>");
						mes = mes.replaceAll("c4", "<p class='text'>");
						mes = mes.replaceAll("c5", "<p class='table_name'>");
						mes = mes.replaceAll("<td", "<p class='table_td'>");
						mes = mes.replaceAll("<th", "<p class='table_th'>");
						saveMdf(mes, file);
					}
				} catch (Exception e) {
					continue;
				}
				// Printed only when the file was handled without an exception.
				System.out.println("修改的样式文件名称：" + filename);
			}
		}
	}

	/**
	 * 转xlst
	 * 
	 */
	private static void mdfToXlst() {
		File file = new File(ConfigMessage.getConfig("mdfDir"));
		if (file.isDirectory()) {
			File[] allfile = file.listFiles();
			for (File temp : allfile) {
				String filename = temp.getName().substring(0, Math.max(0, temp.getName().indexOf('.')));
				try {
					if (Integer.valueOf(filename) != null) {
						file = new File(ConfigMessage.getConfig("mdfDir") + File.separator + filename + ".mdf");
						// Each numbered file is passed to Translate.mdfToXLST together with
						// common.mdf from the same directory; common.mdf is not processed on its
						// own because "common" does not parse as an integer.
						Translate.mdfToXLST(file, new File(file.getParent() + "/common.mdf"));
					}
				} catch (Exception e) {
					continue;
				}
				System.out.println("修改的样式文件名称：" + filename);
			}
		}
	}

	/**
	 * Reads the whole file in 1024-char chunks through FileReader, which uses the platform default
	 * charset, and returns the text, or null if opening or reading fails.
	 */
	private static String loadMdf(File file) {
		// 讀取mdf
		try {
			FileReader fr = new FileReader(file);
			StringBuffer sb = new StringBuffer();
			char[] ch = new char[1024];
			int count = 0;
			while ((count = fr.read(ch)) > 0) {
				sb.append(ch, 0, count);
			}
			fr.close();
			return sb.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Loads genXlsFile with dom4j, rewrites the style text through modifyXLST(Element) and writes
	 * the document back over the same file; if the setting does not name an existing regular file,
	 * nothing happens.
	 */
	private static void modifyXLST() {
		sheetFile = new File(ConfigMessage.getConfig("genXlsFile"));
		if (sheetFile != null && sheetFile.isFile()) {
			try {
				SAXReader saxReader = new SAXReader();
				Document doc = saxReader.read(sheetFile);
				Element root = doc.getRootElement();
				modifyXLST(root);
				// 将修改写入文件
				OutputFormat format = OutputFormat.createCompactFormat();
				format.setEncoding("UTF-8"); // 设置编码格式
				format.setIndent(true);
				format.setNewlines(true);
				XMLWriter output;
				try {
					output = new XMLWriter(new FileWriter(sheetFile.getPath()), format);
					output.write(doc);
					output.flush();
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (DocumentException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Looks only at root children named make-message-template, their first "element" child, its
	 * xsl:template element children and their text children containing "<html". Each such text
	 * becomes an html start tag plus a style block built from map, e.g. {title=font: 10pt;} gives
	 * ".title{font: 10pt;}".
	 */
	private static void modifyXLST(Element parent) {
		List<Element> children = parent.elements();
		for (int j = 0; j < children.size(); j++) {
			Element ele = children.get(j);
			if (ele.attribute("name") != null && "make-message-template".equals(ele.attribute("name").getText())) {
				Element e1 = ele.element("element");
				List<Element> eleList = e1.elements();
				for (int i = 0; i < eleList.size(); i++) {
					Element ele1 = eleList.get(i);
					if ("element".equals(ele1.getName()) && ele1.attribute("name") != null
							&& "xsl:template".equals(ele1.attribute("name").getText())) {
						List<Element> es = ele1.elements();
						for (int x = 0; x < es.size(); x++) {
							Element ele2 = es.get(x);
							if ("text".equals(ele2.getName()) && ele2.getText() != null
									&& ele2.getText().contains("<html")) {
								int flag = 1;// 1、表示修改
								if (flag==1) {
									// 修改
									String style = "";
									// An empty map gives an empty style block, which is why
									// getStyle has to fill it first.
									for (Iterator<String> iterator = map.keySet().iterator(); iterator.hasNext();) {
										String key = iterator.next();
										style = style + "." + key;
										style = style + "{" + map.get(key) + "}";
									}
									ele2.setText("<html class=\"defaultcss\"><style type='text/css'>" + style
											+ "</style>");
									System.out.println("修改的sytle:" + ele2.asXML());
								} else {
									// 恢复默认
									ele2.setText(
											"<html><style type='text/css'>.title {font: 10pt '黑体'; font-weight: bold; color: maroon; text-align:center;}.paragraph {font:10pt '宋体'; font-weight: bold; color: blue;text-align:left;} .tablename {font: 10pt '宋体'; color: red; text-align:right;} </style>");
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 获取mdf的样式数据
	 * 
	 */
	private static void getStyle() {
		// Same load and write-back as modifyXLST(), but getStyle(Element) leaves the tree
		// unchanged, so the file is only rewritten in the output format while map is refilled.
		sheetFile = new File(ConfigMessage.getConfig("genXlsFile"));
		if (sheetFile != null && sheetFile.isFile()) {
			try {
				SAXReader saxReader = new SAXReader();
				Document doc = saxReader.read(sheetFile);
				Element root = doc.getRootElement();
				getStyle(root);
				// 将修改写入文件
				OutputFormat format = OutputFormat.createCompactFormat();
				format.setEncoding("UTF-8"); // 设置编码格式
				format.setIndent(true);
				format.setNewlines(true);
				XMLWriter output;
				try {
					output = new XMLWriter(new FileWriter(sheetFile.getPath()), format);
					output.write(doc);
					output.flush();
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (DocumentException e1) {
				e1.printStackTrace();
			}
		}
	}

	private static void getStyle(Element parent) {
		List<Element> children = parent.elements();
		for (int j = 0; j < children.size(); j++) {
			Element ele = children.get(j);
			if (ele.attribute("name") != null && "make-message-template".equals(ele.attribute("name").getText())) {
				Element e1 = ele.element("element");
				List<Element> eleList = e1.elements();
				for (int i = 0; i < eleList.size(); i++) {
					Element ele1 = eleList.get(i);
					if ("element".equals(ele1.getName()) && ele1.attribute("name") != null
							&& "xsl:template".equals(ele1.attribute("name").getText())) {
						List<Element> es = ele1.elements();
						for (int x = 0; x < es.size(); x++) {
							Element ele2 = es.get(x);
							if ("text".equals(ele2.getName()) && ele2.getText() != null
									&& ele2.getText().contains("<html")) {
								// Cleared for each matching text, so when several templates match,
								// map holds only the classes of the last one.
								map.clear();
								String style = ele2.getText();
								style = style.replace("<html", "");
								// The greedy pattern runs up to a "'>", so with "<style
								// type='text/css'>" it removes the whole opening style tag.
								style = style.replaceFirst("<style.*\\s*'>", "");
								style = style.replaceFirst("</style>", "");
								// 按"."拆分样式类，再按"{"拆分名称与内容
								String styles[] = style.split("\\.");
								// E.g. ".title {font: 10pt; color: red;}" gives the piece "title
								// {font: 10pt; color: red;}", then "title " and "font: 10pt;
								// color: red;}", so map gets title -> "font: 10pt; color: red;".
								for (int i2 = 0; i2 < styles.length; i2++) {
									if (!StringUtil.isEmpty(styles[i2])) {
										String s[] = styles[i2].split("\\{");
										// Pairs each part with the one after it; a piece with no
										// '{', such as the ">" left over from "<html>", has one
										// part and adds nothing.
										for (int x2 = 0; x2 < s.length - 1; x2++) {
											if (!StringUtil.isEmpty(s[x2])) {
												map.put(s[x2].trim(), s[x2 + 1].replace("}", ""));
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The last two passes run in order, so an original No_Force_Side becomes Force_Side and then
	 * No_Force_Side again, and every Force_Side ends up as No_Force_Side.
	 */
	public static void main(String[] args) {
		replaceAllMdf("’", "'");
		replaceAllMdf("No_Force_Side", "Force_Side");
		replaceAllMdf("Force_Side", "No_Force_Side");
	}

	/**
	 * Loads each numbered .mdf file, replaces every match of src, read as a regular expression,
	 * with des, and saves the text back even when nothing matched.
	 */
	private static void replaceAllMdf(String src, String des) {
		File file = new File(ConfigMessage.getConfig("mdfDir"));
		if (file.isDirectory()) {
			File[] allfile = file.listFiles();
			for (File temp : allfile) {
				String filename = temp.getName().substring(0, Math.max(0, temp.getName().indexOf('.')));
				try {
					if (Integer.valueOf(filename) != null && temp.getName().contains(".mdf")) {
						String mes = loadMdf(temp);
						if (mes.indexOf(src) >= 0) {
							System.out.println("包含" + src + "的文件名：" + filename);
							mes = mes.replaceAll(src, des);
						}
						saveMdf(mes, temp);
					}
				} catch (Exception e) {
					continue;
				}
			}
		}
	}

	/**
	 * Overwrites the whole file with mes through FileWriter, which uses the platform default
	 * charset.
	 */
	private static void saveMdf(String mes, File file) {
		// 寫入mdf
		try {
			FileWriter fw = new FileWriter(file);
			fw.write(mes);
			fw.flush();
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
