/*
 * Keeps the report style sheet in memory and on disk. On class load it parses css.txt into an
 * ordered map from class name to rule body and builds Chinese/English name lookups. buildStyleText
 * and saveCSS turn the map back into one <html ...><style> string. getStyleText caches the text
 * that replaces <html> in reports, and the projection flag chooses which file it reads. Switching
 * style or saving clears that cache, so the next call reads again. All of this state is static and
 * shared by every caller.
 */
package application.util;

import application.data.ConfigMessage;

import com.obmelor.xms.Translate;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 报告样式：样式类（英文名 -> 样式内容）保存在configxml/css.txt，
 * 中文显示名来自configxml/css_ch.properties；投影样式保存在configxml/css_projection.txt（同一格式）。
 * 文件内容即替换报告html中"<html>"的文本，如：
 * <html class="defaultcss"><style type='text/css'>.defaultcss{...}.title{...}</style>
 */
public class DealStyle {
	private static final String CSS_FILE = "/configxml/css.txt";
	private static final String PROJECTION_FILE = "/configxml/css_projection.txt";
	private static final String DEFAULT_HEAD = "<html class=\"defaultcss\">";
	/**
	 * Group 1 is a class name with no spaces, braces or dots after an optional leading dot, and
	 * group 2 is the body up to the first closing brace. For ".title{color:red}", group 1 is title
	 * and group 2 is color:red, so a body cannot itself contain "}".
	 */
	private static final Pattern RULE = Pattern.compile("\\.?([^\\s{}.]+)\\s*\\{([^}]*)\\}");

	/**
	 * Insertion order is kept, so rules are written back in the order they were read or added.
	 */
	private static Map<String, String> map = new LinkedHashMap<String, String>(); //英文名 -> 样式内容
	private static Map<String, String> enToChMap = new LinkedHashMap<String, String>();
	private static Map<String, String> chToEnMap = new LinkedHashMap<String, String>();
	private static String htmlHead = DEFAULT_HEAD; //css.txt中<style>之前的<html ...>标签
	private static String styleText = ""; //当前使用的样式文本
	private static boolean projection = false; //是否使用投影样式

	static {
		// loadCSS is private and called only here, so css.txt is parsed once, when the class is
		// first used.
		loadCSS();
	}

	/**
	 * 读取css.txt到样式表，并生成中英文名称对照
	 */
	private static void loadCSS() {
		map.clear();
		enToChMap.clear();
		chToEnMap.clear();
		String text = FileUtil.getAllStr(new File(DirUtil.getDir() + CSS_FILE), true);
		int styleStart = text.indexOf("<style");
		// The head is taken only when some text comes before "<style". A file that starts with
		// "<style", or has no style tag, keeps the default <html class="defaultcss">.
		if (styleStart > 0) {
			htmlHead = text.substring(0, styleStart).trim();
		}
		// Math.max keeps the search start valid when there is no "<style". In that case bodyStart
		// finds the first '>' in the file, but the cut below is skipped.
		int bodyStart = text.indexOf('>', Math.max(styleStart, 0));
		int bodyEnd = text.indexOf("</style>");
		// Only the text between the end of the opening style tag and "</style>" is scanned. With
		// no closing tag after it, the rest of the file is used; with no style tag at all, the
		// whole file is scanned.
		if (styleStart >= 0 && bodyStart >= 0) {
			text = text.substring(bodyStart + 1, bodyEnd > bodyStart ? bodyEnd : text.length());
		}
		Matcher m = RULE.matcher(text);
		while (m.find()) {
			// A repeated class name replaces the earlier body but keeps its first position in the
			// map.
			map.put(m.group(1).trim(), m.group(2).trim());
		}
		addNames();
	}

	/**
	 * 为样式表中还没有名称对照的样式类加入中英文名称，无中文名时使用英文名
	 */
	private static void addNames() {
		// Classes that already have an entry are skipped, so a class keeps the Chinese name it got
		// first. If two classes end up with the same Chinese name, chToEnMap points to the later
		// one.
		for (String en : map.keySet()) {
			if (!enToChMap.containsKey(en)) {
				String ch = ConfigMessage.getCssConfig(en);
				if (StringUtil.isEmpty(ch)) {
					ch = en;
				}
				enToChMap.put(en, ch);
				chToEnMap.put(ch, en);
			}
		}
	}

	/**
	 * 由样式表生成替换"<html>"的样式文本
	 */
	private static String buildStyleText() {
		// Each entry becomes .name{body}. For one entry title -> font-size:20px and the default
		// head, the result is <html class="defaultcss"><style
		// type='text/css'>.title{font-size:20px}</style>.
		StringBuilder sb = new StringBuilder(htmlHead);
		sb.append("<style type='text/css'>");
		for (Map.Entry<String, String> entry : map.entrySet()) {
			sb.append(".").append(entry.getKey()).append("{").append(entry.getValue()).append("}");
		}
		sb.append("</style>");
		return sb.toString();
	}

	/**
	 * 替换报告html中"<html>"的样式文本
	 */
	public static String getStyleText() {
		// An empty styleText means nothing is cached. The chosen file is used as it stands when it
		// starts with "<html". Otherwise, including an absent file that reads as empty, the text
		// is rebuilt from the map, which holds the css.txt rules even in projection mode.
		if (StringUtil.isEmpty(styleText)) {
			String text = FileUtil.getAllStr(new File(DirUtil.getDir() + (projection ? PROJECTION_FILE : CSS_FILE)), true).trim();
			styleText = text.startsWith("<html") ? text : buildStyleText();
		}
		return styleText;
	}

	/**
	 * 切换到投影样式
	 */
	public static String getProjectionStyle() {
		// Clearing the cache makes getStyleText read the projection file instead of returning the
		// normal text cached earlier.
		projection = true;
		styleText = "";
		return getStyleText();
	}

	/**
	 * 切换到默认样式
	 */
	public static String getNormalSytyle() {
		projection = false;
		styleText = "";
		return getStyleText();
	}

	/**
	 * 中文名对应的英文样式类名；不在对照表中的名称原样作为类名（新增样式），null返回空串
	 */
	public static String getCssEnName(String chName) {
		if (chName == null) {
			return "";
		}
		String en = chToEnMap.get(chName);
		// Names not in the table come back trimmed, so a newly typed name works as its own class
		// name. Known names must match the stored Chinese name exactly, including spaces.
		return en == null ? chName.trim() : en;
	}

	public static Map<String, String> getMap() {
		return map;
	}

	public static Map<String, String> getChToEnMap() {
		return chToEnMap;
	}

	public static Map<String, String> getEnToChMap() {
		return enToChMap;
	}

	/**
	 * 把样式表写回css.txt
	 */
	public static void saveCSS() {
		// addNames runs first, so classes put into getMap() since loading also get name entries
		// before the file is written.
		addNames();
		String text = buildStyleText();
		try {
			Files.write(new File(DirUtil.getDir() + CSS_FILE).toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The cache is cleared even when the write failed and was only printed, so the next
		// getStyleText reads the file again.
		styleText = "";
	}

	/**
	 * 替换全部样式：把mdfDir中以数字命名的mdf的段落标签改为样式类，并重新生成xsl模板
	 */
	public static void selectAllFile() {
		File dir = new File(ConfigMessage.getConfig("mdfDir"));
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			String name = file.getName();
			// The part before the first dot must be all digits. So 3.mdf is rewritten, while
			// common.mdf and .mdf are skipped.
			if (!name.endsWith(".mdf") || !name.substring(0, name.indexOf('.')).matches("\\d+")) {
				continue;
			}
			try {
				String mes = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
				// 第一个段落为标题，第二个为一级标题，其余为二级标题
				Matcher m = Pattern.compile("<p(\\s[^>]*)?>").matcher(mes);
				StringBuffer sb = new StringBuffer();
				int count = 0;
				while (m.find()) {
					// Any attributes on a <p> tag are dropped. A second run over an already
					// rewritten file therefore gives the same classes by position.
					String cls = count == 0 ? "title" : (count == 1 ? "title1" : "title2");
					m.appendReplacement(sb, "<p class='" + cls + "'>");
					count++;
				}
				m.appendTail(sb);
				mes = sb.toString();
				// Attributes on td and th tags are replaced by the table cell class as well.
				mes = mes.replaceAll("<td(\\s[^>]*)?>", "<td class='table_td'>");
				mes = mes.replaceAll("<th(\\s[^>]*)?>", "<th class='table_th'>");
				Files.write(file.toPath(), mes.getBytes(StandardCharsets.UTF_8));
				// The template is rebuilt right after the write, using common.mdf from the same
				// folder. An exception on one file is printed and the loop goes on with the next
				// file.
				Translate.mdfToXLST(file, new File(file.getParent() + "/common.mdf"));
				System.out.println("修改的样式文件名称：" + name);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
