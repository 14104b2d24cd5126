/*
 * Collects a new style's name and CSS text and stores them in DealStyle. save_Style converts the
 * typed Chinese name with getCssEnName and puts the content into the style map under that name. It
 * then appends that name to the combo box passed in by SytleController and calls saveCSS.
 */
package styleedit;

import application.util.DealStyle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextArea;
import javafx.stage.Stage;

public class SytleaddController {
	
	@FXML
	private TextArea style_name; //中文名
	@FXML
	private TextArea style_Text;
	@FXML
	private TextArea style_content;//内容
	
	@FXML
	private Button closebutton;
	@FXML
	private Button savebutton;
	private Stage loaddialogStage;
	private ComboBox<String>	comboBoxClassName;
	
	
	@FXML
	private  void initialize(){
		style_name.setWrapText(true);	
		style_content.setWrapText(true);
		
	}
		
	@FXML
	public void save_Style(){
		String classid_name_ch=style_name.getText();//中文名
		String classid_name=DealStyle.getCssEnName(classid_name_ch);//英文名
		String classid_content=style_content.getText(); //内容
		// If the converted name or the content is empty, nothing is stored, but the dialog still
		// closes below.
		if(classid_name.equals("")||classid_content.equals("")){
			
		}else{
			System.out.println("保存样式内容");
			  DealStyle.getMap().put(classid_name, classid_content);			  		  		  
		
			  comboBoxClassName.getItems().add(classid_name);		 
		       comboBoxClassName.setEditable(true);
			  DealStyle.saveCSS();
		}
				
		loaddialogStage.close();
	}
	@FXML
	public void close_Dialog(){
		loaddialogStage.close();
	}
	/**
	 * setStage and setComboBoxClassName must both run before a button is pressed, since save_Style
	 * and close_Dialog use these fields.
	 */
	public void setStage(Stage loaddialogStage) {
		this.loaddialogStage=loaddialogStage;
		
	}
	public ComboBox<String> getcomboBoxClassName() {
		return comboBoxClassName;
	}
	public void setComboBoxClassName(ComboBox<String> comboBoxClassName2) {
		comboBoxClassName=comboBoxClassName2;
	}
	
}
