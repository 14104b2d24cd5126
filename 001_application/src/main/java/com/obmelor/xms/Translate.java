/*
 * Converts message definition (.mdf) files into generated stylesheets, and turns report XML into
 * HTML through per-type XSL stylesheets. For conversion, mdfToXLST checks the file's format, has
 * mdfToXML write an XML file next to it, and then runs Saxon's command-line Transform on that XML.
 * For reports, translate and translateSubject each compile a stylesheet from the shared Saxon
 * factory and parse their input through newSafeReader. The small getters read single attributes,
 * or a title paragraph, from XML or HTML text and return "" or null when they are missing.
 */
package com.obmelor.xms;

import application.data.ConfigMessage;
import application.util.DealStyle;
import application.util.StringUtil;

import com.obmelor.mfp.MessageFileFormatChecker;
import com.obmelor.mfp.MessageFileParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.Transform;
import net.sf.saxon.TransformerFactoryImpl;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Translate {

	/**
	 * Saxon factory shared by translate and translateSubject; each call compiles its stylesheet
	 * again through newTransformer, so later edits to the XSL files take effect without a restart.
	 */
	private static TransformerFactory tf = new TransformerFactoryImpl();

	public static void mdfToXLST(File msgFile, File common) {
		// 首先检查文件的格式是否符合事先对mdf文件格式的定义。
		// 保证在解析的过程中不会因为对文件的格式有误而导致差错。
		try {
			// Only a failed check stops the run; if the checker throws an I/O error, the message
			// is printed and conversion still goes on.
			boolean hadError = false;
			try {
				MessageFileFormatChecker checker = new MessageFileFormatChecker(msgFile);
				if (!checker.check()) {
					hadError = true;
				}
			} catch (FileNotFoundException fnf) {
				System.err.println(fnf.getMessage());
			} catch (IOException ioe) {
				System.err.println(ioe.getMessage());
			}
			if (hadError) {
				return;
			}
			// 解析xml
			File tempfile = mdfToXML(msgFile, common);
			if (tempfile != null) {
				// 生成xlst的参数
				String[] canshu = { "-s:" + tempfile.getPath().replace("\\", "/"),
						"-xsl:" + ConfigMessage.getConfig("genXlsFile") };
				xmlToXLST(canshu);
			}
		} catch (Exception e) {
			System.out.println("出错文件" + msgFile);
			e.printStackTrace();
		}
	};

	private static void xmlToXLST(String[] canshu) {
		// 用配置文件将xml生成xlst
		// canshu参数：
		// -s file_name, where file_name is the xmlFile to be transformed
		// (templates-only transformation can use "." or a non-existent file
		// name).
		// -xsl file_name, where file_name is the stylesheet file
		// -o file_name, where file_name is the output file
		// -p, indicates pool mode (native implementation only)
		// -isURL file names are URLs
		// -.. other -key=value options are treated as global parameters apply
		new Transform().doTransform(canshu, "java net.sf.saxon.Transform");
	}

	// 文件夹下
	public static void mdfToXLSTByDir() {
		// 1.直接取mdf文件夹中的文件
		File file = new File(ConfigMessage.getConfig("mdfDir"));
		if (file.isDirectory()) {
			File[] allfile = file.listFiles();
			File common = new File(ConfigMessage.getConfig("mdfDir") + "/common.mdf");
			// common.mdf is passed as the shared definitions for every numbered file, and is
			// itself skipped by the numeric-name test below.
			for (File srcfileitem : allfile) {
				// Takes the text before the first dot, so "12.mdf" gives "12" and "common.mdf"
				// gives "common".
				String name = srcfileitem.getName().split("\\.")[0];
				try {
					// 2.只解析以数字命名的mdf文件
					if (srcfileitem.getName().contains(".mdf") && Integer.valueOf(name) != null) {
						try {
							mdfToXLST(srcfileitem, common);
						} catch (Exception e) {
							System.out.println("不能解析的文件" + srcfileitem.getPath());
						}
					}
				} catch (Exception e) {

				}
			}

		}
	}

	// 主体子类型解析
	public static String translateSubject(String xmlstr, String type) {
		if (StringUtil.isEmpty(xmlstr)) {
			return "";
		}
		// The stylesheet is chosen by type, e.g. type "3" loads subsheetDir/sub3.xsl.
		File subsheet = new File(ConfigMessage.getConfig("subsheetDir") + "/sub" + type + ".xsl");
		try {
			StreamSource sheetfile = new StreamSource(new BufferedInputStream(new FileInputStream(subsheet)));
			sheetfile.setSystemId(subsheet);

			Transformer bodyTransformer = tf.newTransformer(sheetfile);
			StringWriter bodySw = new StringWriter();
			// The XML string is parsed with the entity-restricted reader rather than by the
			// transformer's own parser.
			bodyTransformer.transform(new SAXSource(newSafeReader().getXMLReader(), new InputSource(new StringReader(xmlstr))), new StreamResult(bodySw));

			return bodySw.toString();

		} catch (IOException e) {
		} catch (TransformerException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		// Reached on any caught error; an I/O error such as a missing stylesheet returns null
		// without printing anything.
		return null;
	}

	// 解析报告
	public synchronized static String translate(File localfile, boolean containcss) {
		if (!localfile.exists()) {
			return "<html><body><p>报告内容下载失败，请再次点击下载!</p></body></html>";
		}

		// The body stylesheet is msg<NUMBER>.xsl, where NUMBER is the report root's attribute, so
		// the report file is parsed once here and again in the transform.
		File bodysheet = new File(ConfigMessage.getConfig("xslDir") + "/msg" + getSubjectType(localfile) + ".xsl");
		try {
			StreamSource sheetfile = new StreamSource(new BufferedInputStream(new FileInputStream(bodysheet)));
			sheetfile.setSystemId(bodysheet);

			Transformer bodyTransformer = tf.newTransformer(sheetfile);
			StringWriter bodySw = new StringWriter();
			bodyTransformer.transform(new SAXSource(newSafeReader().getXMLReader(), SAXSource.sourceToInputSource(new StreamSource(localfile))), new StreamResult(bodySw));

			String mes = bodySw.toString();
			if (containcss) {
				// String.replace swaps every "<html>" occurrence for the style text, not just the
				// first.
				mes = mes.replace("<html>", DealStyle.getStyleText());
			}
			return mes;
		} catch (TransformerException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 信息主体子类型
	public static String getSubjectType(File localfile) {
		try {
			SAXReader reader = newSafeReader();
			Document doc = reader.read(localfile);
			Element root = doc.getRootElement();
			return parseSubjectType(root);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String parseSubjectType(Element root) {
		// A root without NUMBER makes attribute() return null and throws NullPointerException,
		// which getSubjectType does not catch.
		String number = root.attribute("NUMBER").getText();
		return number;
	}

	// 将mdf文件解析成xml
	private static File mdfToXML(File msgFile, File common){
		try {
			MessageFileParser mfp = new MessageFileParser();
			mfp.parseMessageFile(common, msgFile);
			
			// The XML is written beside the source with its name cut at the first dot, e.g.
			// dir/12.mdf becomes dir/12.xml, overwriting any existing file.
			File tempfile = new File(msgFile.getParent() + File.separator + msgFile.getName().substring(0, msgFile.getName().indexOf('.')) + ".xml");
			OutputFormat format = new OutputFormat(mfp.doc);
			OutputStream os = null;
			try {
				os = new FileOutputStream(tempfile);
			} catch (FileNotFoundException e) {
			}
			XMLSerializer serial = new XMLSerializer(os, format);
			try {
				serial.asDOMSerializer();
			} catch (IOException e) {
			}
			try {
				serial.serialize(mfp.doc.getDocumentElement());
			} finally {
				// The stream is closed even when serialization throws; that exception then reaches
				// the outer catch, and the method returns null.
				os.close();
			}
			return tempfile;
		} catch (Exception e) {
			System.out.println("解析文件出错："+msgFile);
			e.printStackTrace();
			return null;
		}
	}

	// 输出html文件
	@SuppressWarnings("unused")
	private static void outFile(String filename, String mes) {
		try {
			File dir = new File(ConfigMessage.getConfig("html.dir"));
			if (!dir.exists()) {
				dir.mkdirs();
			}
			FileWriter fw = new FileWriter(ConfigMessage.getConfig("html.dir") + "/" + filename + ".html");
			fw.write(mes);
			fw.flush();
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 不解析外部实体的读取器
	private static SAXReader newSafeReader() {
		SAXReader reader = new SAXReader();
		try {
			// Both entity features are turned off before any parse; if the parser rejects a
			// feature, the error is printed and the reader is still returned.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return reader;
	}

	// 部署单位
	public static String getUnit(String xmlstr){
		SAXReader reader = newSafeReader();
		try {
			Document doc = reader.read(new StringReader(xmlstr));
			Element root = doc.getRootElement();
			// Only the first metadata child of the root is read; a missing element, a missing UNIT
			// attribute or unparseable XML all give "".
			List<Element> elementlist = root.elements("metadata");
			Iterator<Element> iterator = elementlist.iterator();
			if(iterator.hasNext()){
				Element element = iterator.next();
				if(element.attribute("UNIT")==null){
					return "";
				}
				return element.attribute("UNIT").getText();
			}
			
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	// 标题
	public static String parsetSubject(String content){
		if (!StringUtil.isEmpty(content)) {
			// Splits at the first title paragraph only, e.g. "<p class='title'> Report </p>..."
			// yields "Report"; without that marker the method returns null.
			String[] result = content.split("<p class='title'>", 2);
			if (result.length == 2) {
				String[] result2 = result[1].split("</p>");
				if (result2.length > 0) {
					return result2[0].trim();
				}
			}
		}
		return null;
	}
	
	// 广播方
	public static String getBroadCastSide(String xmlstr){
		SAXReader reader = newSafeReader();
		try {
			Document doc = reader.read(new StringReader(xmlstr));
			Element root = doc.getRootElement();
			// Same lookup as getUnit, on the first SIDE_FLAGS element and its TEXT_VALUE
			// attribute.
			List<Element> elementlist = root.elements("SIDE_FLAGS");
			Iterator<Element> iterator = elementlist.iterator();
			if(iterator.hasNext()){
				Element element = iterator.next();
				if(element.attribute("TEXT_VALUE")==null){
					return "";
				}
				return element.attribute("TEXT_VALUE").getText();
			}
			
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	// 生成时间
	public static String getTime(String xmlstr){
		SAXReader reader = newSafeReader();
		try {
			Document doc = reader.read(new StringReader(xmlstr));
			Element root = doc.getRootElement();
			List<Element> elementlist = root.elements("metadata");
			Iterator<Element> iterator = elementlist.iterator();
			if(iterator.hasNext()){
				Element element = iterator.next();
				if(element.attribute("TIME")==null){
					return "";
				}
				String timestr = element.attribute("TIME").getText();
				if (!StringUtil.isEmpty(timestr)) {
					timestr = timestr.replace("T", " ");
					// Keeps the first 16 characters, so a value shaped yyyy-MM-ddTHH:mm:ss becomes
					// "yyyy-MM-dd HH:mm"; a non-empty value shorter than 16 characters throws
					// StringIndexOutOfBoundsException, which is not caught here.
					timestr = timestr.substring(0, 16);
				}
				return timestr;
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return "";
	}
}
