/*
 * Keeps one shared set of named vocabularies, filled by parsing XML with a SAX handler and read
 * through lookups by word, by index or by English/Chinese name. The handler skips the root
 * element. Each element below it, while no vocabulary is open, starts a vocabulary named by its
 * tag, and each element inside that becomes an entry. The vocabulary's closing tag turns the
 * collected entries into a VocabInfo stored under that name. Lookups catch their exceptions and
 * fall back to a default such as -1, 0, null, {0, 0}, the input string or a labelled placeholder,
 * so a missing vocabulary is not reported to callers. Loading again adds vocabularies or replaces
 * same-named ones; clear() removes all of them.
 */
package com.obmelor.jtls.scenario;

import com.obmelor.util.xml.SaxHelper;
import com.obmelor.xms.XmsMessageFunctions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 存储动态词表和静态词表的所有条目信息
 */
public class Vocabulary {
	/**
	 * 构造器
	 */
	private Vocabulary() {}
	
	/**
	 * 单例
	 */
	private static Vocabulary _instance = new Vocabulary();

	/**
	 * 单例函数
	 * @return 返回单例
	 */
	public static Vocabulary get() {
		// Created eagerly, so every caller shares one vocabMap.
		return _instance;
	}
	
	/*
	 * 成员变量，用于存储词表信息，key为表名字(即最大的标签名字)，<br>
	 * value为VocabInfo类对象，其中包括此词表的行数、列数，二维列表，索引最大值，最小值，以及词与索引的映射关系对象
	 */
	private final HashMap<String, VocabInfo> vocabMap = new HashMap<String, VocabInfo>();
	
	/**
	 * 获得vocabMap的指针
	 * @return vocabMap的指针
	 */
	public Map<String, VocabInfo> getMap() {
		// Returns the live map itself, so changes made by callers affect every later lookup.
		return vocabMap;
	}
	
	/**
	 * 加载静态词表，目前的静态词表xml文件名为static_voc.xml，此文件位于[JGAME]/data/下
	 */
	public void loadStaticVoc() {
		// String.valueOf turns an unset JGAME variable into the text "null", so the path then
		// starts with that text instead of throwing here.
		StringBuilder filenameSb = new StringBuilder(String.valueOf(System.getenv("JGAME")));
		filenameSb.append(File.separator).append("data").append(File.separator);
		filenameSb.append("static_voc.xml");
		
		loadVocabularyFile(filenameSb.toString());
	}
	
	/**
	 * 加载动态词表或者静态词表，其实是内部调用loadVocabularyFile(java.io.InputStream)函数
	 * @param vocabFile 动态词表或者静态词表文件的路径
	 */
	public void loadVocabularyFile(String vocabFile) {
		try {
			// The name is recorded before the file is opened, so it changes even when opening
			// fails; the exception is printed and nothing is loaded.
			current_vocabulary_filename = vocabFile;
			loadVocabularyFile(new FileInputStream(vocabFile));
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void loadVocabularyFile(InputStream vocabFile) {
		// A new handler per parse starts with its started flag and buffers clean; this overload
		// leaves current_vocabulary_filename unchanged.
		SaxHelper saxHelper = new SaxHelper(new VocabHandler());
		try {
			saxHelper.parse(vocabFile);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	String current_vocabulary_filename;

	public void loadVocabularyFile(InputStream inputStream, String vocabFile) {
		SaxHelper saxHelper = new SaxHelper(new VocabHandler());
		try {
			current_vocabulary_filename = vocabFile;
			saxHelper.parse(inputStream);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 清空词表
	 */
	public void clear() {
		vocabMap.clear();
	}
	
	/**
	 * 判断是否包含某词
	 * @param vocab 词表名字
	 * @param entry 词
	 * @return true为包含，false为不包含
	 */
	public boolean contains(String vocab, String entry) {
		// Matches either the English or the Chinese name; a missing vocabulary makes vocabInfo
		// null, the exception is printed and false is returned.
		try {
			VocabInfo vocabInfo = vocabMap.get(vocab);
			
			if(vocabInfo.wordValueMap.containsKey(entry))
				return true;
			if(vocabInfo.wordChValueMap.containsKey(entry))
				return true;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * 获得词所对应的值，用于只有一个索引的词表
	 * @param vocab 词表名字
	 * @param entry 词名字
	 * @return 词的索引值
	 */
	public int getValue(String vocab, String entry) {
		
		
		// Tries the English name first, then the Chinese one. A missing vocabulary, an unknown
		// word (null array) or a no-index table (words mapped to null) all end in the silent catch
		// and give -1. For a two-index table only the first index is returned.
		try {
			VocabInfo vocabInfo = vocabMap.get(vocab);
			if(vocabInfo.wordValueMap.containsKey(entry)) {
				int[] values = vocabInfo.wordValueMap.get(entry);
				return values[0];
			} else {
				int[] values = vocabInfo.wordChValueMap.get(entry);
				return values[0];
			}	
		} catch(Exception ex) {
		}
		return -1;
	}
	
	/**
	 * 获得词所对应的索引数组，用于有多个索引的词表
	 * @param vocab 词表名字
	 * @param entry 词的名字
	 * @return 索引数组
	 */
	public int[] getValues(String vocab, String entry) {
		// An unknown word in a known vocabulary returns null here, because the else branch returns
		// the map lookup directly; only a missing vocabulary reaches the catch and yields {0, 0}.
		try {
			VocabInfo vocabInfo = vocabMap.get(vocab);
			if(vocabInfo.wordValueMap.containsKey(entry)) {
				return vocabInfo.wordValueMap.get(entry);
			} else {
				return vocabInfo.wordChValueMap.get(entry);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return new int[2];
	}
	
	/**
	 * 根据索引获得词的字符串
	 * @param vocab 词表名字
	 * @param value 词的索引
	 * @return 词的字符串
	 */
	public String getWord(String vocab, int value) {
		try {
			VocabInfo vocabInfo = vocabMap.get(vocab);
			if(vocabInfo == null)
				return vocab+"("+value+")";
			// The grid column is value minus the smallest index: with mins[0] = 1, value 3 reads
			// wordArray[0][2], and value 0 gives index -1 and the empty string below.
			int index = value-vocabInfo.mins[0];
			
			//考虑到0而等于词本身
			if(value == 0 && index < 0)
				return "";
			
			// If any entry has a Chinese name, the stored English word is translated through
			// enChMap, giving null for a word without one. A cell left empty in the index range
			// also gives null. A no-index table (null grid) or an out-of-range index ends in the
			// catch and a placeholder such as Side(7).
			if(vocabInfo.enChMap.size() == 0)
				return vocabInfo.wordArray[0][index];
			else return vocabInfo.enChMap.get(vocabInfo.wordArray[0][index]);
		} catch(Exception ex) {
			return vocab+"("+value+")";
		}
	}
	
	
	/**
	 * 用于中文和英文的转换
	 * @param vocab 词表名字
	 * @param transStr 要转换的字符串
	 * @return 转换后的字符串
	 */
	public String getWord(String vocab, String transStr) {
		try {
			VocabInfo vocabInfo = vocabMap.get(vocab);
			// English-to-Chinese is tried before Chinese-to-English; a string in neither map, or a
			// missing vocabulary, comes back unchanged.
			if(vocabInfo.enChMap.containsKey(transStr)) {
				return vocabInfo.enChMap.get(transStr);
			} else if(vocabInfo.chEnMap.containsKey(transStr)){
				return vocabInfo.chEnMap.get(transStr);
			} else
				return transStr;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return transStr;
	}
	
	
	/**
	 * 可以进行汉语，cms，英语三个方面的转换
	 */
	public String transFormSubName(String nameStr) {
		// Checks seven fixed vocabularies in order, English-to-Chinese only, and the first hit
		// wins. If one of them is not loaded, the NullPointerException jumps to the catch and the
		// name comes back unchanged without the later steps.
		try {
			VocabInfo vocabInfo = vocabMap.get("Launch_Or_Alert");
			if(vocabInfo.enChMap.containsKey(nameStr)) {
				return vocabInfo.enChMap.get(nameStr);
			}
			
			vocabInfo = vocabMap.get("Strategic_Stop_Status");
			if(vocabInfo.enChMap.containsKey(nameStr)) {
				return vocabInfo.enChMap.get(nameStr);
			}
			
			vocabInfo = vocabMap.get("Periodic_or_Summary");
			if(vocabInfo.enChMap.containsKey(nameStr)) {
				return vocabInfo.enChMap.get(nameStr);
			}
			
			vocabInfo = vocabMap.get("Air_Mission_Posture");
			if(vocabInfo.enChMap.containsKey(nameStr)) {
				return vocabInfo.enChMap.get(nameStr);
			}
			
			vocabInfo = vocabMap.get("Acceptance_Flag");
			if(vocabInfo.enChMap.containsKey(nameStr)) {
				return vocabInfo.enChMap.get(nameStr);
			}
			
			vocabInfo = vocabMap.get("Unit_Name");
			if(vocabInfo.enChMap.containsKey(nameStr)) {
				return vocabInfo.enChMap.get(nameStr);
			}
			
			vocabInfo = vocabMap.get("Side_Name_Tran");
			if(vocabInfo.enChMap.containsKey(nameStr)) {
				return vocabInfo.enChMap.get(nameStr);
			}
			
			// An answer from transWord equal to the input counts as no translation. Only then is
			// every loaded vocabulary scanned, in HashMap order, so when an English word appears
			// in several tables, which Chinese name is returned is not fixed.
			String transStr = XmsMessageFunctions.transWord("Order", nameStr);
			if(nameStr.equals(transStr)) {
				Iterator<String> keyIterator = vocabMap.keySet().iterator();
				
				while(keyIterator.hasNext()) {
					String key = keyIterator.next();
					vocabInfo = vocabMap.get(key);
					if(vocabInfo.enChMap.containsKey(nameStr)) {
						return vocabInfo.enChMap.get(nameStr);
					}
				}
				
				return nameStr;
			} else return transStr;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		
		return nameStr;
	}
	
	/**
	 * 根据索引获得词的字符串，用于两个索引的词表
	 * @param vocab 词表名字
	 * @param index1 词的第一个索引
	 * @param index2 词的第二个索引
	 * @return 词的字符串
	 */
	public String getWord(String vocab, int index1, int index2) {
		// Both indexes are shifted by their minimums: with mins {1, 0}, (2, 3) reads
		// wordArray[1][3]. A one-index table's mins has length 1, so mins[1] throws, index2 is
		// still unshifted, and the single-index getWord is used with it. Other failures, including
		// a missing vocabulary or a no-index table, give 未知.
		try {
			VocabInfo vocabInfo = vocabMap.get(vocab);
			index1 = index1-vocabInfo.mins[0];
			try {
				index2 = index2-vocabInfo.mins[1];
			} catch(Exception ex) {
				return this.getWord(vocab, index2);
			}
			if(vocabInfo.enChMap.size() == 0)
				return vocabInfo.wordArray[index1][index2];
			else return vocabInfo.enChMap.get(vocabInfo.wordArray[index1][index2]);
		} catch(Exception ex) {
			return "未知";
		}
	}
	
	/**
	 * 获得指定词表的所有词的字符串
	 * @param vocab 词表名字
	 * @return 字符串数组
	 */
	public String[] getEntryNames(String vocab) {
		// Without Chinese names the stored array itself is returned, so changing it alters the
		// table; a missing vocabulary gives null.
		try {
			VocabInfo vocabInfo = vocabMap.get(vocab);
			if(vocabInfo.enChMap.size() == 0)
				return vocabInfo.entryNames;
			else {
				// One name per entry; an entry without a Chinese name keeps its own name.
				String[] names = new String[vocabInfo.entryNames.length];
				int count = 0;
				for(String name : vocabInfo.entryNames) {
					names[count++] = vocabInfo.enChMap.getOrDefault(name, name);
				}
				return names;
			}
		} catch(Exception ex) {
			return null;
		}
	}
	
	
	
	
	
	/**
	 * For a missing vocabulary getEntryNames returns null and Arrays.asList then throws
	 * NullPointerException, which this method does not catch.
	 */
	public Vector<String> getEntryNamesAsVector(String vocab) {
		Vector<String> v = new Vector<String>();
		v.addAll(Arrays.asList(getEntryNames(vocab)));
		return v;
	}
	

	/**
	 * 获得指定词表的条目数量
	 * @param vocab 词表名字
	 * @return 指定词表的条目数量
	 */
	public int getEntryCount(String vocab) {
		// A missing vocabulary silently gives 0, the same as a table with no entries.
		try {
			VocabInfo vocabInfo = vocabMap.get(vocab);
			return vocabInfo.entryCount;
		} catch(Exception ex) {
		}
		
		return 0;
	}
	
	/**
	 * 获得指定词表的索引数量
	 * @param vocab 词表名字
	 * @return 指定词表的索引数量
	 */
	public int getIndexCount(String vocab) {
		// Gives 0 both for a missing vocabulary and for a no-index table.
		try {
			VocabInfo vocabInfo = vocabMap.get(vocab);
			return vocabInfo.indexCount;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * 获得指定表的索引最小值，仅用于只有一个索引的最小值
	 * @param vocab 表名字
	 * @return 指定表的索引最小值
	 */
	public int getMinValue(String vocab) {
		// A no-index table has an empty mins, so mins[0] throws and 0 is returned; an empty
		// one-index table returns the sentinel 999999 left by the handler.
		try {
			VocabInfo vocabInfo = vocabMap.get(vocab);
			return vocabInfo.mins[0];
		} catch(Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * Mirrors getMinValue; an empty one-index table returns the sentinel -999999.
	 */
	public int getMaxValue(String vocab) {
		try {
			VocabInfo vocabInfo = vocabMap.get(vocab);
			return vocabInfo.maxs[0];
		} catch(Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * 获得指定表的索引最小值，用于多个索引的最小值
	 * @param vocab
	 * @return
	 */
	public int[] getMinValues(String vocab) {
		// Returns the stored array, whose length equals indexCount (0, 1 or 2); a missing
		// vocabulary gives {0, 0}.
		try {
			VocabInfo vocabInfo = vocabMap.get(vocab);
			return vocabInfo.mins;
		} catch(Exception ex) {
			ex.printStackTrace();
			return new int[2];
		}
	}
	
	public int[] getMaxValues(String vocab) {
		try {
			VocabInfo vocabInfo = vocabMap.get(vocab);
			return vocabInfo.maxs;
		} catch(Exception ex) {
			ex.printStackTrace();
			return new int[2];
		}
	}
	
	/**
	 * 内部类，用于解析xml文件，加载动态词表，以及静态词表
	 */
	private class VocabHandler extends DefaultHandler {
		/**
		 * started drops the root element; vocabName is non-null while a vocabulary is open;
		 * indexCount, mins, maxs and entryList gather that vocabulary's data and are reset when
		 * the next one opens.
		 */
		private boolean started = false;
		private String vocabName = null;
		private int indexCount = 0;
		private final int[] mins = new int[2];
		private final int[] maxs = new int[2];
		
		private final LinkedList<TempVocEntry> entryList = new LinkedList<TempVocEntry>(); 
		
		
		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			try {
				if(!started) {
					started = true;
					return;
				} else if(vocabName == null) {
					// The bounds are reset to sentinels so the first entry's index replaces them;
					// indexCount starts at 1, so a vocabulary with no entries becomes an empty
					// one-index table.
					vocabName = qName;
					entryList.clear();
					indexCount = 1;
					mins[0] = 999999;
					mins[1] = 999999;
					maxs[0] = -999999;
					maxs[1] = -999999;
				} else {
					TempVocEntry entry = new TempVocEntry();
					//如果有空格，去除空格
					entry.value = attributes.getValue("name").trim();
					if(attributes.getIndex("ch_name") != -1) entry.chName = attributes.getValue("ch_name");
					if(attributes.getIndex("value") == -1) {
						//没有value属性：无索引或者两个索引的情况
						if(attributes.getIndex("index1") == -1) {
							// indexCount is overwritten by every entry, so the last entry of a
							// vocabulary decides the shape of the whole table.
							indexCount = 0;
						} else {
							indexCount = 2;
							entry.indexes = new int[2];
							/*如果有空格，去除空格*/
							entry.indexes[0] = Integer.parseInt((attributes.getValue("index1").trim()));
							try {  //因为存在index2为空的情况
								/*如果有空格，去除空格*/
								entry.indexes[1] = Integer.parseInt((attributes.getValue("index2").trim()));
							} catch(Exception ex) {
								
							}
							
							// A missing or blank index2 keeps the default 0 from new int[2] and
							// still enters the bounds: entries (5, none) and (6, 3) give mins[1] =
							// 0 and maxs[1] = 3.
							if(entry.indexes[1] < mins[1]) mins[1] = entry.indexes[1];  
							if(entry.indexes[1] > maxs[1]) maxs[1] = entry.indexes[1];
							if(entry.indexes[0] < mins[0]) mins[0] = entry.indexes[0];
							if(entry.indexes[0] > maxs[0]) maxs[0] = entry.indexes[0];
						}
						
						
					} else {
						//一个索引
						indexCount = 1;
						// A value that is not an integer makes parseInt throw, and the catch skips
						// adding the entry, though indexCount is already 1.
						entry.indexes = new int[1];
						
						/*如果有空格，去除空格*/
						entry.indexes[0] = Integer.parseInt(attributes.getValue("value").trim());
						
						if(entry.indexes[0] < mins[0]) mins[0] = entry.indexes[0];
						if(entry.indexes[0] > maxs[0]) maxs[0] = entry.indexes[0];
					}
					
					//将TempVocEntry加入到entryList
					entryList.add(entry);
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		
		/*
		 * 当结束标签为某一种动态或者静态词表的结束标签时，进行该词表加载的收尾工作
		 */
		public void endElement(String uri, String localName, String qName) { 
			try {
				// Closing tags of entries do not match vocabName and return here; on the root's
				// closing tag vocabName is null and equalsIgnoreCase(null) is false.
				if(!qName.equalsIgnoreCase(vocabName)) return;
				
				VocabInfo vocabInfo = new VocabInfo();
				vocabInfo.entryCount = entryList.size();
				vocabInfo.indexCount = indexCount;
				vocabInfo.entryNames = new String[vocabInfo.entryCount]; //entryNames的大小和词表的条目数量相同，每个entry为一个单词
				vocabInfo.mins = new int[indexCount]; //存储索引最小值的数组，以便于在进行遍历时计算当前遍历所在位置的索引时使用
				vocabInfo.maxs = new int[indexCount]; //存储索引最大值的数组
				
				// Only the first indexCount bounds are copied, so a one-index table keeps just
				// mins[0] and maxs[0].
				for(int i = 0; i < indexCount; i++) {
					vocabInfo.mins[i] = mins[i];
					vocabInfo.maxs[i] = maxs[i];
				}
				
				//创建二维列表
				if(indexCount == 0) {
					// With no indexes both grids stay null and the value maps hold null arrays, so
					// lookups by index fall to their placeholders and getValue gives -1.
					vocabInfo.wordArray = null;
					vocabInfo.wordChArray = null;
					
					int count = 0;
					for(TempVocEntry entry : entryList) {
						vocabInfo.wordValueMap.put(entry.value, null);
						vocabInfo.wordChValueMap.put(entry.chName, null);
						if(entry.chName!=null) {
							vocabInfo.chEnMap.put(entry.chName, entry.value);
							vocabInfo.enChMap.put(entry.value, entry.chName);
						}
						vocabInfo.entryNames[count++] = entry.value;
					}
				} else if(indexCount == 1) {
					// Width spans the index range, not the entry count: values 2, 5 and 9 give
					// width 8, entries land in columns 0, 3 and 7, and the other cells stay null.
					int wordLength = maxs[0]-mins[0]+1;
					if(wordLength < 0) wordLength = 0; //考虑到此词表没有词条的情况
					vocabInfo.wordArray = new String[1][wordLength];
					vocabInfo.wordChArray = new String[1][wordLength];
					
					int count = 0;
					for(TempVocEntry entry : entryList) {
						vocabInfo.wordValueMap.put(entry.value, entry.indexes);
						if(entry.chName != null) {
							vocabInfo.wordChValueMap.put(entry.chName, entry.indexes);
							vocabInfo.chEnMap.put(entry.chName, entry.value);
							vocabInfo.enChMap.put(entry.value, entry.chName);
							vocabInfo.wordChArray[0][entry.indexes[0]-mins[0]] = entry.chName;
						}
						// Two entries with the same value share a cell and the later one wins
						// there, while each keeps its own map entry.
						vocabInfo.wordArray[0][entry.indexes[0]-mins[0]] = entry.value;
						vocabInfo.entryNames[count++] = entry.value;
					}
				} else {
					// Sized by both index ranges: index1 in 1..3 and index2 in 0..4 give a 3 by 5
					// grid.
					vocabInfo.wordArray = new String[maxs[0]-mins[0]+1][maxs[1]-mins[1]+1];
					vocabInfo.wordChArray = new String[maxs[0]-mins[0]+1][maxs[1]-mins[1]+1];
					
					int count = 0;
					for(TempVocEntry entry : entryList) {
						vocabInfo.wordValueMap.put(entry.value, entry.indexes);
						vocabInfo.wordArray[entry.indexes[0]-mins[0]][entry.indexes[1]-mins[1]] = entry.value; //数组的索引必须大于等于零
						if(entry.chName != null) {
							vocabInfo.wordChValueMap.put(entry.chName, entry.indexes);
							vocabInfo.chEnMap.put(entry.chName, entry.value);
							vocabInfo.enChMap.put(entry.value, entry.chName);
							vocabInfo.wordChArray[entry.indexes[0]-mins[0]][entry.indexes[1]-mins[1]] = entry.chName;
						}
						vocabInfo.entryNames[count++] = entry.value;
					}
				}
				
				// A vocabulary with an existing name replaces the earlier one; clearing vocabName
				// lets the next element open a new vocabulary.
				vocabMap.put(vocabName, vocabInfo);
				vocabName = null;
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		
		/**
		 * Element text is ignored; all entry data comes from attributes.
		 */
		public void characters(char[] ch, int start, int length) throws SAXException {
			int maxLen = start+length;
			for(int i = start; i < maxLen; i++) {
			}
		}
		
		/**
		 * Holds one entry until its vocabulary closes; indexes keeps the two-zero default unless a
		 * value or index1 attribute replaces it.
		 */
		private class TempVocEntry {
			String value;
			String chName; //存储中文名字
			int[] indexes = new int[2];
		}
	}
	
	/**
	 * Loads one dynamic vocabulary file through the stream overload, passing a separate name to
	 * record as the current file name.
	 */
	public static void main(String[] args) throws FileNotFoundException {
		InputStream staticVoc = new FileInputStream(new File("D:/bgxt-dev/workspace0508/zcqk/configxml/dynamic_voc_zcqkbg.xml"));
		Vocabulary.get().loadVocabularyFile(staticVoc, "/dynamic_voc_zcqkbg.xml");
	
	
		
	}
	
}
