/*
 * Polls the configured errorDir every ten seconds and turns marker files found there into prompts
 * or actions. Each known file name maps to an AlertErrorThread code, which is queued with
 * Platform.runLater so the prompt runs on the JavaFX thread. A handled file is deleted. Unknown
 * names and subdirectories are ignored, and stop.txt also ends the application.
 */
package application.thread;

import application.MainAPP;
import application.data.ConfigMessage;
import application.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javafx.application.Platform;

/**
 * 获取是否重启,处理二进制状态的Thread
 */
public class DllStatusThread extends Thread {

	public static final long TIME_OUT = 10000; //超时时间
	private volatile boolean running;
	private MainAPP mainapp;

	public DllStatusThread(MainAPP mainapp) {
		this.mainapp = mainapp;
		running = true;
	}

	@Override
	public void run() {
		// An exception from a scan is printed and the loop goes on, so one bad file does not stop
		// polling; because the sleep comes first, the first scan happens about ten seconds after
		// start.
		while (running) { //每10s执行一次
			try {
				sleep(TIME_OUT);
				dealError();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void dealError() {
		File dir = new File(ConfigMessage.getConfig("errorDir"));    //错误文件夹位置
		if (dir.isDirectory()) {           //error文夹
			File[] errorFiles = dir.listFiles();   //errorFiles所有文件名字数组
			for (File errorFile : errorFiles) {  
				if (errorFile.isFile()) {   //错误类型.txt文件
					if ("state.txt".equals(errorFile.getName())) { //dll连接断开 state.txt
						// A successful reconnect shows nothing; only a failed one raises
						// CONNECT_ERROR, and state.txt is deleted in both cases.
						if (!mainapp.dllReConnect()) { //重连失败
							AlertErrorThread thread = new AlertErrorThread(mainapp, AlertErrorThread.CONNECT_ERROR);
							thread.setPriority(Thread.MIN_PRIORITY);
							Platform.runLater(thread); //跑到gui进程的那里去执行Thread
						}
						errorFile.delete();
					} else if ("model.txt".equals(errorFile.getName())) { //xCTL异常重启  model.txt
						try (BufferedReader in = new BufferedReader(new FileReader(errorFile))) {
							String type = in.readLine();
							// Exactly "0" on the first line means MODEL_START; any other text, or
							// an empty file, takes the restart branch, whose second line must hold
							// the checkpoint list.
							if ("0".equals(type)) {   //二进制启动
								AlertErrorThread thread = new AlertErrorThread(mainapp,
										AlertErrorThread.MODEL_START);
								thread.setPriority(Thread.MIN_PRIORITY);
								Platform.runLater(thread);
							} else {                                 //二进制库异常重启
								AlertErrorThread thread = new AlertErrorThread(mainapp,
										AlertErrorThread.MODEL_RESTART);
								String checkPoints = in.readLine();
								if (StringUtil.isEmpty(checkPoints)) {
									// Skipping it here leaves the file undeleted, so the same
									// file is read again on the next scan.
									continue;
								}
								thread.setCheckPoints(checkPoints);
								thread.setPriority(Thread.MIN_PRIORITY);
								Platform.runLater(thread);
							}
							in.close();
							errorFile.delete();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else if ("stop.txt".equals(errorFile.getName())) {//升级软件
						AlertErrorThread thread = new AlertErrorThread(mainapp,
								AlertErrorThread.UPDATE_SOFTWARE);
						thread.setPriority(Thread.MIN_PRIORITY);
						Platform.runLater(thread);
						errorFile.delete();
						// 休眠2S，再退出程序
						try {
							// The two-second pause gives the queued UPDATE_SOFTWARE prompt a
							// chance to appear before Platform.exit closes the JavaFX platform.
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Platform.exit();  //关闭平台
					}
				}
			}
		}
	}
}
