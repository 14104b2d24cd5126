/*
 * Lets the user pick a report time window and request it. init fills the hour and minute lists and
 * sets the date pickers to the days of the start date and the current time, both read from
 * DataAccessForOrcl. reloadRecord turns the chosen start and end into offsets from that start date
 * and checks them. If they pass, it clears MainAPP's view and data, asks DiaoYong for reports in
 * that minute range, and closes the dialog. setStage and setMainApp must be called before
 * reloadRecord.
 */
package application.view;

import application.MainAPP;
import application.data.DataAccessForOrcl;
import application.dll.DiaoYong;
import application.util.StringUtil;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.stage.Stage;

public class TelnetController {

    @FXML
    private DatePicker starttime;
    @FXML
    private DatePicker endtime;
    @FXML
    private ComboBox<String> hourStart;
    @FXML
    private ComboBox<String> minuteStart;
    @FXML
    private ComboBox<String> hourEnd;
    @FXML
    private ComboBox<String> minuteEnd;
    @FXML
    private Label errorLabel;

    private MainAPP mainApp;
    private Stage stage;

    public Stage getStage() {
        return stage;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    public void setMainApp(MainAPP mainApp){
        this.mainApp = mainApp;
    }

    public void init(){
        //  初始化小时数据
        ObservableList<String> hour = FXCollections.observableArrayList();
        ObservableList<String> minute = FXCollections.observableArrayList();
        // The lists hold 24 and 60 entries, so the default indexes 23 and 59 select the last hour
        // and minute; by default the range covers whole days.
        for(int i=0;i<24;i++){
            hour.add(StringUtil.formatString(String.valueOf(i), 2));
        }
        for(int i=0;i<60;i++){
            minute.add(StringUtil.formatString(String.valueOf(i), 2));
        }
        hourStart.setItems(hour);
        hourStart.getSelectionModel().select(0);
        // Both hour boxes share one list, as do both minute boxes.
        hourEnd.setItems(hour);
        hourEnd.getSelectionModel().select(23);
        minuteStart.setItems(minute);
        minuteStart.getSelectionModel().select(0);
        minuteEnd.setItems(minute);
        minuteEnd.getSelectionModel().select(59);
        long startTime = DataAccessForOrcl.getInstance().getStartDate();
        long currentTime = DataAccessForOrcl.getInstance().getCurrentTime();
        Date startDate = new Date(startTime);
        Date currentDate = new Date(currentTime);
        Calendar cStart = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();
        cStart.setTime(startDate);
        cEnd.setTime(currentDate);
        // Calendar.MONTH counts from 0, while LocalDate months count from 1, hence the +1.
        starttime.setValue(LocalDate.of(cStart.get(Calendar.YEAR), cStart.get(Calendar.MONTH)+1, cStart.get(Calendar.DATE)));
        endtime.setValue(LocalDate.of(cEnd.get(Calendar.YEAR), cEnd.get(Calendar.MONTH)+1, cEnd.get(Calendar.DATE)));
    }

    @FXML
    public void reloadRecord(){
        // 起止时间是毫秒数
        LocalDate start = starttime.getValue();
        LocalDate end  = endtime.getValue();
        Calendar  startC = Calendar.getInstance();
        // The start uses second 0 and the end second 59, so the chosen end minute is included in
        // full.
        startC.set(start.getYear(), start.getMonthValue()-1, start.getDayOfMonth(), Integer.valueOf(hourStart.getValue()), Integer.valueOf(minuteStart.getValue()), 0);
        Calendar endC = Calendar.getInstance();
        endC.set(end.getYear(), end.getMonthValue()-1 , end.getDayOfMonth(), Integer.valueOf(hourEnd.getValue()), Integer.valueOf(minuteEnd.getValue()), 59);
        long startTime = DataAccessForOrcl.getInstance().getStartDate();
        // Offsets in milliseconds from the start date: a start 90 s after it gives 90000, and an
        // end at 00:59:59 after a 00:00 start gives 3599000.
        long startOffset = startC.getTimeInMillis()-startTime;
        long endOffset = endC.getTimeInMillis()-startTime;
        //  判断开始结束时间哪个在前
        if(startOffset<0){
            errorLabel.setVisible(true);
            errorLabel.setText("开始时间不能早于演习开始时间！");
            return;
        }
        // A start equal to the end passes; only a start after the end is rejected.
        if(startOffset > endOffset){
            errorLabel.setVisible(true);
            errorLabel.setText("结束时间不能早于开始时间！");
            return;
        }
        mainApp.clearView();
        mainApp.clearData();
        // 毫秒化成分钟
        DiaoYong.getInstance().GetReportSubject(startOffset/60000, endOffset/60000);
        //  执行查询并且关闭本stage
        stage.close();
    }
    @FXML
    public void closed(){
        stage.close();
    }
}
