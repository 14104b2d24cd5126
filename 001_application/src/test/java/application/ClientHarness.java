package application;

import application.data.ConfigMessage;
import application.util.DirUtil;

import com.sun.jna.Library;
import com.sun.jna.Native;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.PasswordField;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * 客户端测试的公共装置：像用户一样启动并登录真实的 MainAPP（测试代码，不是程序的一部分）。
 * <p>
 * 用法（每个测试类一个 JVM，静态状态不跨类）：
 * <pre>
 * MainAPP app = ClientHarness.loginAs("BLUE1");            // 启动、进入系统、选阵营/用户、输入口令、登录
 * ClientHarness.waitUntil("行到达", () -&gt; app.getSubjectData().size() &gt;= 2, 20000);
 * ClientHarness.cleanUp();                                  // &#64;AfterAll
 * </pre>
 * 分步：{@link #launch(String...)}（可临时改 jdbc.properties 的值，如 "login.mode=IP"）→ {@link #enter()}
 * （点【进入系统】；IP 方式此时即登录）→ {@link #login(String, String, String)}（在登录对话框里选择、输入并点【登录】，
 * 空串表示不选/不填）→ {@link #waitMain()}。
 * <p>
 * 报告服务器替身读环境变量 RPTFRONT_DATA：本类在第一次使用时把 stubs/rptfront/data 复制到临时目录 {@link #data()}
 * 并用 libc setenv 指向它，所以测试可以用 {@link #copyReport} 或直接写 data()/reports 投递新报告（替身每秒扫描一次）。
 * <p>
 * launch 删除 configxml/modelip.txt（上次登录记录），所以登录时程序自己备份并清空数据库；cleanUp 停止程序，
 * 清空 report 表、删掉测试期间新建的备份表，清空运行目录 data/subject、data/error、data/xml（已有的）中的文件，
 * 并恢复 filter_config.txt、filter_config_default.txt、modelip.txt，删除临时数据目录。
 */
public final class ClientHarness {

	/** 在 FX 线程上执行的动作 */
	public interface FxAction {
		void run() throws Exception;
	}

	/**
	 * setenv changes the real process environment, which System.getenv cannot do. With overwrite 1
	 * it replaces a value left by an earlier data() call.
	 */
	interface LibC extends Library {
		LibC INSTANCE = Native.load("c", LibC.class);

		int setenv(String name, String value, int overwrite);
	}

	private static final String[] SAVED = { "configxml/filter_config.txt", "configxml/filter_config_default.txt", "configxml/modelip.txt" };
	private static final List<byte[]> saved = new ArrayList<byte[]>();
	private static final List<String> tablesBefore = new ArrayList<String>();
	private static Path data;
	private static MainAPP app;

	private ClientHarness() {
	}

	/** 替身的临时数据目录（users.txt、reports/），第一次调用时建立并让替身使用它 */
	public static synchronized Path data() {
		// Built once per JVM. cleanUp resets the field to null, so the next call makes a new
		// directory and sets the variable again.
		if (data == null) {
			try {
				data = Files.createTempDirectory("rptfront-data");
				Path from = Paths.get(DirUtil.getDir(), "../stubs/rptfront/data");
				try (Stream<Path> files = Files.walk(from)) {
					// Files.walk lists a directory before its contents, so each target directory
					// exists before files are copied into it.
					for (Path p : (Iterable<Path>) files::iterator) {
						Path to = data.resolve(from.relativize(p).toString());
						// Every file except delivered.txt is copied, so the stub starts from a
						// copy without it.
						if (Files.isDirectory(p)) {
							Files.createDirectories(to);
						} else if (!p.endsWith("delivered.txt")) {
							Files.copy(p, to);
						}
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			// The variable is set only after the copy is complete, so the stub never sees a
			// half-filled directory.
			LibC.INSTANCE.setenv("RPTFRONT_DATA", data.toString(), 1);
		}
		return data;
	}

	/**
	 * 把报告 fromId 的一对文件（fromId.subject、rts_fromId.xml）以新编号 toId 放进 {@link #data()}/reports，
	 * replace 是成对的（原文, 新文），在主题文件里替换，例如 "08:30:00", "09:45:00"
	 */
	public static void copyReport(int fromId, int toId, String... replace) throws IOException {
		Path reports = data().resolve("reports");
		String subject = new String(Files.readAllBytes(reports.resolve(fromId + ".subject")), StandardCharsets.UTF_8);
		// nRptID is replaced before the caller's pairs, so those pairs see the new number.
		subject = subject.replace("nRptID=" + fromId, "nRptID=" + toId);
		// Arguments are read as pairs. An odd last argument is ignored, so ("a", "b", "c")
		// replaces only a with b.
		for (int i = 0; i + 1 < replace.length; i += 2) {
			subject = subject.replace(replace[i], replace[i + 1]);
		}
		// Files.copy fails if rts_toId.xml already exists, so each toId can be used only once per
		// data directory.
		Files.copy(reports.resolve("rts_" + fromId + ".xml"), reports.resolve("rts_" + toId + ".xml"));
		// 先写全文再写主题，替身看到主题时全文已在
		Path tmp = reports.resolve("." + toId + ".tmp");
		Files.write(tmp, subject.getBytes(StandardCharsets.UTF_8));
		// The name is not *.subject until this rename in the same directory, so the stub never
		// picks up a partly written subject.
		Files.move(tmp, reports.resolve(toId + ".subject"));
	}

	/**
	 * 启动 FX、保存会被改写的配置文件、删除 modelip.txt，在 FX 线程上建立真实的 MainAPP 并 start(stage)。
	 * settings 形如 "login.mode=IP"，只在本 JVM 内覆盖 jdbc.properties 的值。
	 */
	public static MainAPP launch(String... settings) throws Exception {
		data();
		try {
			// Platform.startup throws if FX is already running. That exception is swallowed so a
			// second launch in the same JVM still works.
			Platform.startup(() -> {
			});
		} catch (IllegalStateException alreadyStarted) {
		}
		// Without this, closing the last window would end the FX toolkit, and later fx() calls and
		// launches would hang.
		Platform.setImplicitExit(false);
		// One entry per SAVED name, in the same order, and null when the file is absent. cleanUp
		// pairs them by index and deletes files that were absent.
		for (String name : SAVED) {
			Path p = Paths.get(DirUtil.getDir(), name);
			saved.add(Files.exists(p) ? Files.readAllBytes(p) : null);
		}
		// Deleted only after its bytes are saved above, so cleanUp can put it back.
		Files.deleteIfExists(Paths.get(DirUtil.getDir(), "configxml/modelip.txt"));
		// A value is read first, so the overrides below go into properties that are already
		// loaded.
		ConfigMessage.getConfig("app.title");
		Field f = ConfigMessage.class.getDeclaredField("jdbcProperties");
		f.setAccessible(true);
		Properties props = (Properties) f.get(null);
		for (String s : settings) {
			// Splits at the first '=', so "a=b=c" sets a to "b=c". A setting with no '=' throws
			// StringIndexOutOfBoundsException.
			props.setProperty(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
		}
		// Snapshot taken before the app runs, so cleanUp drops only tables made during the test.
		try (Connection c = db()) {
			tablesBefore.addAll(tables(c));
		}
		fx(() -> {
			// The Stage must be created on the FX thread, so the app is built inside fx().
			app = new MainAPP();
			app.start(new Stage());
		});
		return app;
	}

	/** 点启动画面的【进入系统】 */
	public static void enter() throws Exception {
		fx(() -> button(app.getPrimaryStage(), "进入系统").fire());
	}

	/**
	 * 在“登录服务器”对话框里选阵营、选用户、输入口令并点【登录】（经真实的控件和 LoginController 的处理方法）；
	 * 空串表示不选或不填
	 */
	public static void login(String side, String whip, String password) throws Exception {
		Stage dialog = waitStage("登录服务器", 10000);
		fx(() -> {
			Parent root = dialog.getScene().getRoot();
			// side and whip must not be null. loginAs passes null when whip has no USER line.
			if (!side.isEmpty()) {
				((ComboBox<String>) root.lookup("#sideNameList")).setValue(side);
			}
			if (!whip.isEmpty()) {
				((ComboBox<String>) root.lookup("#useableWhip")).setValue(whip);
			}
			((PasswordField) root.lookup("#password")).setText(password);
			button(dialog, "登录").fire();
		});
	}

	/** 等主窗口（RootLayout 与 Frame2）出现 */
	public static MainAPP waitMain() throws Exception {
		waitUntil("主窗口", () -> app.getController() != null && app.getMenuController() != null && app.getPrimaryStage().isShowing(), 20000);
		return app;
	}

	/** 口令方式登录 users.txt 里的用户（口令 123456），直到主窗口出现 */
	public static MainAPP loginAs(String whip, String... settings) throws Exception {
		String side = null;
		// Lines read as "USER <whip> <password> <side>". If several lines match, the last one
		// wins.
		for (String line : Files.readAllLines(data().resolve("users.txt"), StandardCharsets.UTF_8)) {
			String[] w = line.trim().split("\\s+");
			if (w.length >= 4 && w[0].equals("USER") && w[1].equals(whip)) {
				side = w[3];
			}
		}
		launch(settings);
		enter();
		login(side, whip, "123456");
		return waitMain();
	}

	public static MainAPP app() {
		return app;
	}

	/** 在 FX 线程上执行并等待（最长 30 秒），异常原样抛出 */
	public static void fx(FxAction action) throws Exception {
		fx(() -> {
			action.run();
			return null;
		});
	}

	/** 在 FX 线程上求值并等待 */
	public static <T> T fx(Callable<T> action) throws Exception {
		// Already on the FX thread, the action runs directly. Queuing it with runLater and waiting
		// would deadlock, because the queue cannot run until this call returns.
		if (Platform.isFxApplicationThread()) {
			return action.call();
		}
		CompletableFuture<T> done = new CompletableFuture<T>();
		Platform.runLater(() -> {
			try {
				done.complete(action.call());
			} catch (Throwable t) {
				done.completeExceptionally(t);
			}
		});
		try {
			// After 30 s a TimeoutException is thrown, though the queued action may still run
			// later.
			return done.get(30, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			// The cause is rethrown as it is, so tests see the original assertion or exception,
			// not ExecutionException.
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw (Exception) e.getCause();
		}
	}

	/** 每 100 ms 在 FX 线程上检查一次条件，超时抛 AssertionError（带 what） */
	public static void waitUntil(String what, BooleanSupplier condition, long timeoutMillis) throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		// The condition is checked before the clock, so a condition that is already true returns
		// even with timeout 0.
		while (!fx(() -> condition.getAsBoolean())) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("等待超时：" + what);
			}
			Thread.sleep(100);
		}
	}

	/** 标题为 title、正在显示的最新一个窗口（没有则为 null） */
	public static Stage stage(String title) throws Exception {
		return fx(() -> {
			Stage found = null;
			for (Window w : Window.getWindows()) {
				// Keeps the last match in Window.getWindows order.
				if (w instanceof Stage && w.isShowing() && title.equals(((Stage) w).getTitle())) {
					found = (Stage) w;
				}
			}
			return found;
		});
	}

	/** 等标题为 title 的窗口出现 */
	public static Stage waitStage(String title, long timeoutMillis) throws Exception {
		waitUntil("窗口 " + title, () -> {
			try {
				return stage(title) != null;
			} catch (Exception e) {
				return false;
			}
		}, timeoutMillis);
		return stage(title);
	}

	/** 窗口里文字为 text 的第一个按钮 */
	public static Button button(Window window, String text) {
		for (Node n : nodes(window.getScene().getRoot())) {
			if (n instanceof Button && text.equals(((Button) n).getText())) {
				return (Button) n;
			}
		}
		throw new AssertionError("没有按钮 " + text);
	}

	/** 主窗口菜单栏里文字为 text 的菜单项（jobs2 加）；用户点它即 fx(() -&gt; menuItem("关于").fire()) */
	public static MenuItem menuItem(String text) {
		// Only top-level items of each Menu are searched. Items inside submenus are not found.
		for (Node n : nodes(app.getPrimaryStage().getScene().getRoot())) {
			if (n instanceof MenuBar) {
				for (Menu m : ((MenuBar) n).getMenus()) {
					for (MenuItem i : m.getItems()) {
						if (text.equals(i.getText())) {
							return i;
						}
					}
				}
			}
		}
		throw new AssertionError("没有菜单项 " + text);
	}

	/** 窗口里所有标签、按钮等的文字，按场景图顺序以 | 连接，用来断言用户看到的提示 */
	public static String texts(Window window) {
		StringBuilder sb = new StringBuilder();
		for (Node n : nodes(window.getScene().getRoot())) {
			if (n instanceof Labeled && ((Labeled) n).getText() != null) {
				sb.append(((Labeled) n).getText()).append('|');
			}
		}
		return sb.toString();
	}

	/** 场景图中 root 及其下的全部节点 */
	public static List<Node> nodes(Node root) {
		List<Node> result = new ArrayList<Node>();
		result.add(root);
		// Breadth-first over a list that grows as it is read. The index loop avoids
		// ConcurrentModificationException, and the list is a snapshot, not a live view.
		for (int i = 0; i < result.size(); i++) {
			if (result.get(i) instanceof Parent) {
				result.addAll(((Parent) result.get(i)).getChildrenUnmodifiable());
			}
		}
		return result;
	}

	/** 到 MariaDB 库 zcqkbg 的新连接（用户 zcqkbg），调用者关闭 */
	public static Connection db() throws Exception {
		// Connects without a database so CREATE DATABASE can run first.
		Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/", "zcqkbg", "zcqkbg");
		try (Statement s = c.createStatement()) {
			s.execute("CREATE DATABASE IF NOT EXISTS zcqkbg");
			s.execute("use zcqkbg");
		}
		return c;
	}

	private static List<String> tables(Connection c) throws Exception {
		List<String> result = new ArrayList<String>();
		try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery("SHOW TABLES")) {
			while (rs.next()) {
				result.add(rs.getString(1));
			}
		}
		return result;
	}

	/** 停止程序、关闭窗口，清理数据库和运行目录，恢复配置文件；可重复调用 */
	public static synchronized void cleanUp() throws Exception {
		if (app != null) {
			// app is cleared before stop(), so a second cleanUp skips this block.
			MainAPP a = app;
			app = null;
			a.stop();
			fx(() -> {
				// Copied first, because hide() removes the window from Window.getWindows.
				for (Window w : new ArrayList<Window>(Window.getWindows())) {
					w.hide();
				}
			});
		}
		try (Connection c = db(); Statement s = c.createStatement()) {
			for (String t : tables(c)) {
				// Drops only tables that are new since launch. "report" and "content" themselves
				// are never dropped, because their length is not over 7.
				if (!tablesBefore.contains(t) && (t.startsWith("report") || t.startsWith("content")) && t.length() > 7) {
					s.execute("DROP TABLE `" + t + "`");
				}
			}
			// Listed again, because the DROPs above changed the set of tables.
			if (tables(c).contains("report")) {
				s.execute("DELETE FROM report");
			}
		}
		for (String dir : new String[] { "data/subject", "data/error", "data/xml" }) {
			Path path = Paths.get(DirUtil.getDir(), dir);
			if (!Files.isDirectory(path)) {
				continue;
			}
			try (Stream<Path> files = Files.walk(path)) {
				for (Path p : (Iterable<Path>) files::iterator) {
					// Only files are deleted. The directories stay for the next run.
					if (Files.isRegularFile(p)) {
						Files.delete(p);
					}
				}
			}
		}
		for (int i = 0; i < saved.size(); i++) {
			Path p = Paths.get(DirUtil.getDir(), SAVED[i]);
			if (saved.get(i) == null) {
				Files.deleteIfExists(p);
			} else {
				Files.write(p, saved.get(i));
			}
		}
		saved.clear();
		if (data != null) {
			try (Stream<Path> files = Files.walk(data)) {
				// Reverse order deletes children before their parent directory.
				for (Path p : (Iterable<Path>) files.sorted(java.util.Comparator.reverseOrder())::iterator) {
					Files.delete(p);
				}
			}
			data = null;
		}
	}
}
