/*
 * Runs HistoryToSubjects.createSubject once on a separate thread, then ends.
 */
package application.thread;

import application.util.HistoryToSubjects;

/**
 * 将history文件转为Subject
 */
public class HistortyToSubjectThread extends Thread {
	
	@Override
	public void run() {
		HistoryToSubjects.createSubject();
	}
}
