/*
 * Shows a modal prompt chosen by an integer code, then applies that code's side effects to the
 * menu and the stored reports. The shown caller hands instances to Platform.runLater, so run
 * executes on the JavaFX application thread even though the class extends Thread, and the Stage
 * and table work need that thread. run loads the FXML for the code and opens a window owned by the
 * primary stage. A second switch then toggles the reload menu item or backs up, clears data files
 * and reloads the table. For MODEL_RESTART, setCheckPoints must be called before run.
 */
package application.thread;

import application.MainAPP;
import application.data.ConfigMessage;
import application.data.DataAccess;
import application.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * 提示错误的dialog
 */
public class AlertErrorThread extends Thread {
	
	/**
	 * These codes are the case labels in run.
	 */
	public static final int INI_ERROR = -1;   //载入推演编码出错
	public static final int LOGIN_ERROR = -2;  //登录二进制库出错
	public static final int CONNECT_ERROR = -3; //二进制库断开
	public static final int RECONNECT_SUCCESS = 1; //重新连接成功
	public static final int RECONNECT_FAIL = 2; //重新连接失败
	public static final int MODEL_START = 3;    //二进制库启动
	public static final int MODEL_RESTART = 4; //二进制库重新启动
	public static final int UPDATE_SOFTWARE = 5;//软件升级
	
	private MainAPP mainApp;
	/**
	 * Stays "" unless setCheckPoints is called, in which case MODEL_RESTART stops right after the
	 * backup.
	 */
	private String checkPoints = "";
	
	private int errorType;  //表征一种错误类型
	
	public AlertErrorThread(MainAPP mainApp, int errorType) {
		this.errorType = errorType;
		this.mainApp = mainApp;
	}
	
	public void run() {
		try {
			FXMLLoader loader = new FXMLLoader();
			switch (errorType) {
			// 连接断开
			case CONNECT_ERROR:
				loader.setLocation(MainAPP.class.getResource("view/ConnectError.fxml"));
				break;
			// 登录模型二进制库出错
			case LOGIN_ERROR:
				loader.setLocation(MainAPP.class.getResource("view/LoginError.fxml"));
				break;
			// 载入推演编码出错
			case INI_ERROR:
				loader.setLocation(MainAPP.class.getResource("view/IniError.fxml"));
				break;
			// 重新连接模型二进制库成功
			case RECONNECT_SUCCESS:
				loader.setLocation(MainAPP.class.getResource("view/ReConnectSuccess.fxml"));
				break;
			// 重新连接模型二进制库失败
			case RECONNECT_FAIL:
				loader.setLocation(MainAPP.class.getResource("view/ReConnectFail.fxml"));
				break;
			// xCTL启动
			case MODEL_START:
				loader.setLocation(MainAPP.class.getResource("view/ModelStart.fxml"));
				break;
			// xCTL异常重启
			case MODEL_RESTART:
				loader.setLocation(MainAPP.class.getResource("view/ModelReStart.fxml"));
				break;
			// 升级软件
			case UPDATE_SOFTWARE:
				loader.setLocation(MainAPP.class.getResource("view/UpdateSoftware.fxml"));
				break;
			default:
				break;
			}
			
			// 加载FXML到根布局上
			AnchorPane page = (AnchorPane) loader.load();

			// 新建一个舞台
			Stage resetStage = new Stage();
			resetStage.setTitle("提示");
			resetStage.initModality(Modality.APPLICATION_MODAL);
			resetStage.initOwner(mainApp.getPrimaryStage());
			resetStage.getIcons().add(new Image("/application/images/book.png"));
			Scene scene = new Scene(page);
			resetStage.setScene(scene);
			resetStage.setResizable(false);
			
			// show returns at once, unlike showAndWait, so the data work below runs while the
			// prompt is still open.
			resetStage.show();
			
			switch (errorType) {
			// 连接断开,如果已登录则禁用【重新载入】菜单
			case CONNECT_ERROR:
				if (null != mainApp.getMenuController()) {
					mainApp.getMenuController().disableTelnetLoadMenuItem();
				}
				break;
			// 重新连接模型二进制库成功，可以使用【重新载入】菜单
			case RECONNECT_SUCCESS:
				if (null != mainApp.getMenuController()) {
					mainApp.getMenuController().enableTelnetLoadMenuItem();
				}
				break;
			// xCTL启动,本地全部的数据被清空
			case MODEL_START:
				// backUp is called before clearAllData and the subjectDir deletion, so it runs
				// while the data is still present.
				DataAccess.getInstance().backUp();
				DataAccess.getInstance().clearAllData();
				// 删除数据文件
				File subjectfiles = new File(ConfigMessage.getConfig("subjectDir"));
				DataAccess.getInstance().deleteFile(subjectfiles, false);
				// 清空表格内容
				mainApp.getSubjectData().clear();
				// 重新载入控制文件
				mainApp.getController().reloadRecord();
				break;
			// xCTL异常重启
			case MODEL_RESTART:
				DataAccess.getInstance().backUp();
				
				// An empty or comma-less checkpoint string ends this case after the backup,
				// leaving data, files and table untouched.
				String checkstr = getClearCheckPoint();
				if (StringUtil.isEmpty(checkstr)) {
					break;
				}
				// 根据断点List 在数据库中删除被清空的Subject
				List<Integer> checklist = DataAccess.getInstance().getClearCheckPoint(checkstr);
				for (Integer check : checklist) {
					DataAccess.getInstance().clearCheckPoint(check);
				}
				
				// 删除数据文件
				File subjectfiles1 = new File(ConfigMessage.getConfig("subjectDir"));
				DataAccess.getInstance().deleteFile(subjectfiles1, false);
				
				// 清空表格内容
				mainApp.getSubjectData().clear();
				// 重新载入控制文件
				mainApp.getController().reloadRecord();
				break;
				
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	// 截去最后一个逗号及其后的内容
	private String getClearCheckPoint() {
		if (StringUtil.isEmpty(checkPoints)) {
			return null;
		}
		if (checkPoints.contains(",")) {
			checkPoints = checkPoints.substring(0, checkPoints.lastIndexOf(','));
			return checkPoints;
		}
		return null;
	}
	public void setCheckPoints(String checkPoints) {
		this.checkPoints = checkPoints;
	}
}
