/*
 * A row of three buttons for an undecorated stage. Minimize iconifies the stage, and close fires a
 * WINDOW_CLOSE_REQUEST. Maximize switches between the saved window bounds and the visual bounds of
 * the screen under the window's top-left corner. This state is kept in the maximized flag and
 * backupWindowBounds rather than through Stage.setMaximized, and isMaximized reports that flag.
 */
package application.view;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Rectangle2D;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import java.util.List;

/**
 * 无边框主窗口工具条上的最小化、最大化/还原、关闭按钮
 */
public class WindowButtons extends HBox {
	private final Stage stage;
	private Rectangle2D backupWindowBounds = null; //最大化前的窗口位置与大小
	private boolean maximized = false;

	public WindowButtons(final Stage stage) {
		// 4 is the horizontal gap between the buttons.
		super(4);
		this.stage = stage;
		// 最小化
		Button minBtn = new Button("－");
		minBtn.setId("window-min");
		minBtn.setTooltip(new Tooltip("最小化"));
		minBtn.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				stage.setIconified(true);
			}
		});
		// 最大化/还原
		Button maxBtn = new Button("□");
		maxBtn.setId("window-max");
		maxBtn.setTooltip(new Tooltip("最大化/还原"));
		maxBtn.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				toogleMaximized();
			}
		});
		// 关闭：与窗口关闭请求走同一流程，最后一个窗口关闭后由MainAPP.stop退出系统
		Button closeBtn = new Button("×");
		closeBtn.setId("window-close");
		closeBtn.setTooltip(new Tooltip("关闭"));
		closeBtn.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				// Firing the event runs any close-request handler on the stage, and that handler
				// can consume it.
				stage.fireEvent(new WindowEvent(stage, WindowEvent.WINDOW_CLOSE_REQUEST));
			}
		});
		getChildren().addAll(minBtn, maxBtn, closeBtn);
	}

	/**
	 * 切换最大化/还原
	 */
	public void toogleMaximized() {
		if (maximized) {
			maximized = false;
			if (backupWindowBounds != null) {
				stage.setX(backupWindowBounds.getMinX());
				stage.setY(backupWindowBounds.getMinY());
				stage.setWidth(backupWindowBounds.getWidth());
				stage.setHeight(backupWindowBounds.getHeight());
			}
		} else {
			maximized = true;
			// Bounds are saved only on the way to maximized, so restoring returns the window to
			// where it was just before.
			backupWindowBounds = new Rectangle2D(stage.getX(), stage.getY(), stage.getWidth(), stage.getHeight());
			// A 1x1 rectangle at the window's top-left picks the screen. If that point is on no
			// screen, the primary screen is used.
			List<Screen> screens = Screen.getScreensForRectangle(stage.getX(), stage.getY(), 1, 1);
			Screen screen = screens.isEmpty() ? Screen.getPrimary() : screens.get(0);
			// Visual bounds leave out the taskbar, so the maximized window does not cover it.
			Rectangle2D bounds = screen.getVisualBounds();
			stage.setX(bounds.getMinX());
			stage.setY(bounds.getMinY());
			stage.setWidth(bounds.getWidth());
			stage.setHeight(bounds.getHeight());
		}
	}

	public boolean isMaximized() {
		return maximized;
	}
}
