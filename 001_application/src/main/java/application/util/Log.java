/*
 * Mirrors standard output and error into a daily append-mode file in the log folder. iniLog saves
 * the original streams and installs PrintStreams that write each byte to both the console and the
 * file. close flushes, restores the saved streams and closes the file. A non-null logFile marks
 * logging as on, so a second iniLog, or a close before iniLog, does nothing.
 */
package application.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志：把控制台输出（System.out/err）同时写入运行目录下的log/<日期>.log
 */
public class Log {
	private static PrintStream console;
	private static PrintStream consoleErr;
	private static OutputStream logFile;

	/**
	 * 初始化日志文件，并把System.out/err同时输出到控制台与日志文件
	 */
	public static synchronized void iniLog() {
		if (logFile != null) {
			return;
		}
		try {
			File dir = new File(DirUtil.getDir() + "/log");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The date is fixed when logging starts, so a run past midnight keeps writing to the
			// first day's file. Append mode adds to a file left by an earlier run on the same day.
			String name = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log";
			logFile = new FileOutputStream(new File(dir, name), true);
			console = System.out;
			consoleErr = System.err;
			// Both tees share one file stream, so output and error text appear in the file in the
			// order they were written. Autoflush pushes each println to the file at once.
			System.setOut(new PrintStream(new TeeStream(console, logFile), true));
			System.setErr(new PrintStream(new TeeStream(consoleErr, logFile), true));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭日志文件，恢复控制台输出
	 */
	public static synchronized void close() {
		if (logFile == null) {
			return;
		}
		// Flushing before the swap sends text still buffered in the tee PrintStreams to the file
		// before it is closed.
		System.out.flush();
		System.err.flush();
		System.setOut(console);
		System.setErr(consoleErr);
		try {
			logFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		logFile = null;
	}

	/**
	 * 同时写两个输出流
	 */
	private static class TeeStream extends OutputStream {
		private final OutputStream first;
		private final OutputStream second;

		TeeStream(OutputStream first, OutputStream second) {
			this.first = first;
			this.second = second;
		}

		@Override
		public void write(int b) throws IOException {
			first.write(b);
			second.write(b);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			first.write(b, off, len);
			second.write(b, off, len);
		}

		@Override
		public void flush() throws IOException {
			first.flush();
			second.flush();
		}
	}
}
