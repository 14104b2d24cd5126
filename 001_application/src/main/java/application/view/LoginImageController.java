/*
 * Closes the primary stage when loadLogin fires and switches MainAPP to login mode; setMainApp
 * must run first to supply both.
 */
package application.view;

import application.MainAPP;

import javafx.fxml.FXML;
import javafx.stage.Stage;

public class LoginImageController {
    private Stage stage;
    private MainAPP mainApp;

    /**
     * 加载登录
     */
    @FXML
    private void loadLogin() {
        stage.close();
        mainApp.loginMode();
    }

    /**
     * 设置MainAPP对象并获取主窗口Stage
     */
    public void setMainApp(MainAPP app) {
        this.mainApp = app;
        this.stage = mainApp.getPrimaryStage();
    }
}
