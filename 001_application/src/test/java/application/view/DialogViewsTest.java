/*
 * Loads each dialog FXML from the classpath and checks the root type, the controller class or the
 * absence of a controller, and that each listed fx:id is present in the namespace. It also
 * supplies the shared JavaFX startup and the onFx helper that the other view tests use to run code
 * on the FX thread and wait for it. The cases come from views(), which joins the dialogs that have
 * controllers with the plain message dialogs.
 */
package application.view;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import styleedit.SytleController;
import styleedit.SytleaddController;
import styleedit.SytledialogController;

/**
 * 登录、关于、配置、样式编辑和提示对话框的视图：按代码的路径加载，根类型、控制器和控制器用到的节点都要在
 */
class DialogViewsTest {

	/**
	 * Unlike Runnable, this lets test lambdas throw checked exceptions.
	 */
	interface FxAction {
		void run() throws Exception;
	}

	@BeforeAll
	static void startFx() {
		try {
			// startup throws IllegalStateException when the toolkit is already running, for
			// example when another test class started it; the exception is swallowed so every
			// class can call this.
			Platform.startup(() -> {
			});
		} catch (IllegalStateException alreadyStarted) {
		}
		// With implicit exit on, closing the last window would shut the FX runtime down for all
		// later tests.
		Platform.setImplicitExit(false);
	}

	/** 在FX线程上执行并等待结束，异常原样抛出 */
	static void onFx(FxAction action) throws Exception {
		// The future carries either completion or the thrown error back to the waiting test
		// thread.
		CompletableFuture<Void> done = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				action.run();
				done.complete(null);
			} catch (Throwable t) {
				done.completeExceptionally(t);
			}
		});
		try {
			// Waits at most 20 seconds; a TimeoutException propagates if the FX task has not
			// finished by then.
			done.get(20, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			// Errors such as assertion failures are rethrown unchanged so JUnit reports them as
			// they are; any other cause is cast to Exception.
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw (Exception) e.getCause();
		}
	}

	/**
	 * Each case holds the classpath path, the expected root class, the controller class or null,
	 * and the fx:ids that must exist.
	 */
	static Stream<Arguments> views() {
		Stream<Arguments> withController = Stream.of(
				arguments("/application/view/LoginImage.fxml", BorderPane.class, LoginImageController.class, new String[] {}),
				arguments("/application/view/Login.fxml", AnchorPane.class, LoginController.class,
						new String[] { "sideNameList", "useableWhip", "password" }),
				arguments("/application/view/Guanyu.fxml", BorderPane.class, GuanyuController.class, new String[] { "headPane" }),
				arguments("/application/view/Config.fxml", AnchorPane.class, ConfigController.class,
						new String[] { "oracleIp", "userName", "passWord", "serverIp", "showMdf", "unShowMdf", "showArmTree",
								"unShowArmTree", "loginByIp", "loginByUser" }),
				arguments("/styleedit/sytle1.fxml", AnchorPane.class, SytleController.class,
						new String[] { "comboBoxClassName", "style_Text", "fontfamily", "fontsize", "fontcolor", "line_height" }),
				arguments("/styleedit/sytleadd.fxml", AnchorPane.class, SytleaddController.class,
						new String[] { "style_name", "style_content" }),
				arguments("/styleedit/sytledialog.fxml", AnchorPane.class, SytledialogController.class, new String[] { "text" }));
		// Each name becomes a case with an AnchorPane root, no controller and no ids to check.
		Stream<Arguments> withoutController = Stream.of("ConnectError", "LoginError", "IniError", "ReConnectSuccess",
				"ReConnectFail", "ModelStart", "ModelReStart", "UpdateSoftware", "Reset", "ReferError", "Refer", "SaveDialog",
				"Whip", "Password")
				.map(name -> arguments("/application/view/" + name + ".fxml", AnchorPane.class, null, new String[] {}));
		return Stream.concat(withController, withoutController);
	}

	@ParameterizedTest
	@MethodSource("views")
	void loadsWithItsControllerAndNodes(String path, Class<?> rootType, Class<?> controllerType, String[] ids)
			throws Exception {
		onFx(() -> {
			FXMLLoader loader = new FXMLLoader();
			// The paths start with a slash, so they are resolved from the classpath root, not from
			// this class's package.
			loader.setLocation(DialogViewsTest.class.getResource(path));
			// load returns the root; the path is passed as the message to identify the failing
			// case.
			assertInstanceOf(rootType, loader.load(), path);
			if (controllerType == null) {
				// null is expected for FXML that declares no fx:controller.
				assertNull(loader.getController(), path);
			} else {
				assertInstanceOf(controllerType, loader.getController(), path);
			}
			for (String id : ids) {
				assertNotNull(loader.getNamespace().get(id), path + " #" + id);
			}
		});
	}
}
