/*
 * Lets the user choose which of seven summary-table columns are shown. init records each column's
 * header text with its index and sets each checkbox from the matching column's visibility. submit
 * applies the checkboxes to the columns and closes the window, reset reloads the checkboxes from
 * the table, and close discards edits. setZhaiyaoTable and setStage must be called before init.
 */
package application.view;

import application.model.Subject;

import java.util.HashMap;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.stage.Stage;

/**
 * 自定义列表显示
 */
public class CustomTableController {
	private Stage stage;
	@FXML 
	private CheckBox shufang; 
	@FXML 
	private CheckBox yiyue; 
	@FXML 
	private CheckBox ID; 
	@FXML 
	private CheckBox zhuti; 
	@FXML 
	private CheckBox shijian;
	@FXML 
	private CheckBox leixing; 
	@FXML 
	private CheckBox budui; 
	
	
	/**
	 * Supplied by the caller; its columns are changed in place.
	 */
	private TableView<Subject> zhaiyaoTable;
	/**
	 * 记录列标题对应的列序号
	 */
	private static Map<String, Integer> map = new HashMap<>();

	public void setStage(Stage stage) {
		this.stage = stage;
	}
	
	
	public void setZhaiyaoTable(TableView<Subject> zhaiyaoTable) {
		this.zhaiyaoTable = zhaiyaoTable;
	}

	/**
	 * 初始化方法
	 */
	public void init() {
		ObservableList<TableColumn<Subject, ?>> columns = zhaiyaoTable.getColumns();

		for (int i = 0; i < columns.size(); i++) {
			TableColumn<Subject, ?> colunm = columns.get(i);

			// The map is static, so all instances share it, entries from earlier tables remain,
			// and a header with the same text overwrites its index. All seven headers must be
			// present: a missing one makes map.get return null, and unboxing that throws
			// NullPointerException.
			map.put(colunm.getText(), i);
		}
		shufang.setSelected(zhaiyaoTable.getColumns().get(map.get("属方")).isVisible());
		yiyue.setSelected(zhaiyaoTable.getColumns().get(map.get("已阅")).isVisible());
		ID.setSelected(zhaiyaoTable.getColumns().get(map.get("序号")).isVisible());
		shijian.setSelected(zhaiyaoTable.getColumns().get(map.get("时间")).isVisible());
		budui.setSelected(zhaiyaoTable.getColumns().get(map.get("部队")).isVisible());
		zhuti.setSelected(zhaiyaoTable.getColumns().get(map.get("主题")).isVisible());
		leixing.setSelected(zhaiyaoTable.getColumns().get(map.get("类型")).isVisible());
	}
	/**
	 * 提交按钮
	 */
	@FXML
	private void submit() {
		zhaiyaoTable.getColumns().get(map.get("属方")).setVisible(shufang.isSelected());
		zhaiyaoTable.getColumns().get(map.get("已阅")).setVisible(yiyue.isSelected());
		zhaiyaoTable.getColumns().get(map.get("序号")).setVisible(ID.isSelected());
		zhaiyaoTable.getColumns().get(map.get("时间")).setVisible(shijian.isSelected());
		zhaiyaoTable.getColumns().get(map.get("部队")).setVisible(budui.isSelected());
		zhaiyaoTable.getColumns().get(map.get("主题")).setVisible(zhuti.isSelected());
		zhaiyaoTable.getColumns().get(map.get("类型")).setVisible(leixing.isSelected());
		// 备选列全未勾选时，默认展示主题列
		if(!shufang.isSelected()&&!yiyue.isSelected()&&!ID.isSelected()&&!shijian.isSelected()&&!budui.isSelected()&&!zhuti.isSelected()&&!leixing.isSelected()){
			zhaiyaoTable.getColumns().get(map.get("主题")).setVisible(true);
		}
		// The window closes only after every column's visibility has been set.
		stage.close();
	}
	
	/**
	 * 重置按钮
	 */
	@FXML
	private void reset() {
		// Reads columns by position 0 to 6 rather than through the map, so the checkboxes match
		// their headers only while the table's columns are in that order. Any checkbox edits not
		// yet submitted are replaced.
		shufang.setSelected(zhaiyaoTable.getColumns().get(0).isVisible());
		yiyue.setSelected(zhaiyaoTable.getColumns().get(1).isVisible());
		ID.setSelected(zhaiyaoTable.getColumns().get(2).isVisible());
		shijian.setSelected(zhaiyaoTable.getColumns().get(3).isVisible());
		budui.setSelected(zhaiyaoTable.getColumns().get(4).isVisible());
		zhuti.setSelected(zhaiyaoTable.getColumns().get(5).isVisible());
		leixing.setSelected(zhaiyaoTable.getColumns().get(6).isVisible());
	}
	/**
	 * 关闭事件
	 */
	@FXML
	private void close(){
		// Closing without submit leaves the column visibility unchanged.
		stage.close();
	}
}
