/*
 * Logs in as BLUE1, opens the filter settings dialog, and moves message types, broadcasts, seats
 * and units between the paired lists. It then checks what 提交 writes to filter_config.txt, which
 * later reports get delivered, the refusal when no seat is chosen, and what 重置 restores. Every
 * helper finds controls in the static dialog by fx:id, so dialog must be set before they are used;
 * UI access goes through fx(). The single test is one chain whose expected file contents and table
 * sizes follow from the steps before.
 */
package application;

import static application.ClientHarness.button;
import static application.ClientHarness.copyReport;
import static application.ClientHarness.fx;
import static application.ClientHarness.loginAs;
import static application.ClientHarness.stage;
import static application.ClientHarness.texts;
import static application.ClientHarness.waitStage;
import static application.ClientHarness.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.model.ArmTreeItem;
import application.model.Subject;
import application.util.DirUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.CheckBoxTreeItem;
import javafx.scene.control.ListView;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * 过滤设置：移动消息、通播、席位，部队类型与部队树，提交订阅并保存，未选席位与重置；BLUE1 登录
 */
class FilterTest {

	/**
	 * Assigned when the dialog opens; node() and every helper built on it read it.
	 */
	static Stage dialog;
	/**
	 * The file each submit and reset writes the subscription to.
	 */
	static Path filter = Paths.get(DirUtil.getDir(), "configxml/filter_config.txt");

	@AfterAll
	static void done() throws Exception {
		ClientHarness.cleanUp();
	}

	/**
	 * Unchecked cast: the caller's target type decides T, so a wrong id gives null and a wrong
	 * type fails only where the result is used.
	 */
	static <T extends Node> T node(String id) {
		return (T) dialog.getScene().lookup("#" + id);
	}

	/**
	 * Copies the items on the FX thread so the test compares a snapshot, not a live list.
	 */
	static List<String> items(String list) throws Exception {
		return fx(() -> new ArrayList<String>(((ListView<String>) node(list)).getItems()));
	}

	static void press(String button) throws Exception {
		fx(() -> ((Button) node(button)).fire());
	}

	static void select(String list, String item) throws Exception {
		fx(() -> ((ListView<String>) node(list)).getSelectionModel().select(item));
	}

	/**
	 * Selects the item first because the synthetic primary-button click with count 2 carries no
	 * target item; the asserts after each double click show the selected item moving to the other
	 * list.
	 */
	static void doubleClick(String list, String item) throws Exception {
		select(list, item);
		fx(() -> node(list).fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 2, false, false, false, false, true, false, false, true, false, false, null)));
	}

	/**
	 * Reads the whole filter file as UTF-8 for exact comparison.
	 */
	static String file() throws Exception {
		return new String(Files.readAllBytes(filter), StandardCharsets.UTF_8);
	}

	/**
	 * Waits up to 5 seconds for the titled stage, returns its text and closes it.
	 */
	static String dialogText(String title) throws Exception {
		Stage s = waitStage(title, 5000);
		String text = texts(s);
		fx(() -> s.close());
		return text;
	}

	/**
	 * Depth-first walk that ticks every item whose unit name matches and keeps going after a
	 * match; it casts each match to CheckBoxTreeItem.
	 */
	static void tick(TreeItem<ArmTreeItem> item, String name) {
		if (name.equals(item.getValue().getName())) {
			((CheckBoxTreeItem<ArmTreeItem>) item).setSelected(true);
		}
		for (TreeItem<ArmTreeItem> child : item.getChildren()) {
			tick(child, name);
		}
	}

	@Test
	void filterSettingsMoveSubmitAndReset() throws Exception {
		MainAPP app = loginAs("BLUE1");
		TableView<Subject> table = app.getController().getZhaiyaoTable();
		// Six delivered reports show the default subscription is active before the dialog opens.
		waitUntil("订阅的报告", () -> table.getItems().size() == 6, 20000);
		fx(() -> ClientHarness.menuItem("过滤器设置").fire());
		dialog = waitStage("过滤设置", 5000);
		String m1 = "(1001)部队状态报告", m2 = "(1002)后勤补给报告", b = "(9001)态势通报";
		// Defaults: both message types and seat BLUE1 are selected, and BLUE2 is available.
		assertEquals(List.of(m1, m2), items("messageList2"));
		assertEquals(List.of("BLUE2"), items("playerList1"));
		assertEquals(List.of("BLUE1"), items("playerList2"));

		// One message is moved back singly, the rest all at once, then both are returned by double
		// clicks. m2 is then removed again, the broadcast moved out, and every seat selected.
		select("messageList2", m1);
		press("mbackButtonOne");
		assertEquals(List.of(m1), items("messageList1"));
		press("mbackButtonAll");
		assertEquals(List.of(m1, m2), items("messageList1"));
		doubleClick("messageList1", m2);
		doubleClick("messageList1", m1);
		assertEquals(List.of(m1, m2), items("messageList2"));
		doubleClick("messageList2", m2);
		doubleClick("broadcastList2", b);
		assertEquals(List.of(b), items("broadcastList1"));
		press("ptoButtonAll");
		assertEquals(List.of("BLUE1", "BLUE2"), items("playerList2"));
		// Ground and air unit types are ticked; they appear as "ground=air" before the dot in the
		// file.
		fx(() -> {
			((CheckBox) node("ground")).setSelected(true);
			((CheckBox) node("air")).setSelected(true);
		});

		// 按名称查找部队，勾选后加入已选部队
		TreeView<ArmTreeItem> tree = node("armTree");
		fx(() -> {
			((TextField) node("armText")).setText("步兵");
			button(dialog, "查找").fire();
		});
		// Searching "步兵" selects 1BN_INF; ticking it and pressing ">>" lists it as
		// "步兵一营(1BN_INF)".
		assertEquals("1BN_INF", fx(() -> tree.getSelectionModel().getSelectedItem().getValue().getName()));
		fx(() -> {
			tick(tree.getRoot(), "1BN_INF");
			button(dialog, ">>").fire();
		});
		assertEquals(List.of("步兵一营(1BN_INF)"), items("armList"));

		fx(() -> button(dialog, "提交").fire());
		assertTrue(dialogText("提交信息").contains("条件已提交并发送订阅！"));
		// In the strings seen here, the ticked unit types (or -1) come before the dot. Broadcasts
		// sit between BM and EBM (-1 when none), message types between MT and EMT, and seats
		// between PT and EPT, each item followed by a comma.
		assertEquals("ground=air.MPP,BM,-1,EBM,MT,1001,EMT,PT,BLUE1,BLUE2,EPT,", file());

		// 之后的报告按新订阅投递：1001、席位 BLUE1/BLUE2、部队 1BN_INF
		copyReport(5, 201);
		copyReport(2, 202);
		copyReport(9, 203, "BLUE_HQ", "1BN_INF");
		copyReport(2, 204, "2BN_ARM", "1BN_INF");
		copyReport(1, 205);
		waitUntil("符合订阅的报告", () -> table.getItems().size() == 8, 20000);
		Thread.sleep(2500);
		List<String> top = fx(() -> List.of(table.getItems().get(0).getNo().getValue(), table.getItems().get(1).getNo().getValue()));
		assertTrue(top.containsAll(List.of("0000204", "0000205")), top.toString());
		assertEquals(8, fx(() -> table.getItems().size()));

		// With every seat moved back, submit is refused and the file keeps the previous
		// subscription.
		press("pbackButtonAll");
		fx(() -> button(dialog, "提交").fire());
		assertTrue(dialogText("提交信息").contains("没有选择席位，条件未提交！"));
		assertEquals("ground=air.MPP,BM,-1,EBM,MT,1001,EMT,PT,BLUE1,BLUE2,EPT,", file());

		// Reset writes the default file, now with broadcast 9001 and message type 1002, restores
		// the lists and unticks the types; the dialog stays open.
		fx(() -> button(dialog, "重置").fire());
		assertTrue(dialogText("重置条件信息").contains("过滤条件已重置为默认设置！"));
		assertEquals("-1.MPP,BM,9001,EBM,MT,1001,1002,EMT,PT,BLUE1,EPT,", file());
		assertEquals(List.of(m1, m2), items("messageList2"));
		assertEquals(List.of(b), items("broadcastList2"));
		assertEquals(List.of("BLUE1"), items("playerList2"));
		assertEquals(false, fx(() -> ((CheckBox) node("ground")).isSelected()));
		assertTrue(stage("过滤设置") != null);
	}
}
