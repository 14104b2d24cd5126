/*
 * Runs a login screen where the user picks a side, then a whip belonging to that side, then enters
 * a password. Each choice is stored through static ConfigParser setters. login reads the whip and
 * side back from ConfigParser, checking them in order, and only then calls
 * DiaoYong.getInstance().run(). A negative result goes to mainApp.loginStatusTips and any other to
 * mainApp.login. setMainApp must be called before login or exit.
 */
package application.view;

import application.MainAPP;
import application.dll.DiaoYong;
import application.model.ConfigParser;
import application.util.StringUtil;

import java.io.IOException;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.control.PasswordField;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * 登录
 */
public class LoginController {
    private MainAPP mainApp;
    @FXML
    private ComboBox<String> sideNameList;
    @FXML
    private ComboBox<String> useableWhip;
    @FXML
    private PasswordField password;

    /**
     * 设置controller的MainAPP对象
     * @方法名：setMainApp
     */
    public void setMainApp(MainAPP app) {
        mainApp = app;
    }

    /**
     * 初始化加载所有网点
     * @方法名：initialize
     */
    @FXML
    private void initialize() {
        // Entries that StringUtil.isEmpty rejects are left out of the box.
        List<String> sides = DiaoYong.getInstance().getSide();
        ObservableList<String> sidelist = FXCollections.observableArrayList();
        for (int i = 0; i < sides.size(); i++) {
            if (!StringUtil.isEmpty(sides.get(i))) {
                sidelist.add(sides.get(i));
            }
        }
        sideNameList.setItems(sidelist);
    }

    /**
     * 网点号选择调用getUseableWhipBySide，并刷新柜员号列表
     * @方法名：sideSelect
     */
    @FXML
    private void sideSelect() {
        String side = sideNameList.getSelectionModel().getSelectedItem();
        // The side is stored before its whip list is fetched; choosing a new side replaces the
        // whip box items but does not touch a whip already saved in ConfigParser.
        ConfigParser.setSideName(side);
        List<String> whips = DiaoYong.getInstance().getUseableWhipBySide(side);
        ObservableList<String> whiplist = FXCollections.observableArrayList();
        for (int i = 0; i < whips.size(); i++) {
            if (!StringUtil.isEmpty(whips.get(i))) {
                whiplist.add(whips.get(i));
            }
        }
        useableWhip.setItems(whiplist);
    }

    /**
     * @方法名：whipSelect  保存选中的柜员号
     */
    @FXML
    private void whipSelect() {
        String whip = useableWhip.getSelectionModel().getSelectedItem();
        ConfigParser.setWhip(whip);
    }

    /**
     * 登录
     */
    @FXML
    private void login() {
        // The whip comes from ConfigParser, which whipSelect fills, so a missing whip opens the
        // Whip.fxml prompt before side or password are checked.
        if (StringUtil.isEmpty(ConfigParser.getWhip())) {
            // 加载view加载fxml布局
            FXMLLoader loader = new FXMLLoader();
            loader.setLocation(MainAPP.class.getResource("view/Whip.fxml"));
            AnchorPane page;
            try {
                page = (AnchorPane) loader.load();
                // 创建对话框Stage
                Stage resetStage = new Stage();
                resetStage.setTitle("提示");
                // APPLICATION_MODAL blocks every window of the application until the prompt is
                // closed.
                resetStage.initModality(Modality.APPLICATION_MODAL);
                resetStage.initOwner(mainApp.getPrimaryStage());
                resetStage.getIcons().add(new Image("/application/images/book.png"));
                Scene scene = new Scene(page);
                resetStage.setScene(scene);
                resetStage.setResizable(false);
                resetStage.show();
                // Returning ends this login attempt; if the layout fails to load, the trace is
                // printed and the checks continue.
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A missing side ends the attempt without any prompt.
        if (StringUtil.isEmpty(ConfigParser.getSideName())) {
            return;
        }

        if (password.getText().equals("")) {
            // 加载view加载fxml布局
            FXMLLoader loader = new FXMLLoader();
            loader.setLocation(MainAPP.class.getResource("view/Password.fxml"));
            AnchorPane page;
            try {
                page = (AnchorPane) loader.load();
                // 创建对话框Stage
                Stage resetStage = new Stage();
                resetStage.setTitle("提示");
                resetStage.initModality(Modality.APPLICATION_MODAL);
                resetStage.initOwner(mainApp.getPrimaryStage());
                resetStage.getIcons().add(new Image("/application/images/book.png"));
                Scene scene = new Scene(page);
                resetStage.setScene(scene);
                resetStage.setResizable(false);
                resetStage.show();
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // The password is stored only when non-empty, so ConfigParser holds it before run() is
            // called.
            ConfigParser.setPassword(password.getText());
        }
        int status = DiaoYong.getInstance().run();
        // Negative statuses count as failures and are passed on unchanged, so -1 goes to
        // loginStatusTips; zero or any positive value counts as success.
        if (status < 0) {
            mainApp.loginStatusTips(status);
        } else {
            mainApp.login();
        }

    }

    /**
     * 退出登录
     */
    @FXML
    private void exit() {
        mainApp.exit();
    }
}
