/*
 * Puts one Subject at the top of a report table after replacing its budui with the Vocabulary word
 * under Unit_Name, then updates a count label and re-applies the selected index. It changes a
 * TableView and a Label, so it needs the JavaFX application thread. Any exception is silently
 * dropped.
 */
package application.thread;

import application.model.Subject;

import com.obmelor.jtls.scenario.Vocabulary;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;

public class UpdateTable extends Thread {
	private TableView<Subject> zhaiyaoTable;
	private Subject subject;
	private Label reportNum;

    public UpdateTable(TableView<Subject> zhaiyaoTable, Subject subject, Label reportNum) {
    	this.zhaiyaoTable = zhaiyaoTable;
    	this.subject = subject;
    	this.reportNum = reportNum;
    }

    @Override
    public void run() {
		try {		
			subject.setBudui(new SimpleStringProperty(Vocabulary.get().getWord("Unit_Name", subject.getBudui().getValue())));  
			ObservableList<Subject> items = zhaiyaoTable.getItems();  //报文列表
			items.add(0, subject);
			// One row is added per call, so removing the last row keeps the list at no more than
			// 10000 rows.
			if (items.size() > 10000) {   
				items.remove(items.size() - 1);  //1w条
			}
			int num = items.size();
			reportNum.setText(String.valueOf(num));
			int indexSelect = zhaiyaoTable.getSelectionModel().getSelectedIndex();
			zhaiyaoTable.getSelectionModel().select(indexSelect);  //重新选中当前选中行
		} catch (Exception e) {
			
		}
    }
	
	
	
}
