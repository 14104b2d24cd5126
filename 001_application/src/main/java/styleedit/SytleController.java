/*
 * Edits the CSS text of named style classes kept in DealStyle. Choosing a class runs
 * selectClassid, which copies that class's stored text into style_Text and parses it into map. The
 * font, color, size and line-height handlers then replace one entry of map and rebuild style_Text
 * from it. save_Text writes the edited text back under the class's English name and persists it.
 * addSytle and delSytle open child dialogs that share comboBoxClassName and change its items
 * directly.
 */
package styleedit;

import application.MainAPP;
import application.util.DealStyle;

import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class SytleController {
	
	@FXML
	private Button replaceMdf;
	@FXML
	private Button replaceAll;
	@FXML
	private	Button	addFanyi;
		
	@FXML
	private	ComboBox<String>	fontsize;
	@FXML
	private	ComboBox<String>	fontcolor;
	@FXML
	private	ComboBox<String>	line_height;//行高
	@FXML
	private	ComboBox<String>	fontfamily;//字体
	@FXML
	private	ComboBox<String>	comboBoxClassName;//样式名
	
	@FXML
	private	TextArea	style_Text;
	private	Stage	loaddialogStage;
	@FXML
	private	Button	addclass;
	@FXML
	private	Button	delclass;
	
	@FXML
	private	Stage	primaryStage;
	@FXML
	private MainStyle MainStyle;
	
	/**
	 * Static, so every controller instance shares and replaces the same list; initialize fills it
	 * with the Chinese keys of DealStyle's name map.
	 */
	public static ObservableList<String> classidItems;
	public   String	class_name ;
	public   String	class_values  ;
	/**
	 * Maps attribute name to value for the selected class and is filled only by selectClassid; as
	 * a HashMap it rebuilds style_Text in hash order, not in the order the attributes were typed.
	 */
	private	 Map<String, String> map = new HashMap<String, String>();
	
	@FXML
	private  void	initialize(){
		style_Text.setWrapText(true);	
		 classidItems=FXCollections.observableArrayList();			 
		 	classidItems.addAll(DealStyle.getChToEnMap().keySet());
	        comboBoxClassName.setPromptText("请选择...");
	        comboBoxClassName.setItems(classidItems);
	        
	        // Being editable, the box has an editor whose text the attribute handlers check for an
	        // empty class name.
	        comboBoxClassName.setEditable(true);
	        
	        //设置字体族，字体大小，字体颜色，行高
	        ObservableList<String> listfont=FXCollections.observableArrayList();
	        GraphicsEnvironment e=GraphicsEnvironment.getLocalGraphicsEnvironment();
	        
	        String[] fontNames=e.getAvailableFontFamilyNames();
	        for (int i=0; i<fontNames.length; i++){
	        	listfont.add(fontNames[i]);
	        }
	        // All four option lists are set only when fontfamily was injected, so a layout without
	        // it leaves the size, color and line-height boxes empty too.
	        if(fontfamily!=null){
	        fontfamily.setItems(listfont);
	        
	        //字体大小
	        ObservableList<String> listfontsize=FXCollections.observableArrayList();
	        listfontsize.add("9");
	        listfontsize.add("10");
	        listfontsize.add("11");
	        listfontsize.add("12");
	        listfontsize.add("13");
	        listfontsize.add("14");
	        listfontsize.add("18");
	        listfontsize.add("24");
	        listfontsize.add("36");
	        listfontsize.add("48");
	        listfontsize.add("64");
	        listfontsize.add("72");
	        listfontsize.add("96");
	        fontsize.setItems(listfontsize);
	        
	        //字体颜色
	        ObservableList<String> listFontColor=FXCollections.observableArrayList();
	        listFontColor.add("red");
	        listFontColor.add("blue");
	        listFontColor.add("green");
	        listFontColor.add("orange");
	        listFontColor.add("black");
	        listFontColor.add("yellow");	        
	        fontcolor.setItems(listFontColor);
	        
	        //行高
	        ObservableList<String> listLineHeight=FXCollections.observableArrayList();
	        // Bounds are inclusive, giving 61 choices from 20 to 80; setLineHeight appends px to
	        // the chosen one.
	        for(int i=20;i<=80;i++){
	        	listLineHeight.add(String.valueOf(i));
	        }
	        line_height.setItems(listLineHeight);
	        }
	}
	@FXML
	private void setFontFamily(){
		String classId = comboBoxClassName.getEditor().getText();
		// With an empty class name, map is left untouched, but style_Text is still rebuilt from
		// whatever map holds.
		if(classId==null||"".equals(classId.trim())){
			
		}else{  //已有该属性时修改即可
			// Only an attribute already present in the parsed text is replaced; if the class had
			// no font-family, choosing one changes nothing.
			if(map.containsKey("font-family")){
				map.remove("font-family");
				map.put("font-family", fontfamily.getSelectionModel().getSelectedItem());
			}
		}
		
		 String result="";
		 Set<String> keys = map.keySet();
		 for (String key:keys) {
			 // Each entry becomes key:value; so an entry color=red gives color:red;.
			 result+=key+":"+map.get(key)+";";
		 }
		
		style_Text.setText(result);
	}	
	@FXML
	public void setFontColor(){
		String classId = comboBoxClassName.getEditor().getText();
		if(classId==null||"".equals(classId.trim())){
			
		}else{  //已有该属性时修改即可
			if(map.containsKey("color")){
				map.remove("color");
				map.put("color", fontcolor.getSelectionModel().getSelectedItem());
			}
		}
		
		 String result="";
		 Set<String> keys = map.keySet();
		 for (String key:keys) {
			 result+=key+":"+map.get(key)+";";
		 }
		
		style_Text.setText(result);
	}
	@FXML
	public void setLineHeight(){
		String classId = comboBoxClassName.getEditor().getText();
		if(classId==null||"".equals(classId.trim())){
			
		}else{  //已有该属性时修改即可
			if(map.containsKey("line-height")){
				map.remove("line-height");
				// Values get a px unit, so choosing 30 stores line-height:30px.
				map.put("line-height", line_height.getSelectionModel().getSelectedItem()+"px");
			}
		}
		
		 String result="";
		 Set<String> keys = map.keySet();
		 for (String key:keys) {
			 result+=key+":"+map.get(key)+";";
		 }
		
		style_Text.setText(result);
	}
	@FXML
	public void setFontSize(){	
		String classId = comboBoxClassName.getEditor().getText();
		if(classId==null||"".equals(classId.trim())){
			
		}else{  //已有该属性时修改即可
			// Example: with stored text font-size:12px;color:red, choosing 14 replaces the entry,
			// and style_Text becomes font-size:14px; and color:red; in the map's iteration order.
			if(map.containsKey("font-size")){
				map.remove("font-size");
				map.put("font-size", fontsize.getSelectionModel().getSelectedItem()+"px");
			}
		}
		
		 String result="";
		 Set<String> keys = map.keySet();
		 for (String key:keys) {
			 result+=key+":"+map.get(key)+";";
		 }
		
		style_Text.setText(result);
	}
	@FXML
	public void addSytle(){
		try {
			FXMLLoader loader=new FXMLLoader();
			loader.setLocation(MainStyle.class.getResource("sytleadd.fxml"));			
			 AnchorPane page = (AnchorPane) loader.load();			 
			 Stage loaddialogStage=new Stage();
			 loaddialogStage.setTitle("添加模板样式对话框");
			 loaddialogStage.initModality(Modality.APPLICATION_MODAL);
			 loaddialogStage.initOwner(primaryStage);
			 loaddialogStage.setResizable(false);			
			 loaddialogStage.getIcons().add(new Image("/application/images/book.png"));	
				
			 Scene scene=new Scene(page);
			 loaddialogStage.setScene(scene);
			 loaddialogStage.show();
			 SytleaddController controller=loader.getController();
			 // The add dialog receives this combo box itself, so a style it saves appears in the
			 // list without reloading.
			 controller.setComboBoxClassName(comboBoxClassName);
			 controller.setStage(loaddialogStage);			 
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@FXML
	public void delSytle(){
		try {
			FXMLLoader loader=new FXMLLoader();
			loader.setLocation(MainStyle.class.getResource("sytledialog.fxml"));
			AnchorPane page = (AnchorPane) loader.load();			 
			 Stage loaddialogStage=new Stage();
			 loaddialogStage.setTitle("删除模板样式对话框");
			 loaddialogStage.initModality(Modality.APPLICATION_MODAL);
			 loaddialogStage.initOwner(primaryStage);
			 loaddialogStage.setResizable(false);			
			 loaddialogStage.getIcons().add(new Image("/application/images/book.png"));	
				
			 Scene scene=new Scene(page);
			 loaddialogStage.setScene(scene);			 
			 // The dialog's combo box and stage are wired before it is shown, since its delete
			 // handler reads the current selection from this box.
			 SytledialogController controller=loader.getController();
			 controller.setComboBoxClassName(comboBoxClassName);
			 controller.setStage(loaddialogStage);	

			 int index=comboBoxClassName.getSelectionModel().getSelectedIndex();
			 // With no selection, the dialog opens only with a warning; with a selection it opens
			 // in both cases, showing a warning first when the class maps to defaultcss.
			 if(index<0){
				 controller.getText().setText("没有选中的列表内容");
				 loaddialogStage.show();
			}else{
				String name=comboBoxClassName.getSelectionModel().getSelectedItem();					
				if(DealStyle.getCssEnName(name).equals("defaultcss")){
					 controller.getText().setText("默认样式不能删除");
				}
				loaddialogStage.show();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@FXML
	public void save_Text(){
		System.out.println("存储样式内容到gen_mes_xls中");	
		int index=comboBoxClassName.getSelectionModel().getSelectedIndex();
		// Nothing is stored without a selected class, yet the save dialog below still opens.
		if(index<0){
			
		}else{
			String name_ch=comboBoxClassName.getItems().get(index);
			// The combo box lists Chinese names, while DealStyle's style map is keyed by the
			// English name that getCssEnName returns.
			String name=DealStyle.getCssEnName(name_ch);
			String value=style_Text.getText();
			System.out.println("name"+name);
			System.out.println("value"+value);
			value=style_Text.getText();
			DealStyle.getMap().remove(name);
			DealStyle.getMap().put(name, value);
			DealStyle.saveCSS();
		}			
			
		 	FXMLLoader loader=new FXMLLoader();
		 	loader.setLocation(MainAPP.class.getResource("view/SaveDialog.fxml"));				
	        try {
				AnchorPane page=(AnchorPane) loader.load();
				Stage referStage=new Stage();
				referStage.setTitle("样式保存");				
				referStage.initModality(Modality.APPLICATION_MODAL);
				referStage.getIcons().add(new Image("/application/images/book.png"));
				
				Scene scene=new Scene(page);
				referStage.setScene(scene);
				referStage.setResizable(false);
				referStage.show();			
	        }catch (IOException e) {
				e.printStackTrace();
			} 
	}
	
	@FXML
	public void close_Text(){
		// Needs setStage first; MainStyle calls it right after showing the window.
		loaddialogStage.close();		
	}	

	public void setStage(Stage loaddialogStage) {
		this.loaddialogStage=loaddialogStage;
	}
	public ComboBox<String> getComboBoxClassName() {
		return this.comboBoxClassName;
	}
	
	@FXML
	public void selectClassid(){
		String name_ch=comboBoxClassName.getSelectionModel().getSelectedItem();
		// The selected Chinese name is converted to the English key before its stored text is
		// looked up.
		String name=DealStyle.getCssEnName(name_ch);		
		style_Text.setText(DealStyle.getMap().get(name));
		//将样式属性内容拆分为属性名与属性值
		map.clear();
		if(style_Text.getText()==null)return;
		  // Example: font-size:12px; color:red splits into two items, and trimming each half fills
		  // map with font-size=12px and color=red.
		  String[] items=style_Text.getText().trim().split(";");
		  for (String str:items) {
			   // Splits at the first colon only, so a value containing ':' (a URL) stays whole.
			   String[] strs=str.split(":",2);
			   //跳过没有属性值的项
			   if(strs.length<2){
				   continue;
			   }
			   map.put(strs[0].trim(), strs[1].trim());
		   }
	}
}
