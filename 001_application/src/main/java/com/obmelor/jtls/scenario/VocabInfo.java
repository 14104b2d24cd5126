/*
 * Holds one parsed vocabulary table: entry and index counts, per-index bounds, a grid of words
 * stored at index minus minimum, and maps from word to index array and between English and Chinese
 * names.
 */
package com.obmelor.jtls.scenario;

import java.util.HashMap;

public class VocabInfo {
	/**
	 * 存储table的条目数量
	 */
	public int entryCount;
	
	/**
	 * 存储table的索引数量
	 */
	public int indexCount;
	
	/**
	 * 二维数组
	 */
	public String[][] wordArray;
	
	public String[][] wordChArray;
	
	/**
	 * 索引的最小值
	 */
	public int[] mins;
	
	public int[] maxs;
	
	/**
	 * key为词，value为索引数组
	 */
	public HashMap<String, int[]> wordValueMap = new HashMap<String, int[]>();
	
	public HashMap<String, int[]> wordChValueMap = new HashMap<String, int[]>();
	
	public HashMap<String, String> enChMap = new HashMap<String, String>();
	
	public HashMap<String, String> chEnMap = new HashMap<String, String>();

	
	public String[] entryNames;
	
	
}
