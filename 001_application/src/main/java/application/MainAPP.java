/*
 * JavaFX entry point for a desktop client that signs in to a server through DiaoYong and then
 * shows a live table of Subject records with several dialogs around it. The constructor sets up
 * logging, creates the work directories, empties the error and subject directories, records the
 * login mode and loads the vocabularies. start only shows an undecorated splash; loginMode then
 * connects directly in IP mode or opens a password dialog, and login builds the main window,
 * starts the update threads and opens the load dialog. While registered with DataAccess between
 * updateopen and updateclose, update filters each incoming Subject against
 * SearchController.condition and queues a table update on the FX thread. stop disconnects, stops
 * the threads, waits for two of them and closes DataAccess and the log.
 */
package application;

import application.data.ConfigMessage;
import application.data.DataAccess;
import application.dll.DiaoYong;
import application.model.ConfigParser;
import application.model.Subject;
import application.thread.AlertErrorThread;
import application.thread.DllStatusThread;
import application.thread.UpdateContentThread;
import application.thread.UpdateSubjectThread;
import application.thread.UpdateTable;
import application.util.DealStyle;
import application.util.DirUtil;
import application.util.Log;
import application.view.EditorController;
import application.view.FilterController;
import application.view.LoadController;
import application.view.LoginController;
import application.view.LoginImageController;
import application.view.MenuController;
import application.view.SearchController;
import application.view.TelnetController;

import com.obmelor.jtls.scenario.Vocabulary;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.control.SplitPane;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import styleedit.MainStyle;
import styleedit.SytleController;

/**
 * Observes DataAccess so that new Subject records reach the table as they arrive.
 */
public class MainAPP extends Application implements Observer {
	private BorderPane rootLayout; //根页面布局
	private Stage primaryStage; //主Stage
	private Stage loaddialogStage; //记录加载Stage
	private Stage logindialogStage; //登录界面Stage
	private SearchController searchController; //控制工具条的控制器
	private UpdateSubjectThread updateSubjectThread; //时刻等待数据更新
	/**
	 * Starts true; disconnect and dllReConnect clear it, and only a successful reConnect sets it
	 * back.
	 */
	private boolean isConnetion=true;
	/**
	 * Created together with the other two threads in startUpdateThread and stopped in
	 * closeUpdateThread.
	 */
	private UpdateContentThread updateContentThread;
	private DllStatusThread dllStatusThread; // 保持dll动态库的状态能够被更新
	//得到图形组件的控制器
	private MenuController menuController = null;
	// 数据
	private ObservableList<Subject> zhaiyaoData = FXCollections.observableArrayList();


	@Override
	public void start(Stage primaryStage) {
		// The stage is kept in a field because every later dialog uses it as owner and
		// initRootLayout replaces its scene.
		this.primaryStage = primaryStage;
		primaryStage.setTitle(ConfigMessage.getConfig("app.title"));
		// initStyle must be called before the stage is first shown, which happens in
		// showLoginImage.
		primaryStage.initStyle(StageStyle.UNDECORATED);
		showLoginImage();
	}
	/**
	 * mkdir creates only the last element of each configured path, and its boolean result is not
	 * checked.
	 */
	private void checkFileDir(){
		File subjectDir = new File(ConfigMessage.getConfig("subjectDir"));
		if(!subjectDir.exists()){
			subjectDir.mkdir();
		}
		File xmlDir = new File(ConfigMessage.getConfig("xmlDir"));
		if(!xmlDir.exists()){
			xmlDir.mkdir();
		}
		File errdir = new File(ConfigMessage.getConfig("errorDir"));
		if(!errdir.exists()){
			errdir.mkdir();
		}
	}
	/**
	 * 显示加载图界面
	 */
	private void showLoginImage() {
		try {
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(MainAPP.class.getResource("view/LoginImage.fxml"));
			// rootLayout holds the splash pane only until initRootLayout replaces it with the main
			// layout.
			rootLayout = (BorderPane) loader.load();
			Scene scene = new Scene(rootLayout);
			primaryStage.setScene(scene);
			primaryStage.getIcons().add(new Image("/application/images/book.png"));
			primaryStage.show();
			LoginImageController loginImageController = loader.getController();
			// The splash controller gets this instance so it can move on to the login step.
			loginImageController.setMainApp(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void login(){
		// Only set when PASSWORD mode opened the login dialog; in IP mode it stays null.
		if(logindialogStage!=null){
			logindialogStage.close();
		}
		ConfigParser.config();
		if(ConfigMessage.needResetFilterConfig()){
			resetFilterConfig();
			// 重置后的过滤条件要重新读入，订阅和过滤设置才与文件一致
			ConfigParser.paserTxt();
			ConfigParser.configDefaultSeletItem();
		}
		ConfigParser.iniPlayerList();
		// initRootLayout must run before showSubject, because showSubject puts its pane into
		// rootLayout and hands its controller to menuController, and both are set here.
		initRootLayout(); 
		showSubject();
		if(ConfigMessage.needClearData()){
			// The backup is taken before clearData empties the data and the subject directory.
			DataAccess.getInstance().backUp();
			clearData();
			ConfigMessage.storeMessage();
		}
		showLoadDialog();
		// Called only after both controllers exist, so each holds a reference to the other.
		searchController.setController(menuController);
		DiaoYong.getInstance().iniSubReportSubject();
	}
	/**
	 * 重新copy filter_config_default.txt中的最初配置到filter_config.txt文件中
	 */
	private void resetFilterConfig(){
		FileOutputStream fos=null;
		FileInputStream fis=null;
		try {
			 // FileOutputStream truncates filter_config.txt as soon as it opens, so if the default
			 // file then cannot be opened the target is left empty.
			 fos = new FileOutputStream(
					new File(DirUtil.getDir() + "/configxml/filter_config.txt"));
			 fis = new FileInputStream(new File(DirUtil.getDir()
					+ "/configxml/filter_config_default.txt"));
			byte[] b = new byte[1024];
			int len = 0;
			// Copies in 1024-byte chunks; the last read may return fewer bytes, and only len bytes
			// are written.
			while ((len = fis.read(b, 0, 1024)) != -1) {
				fos.write(b, 0, len);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				// Each stream is closed only if its constructor succeeded.
				if (fis != null) {
					fis.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	public void updateopen(){
		// From here on every Subject that DataAccess passes to its observers reaches update.
		DataAccess.getInstance().addObserver(MainAPP.this);
	}
	public void updateclose(){
		DataAccess.getInstance().deleteObserver(MainAPP.this);
	}
	/**
	 * 初始化根页面布局
	 */
	private void initRootLayout() {
		try {
			String fang = ConfigParser.getSideColor();
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(MainAPP.class.getResource("view/RootLayout.fxml"));
			Group group_main=(Group)loader.load();
			// The FXML root is a Group, and its first child must be the BorderPane that
			// showSubject fills.
			rootLayout = (BorderPane)group_main.getChildren().get(0);
			Scene scene = new Scene(group_main);
			scene.getStylesheets().add(MainAPP.class.getResource("css/frame.css").toExternalForm());
			// The second stylesheet is named by getSideColor, so a value of red would load
			// css/red.css; if no such resource exists, getResource returns null and toExternalForm
			// throws.
			scene.getStylesheets().add(MainAPP.class.getResource("css/"+fang+".css").toExternalForm());
			primaryStage.setScene(scene);
			menuController = loader.getController();
			menuController.setMainApp(this);
			// 动态设置我方的名称
			if(ConfigParser.getSide()==11){
				menuController.getSide().setText(Vocabulary.get().getWord("No_Force_Side", "导演方"));
			}else{
				menuController.getSide().setText(Vocabulary.get().getWord("No_Force_Side",ConfigParser.getSide()));
			}
			menuController.getWhip().setText(DiaoYong.getInstance().GetClientNameCn());
			// The update threads are started before menuController.updateSwitch and init run.
			startUpdateThread();
			menuController.updateSwitch();
			menuController.setW_mainStage(primaryStage);
			menuController.init();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void closeUpdateThread(){
		if (updateSubjectThread != null) {
			// The subject and content threads are paused before being stopped, while the dll
			// status thread is only stopped.
			updateSubjectThread.pause();
			updateSubjectThread.stop();
		}
		if (updateContentThread != null) {
			updateContentThread.pause();
			updateContentThread.stop();
		}
		if (dllStatusThread != null) {
			dllStatusThread.stop();
		}
	}
	// 开启各个更新线程
	private void startUpdateThread() {
		// 刷新主题
		updateSubjectThread = new UpdateSubjectThread();
		updateSubjectThread.start();
		updateContentThread = new UpdateContentThread();
		updateContentThread.start();
		// Only the dll status thread receives this instance.
		dllStatusThread = new DllStatusThread(this);
		dllStatusThread.start();
	}

	/**
	 * 显示任务主题信息
	 */
	private void showSubject() {
		try {
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(MainAPP.class.getResource("view/Frame2.fxml"));
			// Frame2.fxml is loaded as a SplitPane and becomes the center of the main BorderPane.
			SplitPane splitPane = (SplitPane)loader.load();
			rootLayout.setCenter(splitPane);
			rootLayout.getStylesheets().add(MainAPP.class.getResource("css/zhaiyaoTableTheme.css").toExternalForm());
			primaryStage.setResizable(true);
			primaryStage.getIcons().add(new Image("/application/images/book.png"));
			searchController = loader.getController();
			searchController.init();
			searchController.setPrimaryStage(primaryStage);
			// menuController is dereferenced here, so this method depends on initRootLayout having
			// run first.
			menuController.setController(searchController);
			searchController.setMainApp(this);
			primaryStage.show();
			// Shows the stage before calling showCondition(false).
			searchController.showCondition(false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public Stage getPrimaryStage() {
		return primaryStage;
	}
	public MainAPP() {
		// The constructor runs before start, so logging, directories and vocabularies are ready
		// before any window exists.
		Log.iniLog();
		checkFileDir();
		// checkFileDir runs first so the directories emptied here exist.
		clearFiles();
		ConfigParser.setLoginMode(ConfigMessage.getConfig("login.mode"));
		iniVocabulary();
	}
	private void clearFiles(){
		File errorDir = new File(ConfigMessage.getConfig("errorDir"));
		DataAccess.getInstance().deleteFile(errorDir, false);
		
		File subsheetDir = new File(ConfigMessage.getConfig("subjectDir"));
		DataAccess.getInstance().deleteFile(subsheetDir, false);
	}
	/**
	 * 读入词典
	 */
	private void iniVocabulary() {
		try {
			// The vocabulary is cleared first, so static entries are loaded before dynamic ones
			// into an empty store.
			Vocabulary.get().clear();
			String rootDir = DirUtil.getDir();
			String staticVocPath = rootDir+ "/configxml/static_voc_zcqkbg.xml";
			InputStream staticVoc = new FileInputStream(new File(staticVocPath));
			Vocabulary.get().loadVocabularyFile(staticVoc, "/static_voc_zcqkbg.xml");
			String dynamicVocPath = rootDir + "/configxml/dynamic_voc_zcqkbg.xml";
			InputStream dynamicVoc = new FileInputStream(new File(dynamicVocPath));
			Vocabulary.get().loadVocabularyFile(dynamicVoc, "/dynamic_voc_zcqkbg.xml");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

	}
	
	public ObservableList<Subject> getSubjectData() {
		return zhaiyaoData;
	}
	public static void main(String[] args) {
		launch(args);
	}
	public  void showLoadDialog(){
		try{
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(MainAPP.class.getResource("view/load.fxml"));
			AnchorPane page = (AnchorPane)loader.load();
			// Local and remote load dialogs share this field, so reloadRecord closes whichever one
			// was opened last.
			loaddialogStage = new Stage();
			loaddialogStage.setTitle("本地加载记录");
			// WINDOW_MODAL with primaryStage as owner blocks input to the main window only while
			// the dialog is open.
			loaddialogStage.initModality(Modality.WINDOW_MODAL);
			loaddialogStage.initOwner(primaryStage); //设置Owner
			loaddialogStage.getIcons().add(new Image("/application/images/book.png"));
			Scene scene = new Scene(page);
			loaddialogStage.setScene(scene);
			loaddialogStage.setResizable(false);
			loaddialogStage.show();
			LoadController controller = loader.getController();
			// The controller is initialised after the dialog is shown, then given its stage and
			// this instance.
			controller.init();
			controller.setStage(loaddialogStage);
			controller.setMainApp(this);
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	public  void showTelnetLoadDialog(){
		try {
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(MainAPP.class
					.getResource("view/telnetload.fxml"));
			AnchorPane page = (AnchorPane) loader.load();
			loaddialogStage = new Stage();
			loaddialogStage.setTitle("远程加载记录");
			loaddialogStage.initModality(Modality.WINDOW_MODAL);
			loaddialogStage.initOwner(primaryStage); // 设置Owner
			loaddialogStage.getIcons().add(
					new Image("/application/images/book.png"));
			Scene scene = new Scene(page);
			loaddialogStage.setScene(scene);
			loaddialogStage.setResizable(false);
			loaddialogStage.show();
			TelnetController controller = loader.getController();
			controller.init();
			controller.setStage(loaddialogStage);
			controller.setMainApp(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public  void showSytleDialog(){
		FXMLLoader loader=new FXMLLoader();
		// The FXML is resolved relative to MainStyle in the styleedit package, not relative to
		// MainAPP.
		loader.setLocation(MainStyle.class.getResource("sytle1.fxml"));
		try {
			AnchorPane page=(AnchorPane)loader.load();
			Stage dialogStage=new Stage();
			dialogStage.setTitle("模板样式对话框");
			dialogStage.initModality(Modality.WINDOW_MODAL);
			dialogStage.initOwner(primaryStage);
			dialogStage.setResizable(false);
			dialogStage.getIcons().add(new Image("/application/images/book.png"));
			// Unlike the other dialogs, this scene has a fixed size of 640 by 450.
			Scene scene=new Scene(page,640,450);
			dialogStage.setScene(scene);
			dialogStage.show();
			SytleController controller=loader.getController();
			controller.setStage(dialogStage);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void reloadRecord(String starttime, String endtime) {
		if (loaddialogStage != null) {
			loaddialogStage.close();
		}
		// The field gets a new list from DataAccess for the given time range, and getSubjectData
		// returns that list from now on.
		zhaiyaoData = DataAccess.getInstance().getZhuti(starttime, endtime);
		searchController.reloadRecord();
	}
	public void exit(){
		// Only disconnects; the update threads and resources are released in stop.
		disconnect();
	}
	/**
	 * 系统Exit 
	 */
	@Override
	public void stop(){ //退出系统的时候 
		try {
			// Called by JavaFX when the application exits; disconnecting comes first, then the
			// threads are stopped.
			disconnect();
			closeUpdateThread();
			// 等待更新线程结束
			while((updateSubjectThread!=null && !updateSubjectThread.getState().equals(Thread.State.TERMINATED) )|| (updateContentThread!=null && !updateContentThread.getState().equals(Thread.State.TERMINATED))){
			}
			// The loop above runs until both threads report TERMINATED, so DataAccess and the log
			// are closed after those threads end; the dll status thread is not waited on.
			DataAccess.close();
			Log.close();
			super.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void showFiterDialog(){
		try {
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(MainAPP.class.getResource("view/Filter.fxml"));
			VBox page = (VBox)loader.load();
			Stage dialogStage = new Stage();
			dialogStage.setTitle("过滤设置");
			dialogStage.initModality(Modality.WINDOW_MODAL);
			dialogStage.initOwner(primaryStage);
			dialogStage.getIcons().add(new Image("/application/images/book.png"));
			Scene scene = new Scene(page);
			dialogStage.setScene(scene);
			dialogStage.setResizable(false);
			dialogStage.show();
			FilterController controller = loader.getController();
			controller.setMainApp(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void showMdfEditor(){
		try {
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(MainAPP.class.getResource("view/Editor.fxml"));
			AnchorPane page = (AnchorPane)loader.load();
			Stage mdfEditorStage = new Stage();
			mdfEditorStage.setTitle("MDF编辑器");
			// Modality NONE keeps the main window usable while the editor is open.
			mdfEditorStage.initModality(Modality.NONE);
			mdfEditorStage.initOwner(primaryStage);
			 mdfEditorStage.getIcons().add(new Image("/application/images/book.png"));
			Scene scene = new Scene(page);
			mdfEditorStage.setScene(scene);
			mdfEditorStage.setResizable(true);
			mdfEditorStage.show();
			EditorController controller = loader.getController();
			controller.setMainApp(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void disconnect(){
		DiaoYong.getInstance().exit();
		DiaoYong.pause();
		// The flag is cleared after both DiaoYong calls return.
		isConnetion=false;
	}
	public void loginMode(){
		// DiaoYong gets this instance before run is called.
		DiaoYong.setMainapp(this);
		if("IP".equals(ConfigParser.getLoginMode())){
			int status = DiaoYong.getInstance().run();
			// A negative status is passed on to loginStatusTips as an error code; zero or a
			// positive status goes on to login. A login mode other than IP or PASSWORD does
			// nothing.
			if(status<0){
				loginStatusTips(status); // 弹出提示框
			}else {
				login();
			}
		}else if("PASSWORD".equals(ConfigParser.getLoginMode())){
			showLoginDialog();
		}
	}
	
	private void showLoginDialog(){
		try {
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(MainAPP.class.getResource("view/Login.fxml"));
			AnchorPane page = (AnchorPane)loader.load();
			logindialogStage = new Stage();
			logindialogStage.setTitle("登录服务器");
			logindialogStage.initModality(Modality.WINDOW_MODAL);
			logindialogStage.initOwner(primaryStage); //设置Owner
			logindialogStage.getIcons().add(new Image("/application/images/book.png"));
			Scene scene = new Scene(page);
			logindialogStage.setScene(scene);
			logindialogStage.setResizable(false);
			logindialogStage.show();
			LoginController controller = loader.getController();
			controller.setMainApp(this);
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	public void clearView(){
		// Empties the current list in place before the table is told to reload.
		getSubjectData().clear();
		getController().reloadRecord();
	}
	public void  update(Observable o, Object arg){
		// arg must be a Subject; any other object makes this cast throw.
		final Subject subject = (Subject) arg;
		Map<String, String> condition = SearchController.condition;
		// With no conditions, every subject is added; each condition that is set can only reject a
		// subject.
		if (condition.keySet().size() > 0) {
			if (condition.containsKey("arm") ) {
				// A subject with a blank Budui is rejected whenever arm is filtered; otherwise a
				// plain substring test is used, so with arm set to "A1,B2" the values "A1" and "B"
				// both pass.
				if (subject.getBudui().getValue().trim().length()==0) return;
				if (!condition.get("arm").contains(subject.getBudui().getValue())) return;								
			} 
			if(condition.containsKey("time")){
				// The time value needs a comma, because the second part is read as the end bound;
				// only that end is checked, as a string comparison, so with end "10:00" a Shijian
				// of "10:30" compares greater and is dropped.
				String[] time = condition.get("time").split(",");
				String timeEnd=time[1];
				String subjectTime = subject.getShijian().getValue();
				if(subjectTime.compareTo(timeEnd)>0) return;
			}
			// type is also a substring test on the Leixing value.
			if (condition.containsKey("type")) {
				if (!condition.get("type").contains(
						subject.getLeixing().getValue()))
					return;
			}

		}
		UpdateTable thread = new UpdateTable(getController().getZhaiyaoTable(),
				subject,menuController.getReportNum());
		thread.setPriority(Thread.MIN_PRIORITY);
		// The table is changed only on the FX thread, since update may be called from whichever
		// thread notifies DataAccess observers.
		Platform.runLater(thread);
	}
	public void clearData(){
		// Stored data is cleared first, then the files in the subject directory are deleted.
		DataAccess.getInstance().clearAllData();
		File subjectfiles = new File(ConfigMessage.getConfig("subjectDir"));
		DataAccess.getInstance().deleteFile(subjectfiles, false);
	}
	public void showProjectionStyle(){
		DealStyle.getProjectionStyle();
	}
	public void showNormalSytyle(){
		DealStyle.getNormalSytyle();
	}
	
	public void loginStatusTips(int status) {
		// The alert is posted with runLater, so this method can be called from any thread and the
		// alert is built on the FX thread.
		AlertErrorThread thread = new AlertErrorThread(this, status);
		thread.setPriority(Thread.MIN_PRIORITY);
		Platform.runLater(thread);
	}
	public boolean dllReConnect(){
		// Disconnects and always reports false.
		disconnect();
		isConnetion=false;
		return false;
	}
	public boolean isConnetion(){
		return isConnetion;
	}
	public MenuController getMenuController() {
		return menuController;
	}
	public SearchController getController(){
		return searchController;
	}
	public void reConnect(){
		disconnect();
		// Tries to connect at most 3 times with no pause between tries; status 0 is success, shown
		// as RECONNECT_SUCCESS, and running out of tries shows RECONNECT_FAIL.
		int count=3;
		// count-- > 0 gives exactly three tries: 3, 2 and 1 pass, and 0 ends the loop.
		while(count-->0){
			int status=DiaoYong.getInstance().run();
			if(status==0){
				loginStatusTips(AlertErrorThread.RECONNECT_SUCCESS);
				isConnetion=true;
				return;
			}
		}
		loginStatusTips(AlertErrorThread.RECONNECT_FAIL);
	}
}
