/*
 * Gives a window a draggable title bar: a press on headPane records where the cursor sits in the
 * scene, and dragging moves the stage so that point stays under the cursor. setStage must be
 * called before either init method, because both build a WindowButtons from the stage and their
 * handlers move it. init() installs dragging only, while init(boolean) also toggles maximized on
 * double-click. Dragging is ignored while the window is maximized.
 */
package application.view;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

/**
 * 顶栏Controller
 */
public class HeadPane {
    @FXML
    protected AnchorPane headPane; // 顶栏
    @FXML
    protected Button close; // 关闭

    protected Stage stage;

    /**
     * Scene coordinates of the last press, shared by the press and drag handlers.
     */
    protected double mouseDragOffsetX = 0; // 鼠标拖拽初始点X

    protected double mouseDragOffsetY = 0; // 鼠标拖拽初始点Y

    public void init() {
        initHeadPane();
    }

    /**
     * 初始化顶栏鼠标监听，支持双击最大化功能
     * @param isMaxable 未使用
     */
    public void init(boolean isMaxable) {
        WindowButtons windowButtons = new WindowButtons(stage);
        headPane.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                if (2 == event.getClickCount()) {
                    windowButtons.toogleMaximized();
                }
            }
        });
        headPane.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                mouseDragOffsetX = event.getSceneX();
                mouseDragOffsetY = event.getSceneY();
            }
        });
        headPane.setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                if (!windowButtons.isMaximized()) {
                    // The new position is the screen position minus the press offset: pressing at
                    // scene (40, 10) and dragging to screen (500, 300) puts the stage at (460,
                    // 290).
                    stage.setX(event.getScreenX() - mouseDragOffsetX);
                    stage.setY(event.getScreenY() - mouseDragOffsetY);
                }
            }
        });
    }

    /**
     * 初始化顶栏鼠标拖拽监听（不支持双击最大化）
     */
    protected void initHeadPane() {
        WindowButtons windowButtons = new WindowButtons(stage);
        headPane.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                mouseDragOffsetX = event.getSceneX();
                mouseDragOffsetY = event.getSceneY();
            }
        });
        headPane.setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                if (!windowButtons.isMaximized()) {
                    stage.setX(event.getScreenX() - mouseDragOffsetX);
                    stage.setY(event.getScreenY() - mouseDragOffsetY);
                }
            }
        });
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * 设置当前Stage
     */
    public void setStage(Stage stage) {
        this.stage = stage;
    }


    /**
     * 关闭当前窗口
     */
    @FXML
    protected void methodBtnClose() {
        // Requires setStage to have been called first.
        stage.close();
    }
}
