/*
 * Filters numeric report tables in HTML text. modify(String) parses the text as XML and drops
 * every table row in which no cell holds a nonzero integer. It then drops tables left without rows
 * and returns the serialized markup without its XML declaration. Empty input or a parse failure
 * gives an empty string, and main runs this on one stored HTML file and prints the result.
 */
package application.unuse;

import application.util.FileUtil;
import application.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class DealZero {

	public static String modify(String mes) {
		StringWriter writer = new StringWriter(mes.length());
		// Entity is removed before parsing because undeclared &nbsp; makes the XML parse fail.
		mes = mes.replaceAll("&nbsp;", "");
		if (!StringUtil.isEmpty(mes)) {
			try {
				SAXReader reader = new SAXReader();
				Document document = reader.read(new StringReader(mes));
					Element root = document.getRootElement();
					modify(root);
					// 将修改写入文件
					OutputFormat format = OutputFormat.createCompactFormat();
					format.setEncoding("UTF-8"); // 设置编码格式
					format.setIndent(true);
					format.setNewlines(true);
					try {
						XMLWriter output = new XMLWriter(writer, format);
						output.write(document);
						output.flush();
						output.close();
						// The writer puts a UTF-8 XML declaration at the top, which is cut off so
						// that only the markup is returned.
						return writer.toString().replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
					} catch (IOException e) {
						e.printStackTrace();
					}
			} catch (DocumentException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * Needs a body child directly under the root; only tables directly in body, rows directly in a
	 * table and cells directly in a row are examined.
	 */
	private static void modify(Element parent) {
		Element body = parent.element("body");
		List<Element> list = body.elements("table");
		// 循环对表格进行判断是否保存
		for (int i = 0; i < list.size(); i++) {
			Element itemtable = list.get(i);
			List<Element> listtr = itemtable.elements("tr");
			for (int j = 0; j < listtr.size(); j++) {
				Element itemtr = listtr.get(j);
				List<Element> listtd = itemtr.elements("td");
				boolean isshow = false;
				for (int k = 0; k < listtd.size(); k++) {
					Element itemtd = listtd.get(k);
					// A cell counts only if its whole text parses with Integer.valueOf: "-3" keeps
					// the row, while "0", "3.5", " 5" and "abc" do not.
					if (!StringUtil.isEmpty(itemtd.getText())) {
						try {
							int zero = Integer.valueOf(itemtd.getText());
							if (zero != 0) {
								isshow = true;
								break;
							}
						} catch (Exception e) {
						}
					}
				}
				if (!isshow) {
					itemtable.remove(itemtr);
				}
			}
			// 如果行数为空，包括多行都为空时，去除整个表格
			if (itemtable.elements("tr").size() == 0) {
				body.remove(itemtable);
			}
		}
	}

	public static void main(String[] args) {
		File tabularFile = new File("D:/bgxt-wxy/历史数据/html/9110_rts_8612.html");
		String mes = FileUtil.getAllStr(tabularFile, true);
		System.out.println(modify(mes));
	}

}
