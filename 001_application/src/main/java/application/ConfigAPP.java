/*
 * Starts the configuration tool. It loads jdbc.properties from the configxml folder under the
 * working directory and builds a fixed-size window from Config.fxml. It then gives the loaded
 * properties and the stage to the FXML controller before showing the window.
 */
package application;

import application.util.DirUtil;
import application.view.ConfigController;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

/**
 * 配置工具：编辑configxml/jdbc.properties
 */
public class ConfigAPP extends Application {

	@Override
	public void start(Stage primaryStage) throws IOException {
		Properties properties = new Properties();
		// The file is read before any UI is built, so an unreadable or absent jdbc.properties
		// throws IOException out of start and no window is shown.
		try (InputStream in = new FileInputStream(DirUtil.getDir() + "/configxml/jdbc.properties")) {
			properties.load(in);
		}
		FXMLLoader loader = new FXMLLoader();
		loader.setLocation(ConfigAPP.class.getResource("view/Config.fxml"));
		AnchorPane page = (AnchorPane) loader.load();
		primaryStage.setTitle("配置");
		primaryStage.getIcons().add(new Image("/application/images/book.png"));
		primaryStage.setScene(new Scene(page));
		primaryStage.setResizable(false);
		// The controller exists only after loader.load() has run. It receives the properties and
		// the stage before init is called.
		ConfigController controller = loader.getController();
		controller.setProperties(properties);
		controller.setPrimaryStage(primaryStage);
		controller.init();
		primaryStage.show();
	}

	public static void main(String[] args) {
		launch(args);
	}
}
