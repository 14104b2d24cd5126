/*
 * Drives the main window's menu bar and toolbar. Most menu handlers forward to MainAPP, and each
 * toggle item keeps its state in its own label text and flips that text along with a matching
 * setting. disableTelnetLoadMenuItem and enableTelnetLoadMenuItem swap which items are usable when
 * the connection goes down or comes up. Callers must set w_mainStage before init, call setMainApp
 * before the stage is shown (the shown handler uses windowButtons), and call setController before
 * updateSwitch, showCondition or setZhaiyaoTableColumn run.
 */
package application.view;

import application.MainAPP;
import application.data.ConfigMessage;
import application.data.DataAccess;
import application.data.DataAccessForOrcl;
import application.model.ConfigParser;
import application.model.Subject;
import application.thread.HistortyToSubjectThread;
import application.util.DealGenMesUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ToolBar;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class MenuController {
    @FXML
    private MenuItem telnetLoad;
    @FXML
    private MenuItem excelledMenuItem;
    @FXML
    private MenuItem updateMenuItem;
    @FXML
    private MenuItem reconnectMenuItem;
    @FXML
    private MenuItem disconnectMenuItem;
    @FXML
    private MenuItem clearDataMenuItem;
    @FXML
    private MenuItem styleMenuItem;
    @FXML
    private MenuItem changeToHorizontal;
    @FXML
    private MenuItem mdfMenuItem;  //脚本编辑
    @FXML
    private MenuItem loadYanshiMenuItem; //加载演示数据
    @FXML
    private MenuItem clearYanshiMenuItem; //清除演示数据
    @FXML
    private ImageView  image_flag;
    @FXML
    private Label state;
    @FXML
    private ImageView lianjie;
    @FXML
    private Label refresh;
    @FXML
    private ToolBar mainToolBar;
    @FXML
    private Image connect_image;
    @FXML
    private Label connect_label;
    @FXML
    private Image disconnect_image;
    @FXML
    private Label disconnect_label;
    @FXML
    private Label side; // toolbar 左侧的数据更新状态
    @FXML
    private Label whip; //toolbar右侧的信息，包括查找情况。  加载状态
    @FXML
    private Label time_label;
    @FXML
    private Label biao_Label;
    @FXML
    private Label data; //toolbar右侧的时间数据
    private MainAPP mainApp;
    /**
     * Search view controller, null until setController is called; the update toggle, condition
     * toggle and custom-table dialog all go through it.
     */
    private SearchController controller = null;
    /**
     * Scene position of the last press on the toolbar. Dragging subtracts it from the screen
     * position so the grabbed point stays under the cursor: a press at scene x 40 dragged to
     * screen x 540 puts the stage at x 500.
     */
    private double mouseDragOffsetX = 0;
    private double mouseDragOffsetY = 0;
    /**
     * Starts false, so the first showCondition call shows the condition area.
     */
    private boolean conditionShown =false;
    private Stage w_mainStage;
    private WindowButtons windowButtons;

    @FXML
    private BorderPane root;

    @FXML
    private ProgressBar translateProgress;

    @FXML
    private Label reportNum; // 上报事件的数量

    @FXML
    private Group group_main;

    public Label getData() {
        return data;
    }

    public void setData(Label data) {
        this.data = data;
    }

    public Stage getW_mainStage() {
		return w_mainStage;
	}

	public void setW_mainStage(Stage w_mainStage) {
		this.w_mainStage = w_mainStage;
	}

	public Label    getSide() {
        return side;
    }
    public Label    getWhip() {
        return whip;
    }
    public ProgressBar  getTranslateProgress() {
        return translateProgress;
    }


    /**
     * 初始化菜单控制器，此方法会在fxml文件加载后自动调用
     */
    @FXML
    private void initialize() {
    }

    public void init(){
    	//主界面最大化
    	w_mainStage.setOnShown(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent event) {
                setMaximized();
            }
    	  });

    	// Only the exact config value "EDIT" shows the script editor and the two demo-data items
    	// and runs DealGenMesUtil.modify(); any other value, including a missing one, hides all
    	// three.
    	if ("EDIT".equals(ConfigMessage.getConfig("mdf.show"))) {
        	// 有权限
        	mdfMenuItem.setVisible(true);
        	loadYanshiMenuItem.setVisible(true);
        	clearYanshiMenuItem.setVisible(true);
        	// 同步mdf
        	DealGenMesUtil.modify();
		}else {
        	// 没权限
        	mdfMenuItem.setVisible(false);
        	loadYanshiMenuItem.setVisible(false);
        	clearYanshiMenuItem.setVisible(false);
		}
        // The clock label starts from the current time in milliseconds reported by
        // DataAccessForOrcl, formatted to the minute.
        String data1 = (new SimpleDateFormat("yyyy-MM-dd HH:mm")).
                format(new Date(DataAccessForOrcl.getInstance().getCurrentTime()));
        data.setText(data1);
        // Keeps the three right-hand labels a fixed distance from the right edge. At width 1920,
        // time_label goes to x 1620, biao_Label to 1670 and data to 1730. The listener only runs
        // on later changes, not when it is added.
        w_mainStage.widthProperty().addListener(new ChangeListener<Number>() {

            @Override
            public void changed(ObservableValue<? extends Number> valueModel, Number oldValue,
                    Number newValue) {
                root.setPrefWidth(newValue.doubleValue());
                time_label.setLayoutX(newValue.doubleValue()-300);
                data.setLayoutX(newValue.doubleValue()-190);
                biao_Label.setLayoutX(newValue.doubleValue()-250);
            }

        });

        // time_label and data stay at y 45, while biao_Label sits 32 px above the bottom edge, for
        // example y 1048 at height 1080.
        w_mainStage.heightProperty().addListener(new ChangeListener<Number>() {

            @Override
            public void changed(ObservableValue<? extends Number> valueModel, Number oldValue,
                    Number newValue) {
                root.setPrefHeight(newValue.doubleValue());
                time_label.setLayoutY(45);
                data.setLayoutY(45);
                biao_Label.setLayoutY(newValue.doubleValue()-32);
            }

        });
    }
    /**
     * 切换主窗口最大化状态
     */
    private void setMaximized(){
        windowButtons.toogleMaximized();
    }

    public void setContentStatus(String status){
    	state.setText(status);
    }

    /**
     * MainApp对象的引用
     * @param mainApp
     */
    public void setMainApp(MainAPP mainApp) {
        this.mainApp = mainApp;
        // Items are appended in order: logo, then a growing spacer, then the window buttons. The
        // spacer therefore pushes the buttons to the right end of the toolbar.
        state.setText("连接");
        ImageView logo =
                new ImageView(new Image(MainAPP.class.getResourceAsStream("images/logo.png")));
        HBox.setMargin(logo, new Insets(0, 0, 0, 5));
        mainToolBar.getItems().add(logo);
        // 添加一个区域，让空间越大
        Region spier = new Region();
        // Priority.ALWAYS lets this empty region take all spare width in the toolbar.
        HBox.setHgrow(spier, Priority.ALWAYS);
        mainToolBar.getItems().add(spier);
        // 添加一个按钮最小化，最大和关闭
        Stage stage = mainApp.getPrimaryStage();
        windowButtons = new WindowButtons(mainApp.getPrimaryStage());
        mainToolBar.getItems().add(windowButtons);
        mainToolBar.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                // A double-click anywhere on the toolbar toggles maximized, the same action the
                // window buttons perform.
                if (event.getClickCount() == 2) {
                    windowButtons.toogleMaximized();
                }
            }
        });
        mainToolBar.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                mouseDragOffsetX = event.getSceneX();
                mouseDragOffsetY = event.getSceneY();
            }
        });
        mainToolBar.setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                // Moving the window by dragging works only when it is not maximized.
                if (!windowButtons.isMaximized()) {
                    stage.setX(event.getScreenX() - mouseDragOffsetX);
                    stage.setY(event.getScreenY() - mouseDragOffsetY);
                }
            }
        });
    }

    @FXML
    public void loadRecord(){
        mainApp.showLoadDialog();
    }

    /**
     * 重新连接方法
     */
    @FXML
    private void reConnect(){
        mainApp.reConnect();
    }

    /**
     * 加载自定义格式
     */
    @FXML
    public void loadStyle(){

    }

    /**
     * Telnet数据加载方法
     */
    @FXML
    public void telnetLoadRecord(){
        mainApp.showTelnetLoadDialog();
    }

    /**
     * 过滤器设置
     */
    @FXML
    public void setFilter(){
        mainApp.showFiterDialog();
    }

    /**
     * 断开telnet服务
     */
    @FXML
    public void disconnect(){
        mainApp.disconnect();
        // Resets the menu to its disconnected state after MainAPP disconnects.
        disableTelnetLoadMenuItem();
    }

    /**
     * 自定义格式表格
     */
    @FXML
    public void editSytle(){
        mainApp.showSytleDialog();
    }

    /**
     * 脚本编辑
     */
    @FXML
    public void mdfEditor(){
        mainApp.showMdfEditor();
    }

    /**
     * 切换样式
     */
    @FXML
    public void projectionStyle(){
        // The item text names the style this click applies. "默认样式" switches to the normal style
        // and relabels the item "投影样式"; any other text switches to projection and sets the label
        // back.
        if(styleMenuItem.getText().equals("默认样式")){
            mainApp.showNormalSytyle();
            styleMenuItem.setText("投影样式");
        }
        else{
            mainApp.showProjectionStyle();
            styleMenuItem.setText("默认样式");
        }
    }

    /**
     * 更新开关
     */
    @FXML
    public void updateSwitch(){
        // The label "自动更新" means auto-update is off and this click turns it on.
        if(updateMenuItem.getText().equals("自动更新")){
            updateMenuItem.setText("关闭自动更新");
            ObservableList<Subject> obs = DataAccess.getInstance().getZhutiCloseUpdate();
            if(obs != null){
            	//此处obs包含引用类型的
                controller.insertSubjectCloseUpdate(obs);
                // Adds the inserted subjects to the report count: "12" plus 3 subjects gives "15".
                // reportNum must hold decimal integer text here, or Integer.valueOf throws.
                reportNum.setText(String.valueOf(Integer.valueOf(reportNum.getText())+obs.size()));
            }

            // The flag is set before updateopen runs, so MainAPP sees auto-update as on.
            DataAccess.getInstance().setAutoUpdate(true);
            mainApp.updateopen();
        }else{
            // Clears the id list before auto-update goes off, and it goes off before
            // updateclose runs.
            DataAccess.getInstance().setIds("");
        	//先修改状态，再update
            DataAccess.getInstance().setAutoUpdate(false);
            updateMenuItem.setText("自动更新");
            mainApp.updateclose();
        }
    }

    @FXML
    public void excelledSwitch(){
        // The label names the mode the click selects. "完全显示" clears the isexcelled flag and
        // relabels the item "优化显示"; any other text sets the flag and restores "完全显示".
        if(excelledMenuItem.getText().equals("完全显示")){
            excelledMenuItem.setText("优化显示");
            ConfigParser.setIsexcelled(false);
        }else{
            excelledMenuItem.setText("完全显示");
            ConfigParser.setIsexcelled(true);
        }
    }

    /**
     * 清除数据
     */
    @FXML
    private void clearData(){
        // Clears the view first, then the data behind it.
        mainApp.clearView();
        mainApp.clearData();
    }

    /**
     * 显示查询条件
     */

    @FXML
    private void showCondition(){
        // Flips the flag and passes the new value, so calls alternate between showing and hiding.
        if(conditionShown){
            conditionShown = false;
            controller.showCondition(conditionShown);
        }
        else{
            conditionShown = true;
            controller.showCondition(conditionShown);
        }
    }

    /**
     * 切换水平布局
     */
    @FXML
    private void changeToHorizontal(){
    	mainApp.getController().changeOrientation();
    }
    /**
     * 查询界面控制器对象
     * @param controller
     */
    public void setController(SearchController controller) {
        this.controller = controller;
    }

    public Label getReportNum() {
        return reportNum;
    }

    /**
     * 关于
     */
    @FXML
    private void methodMitem_Guanyu(){
        // The About dialog is application modal and blocks every other window until it closes. Its
        // controller gets the stage before init runs. If the FXML fails to load, the stack trace
        // is printed and no dialog appears.
        FXMLLoader loader = new FXMLLoader();
        loader.setLocation(MainAPP.class.getResource("view/Guanyu.fxml"));
        BorderPane page;
        try {
            page = loader.load();
            GuanyuController controller = (GuanyuController) loader.getController();
            Stage guanyuStage = new Stage();
            guanyuStage.setTitle("关于");
            guanyuStage.getIcons().add(new Image("/application/images/book.png"));
            Scene scene = new Scene(page);
            controller.setStage(guanyuStage);
            controller.init();
            guanyuStage.initModality(Modality.APPLICATION_MODAL);
            guanyuStage.setScene(scene);
            guanyuStage.show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 禁用电信文件加载
     */
    public void disableTelnetLoadMenuItem(){
    	// Disconnected state: items that need a live connection are disabled, while reconnect,
    	// clear data and both demo-data items are enabled. enableTelnetLoadMenuItem sets each of
    	// these to the opposite value.
    	state.setText("断开");
        telnetLoad.setDisable(true);
        disconnectMenuItem.setDisable(true);
        reconnectMenuItem.setDisable(false);
        clearDataMenuItem.setDisable(false);
        clearYanshiMenuItem.setDisable(false);
        loadYanshiMenuItem.setDisable(false);
    }
    /**
     * 启用电信文件加载
     */
    public void enableTelnetLoadMenuItem(){
    	state.setText("连接");
        telnetLoad.setDisable(false);
        disconnectMenuItem.setDisable(false);
        reconnectMenuItem.setDisable(true);
        clearDataMenuItem.setDisable(true);
        clearYanshiMenuItem.setDisable(true);
        loadYanshiMenuItem.setDisable(true);
    }

    /**
     * 加载演示数据
     */
    @FXML
    private void loadYanshi() {
            // Demo data loads on a new thread each time, so this handler returns at once; every
            // click starts another thread.
            HistortyToSubjectThread thread = new HistortyToSubjectThread();
            thread.start();
    }
    /**
     * 清除演示数据
     */
    @FXML
    private void clearYanshi() {
        // Resets the checkpoint to 0, empties the subject list and then reloads the record view,
        // in that order.
        DataAccess.getInstance().clearCheckPoint(0);
        mainApp.getSubjectData().clear();
        mainApp.getController().reloadRecord();
    }

    /*
    * 调出自定义表格
    * */
    @FXML
    private void setZhaiyaoTableColumn(){
        // This dialog is window modal and owned by the search controller's primary stage. Inside
        // the try block the local controller variable shadows the field, so this.controller is the
        // search controller. The dialog's controller is set up only after show, which means its
        // init runs while the window is already visible.
        FXMLLoader loader = new FXMLLoader();
        loader.setLocation(MainAPP.class.getResource("view/customTable.fxml"));
        Pane page;
        try {
            page = loader.load();
            Stage customTableStage = new Stage();
            customTableStage.setTitle("自定义表格列");
            customTableStage.initModality(Modality.WINDOW_MODAL);
            customTableStage.initOwner(controller.getPrimaryStage());
            Scene scene = new Scene(page);
            customTableStage.setScene(scene);
            customTableStage.setResizable(false);
            customTableStage.show();
            CustomTableController controller = (CustomTableController) loader.getController();
            controller.setStage(customTableStage);
            controller.setZhaiyaoTable(this.controller.getZhaiyaoTable());
            controller.init();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
