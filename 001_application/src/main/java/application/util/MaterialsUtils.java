/*
 * Rewrites report HTML so that supply category names from the vocabulary appear as their Chinese
 * names. replaceMaterials builds one alternation regex from every name that has a non-empty
 * translation. It then splits the HTML into text runs and tags and passes only the text runs to
 * replaceText, which swaps each match using the same map.
 */
package application.util;

import com.obmelor.jtls.scenario.VocabInfo;
import com.obmelor.jtls.scenario.Vocabulary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 物资名称替换：把报告html正文中的物资（Supply_Category）名称替换为词表中的中文名称
 */
public class MaterialsUtils {

	/**
	 * 替换html中标签以外文本里的物资名称
	 * 
	 * @param html
	 * @return 替换后的html，不为null
	 */
	public static String replaceMaterials(String html) throws IOException {
		if (html == null) {
			return "";
		}
		VocabInfo info = Vocabulary.get().getMap().get("Supply_Category");
		// With no Supply_Category entry, or an empty map, the input is returned unchanged.
		if (info == null || info.enChMap.isEmpty()) {
			return html;
		}
		final Map<String, String> enChMap = info.enChMap;
		// 长名称优先，避免短名称先替换掉长名称的一部分
		List<String> names = new ArrayList<String>();
		for (String name : enChMap.keySet()) {
			if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(enChMap.get(name))) {
				names.add(name);
			}
		}
		if (names.isEmpty()) {
			return html;
		}
		// Regex alternation takes the first alternative that matches at a position, so sorting
		// longest first makes "Fuel Oil" win over "Fuel".
		Collections.sort(names, new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				return o2.length() - o1.length();
			}
		});
		// The lookarounds forbid a letter, digit or underscore next to the name, so Fuel matches
		// in "Fuel, 20" but not in "Fuels". Pattern.quote keeps dots or brackets in names literal.
		StringBuilder regex = new StringBuilder("(?<![A-Za-z0-9_])(");
		for (int i = 0; i < names.size(); i++) {
			if (i > 0) {
				regex.append("|");
			}
			regex.append(Pattern.quote(names.get(i)));
		}
		regex.append(")(?![A-Za-z0-9_])");
		Pattern pattern = Pattern.compile(regex.toString());

		// 只处理标签之间的文本
		StringBuilder sb = new StringBuilder();
		int pos = 0;
		while (pos < html.length()) {
			int tagStart = html.indexOf('<', pos);
			if (tagStart < 0) {
				// With no further "<", the rest of the input is handled as a final text run.
				tagStart = html.length();
			}
			sb.append(replaceText(html.substring(pos, tagStart), pattern, enChMap));
			if (tagStart >= html.length()) {
				break;
			}
			int tagEnd = html.indexOf('>', tagStart);
			if (tagEnd < 0) {
				// An unclosed "<" makes the rest of the input a tag, which is copied unchanged.
				tagEnd = html.length() - 1;
			}
			sb.append(html, tagStart, tagEnd + 1);
			pos = tagEnd + 1;
		}
		return sb.toString();
	}

	private static String replaceText(String text, Pattern pattern, Map<String, String> enChMap) {
		if (text.isEmpty()) {
			return text;
		}
		Matcher m = pattern.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			// quoteReplacement stops a "$" or backslash in a Chinese name from being read as a
			// group reference.
			m.appendReplacement(sb, Matcher.quoteReplacement(enChMap.get(m.group(1))));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
