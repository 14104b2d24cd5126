/*
 * Starts the translation server in a child JVM with the test classpath and the run directory as
 * its working directory, then talks to it over TCP port 30000, one line per connection. A request
 * is semicolon-separated: the text, the kind (subject or report), a side code, and for reports an
 * output directory. The test checks subject replies, external DTD handling, recovery after a reset
 * connection, report output rules and the over command. The finally block destroys the process and
 * removes the output directory.
 */
package evbenix.socket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.util.DirUtil;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 翻译服务（端口 30000）：在子进程中运行 Server.main（工作目录为运行根目录，与 README 的命令相同），
 * 它会改写 ConfigParser 与 Vocabulary 的静态状态，故不在测试进程内运行。
 */
class ServerTest {

	@TempDir
	Path dir;

	/**
	 * Retries only on ConnectException, every 200 ms for roughly 30 seconds, while the server
	 * starts up; the reply is everything read until the server closes the socket.
	 */
	private static String send(String line) throws Exception {
		for (int i = 0;; i++) {
			try (Socket s = new Socket("127.0.0.1", 30000)) {
				s.getOutputStream().write((line + "\n").getBytes(StandardCharsets.UTF_8));
				s.getOutputStream().flush();
				return new String(s.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			} catch (ConnectException e) {
				if (i > 150) {
					throw e;
				}
				Thread.sleep(200);
			}
		}
	}

	@Test
	void translatesASubjectAndAReportThenStopsOnOver() throws Exception {
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		// -Dfile.encoding=UTF-8 sets the child's default charset; its output and errors both go to
		// a log in the temporary directory.
		Process server = new ProcessBuilder(java, "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
				"evbenix.socket.Server").directory(new File(DirUtil.getDir())).redirectErrorStream(true)
						.redirectOutput(dir.resolve("server.log").toFile()).start();
		try {
			String subject = "<message NUMBER=\"1001\"><metadata UNIT=\"1BN_INF\" TIME=\"2024-01-05T08:30:00.000\"/>"
					+ "<SIDE_FLAGS TEXT_VALUE=\"BLUE\"/><D1>1BN_INF</D1></message>";
			assertEquals("部队状态报告 步兵一营 时间:2024-01-05 08:30:00, 类型:1001", send(subject + ";subject;01"));
			// 主题声明了外部DTD（其文件不在）：不读外部实体，照常翻译
			assertEquals("部队状态报告 步兵一营 时间:2024-01-05 08:30:00, 类型:1001",
					send("<!DOCTYPE message SYSTEM \"message.dtd\">" + subject + ";subject;01"));
			// 客户端在发送头信息时断开（连接被复位）：服务照常接待下一个客户端
			try (Socket s = new Socket("127.0.0.1", 30000)) {
				// A linger time of 0 makes close send a reset instead of a normal close.
				s.setSoLinger(true, 0);
				s.getOutputStream().write(subject.getBytes(StandardCharsets.UTF_8));
			}

			Path report = dir.resolve("rts_1.xml");
			Files.writeString(report, "<message NUMBER=\"1001\"><metadata UNIT=\"1BN_INF\" TIME=\"2024-01-05T08:30:00.000\"/>"
					+ "<SIDE_FLAGS TEXT_VALUE=\"RED\"/><D1>1BN_INF</D1><D2>2024-01-05T08:30:00</D2><D3>92.5</D3>"
					+ "<D4>37.52</D4><D5>127.03</D5><D6>MOVE</D6></message>");
			// 输出目录须在报告系统根目录（运行根目录）之内
			assertEquals("Translate failed!", send(report + ";report;02;" + dir.resolve("out")));
			// An output directory outside the run root is refused, while report-out under the run
			// root succeeds and receives temp.html.
			Path out = Paths.get(DirUtil.getDir(), "report-out");
			assertEquals("Translate succeed!", send(report + ";report;02;" + out));
			String html = Files.readString(out.resolve("temp.html"));
			// 势力代号 02 为红方：着红色；css.txt 的样式替换 <html>
			assertTrue(html.contains("color:#FF0000"), html);
			assertTrue(html.contains("<p class=\"title\">部队状态报告"), html);
			assertTrue(html.contains("<style"), html);
			// A report file that does not exist also fails.
			assertEquals("Translate failed!", send(dir.resolve("none.xml") + ";report;02;" + out));

			assertEquals("over", send("over"));
			// The server process must exit within 30 seconds of the over command.
			assertTrue(server.waitFor(30, TimeUnit.SECONDS));
		} finally {
			server.destroy();
			Files.deleteIfExists(Paths.get(DirUtil.getDir(), "report-out", "temp.html"));
			Files.deleteIfExists(Paths.get(DirUtil.getDir(), "report-out"));
		}
	}
}
