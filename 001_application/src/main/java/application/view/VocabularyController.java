package application.view;

import application.util.StringUtil;

import com.obmelor.jtls.scenario.VocabInfo;
import com.obmelor.jtls.scenario.Vocabulary;

import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class VocabularyController {

    @FXML
    private TextField engishName;
    @FXML
    private ComboBox<String> functionNameComboBox;
    @FXML
    private ComboBox<String> chinaValueComboBox;
    @FXML
    private Stage loaddialogStage;
    public Map<String, String> map;
    /**
     * These lists are static, so they are shared by every instance and replaced each time
     * addFunctionName runs.
     */
    public static ObservableList<String> functionItems;
    public static ObservableList<String> chinaItems;

    @FXML
    public void addFunctionName(){
        // Fills the value list with the Chinese values of the selected function. A key not in the
        // vocabulary, such as typed text in the editable box, gives null and an empty list.
        String key = functionNameComboBox.getSelectionModel().getSelectedItem();
        VocabInfo vocabInfo = Vocabulary.get().getMap().get(key);
        Iterator<String> i = vocabInfo == null ? Collections.<String>emptyIterator()
                : vocabInfo.enChMap.values().iterator();
        functionItems = FXCollections.observableArrayList();
        while(i.hasNext()){
            functionItems.add(i.next());
        }
        chinaValueComboBox.setItems(functionItems);
        chinaValueComboBox.setEditable(true);
    }
    @FXML
    private void addChinaValue(){
        String key = functionNameComboBox.getSelectionModel().getSelectedItem();
        VocabInfo vocabInfo = Vocabulary.get().getMap().get(key);
        String key1 = chinaValueComboBox.getSelectionModel().getSelectedItem();
        // Maps the chosen Chinese value back to its English name. It comes out null if the value
        // was typed and not found, or the function is not in the vocabulary.
        engishName.setText(vocabInfo == null ? null : vocabInfo.chEnMap.get(key1));
    }
    @FXML
    private void initialize() throws FileNotFoundException{
         map = new HashMap<String,String>();
         // Function names are shown in sorted order. The map created just above is never filled
         // here.
         functionNameComboBox.setItems(StringUtil.sortByString(Vocabulary.get().getMap().keySet()
                 .toArray()));
         functionNameComboBox.setEditable(true);
    }

    public void setStage(Stage loaddialogStage){
        this.loaddialogStage = loaddialogStage;
    }
}
