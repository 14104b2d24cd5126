/*
 * Loads the main window and the views it opens, each with its real controller. It checks the root
 * type and that every @FXML field the controller declares is injected and, for nodes, has an id
 * equal to the field name; fields listed as unused are skipped. A separate test joins RootLayout,
 * Frame2 and customTable as the window code does and checks node placement, initial menu texts and
 * the column headers. FX startup and thread handling come from DialogViewsTest.
 */
package application.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * 主窗口和它打开的视图：按代码的路径和真实控制器加载，根类型、控制器用到的节点、代码比较的文字都要对
 */
class MainViewsTest {

	@BeforeAll
	static void startFx() {
		DialogViewsTest.startFx();
	}

	static void onFx(DialogViewsTest.FxAction action) throws Exception {
		DialogViewsTest.onFx(action);
	}

	/**
	 * name is given without folder or extension, for example RootLayout for
	 * /application/view/RootLayout.fxml.
	 */
	static FXMLLoader load(String name) throws Exception {
		FXMLLoader loader = new FXMLLoader();
		loader.setLocation(MainViewsTest.class.getResource("/application/view/" + name + ".fxml"));
		loader.load();
		return loader;
	}

	/** 视图、代码转换的根类型、控制器、控制器里不需要的@FXML字段（从不读取，或不是FXML里的对象） */
	static Stream<Arguments> views() {
		// The fourth argument lists field names separated by spaces; an empty string means every
		// @FXML field is checked.
		return Stream.of(
				arguments("RootLayout", Group.class, MenuController.class,
						"image_flag lianjie refresh connect_image connect_label disconnect_image disconnect_label translateProgress"),
				arguments("Frame2", SplitPane.class, SearchController.class, "primaryStage"),
				arguments("load", AnchorPane.class, LoadController.class, ""),
				arguments("telnetload", AnchorPane.class, TelnetController.class, ""),
				arguments("Filter", VBox.class, FilterController.class, "filterByTime"),
				arguments("Editor", AnchorPane.class, EditorController.class, "primaryStage buttonSrc translateButton"),
				arguments("customTable", Pane.class, CustomTableController.class, ""),
				arguments("vocabulary", AnchorPane.class, VocabularyController.class, "loaddialogStage"),
				arguments("seekLayout", AnchorPane.class, SeekController.class, "loaddialogStage mdftext"));
	}

	@ParameterizedTest
	@MethodSource("views")
	void loadsWithItsControllerAndNodes(String name, Class<?> rootType, Class<?> controllerType, String unused)
			throws Exception {
		onFx(() -> {
			FXMLLoader loader = load(name);
			assertInstanceOf(rootType, loader.getRoot(), name);
			Object controller = assertInstanceOf(controllerType, loader.getController(), name);
			// "".split(" ") yields a single empty string, which matches no field name.
			List<String> skip = List.of(unused.split(" "));
			// getDeclaredFields returns only the controller's own fields, not inherited ones.
			for (Field field : controllerType.getDeclaredFields()) {
				if (field.isAnnotationPresent(FXML.class) && !skip.contains(field.getName())) {
					// Needed to read private @FXML fields.
					field.setAccessible(true);
					Object value = field.get(controller);
					assertNotNull(value, name + " #" + field.getName());
					// FilterController把勾选框的id写进过滤文件
					if (value instanceof Node) {
						// Values that are not nodes, such as menu items, are only checked for
						// null.
						assertEquals(field.getName(), ((Node) value).getId(), name);
					}
				}
			}
		});
	}

	@Test
	void mainWindowJoinsAsTheCodeExpects() throws Exception {
		onFx(() -> {
			FXMLLoader rootLayout = load("RootLayout");
			Group group = rootLayout.getRoot();
			MenuController menu = rootLayout.getController();
			// MainAPP.initRootLayout：第一个子节点是放Frame2的BorderPane，中间区域空着
			BorderPane root = assertInstanceOf(BorderPane.class, group.getChildren().get(0));
			// Besides being first, the BorderPane must carry the id root.
			assertEquals("root", root.getId());
			assertNull(root.getCenter());
			// 按窗口大小定位的标签不能在管理布局的容器里
			for (String id : new String[] { "time_label", "data", "biao_Label" }) {
				// A parent of the Group itself means the label is not nested inside the BorderPane
				// or any other container.
				assertSame(group, ((Node) rootLayout.getNamespace().get(id)).getParent(), id);
			}
			// 菜单文字显示下一次点击切换到的状态：启动时updateSwitch打开自动更新
			assertEquals("自动更新", ((MenuItem) rootLayout.getNamespace().get("updateMenuItem")).getText());
			// These two labels also show the state that the next click switches to.
			assertEquals("优化显示", ((MenuItem) rootLayout.getNamespace().get("excelledMenuItem")).getText());
			assertEquals("投影样式", ((MenuItem) rootLayout.getNamespace().get("styleMenuItem")).getText());
			// parseInt also fails the test if the label text is not a number.
			assertEquals(0, Integer.parseInt(menu.getReportNum().getText()));

			// 自定义表格列按表头文字找列，重置按位置找列
			SearchController search = load("Frame2").getController();
			// Headers in column order; customTable matches its check boxes against these texts.
			assertEquals(List.of("属方", "已阅", "序号", "时间", "部队", "主题", "类型"),
					search.getZhaiyaoTable().getColumns().stream().map(c -> c.getText()).collect(Collectors.toList()));
			FXMLLoader customTable = load("customTable");
			CustomTableController columns = customTable.getController();
			// The Frame2 table is attached before init, and the check boxes are read only after
			// init.
			columns.setZhaiyaoTable(search.getZhaiyaoTable());
			columns.init();
			assertFalse(((CheckBox) customTable.getNamespace().get("shufang")).isSelected());
			// For a freshly loaded table, shufang is expected unticked and zhuti ticked.
			assertTrue(((CheckBox) customTable.getNamespace().get("zhuti")).isSelected());
		});
	}
}
