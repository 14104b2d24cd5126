/*
 * Backs a settings window that edits the database connection, the server address and three display
 * or login options, all stored in a Properties object. setProperties, setPrimaryStage and FXML
 * injection must come before init, which copies the properties into the controls. save writes the
 * controls back and stores the result to jdbc.properties, and exit closes the window.
 */
package application.view;

import application.util.DirUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javafx.fxml.FXML;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

/**
 * 配置
 */
public class ConfigController {
	/**
	 * Closed by exit; save leaves the window open.
	 */
	private Stage primaryStage;
	/**
	 * Held by reference, so save changes the caller's object in place before writing it out.
	 */
	private Properties properties;
	@FXML
	private TextField oracleIp;
	@FXML
	private TextField userName;
	@FXML
	private TextField passWord;
	@FXML
	private TextField serverIp;
	@FXML
	private RadioButton showMdf;
	@FXML
	private RadioButton unShowMdf;
	@FXML
	private RadioButton showArmTree;
	@FXML
	private RadioButton unShowArmTree;
	@FXML
	private RadioButton loginByIp;
	@FXML
	private RadioButton loginByUser;
	
	public void setProperties(Properties properties) {
		this.properties = properties;
	}

	public void setPrimaryStage(Stage primaryStage) {
		this.primaryStage = primaryStage;
	}

	/**
	 * 初始化方法
	 */
	public void init() {
		// A key missing from the file passes null to setText.
		oracleIp.setText(properties.getProperty("jdbc.oracle.url"));
		userName.setText(properties.getProperty("jdbc.oracle.username"));
		passWord.setText(properties.getProperty("jdbc.oracle.password"));
		serverIp.setText(properties.getProperty("server.ip"));
		// Only the exact values "visible", "EDIT" and "PASSWORD" select the first option; absent or
		// other values select the alternative.
		if("visible".equals(properties.get("showArmTree.show"))){
			showArmTree.setSelected(true);
			unShowArmTree.setSelected(false);
		}else{
			showArmTree.setSelected(false);
			unShowArmTree.setSelected(true);
		}
		if("EDIT".equals(properties.get("mdf.show"))){
			showMdf.setSelected(true);
			unShowMdf.setSelected(false);
		}else{
			showMdf.setSelected(false);
			unShowMdf.setSelected(true);
		}
		if("PASSWORD".equals(properties.get("login.mode"))){
			loginByUser.setSelected(true);
			loginByIp.setSelected(false);
		}else{
			loginByUser.setSelected(false);
			loginByIp.setSelected(true);
		}
	}
	
	/**
	 * 保存点击事件
	 */
	@FXML
	private void save(){
		properties.setProperty("jdbc.oracle.url", oracleIp.getText());
		properties.setProperty("jdbc.oracle.username", userName.getText());
		properties.setProperty("jdbc.oracle.password", passWord.getText());
		properties.setProperty("server.ip", serverIp.getText());
		// Each option is saved as one of two fixed words: EDIT or NONE, visible or unvisible,
		// PASSWORD or IP. init reads them back by exact match.
		if(showMdf.isSelected()){
			properties.setProperty("mdf.show", "EDIT");
		}else{
			properties.setProperty("mdf.show", "NONE");
		}
		if(showArmTree.isSelected()){
			properties.setProperty("showArmTree.show", "visible");
		}else{
			properties.setProperty("showArmTree.show", "unvisible");
		}
		if(loginByUser.isSelected()){
			properties.setProperty("login.mode", "PASSWORD");
		}else{
			properties.setProperty("login.mode", "IP");
		}
		// The file is rewritten in the directory from DirUtil; on failure the stack trace is
		// printed, the stream is closed, and settings remain changed only in memory.
		try (FileOutputStream fos = new FileOutputStream(new File(DirUtil.getDir()+"/configxml/jdbc.properties"))) {
			// Properties.store writes the empty comment line, a timestamp comment and every key,
			// replacing the whole file.
			properties.store(fos, "");
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 取消点击事件
	 */
	@FXML
	private void exit(){
		primaryStage.close();
	}
}
