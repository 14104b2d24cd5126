/*
 * Launches the style-template dialog: start hands the primary stage to showSubject, which loads
 * sytle1.fxml and puts its root in a fixed, non-resizable 640x450 window owned by that stage. The
 * new stage is then handed to the FXML controller so its close handler can shut it. An IOException
 * while loading is printed, and no window appears.
 */
package styleedit;

import java.io.IOException;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class MainStyle extends Application{

	private Stage loaddialogStage;
	
	@Override
	public void start(Stage primaryStage) {	
		showSubject(primaryStage);

		
	}
	
	public void  showSubject(Stage primaryStage) {		
		FXMLLoader loader=new FXMLLoader();
		loader.setLocation(MainStyle.class.getResource("sytle1.fxml"));
		try {			
			AnchorPane page=(AnchorPane)loader.load();			
			//建立stage
			loaddialogStage=new Stage();
			loaddialogStage.setTitle("模板样式对话框");
			// WINDOW_MODAL blocks input only to the owning primary stage, not to other windows.
			loaddialogStage.initModality(Modality.WINDOW_MODAL);
			loaddialogStage.initOwner(primaryStage);
			loaddialogStage.setResizable(false);			
			loaddialogStage.getIcons().add(new Image("/application/images/book.png"));	
			
			Scene scene=new Scene(page,640,450);
			loaddialogStage.setScene(scene);
			loaddialogStage.show();
			
			//给controller分配stage
			SytleController controller=loader.getController();
			controller.setStage(loaddialogStage);		
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	public double getSampleWidth() {
		return 450;
	}
	public double getSampleHeight() {
		return 500;
	}
	
	
	public static void main(String[] args) {		
		launch(args);
	}

}
