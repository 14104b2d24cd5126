/*
 * Loads three properties files from the configxml folder under DirUtil.getDir() into static caches
 * on first use and returns looked-up values, printing any error and returning null instead. It
 * also stores the last server IP, login name and a clear flag in modelip.txt. storeMessage writes
 * that record, and needClearData and needResetFilterConfig compare current values with it.
 */
package application.data;

import application.model.ConfigParser;
import application.util.DirUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 从配置文件读取配置
 */
public class ConfigMessage {
	/**
	 * Each cache is filled on the first call that finds it empty, so a file with no entries is
	 * read again on every call.
	 */
	private static Properties jdbcProperties = new Properties();
	private static Properties serviceProperties = new Properties();
	private static Properties cssProperties = new Properties();
	/** 读取Properties属性文件，获取配置属性 **/
	public static String getConfig(String item) {
		try {
			if (jdbcProperties.isEmpty()) {
				String temp = DirUtil.getDir();
				String path =temp+ "/configxml/jdbc.properties";
				try (InputStream is=new FileInputStream(new File(path))) {
					jdbcProperties.load(is);//加载变量配置参数     
				}

			}
			String result=jdbcProperties.getProperty(item);
			// Keys with a dot return the raw value; other keys are taken as paths under the
			// application directory, so a value "/x" gives getDir()+"/x", and a missing key gives
			// getDir()+"null".
			if(item.contains(".")){
				return result;
			}else{
				return DirUtil.getDir()+result;
			}

		} catch (FileNotFoundException e) {
			writeLog("配置文件不存在！"+e.getMessage());
		} catch (IOException e) {
			writeLog("读取配置文件IO错误！"+e.getMessage());
		}
		return null;
	}

	/** 读取Properties属性文件，获取配置属性 **/
	public static String getPreUseMessage(String item) {
		try {
			if (serviceProperties.isEmpty()) {
				String temp = DirUtil.getDir();
				String path =temp+ "/configxml/modelip.txt";
				try (InputStream is=new FileInputStream(new File(path))) {
					serviceProperties.load(is);//加载变量配置参数   
				}
			}
			String result=serviceProperties.getProperty(item);
			return result;
		} catch (FileNotFoundException e) {
			writeLog("配置文件modelip.txt不存在！"+e.getMessage());
		} catch (IOException e) {
			writeLog("读取配置文件modelip.txt错误！"+e.getMessage());
		}
		return null;
	}

	/** 读取Properties属性文件，获取配置属性 **/
	public static String getCssConfig(String item) {
		try {
			if (cssProperties.isEmpty()) {
				String temp = DirUtil.getDir();
				String path =temp+"/configxml/css_ch.properties";
				try (InputStream is=new FileInputStream(new File(path))) {
					cssProperties.load(is);//加载变量配置参数   
				}
			}
			String result=cssProperties.getProperty(item);
			return result;
		} catch (FileNotFoundException e) {
			writeLog("配置文件css_ch.properties不存在！"+e.getMessage());
		} catch (IOException e) {
			writeLog("读取配置文件css_ch.properties错误！"+e.getMessage());
		}
		return null;
	}

	/** 写入Properties属性文件，设置配置属性 **/
	private static String setPreUseMessage(String key,String value) {
		try {
			String temp = DirUtil.getDir();
			String path =temp+ "/configxml/modelip.txt";
			// The whole cached set is written back, so entries survive only if getPreUseMessage
			// loaded them first.
			try (FileOutputStream fos=new FileOutputStream(path)) {
				serviceProperties.setProperty(key, value);
				serviceProperties.store(fos, "");  
			}
		} catch (FileNotFoundException e) {
			writeLog("配置文件modelip.txt不存在！"+e.getMessage());
		} catch (IOException e) {
			writeLog("读取配置文件modelip.txt错误！"+e.getMessage());
		}
		// Returns null on every path; the callers in this class ignore the result.
		return null;
	}
	public static void writeLog(String strLog){
		System.out.println(strLog);
	}

	public static boolean needClearData(){
		// True when the stored clear flag is "1", or when the login name or server IP differs from
		// the values saved by storeMessage. Throws if getWhip() returns null, since equals is
		// called on it.
		if("1".equals(getPreUseMessage("data.clear"))||!ConfigParser.getWhip().equals(getPreUseMessage("login.name"))||!String.valueOf(getConfig("server.ip")).equals(getPreUseMessage("server.ip"))){
			return true;
		}
		return false;
	}

	public static boolean needResetFilterConfig(){
		// Only the login name is compared; the clear flag and server IP do not matter here.
		if(!ConfigParser.getWhip().equals(getPreUseMessage("login.name"))){
			return true;
		}
		return false;
	}

	public static void storeMessage(){
		// Each call rewrites modelip.txt. String.valueOf stores a missing server.ip as "null", the
		// same text needClearData compares against. Resetting data.clear to "0" leaves only the
		// name and IP checks able to trigger a clear.
		setPreUseMessage("server.ip",String.valueOf(getConfig("server.ip")));
		setPreUseMessage("login.name",ConfigParser.getWhip());
		setPreUseMessage("data.clear","0");
	}
}
