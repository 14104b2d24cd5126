/*
 * Collects a start and end date-time for loading transactions and hands them to MainAPP. init
 * fills the hour and minute boxes, then preselects them and the date pickers from the start date
 * and current time reported by DataAccessForOrcl. It must run after FXML injection and before the
 * user submits. reloadRecord formats both ends as text and either shows errorLabel or calls
 * mainApp.reloadRecord, so setMainApp must be called first.
 */
package application.view;

import application.MainAPP;
import application.data.DataAccessForOrcl;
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

/**
 * 加载交易
 */
public class LoadController {
    @FXML
    private DatePicker starttime; // 交易起始日期
    @FXML
    private DatePicker endtime; // 交易结束日期
    @FXML
    private ComboBox<String> hourStart; // 起始时间时
    @FXML
    private ComboBox<String> minuteStart; // 起始时间分
    @FXML
    private ComboBox<String> hourEnd; // 结束时间时
    @FXML
    private ComboBox<String> minuteEnd; // 结束时间分
    @FXML
    private Label errorLabel; // 错误提示信息

    private Stage stage;
    private MainAPP mainApp;

    /**
     * 获取当前stage
     */
    public Stage getStage() {
        return stage;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    /**
     * 添加mainAPP对象，调用主窗口方法
     */
    public void setMainApp(MainAPP app) {
        this.mainApp = app;
    }

    /**
     * 初始化时间（0～23）、分（0～59）
     * @方法名：init
     */
    public void init() {
        ObservableList<String> hour = FXCollections.observableArrayList();
        ObservableList<String> minute = FXCollections.observableArrayList();
        for (int i = 0; i < 24; i++) {
            // Each list position equals its numeric value, which lets select(int) below choose an
            // hour or minute directly by its number.
            hour.add(StringUtil.formatString(String.valueOf(i), 2));
        }
        for (int i = 0; i < 60; i++) {
            minute.add(StringUtil.formatString(String.valueOf(i), 2));
        }
        hourStart.setItems(hour);
        hourEnd.setItems(hour);
        minuteStart.setItems(minute);
        minuteEnd.setItems(minute);

        // Both values are epoch milliseconds, turned into Date and then Calendar so the fields can
        // be read separately.
        long startTime = DataAccessForOrcl.getInstance().getStartDate();
        long currentTime = DataAccessForOrcl.getInstance().getCurrentTime();
        Date startDate = new Date(startTime);
        Date currentDate = new Date(currentTime);
        Calendar cStart = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();
        cStart.setTime(startDate);
        cEnd.setTime(currentDate);


        // Calendar.MONTH counts from 0, so 1 is added for LocalDate. The hour and minute boxes are
        // selected by index, so HOUR_OF_DAY 14 picks the entry at index 14.
        starttime.setValue(LocalDate.of(cStart.get(Calendar.YEAR), cStart.get(Calendar.MONTH) + 1, cStart.get(Calendar.DATE)));
        hourStart.getSelectionModel().select(cStart.get(Calendar.HOUR_OF_DAY));
        minuteStart.getSelectionModel().select(cStart.get(Calendar.MINUTE));
        endtime.setValue(LocalDate.of(cEnd.get(Calendar.YEAR), cEnd.get(Calendar.MONTH) + 1, cEnd.get(Calendar.DATE)));
        hourEnd.getSelectionModel().select(cEnd.get(Calendar.HOUR_OF_DAY));
        minuteEnd.getSelectionModel().select(cEnd.get(Calendar.MINUTE));
    }

    /**
     * 输入条件查询，并将结果载入主程序交易列表
     * @方法名：reloadRecord
     */
    @FXML
    public void reloadRecord() {
        // The start minute begins at :00 and the end minute closes at :59, so the whole end minute
        // is included: 08:00 to 08:15 becomes 08:00:00 to 08:15:59.
        String timeStart = " " + hourStart.getValue() + ":" + minuteStart.getValue() + ":00";
        String timeEnd = " " + hourEnd.getValue() + ":" + minuteEnd.getValue() + ":59";
        LocalDate start = starttime.getValue();
        LocalDate end = endtime.getValue();
        // Built as year-month-day followed by the time, each date part passed through
        // StringUtil.formatString with a fixed width.
        String startTime = StringUtil.formatString(start.getYear() + "", 4) + "-"
                + StringUtil.formatString(start.getMonthValue() + "", 2) + "-"
                + StringUtil.formatString(start.getDayOfMonth() + "", 2) + timeStart;

        String endTime = StringUtil.formatString(end.getYear() + "", 4) + "-"
                + StringUtil.formatString(end.getMonthValue() + "", 2) + "-"
                + StringUtil.formatString(end.getDayOfMonth() + "", 2) + timeEnd;
        // 起始时间大于结束时间
        if (endTime.compareTo(startTime) < 0) {
            // The two ends are compared as strings, so on the same day 09:30:00 to 09:05:59 sorts
            // end before start and shows errorLabel instead of querying.
            errorLabel.setVisible(true);
        } else {
            mainApp.reloadRecord(startTime, endTime);
        }
    }

    /**
     * @方法名：closed  关闭按钮
     */
    @FXML
    public void closed() {
        stage.close();
    }
}
