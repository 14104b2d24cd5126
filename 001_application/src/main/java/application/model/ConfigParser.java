/*
 * Loads the program's settings from files under DirUtil.getDir()/configxml into static fields,
 * then hands them out through static getters and setters. config() runs the loaders in a fixed
 * order. The vocabulary must load before configDefaultSeletItem reads its tables, and paserTxt
 * must fill the default message numbers before they are used to split the entries. setSide must be
 * called first, because the vocabulary file name, the side colour and the seat list all depend on
 * side. Player and seat selections move between this class and the PT…EPT section of the filter
 * text files through getSelectWhip and writeWhipToFile.
 */
package application.model;

import application.dll.DiaoYong;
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
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javafx.scene.control.CheckBoxTreeItem;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Every setting lives in a static field, so all callers share one copy; the collection getters
 * return the live objects, so a change made through one caller is seen by every other.
 */
public class ConfigParser {
	/**
	 * Replaced on each iniPlayerList call and null until the first one.
	 */
	private static List<String> allplayerList;  // 所有玩家
	private static ArrayList<String> unSeletedPlayerList = new ArrayList<String>();  // 未选中玩家
	private static ArrayList<String> seletedPlayerList = new ArrayList<String>(); // 选中玩家
	private static LinkedList<UnitConfig> unitAllList = new LinkedList<UnitConfig>();   // 所有连队
	private static MppConfig mppconfig = new MppConfig();

	//上传报告
	private static int[] defaultBroadcastMessageTypes;

	/**
	 * Filled by paserTxt from the numbers between the MT and EMT tokens; null until then, and left
	 * unchanged when filter_config.txt cannot be opened.
	 */
	private static int[] defaultMessageTypes;
	// 第一个过滤条件
	private static HashMap<String, Integer> messageSelectAllItemMap = new HashMap<String, Integer>();
	/**
	 * Names from the Message_Number vocabulary table whose value is in defaultMessageTypes; the
	 * unselected list holds the other names of that table.
	 */
	private static ArrayList<String> messageSelectedItemList = new ArrayList<String>();

	private static ArrayList<String> messageUnSelectedItemList = new ArrayList<String>();
	// 第二个过滤条件
	private static HashMap<String, Integer> broadcastSelectAllItemMap = new HashMap<String, Integer>();
	/**
	 * Same split as the message lists, but over the Broadcast_Message_Number table and
	 * defaultBroadcastMessageTypes.
	 */
	private static ArrayList<String> broadcastSelectedItemList = new ArrayList<String>();

	private static ArrayList<String> broadcastUnSelectedItemList = new ArrayList<String>();
	// 功能列表
	private static String[] defaultFunctions;

	// 简报配置信息
	private static List<String> shortReport = new ArrayList<String>();

	/**
	 * Each of these six strings holds the raw text of the same-named child of the root of
	 * report_type.xml, and stays null if that child is absent.
	 */
	private static String armStr = null;
	private static String commandStr = null;
	private static String taskStr = null;
	private static String informationStr = null;
	private static String equipmentStr = null;
	private static String otherStr = null;

	/**
	 * Picks the vocabulary file through its two-character suffix and the side entry matched by
	 * value in ForceSide_Color; 11 takes the separate seat branch in iniMessageType.
	 */
	private static int side = 0;
	private static String sideName;
	private static String sideColor;
	/**
	 * Keyed by force side name; getSideColorByWhip searches its values for a seat. This class only
	 * reads it, and getSideWhipMap returns the map itself.
	 */
	private static Map<String, String> sideWhipMap = new HashMap<String, String>();
	private static boolean isexcelled = false;

	private static CheckBoxTreeItem<ArmTreeItem> root = null;
	// 登陆信息
	private static String whip;
	private static String password;
	private static String loginMode;

	/**
	 * The order matters: loadVocab and paserTxt both feed configDefaultSeletItem, and iniMppConfig
	 * must run before anything that resolves the side name or colour.
	 */
	public static void config(){
		loadVocab();
		// 加载军报配置
		iniMppConfig();

		paserTxt();
		// 加载默认消息筛选配置
		configDefaultSeletItem();

		// 单位初始化
		iniUom();

		iniShortReport();

		iniMessageType();
	}

	/**
	 * Each of the six loaders below parses report_type.xml again on its own, and the seat list is
	 * then written back into the default filter file.
	 */
	private static void iniMessageType() {
		iniArmList();
		iniCommandList();
		iniTaskList();
		iniInformationList();
		iniEquipmentList();
		iniOtherList();

		// For side 11, every seat is joined with commas and the last comma is trimmed; ["A","B"]
		// gives "A,B". A trailing comma is added again at the write call, because writeWhipToFile
		// puts "EPT," straight after it.
		String whipStr = "";
		if(side == 11) {
			List<String> whipList = DiaoYong.getInstance().getContAllList();
			for(String str : whipList) {
				whipStr = whipStr + str + ",";
			}
			whipStr = whipStr.substring(0, whipStr.length()-1);
		}else {
			whipStr = whip;
		}
		// 替换文件中PT=后的内容
		writeWhipToFile(whipStr+",", DirUtil.getDir() + "/configxml/filter_config_default.txt");// 将所选席位存入filter_config_default文件
	}

	/**
	 * Reads the dynamic_voc file chosen by side into the shared Vocabulary; a missing file is only
	 * printed, and the tables then lack its entries.
	 */
	private static void loadVocab() {
		try {
			String temp = DirUtil.getDir();
			//人工配置的消息类型和单位类型词汇表
			String path1 = temp + "/configxml/dynamic_voc_"+StringUtil.intToString(side,10,2)+".xml";
			InputStream dynamicVoc = new FileInputStream(new File(path1));
			Vocabulary.get().loadVocabularyFile(dynamicVoc, "/dynamic_voc_"+StringUtil.intToString(side,10,2)+".xml");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Looks only at direct children of the root, comparing names after trimming; if several match,
	 * the last one wins.
	 */
	private static void iniArmList() {
		String temp = DirUtil.getDir();
		String path = temp + "/configxml/report_type.xml";
		try {
			SAXReader reader = new SAXReader();
			Document doc = reader.read(new File(path));
			Element root = doc.getRootElement();

			List<Element> list = root.elements();
			for (Element ele : list) {
				String eleName = ele.getName();
				if (eleName.trim().equals("arm")) {
					armStr = ele.getText();
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}
	private static void iniCommandList() {
		String temp = DirUtil.getDir();
		String path = temp + "/configxml/report_type.xml";
		try {
			SAXReader reader = new SAXReader();
			Document doc = reader.read(new File(path));
			Element root = doc.getRootElement();

			List<Element> list = root.elements();
			for (Element ele : list) {
				String eleName = ele.getName();
				if (eleName.trim().equals("command")) {
					commandStr = ele.getText();
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}
	private static void iniTaskList() {
		String temp = DirUtil.getDir();
		String path = temp + "/configxml/report_type.xml";
		try {
			SAXReader reader = new SAXReader();
			Document doc = reader.read(new File(path));
			Element root = doc.getRootElement();

			List<Element> list = root.elements();
			for (Element ele : list) {
				String eleName = ele.getName();
				if (eleName.trim().equals("task")) {
					taskStr = ele.getText();
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}
	private static void iniInformationList() {
		String temp = DirUtil.getDir();
		String path = temp + "/configxml/report_type.xml";
		try {
			SAXReader reader = new SAXReader();
			Document doc = reader.read(new File(path));
			Element root = doc.getRootElement();

			List<Element> list = root.elements();
			for (Element ele : list) {
				String eleName = ele.getName();
				if (eleName.trim().equals("information")) {
					informationStr = ele.getText();
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}
	private static void iniEquipmentList() {
		String temp = DirUtil.getDir();
		String path = temp + "/configxml/report_type.xml";
		try {
			SAXReader reader = new SAXReader();
			Document doc = reader.read(new File(path));
			Element root = doc.getRootElement();

			List<Element> list = root.elements();
			for (Element ele : list) {
				String eleName = ele.getName();
				if (eleName.trim().equals("equipment")) {
					equipmentStr = ele.getText();
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}
	private static void iniOtherList() {
		String temp = DirUtil.getDir();
		String path = temp + "/configxml/report_type.xml";
		try {
			SAXReader reader = new SAXReader();
			Document doc = reader.read(new File(path));
			Element root = doc.getRootElement();

			List<Element> list = root.elements();
			for (Element ele : list) {
				String eleName = ele.getName();
				if (eleName.trim().equals("other")) {
					otherStr = ele.getText();
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the list first, so a reload replaces it. Each shortreport element is split on commas
	 * and trimmed, so " 3, 5" gives "3" and "5". Empty elements are skipped.
	 */
	private static void iniShortReport(){
		String temp = DirUtil.getDir();
		String path = temp+"/configxml/report_type.xml";
		try {
			SAXReader reader = new SAXReader();
			Document doc = reader.read(new File(path));
			Element root = doc.getRootElement();

			List<Element> list = root.elements("shortreport");
			shortReport.clear();
			for (int i = 0; i < list.size(); i++) {
				String types = list.get(i).getText();
				if(StringUtil.isEmpty(types)) continue;
				String[] strs = types.split(",");
				for(String type : strs) {
					shortReport.add(type.trim());
				}
			}

		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Configures the supply-category converter from the vocabulary and the .sc file, then the unit
	 * converter from the .uc file, and calls completeDefault on that same converter only after
	 * configure. An exception stops the steps that follow it.
	 */
	private static void iniUom(){
        try {
        	String temp = DirUtil.getDir();
			String path = temp + "/configxml/dynamic_voc_"+StringUtil.intToString(side,10,2)+".xml";
		    InputStream voc_in = new FileInputStream(new File(path));
			String sc_in_path = temp + "/configxml/sdbkor40.sc";
		    InputStream sc_in = new FileInputStream(new File(sc_in_path));
	        UomSupplyCategoryConverter.get().configure(voc_in, sc_in);

			String uc_in_path = temp + "/configxml/sdbkor40.uc";
			InputStream uc_in = new FileInputStream(new File(uc_in_path));
	        UomConverter.get().configure(new BufferedReader(new InputStreamReader(uc_in)));

			String in_path = temp + "/configxml/order_input.uc";
			InputStream in = new FileInputStream(new File(in_path));
	        UomConverter.get().completeDefault(new BufferedReader(new InputStreamReader(in)));
		} catch (UomConverterException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 加载默认消息筛选配置
	public static void configDefaultSeletItem(){
		// Only the four lists are cleared; the two maps keep their entries, and put overwrites
		// names seen again.
		messageSelectedItemList.clear();
		messageUnSelectedItemList.clear();
		broadcastSelectedItemList.clear();
		broadcastUnSelectedItemList.clear();

		// Each name's number is checked against defaultMessageTypes via StringUtil.isContainted,
		// so paserTxt must have run before this method.
		for (String messageTypeStr : Vocabulary.get().getEntryNames("Message_Number")) {
			int messageType = Vocabulary.get().getValue("Message_Number", messageTypeStr);
			messageSelectAllItemMap.put(messageTypeStr, messageType);
			if(StringUtil.isContainted(defaultMessageTypes, messageType)){
				messageSelectedItemList.add(messageTypeStr);
			} else{
				messageUnSelectedItemList.add(messageTypeStr);
			}
		}
		for (String broadcastMessageTypeStr : Vocabulary.get().getEntryNames("Broadcast_Message_Number")) {
			int broadMessageType = Vocabulary.get().getValue("Broadcast_Message_Number", broadcastMessageTypeStr);
			broadcastSelectAllItemMap.put(broadcastMessageTypeStr, broadMessageType);
			if(StringUtil.isContainted(defaultBroadcastMessageTypes, broadMessageType)){
				broadcastSelectedItemList.add(broadcastMessageTypeStr);
			} else{
				broadcastUnSelectedItemList.add(broadcastMessageTypeStr);
			}
		}
	}

	/**
	 * 读取军报配置
	 */
	public static void iniMppConfig() {
		// If parsing fails, mppconfig keeps its old content, but iniSideColor still runs against
		// it.
		String temp = DirUtil.getDir();
		String zcqkbgxml = temp + "/configxml/config_zcqkbg.xml";// 使用注册情况报告配置文件
		File zcqkbgFile = new File(zcqkbgxml);
		try {
			SAXReader reader = new SAXReader();
			Document doc = reader.read(zcqkbgFile);
			Element root = doc.getRootElement();
			iniMppConfig(root);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		iniSideColor();
	}

	/**
	 * Only three section names are read and any other section is ignored. Each ForceSide_Color
	 * entry needs name, color and value attributes, because attribute() returns null when one is
	 * missing. PLAY_CODE is used only when it has exactly two children: the first gives the play
	 * code by name, and the second gives the value passed to setSecLevel.
	 */
	private static void iniMppConfig(Element root) {
		mppconfig.clear();
		List<Element> elementlist = root.elements();
		for (Element element : elementlist) {
			if (element.getName().equals("ForceSide_Color")) { // 诸元信息
				List<Element> entrylist = element.elements();
				for (Element entry : entrylist) {
					ForceSide forceSide = new ForceSide();
					forceSide.setName(entry.attribute("name").getText());
					forceSide.setColor(entry.attribute("color").getText());
					forceSide.setValue(entry.attribute("value").getText());
					mppconfig.getForceSide_Color().add(forceSide);
				}
			} else if (element.getName().equals("Exercise_Title")) {
				List<Element> entrylist = element.elements();
				for (Element entry : entrylist) {
					mppconfig.getExercise_Title().put(entry.attribute("name").getText(),
							entry.attribute("Title").getText());
				}
			} else if (element.getName().equals("PLAY_CODE")) {
				List<Element> entrylist = element.elements();
				if (entrylist.size() == 2) {
					mppconfig.setPlayCode(entrylist.get(0).attribute("name").getText());
					mppconfig.setSecLevel(entrylist.get(1).attribute("value").getText());
				}
			}

		}
	}

	/**
	 * Both branches read the stored seat list from the PT section of filter_config.txt; they
	 * differ only in where the full player list comes from. Each player keeps its source order and
	 * goes to exactly one of the two lists.
	 */
	public static void iniPlayerList() {
		unSeletedPlayerList.clear();  // 未选中玩家
		seletedPlayerList.clear();  // 选中玩家

		sideName = getSideName();

		if (sideName != null && sideName.equals("CONT")) {
			String whipSelect = ConfigParser.getSelectWhip(DirUtil.getDir()+"/configxml/filter_config.txt");
			ArrayList<String> list = new ArrayList<String>();
			// An exact string match decides selection; "A,B" yields the entries "A" and "B".
			for (String str : whipSelect.split(",")) {
				list.add(str);
			}

			allplayerList = DiaoYong.getInstance().getContAllList();
			for(String whip : allplayerList) {
				if(list.contains(whip)) {
					seletedPlayerList.add(whip);
				}else {
					unSeletedPlayerList.add(whip);
				}
			}
			return;
		}

		String whipSelect = ConfigParser.getSelectWhip(DirUtil.getDir()+"/configxml/filter_config.txt");
		ArrayList<String> list = new ArrayList<String>();
		for(String str : whipSelect.split(",")) {
			list.add(str);
		}

		allplayerList = DiaoYong.getInstance().getAllWhipBySide(getSideName());
		for(String whip : allplayerList) {
			if(list.contains(whip)) {
				seletedPlayerList.add(whip);
			}else {
				unSeletedPlayerList.add(whip);
			}
		}
	}

	public static void iniUnitList(){

	}

	public static LinkedList<UnitConfig> getUnitAllList() {
		return unitAllList;
	}
	public static void setUnitAllList(LinkedList<UnitConfig> unitAllList) {
		ConfigParser.unitAllList = unitAllList;
	}

	public static MppConfig getMppconfig() {
		return mppconfig;
	}
	public static void setMppconfig(MppConfig mppconfig) {
		ConfigParser.mppconfig = mppconfig;
	}

	public static ArrayList<String> getUnSelectPlayer() {
		return unSeletedPlayerList;
	}

	public static ArrayList<String> getSelectPlayer() {
		return seletedPlayerList;
	}

	// 读取txt,获取功能列表及默认消息类型
	public static void paserTxt(){
		// The first comma field holds function names separated by '=', and the text from its last
		// '.' onward is dropped. For example, "F1=F2=.x" becomes "F1=F2=", which gives the
		// functions F1 and F2; blank pieces are skipped.
		String[] strArray = null;
		String temp = DirUtil.getDir();
		String path = temp + "/configxml/filter_config.txt";
		InputStream mtTypeConfigFileInputStream = null;

		try {
			mtTypeConfigFileInputStream = new FileInputStream(new File(path));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		if (mtTypeConfigFileInputStream != null) {
			StringBuilder sb = new StringBuilder();
			byte[] bs = new byte[1024];
			try {
				int i = -1;
				while ((i = mtTypeConfigFileInputStream.read(bs)) != -1) {
					sb.append(new String(bs, 0, i));
				}
				mtTypeConfigFileInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// All later parsing works on these comma tokens, so the markers and numbers must
			// appear without spaces around them.
			strArray = sb.toString().split(",");// 以逗号分隔
			// 功能
			String functionStr = strArray[0].substring(0, strArray[0].lastIndexOf("."));
			String[] functions = functionStr.split("=");
			ArrayList<String> funList = new ArrayList<String>();
			for(String string : functions){
				if(!"".equals(string.trim()) && string != null){
					funList.add(string);
				}
			}
			functions = new String[funList.size()];
			for(int i=0; i<functions.length; i++){
				functions[i] = funList.get(i);
			}
			defaultFunctions = new String[functions.length];
			for(int i=0; i!=functions.length; i++){
				defaultFunctions[i] = functions[i];
			}

			// Records the token positions of the BM/EBM and MT/EMT markers. For
			// "…,BM,1,2,EBM,MT,5,EMT", broadcast gets [1,2] and message gets [5]. Any token inside
			// a range must parse as an integer, or NumberFormatException escapes.
			int bmtsStartIndex = -1;
			int bmtsEndIndex = -1;
			int mtsStartIndex = -1;
			int mtsEndIndex = -1;

			for(int i=0; i!=strArray.length; i++){
				if(strArray[i].equals("BM")){
					bmtsStartIndex = i;
				} else if(strArray[i].equals("EBM")){
					bmtsEndIndex = i;
				} else if(strArray[i].equals("MT")){
					mtsStartIndex = i;
				} else if(strArray[i].equals("EMT")){
					mtsEndIndex = i;
				}
			}
			ArrayList<Integer> bmtsList = new ArrayList<Integer>();
			ArrayList<Integer> mtsList = new ArrayList<Integer>();

			for(int i=0; i!=strArray.length; i++){
				if(bmtsStartIndex < i && i < bmtsEndIndex){
					bmtsList.add(Integer.parseInt(strArray[i]));
				} else if(mtsStartIndex < i && i < mtsEndIndex){
					mtsList.add(Integer.parseInt(strArray[i]));
				}
			}
			defaultBroadcastMessageTypes = new int[bmtsList.size()];
			for (Integer integer : bmtsList) {
				defaultBroadcastMessageTypes[bmtsList.indexOf(integer)] = integer;
			}

			defaultMessageTypes = new int[mtsList.size()];
			for (Integer integer : mtsList) {
				defaultMessageTypes[mtsList.indexOf(integer)] = integer;
			}
		} else{
			System.out.println("未找到本机席位消息类型配置文件");
		}
	}

	public static int[] getDefaultBroadcastMessageTypes() {
		return defaultBroadcastMessageTypes;
	}

	public static int[] getDefaultMessageTypes() {
		return defaultMessageTypes;
	}

	public static HashMap<String, Integer> getMessageSelectAllItemMap() {
		return messageSelectAllItemMap;
	}

	public static ArrayList<String> getMessageSelectedItemList() {
		return messageSelectedItemList;
	}

	public static ArrayList<String> getMessageUnSelectedItemList() {
		return messageUnSelectedItemList;
	}

	public static HashMap<String, Integer> getBroadcastSelectAllItemMap() {
		return broadcastSelectAllItemMap;
	}

	public static ArrayList<String> getBroadcastSelectedItemList() {
		return broadcastSelectedItemList;
	}

	/**
	 * Joins the numbers of the selected names. Names mapped to 3 and 7 give "3,7", and an empty
	 * list gives "". The result is empty only before the first append, which is why the isEmpty
	 * check places the commas.
	 */
	public static String getBroadcastSelectedStr(){
		String result = "";
		for(String temp : broadcastSelectedItemList){
			if(!StringUtil.isEmpty(result)){
				result += ",";
			}
			int type = broadcastSelectAllItemMap.get(temp);
			result += type;
		}
		return result;
	}

	/**
	 * Same joining as getBroadcastSelectedStr, over the message lists.
	 */
	public static String getMessageSelectedStr(){
		String result = "";
		for(String temp : messageSelectedItemList){
			if(!StringUtil.isEmpty(result)){
				result += ",";
			}
			int type = messageSelectAllItemMap.get(temp);
			result += type;
		}
		return result;
	}

	public static ArrayList<String> getBroadcastUnSelectedItemList() {
		return broadcastUnSelectedItemList;
	}

	public static String[] getDefaultFunctions() {
		return defaultFunctions;
	}
	// 军报标题
	public static String getExerciseTitle() {
		// Reads the sideName field directly rather than calling getSideName, so it depends on that
		// field having been set already by getSideName, setSideName or iniPlayerList.
		return mppconfig.getExercise_Title().get(sideName);
	}
	// 简报配置信息
	public static List<String> getShortReport(){
		return shortReport;
	}

	public static String getArmStr() {
		return armStr;
	}

	public static String getCommandStr() {
		return commandStr;
	}

	public static String getTaskStr() {
		return taskStr;
	}

	public static String getInformationStr() {
		return informationStr;
	}

	public static String getEquipmentStr() {
		return equipmentStr;
	}

	public static String getOtherStr() {
		return otherStr;
	}


	/**
	 * Compares against the trimmed entries, so the argument must carry no surrounding spaces.
	 */
	public static boolean isShortReport(String nNum){
		for(String type : shortReport){
			if(type.equals(String.valueOf(nNum))){
				return true;
			}
		}
		return false;
	}

	/**
	 * Joins the entries in load order with commas; "" when the list is empty.
	 */
	public static String getShortReportStr(){
		String result = "";
		for(String type : shortReport){
			if(!StringUtil.isEmpty(result)){
				result += ",";
			}
			result += type;
		}
		return result;
	}

	/**
	 * 军报 诸元信息颜色值
	 */
	public static void iniSideColor(){
		// Takes the first ForceSide whose value, parsed as an integer, equals side. A non-numeric
		// value throws NumberFormatException, and no match leaves sideColor unchanged.
		int code = getSide();
		LinkedList<ForceSide> list = getMppconfig().getForceSide_Color();
		for (ForceSide item : list) {
			if (Integer.valueOf(item.getValue()) == code) {
				sideColor = item.getColor();
				break;
			}
		}
	}

	/**
	 * A direct name match wins and also overwrites sideColor. Otherwise, any sideWhipMap value
	 * containing the seat, by String.contains, selects the colour of the force side named by its
	 * key. The method returns "" when nothing matches.
	 */
	public static String getSideColorByWhip(String whip){
		LinkedList<ForceSide> forceSidelist = getMppconfig().getForceSide_Color();
		for (ForceSide item : forceSidelist) {
			if (item.getName().equals(whip)) {
				sideColor = item.getColor();
				return sideColor;
			}
		}

		for(String key:sideWhipMap.keySet()){
			if(sideWhipMap.get(key).contains(whip)){
				LinkedList<ForceSide> list = getMppconfig().getForceSide_Color();
				for (ForceSide item : list) {
					if (item.getName().equals(key)) {
						return item.getColor();
					}
				}
			}
		}
		return "";
	}

	/**
	 * The stored value goes through StringUtil.formatString(…, 2) before the exact comparison, so
	 * callers must pass the value in that same form.
	 */
	public static String getSideColorByValue(String value) {
		LinkedList<ForceSide> forceSidelist = getMppconfig().getForceSide_Color();
		for (ForceSide item : forceSidelist) {
			String sideValue = StringUtil.formatString(item.getValue(), 2);
			if (sideValue.equals(value)) {
				return item.getColor();
			}
		}
		return "";
	}

	// 把码组写入到文件
	public static void writeWhipToFile(String whip, String fileName) {
		// Keeps everything up to three characters past the first "PT", which is "PT" plus its
		// separator, then appends the seat list and "EPT,"; anything after the old section is not
		// kept. For example, "X,PT=A,EPT,Y" with "B," becomes "X,PT=B,EPT,". The result is written
		// over the whole file.
		try {
			FileReader fr = new FileReader(new File(fileName));
			String fileStr = "";
			char[] ch = new char[1024];
			int len = 0;

			while ((len = fr.read(ch, 0, 1024)) != -1) {
				fileStr += new String(ch, 0, len);
			}
			fr.close();

			String fileStrNew = "";
			int index = fileStr.indexOf("PT");
			fileStrNew += fileStr.substring(0, index + 3);
			fileStrNew += whip;
			fileStrNew += "EPT,";

			FileWriter fw = new FileWriter(new File(fileName));
			fw.write(fileStrNew);
			fw.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the text between three characters past the first "PT" and ",EPT"; "X,PT=A,B,EPT,"
	 * gives "A,B". It returns "" on an IOException.
	 */
	private static String getSelectWhip(String fileName) {
		String result = "";
		try {
			FileReader fr = new FileReader(new File(fileName));
			String fileStr = "";
			char[] ch = new char[1024];
			int len = 0;

			while ((len = fr.read(ch, 0, 1024)) != -1) {
				fileStr += new String(ch, 0, len);
			}
			fr.close();

			int index = fileStr.indexOf("PT");
			int indexEnd = fileStr.indexOf(",EPT");
			result = fileStr.substring(index + 3, indexEnd);
			return result;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Resolves the name only while sideName is empty, then caches it. A later setSide does not
	 * change it unless setSideName clears or replaces it.
	 */
	public static String getSideName() {
		if (StringUtil.isEmpty(sideName)) {
			int code = getSide();
			LinkedList<ForceSide> list = getMppconfig().getForceSide_Color();
			for (ForceSide item : list) {
				if (Integer.valueOf(item.getValue()) == code) {
					sideName = item.getName();
					break;
				}
			}
		}
		return sideName;
	}


	public static void setSideName(String sidename) {
		ConfigParser.sideName = sidename;
	}


	public static String getWhip() {
		return whip;
	}


	public static void setWhip(String whip) {
		ConfigParser.whip = whip;
	}


	public static String getPassword() {
		return password;
	}


	public static void setPassword(String password) {
		ConfigParser.password = password;
	}


	public static int getSide() {
		return side;
	}

	/**
	 * Turns side into a single-bit mask; side 3 gives 8 and side 11 gives 2048. Java uses only the
	 * low five bits of the shift count, so side 32 gives 1.
	 */
	public static int getSideCode() {
		return 1 << side;
	}

	public static int getSideCode(int value) {
		return 1 << value;
	}

	public static void setSide(int side) {
		ConfigParser.side = side;
	}


	public static String getLoginMode() {
		return loginMode;
	}


	public static void setLoginMode(String loginMode) {
		ConfigParser.loginMode = loginMode;
	}


	public static Map<String, String> getSideWhipMap() {
		return sideWhipMap;
	}

	public static List<String> getAllplayerList() {
		return allplayerList;
	}

	public static List<String> getUnSeletedPlayerList() {
		return unSeletedPlayerList;
	}

	public static String getSideColor() {
		return sideColor;
	}

	/**
	 * Every known player is first moved back to the unselected list, and then those named in the
	 * comma list are selected again, keeping the merged order. With selected [A], unselected [B,C]
	 * and input "C,,A", the result is selected [C,A] and unselected [B]. Empty pieces and unknown
	 * names are ignored.
	 */
	public static void setPlayerList(String strDirPlayer) {
		String[] players = strDirPlayer.split(",");

		ArrayList<String> playlist = new ArrayList<String>();

		for (int j = 0; j < players.length; j++) {
			if (StringUtil.isEmpty(players[j])) continue;
			playlist.add(players[j]);
		}


		// Merging first lets a player drop out of the selection simply by being left out of the
		// new list.
		unSeletedPlayerList.addAll(seletedPlayerList);
		seletedPlayerList.clear();
		for (int i=0; i<unSeletedPlayerList.size();i++) {
			String player = unSeletedPlayerList.get(i);
			System.out.println("-----------"+player);
			if (playlist.contains(player)) {
				System.out.println("=="+player);
				seletedPlayerList.add(player);
			}
		}

		unSeletedPlayerList.removeAll(seletedPlayerList);
	}

	public static CheckBoxTreeItem<ArmTreeItem> getRoot() {
		return root;
	}

	public static void setRoot(CheckBoxTreeItem<ArmTreeItem> root) {
		ConfigParser.root = root;
	}


	public static boolean isIsexcelled() {
		return isexcelled;
	}


	public static void setIsexcelled(boolean isexcelled) {
		ConfigParser.isexcelled = isexcelled;
	}

}
