/*
 * Confirms and carries out deleting the style selected in SytleController's combo box. del_Content
 * removes the entry at the selected index from the combo box, drops its CSS from DealStyle's style
 * map and from both name maps, then calls saveCSS. getText lets the caller put a warning in the
 * label before showing the window.
 */
package styleedit;

import application.util.DealStyle;

import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.stage.Stage;

public class SytledialogController {
	@FXML
	private Label text;
	private ComboBox<String>	comboBoxClassName;
	@FXML
	private TextArea style_name;
	@FXML
	private TextArea style_Text;
	@FXML
	private Stage	loaddialogStage;
	
	public void setStage(Stage  loaddialogStage){
		this.loaddialogStage=loaddialogStage;
	}	
	public Label getText(){
		return text;
	}
	@FXML
	private void close_Dialog1(){
		loaddialogStage.close();
	}	
	@FXML
	private void del_Content(){
		int index=comboBoxClassName.getSelectionModel().getSelectedIndex();
		String ch_name=comboBoxClassName.getSelectionModel().getSelectedItem();
		String name=DealStyle.getCssEnName(ch_name);
		// Nothing is deleted when no item is selected or when the class maps to defaultcss; the
		// window closes in every case.
		if(index>=0){
			//开始删除操作
			if(name.equals("defaultcss")){
				System.out.println("默认样式不能删除");
			}else{
			
			    comboBoxClassName.getItems().remove(index);				    
			    DealStyle.getMap().remove(name);	
			    DealStyle.getChToEnMap().remove(ch_name);	
			    DealStyle.getEnToChMap().remove(name);
			    DealStyle.saveCSS();
			   
			}
		}else{
			System.out.println("没有数据不能删除");
		}
		loaddialogStage.close();
	}	

	public ComboBox<String> getComboBoxClassName() {
		return comboBoxClassName;
	}
	public void setComboBoxClassName(ComboBox<String> comboBoxClassName) {
		this.comboBoxClassName = comboBoxClassName;
	}
	
}
