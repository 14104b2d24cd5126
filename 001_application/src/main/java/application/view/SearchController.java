/*
 * Drives the report search screen. A table lists report subjects, the selected report is rendered
 * as HTML in a web view, and the list can be filtered by a unit tree, a time range, report
 * sources, a keyword and force sides. FXMLLoader injects the controls and calls initialize, which
 * binds the table columns; the owner then calls init, and should have called setController before
 * init's clock first fires six seconds later, and setMainApp before any row is shown. A search
 * turns the controls into parenthesised text fragments, records some in the static condition map
 * and passes them to DataAccess, whose result replaces the table items. Showing a row marks it
 * read, uses cached HTML or translates the report file, then styles it and tints it by side.
 */
package application.view;

import application.MainAPP;
import application.data.ConfigMessage;
import application.data.DataAccess;
import application.data.DataAccessForOrcl;
import application.dll.DiaoYong;
import application.model.ArmTreeItem;
import application.model.ConfigParser;
import application.model.ForceSide;
import application.model.Subject;
import application.util.DealStyle;
import application.util.ParseHtml;
import application.util.StringUtil;

import com.obmelor.jtls.scenario.Vocabulary;
import com.obmelor.xms.Translate;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.CheckBoxTreeItem;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioButton;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.control.cell.CheckBoxTreeCell;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.web.WebView;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.Callback;
import javafx.util.Duration;

public class SearchController {
	@FXML
	private SplitPane mainSplitPane;
	@FXML
	private SplitPane contentSplit;
	// 部队树
	@FXML
	private TreeView armTree;

	// 主题表格
	@FXML
	private TableView<Subject> zhaiyaoTable;

	@FXML
	private TableColumn<Subject, String> id;
	@FXML
	private TableColumn<Subject, String> zhuti;
	@FXML
	private TableColumn<Subject, String> shijian;
	@FXML
	private TableColumn<Subject, String> leixing;
	@FXML
	private TableColumn<Subject, String> budui;
	@FXML
	private TableColumn<Subject, Boolean> yiyue;
	@FXML
	private TableColumn<Subject, String> strname;

	@FXML
	private Stage primaryStage;

	// 来源
	@FXML
	private CheckBox arm;
	@FXML
	private CheckBox command;
	@FXML
	private CheckBox task;
	@FXML
	private CheckBox information;
	@FXML
	private CheckBox equipment;
	@FXML
	private CheckBox other;

	@FXML
	private DatePicker timeStart;
	@FXML
	private DatePicker timeEnd;

	// 搜索关键字
	@FXML
	private TextField searchKey;

	// 部队树信息集合
	public List<ArmTreeItem> armList = null;

	/**
	 * Child units keyed by the parent's id_index; key "0null" holds the units placed directly
	 * under the side nodes. It is taken from DataAccessForOrcl.map by buildTree and read by build.
	 */
	private Map<String, List<ArmTreeItem>> map = null;

	/**
	 * Root of the unit tree, set only when buildTree runs; search and resetCondition reach the
	 * tree through armTree.getRoot() instead of this field.
	 */
	CheckBoxTreeItem<ArmTreeItem> root = null;

	/**
	 * Row last taken from the selection by showContent or reTranslateReport; showContent keeps
	 * using it after the synchronized block, through every display step.
	 */
	Subject subject = null;
	@FXML
	private WebView webcontent;

	@FXML
	private RadioButton chooseTime;

	@FXML
	private RadioButton currentTime;

	@FXML
	private ComboBox<String> hourEnd;
	@FXML
	private ComboBox<String> minuteEnd;

	@FXML
	private ComboBox<String> hourStart;

	@FXML
	private ComboBox<String> minuteStart;

	@FXML
	private TitledPane side;
	@FXML
	private CheckBox side1;
	@FXML
	private CheckBox side2;
	@FXML
	private CheckBox side3;
	@FXML
	private CheckBox side4;
	@FXML
	private CheckBox side5;
	@FXML
	private CheckBox side6;
	@FXML
	private CheckBox side7;
	@FXML
	private CheckBox side8;
	@FXML
	private CheckBox side9;
	@FXML
	private CheckBox side10;
	@FXML
	private CheckBox side11;

	@FXML
	private Button search;
	@FXML
	private Button clear;
	/**
	 * Column-customisation dialog, created anew each time its context-menu item is used.
	 */
	private Stage customTableStage;

	/**
	 * Menu controller whose clock label and report-count label this controller writes; null until
	 * setController is called.
	 */
	private MenuController controller = null;
	/**
	 * Filters of the last search under keys "arm", "time" and "type". It is static, so every
	 * instance shares one map; search and clear empty it first.
	 */
	public static Map<String, String> condition = new HashMap<String, String>();
	/**
	 * The eleven side check boxes in fixed order, filled only when the configured side is 11;
	 * search walks this list, so with any other side it stays empty and no side box is read.
	 */
	private List<CheckBox> checkBoxlist = new ArrayList<>();

	/**
	 * Maps each side check box's displayed label to its ForceSide, so search can recover the side
	 * from the box text.
	 */
	private Map<String, ForceSide> mapSide = new HashMap<String, ForceSide>();

	@FXML
	private Accordion type;
	@FXML
	private Label searchByArmLabel;
	/**
	 * Trimmed showArmTree.show setting; only the value "visible" builds the unit tree and lets
	 * search and resetCondition use it.
	 */
	private String showArm = null;
	private MainAPP mainApp;

	/**
	 * Completes setup after injection and after setController: adapts layout to configuration,
	 * starts the clock, fills the time pickers, wires table events and, for side 11, the side
	 * boxes.
	 */
	public void init() {
		// Side value 11 shows the strname column, whose flag icons come from CheckBoxTableCell2.
		if (ConfigParser.getSide() == 11) {
			strname.setVisible(true);
		}
		// 设置检索框的提示信息
		searchKey.setPromptText("请输入关键字检索");
		// 部分界面部件的默认填充内容
		mainSplitPane.setDividerPosition(0, 0.0);
		// 是否按部队检索的配置信息

		showArm = ConfigMessage.getConfig("showArmTree.show").trim();
		if (showArm.equals("visible")) {
			buildTree();
			armTree.setVisible(true);
		} else {
			// With the tree hidden, its label is hidden too and the type accordion and both
			// buttons move up into the freed space.
			armTree.setVisible(false);
			searchByArmLabel.setVisible(false);
			type.setLayoutX(8);
			type.setLayoutY(3);
			search.setLayoutY(410);
			clear.setLayoutY(410);

		}

		// Every 6000 ms the menu's clock label is set to the database's current time, formatted
		// yyyy-MM-dd HH:mm. The first tick comes six seconds after play, so controller has to be
		// set by then.
		Timeline time = new Timeline();
		time.setCycleCount(Timeline.INDEFINITE);
		KeyFrame keyFrame = new KeyFrame(Duration.millis(6000),
				new EventHandler<ActionEvent>() {
					@Override
					public void handle(ActionEvent event) {
						String data1 = new SimpleDateFormat("yyyy-MM-dd HH:mm")
								.format(new Date(DataAccessForOrcl.getInstance()
										.getCurrentTime()));
						controller.getData().setText(data1);
					}
				});
		time.getKeyFrames().add(keyFrame);

		time.play();

		// The default range runs from DataAccessForOrcl's start date to its current time, both
		// epoch milliseconds. Calendar months are zero-based, so a MONTH of 0 becomes LocalDate
		// month 1 through the +1.
		long startTime = DataAccessForOrcl.getInstance().getStartDate();
		long currentTime = DataAccessForOrcl.getInstance().getCurrentTime();
		Date startDate = new Date(startTime);
		Date currentDate = new Date(currentTime);
		Calendar cStart = Calendar.getInstance();
		Calendar cEnd = Calendar.getInstance();
		cStart.setTime(startDate);
		cEnd.setTime(currentDate);

		timeStart.setValue(LocalDate.of(cStart.get(Calendar.YEAR),
				cStart.get(Calendar.MONTH) + 1, cStart.get(Calendar.DATE)));
		timeEnd.setValue(LocalDate.of(cEnd.get(Calendar.YEAR),
				cEnd.get(Calendar.MONTH) + 1, cEnd.get(Calendar.DATE)));

		// Hours 0 to 23 and minutes 0 to 59 each pass through StringUtil.formatString with width
		// 2; selecting the first and last entries makes the default window run from the first to
		// the last minute of the day.
		for (int i = 0; i <= 23; i++) {
			hourStart.getItems().add(StringUtil.formatString(String.valueOf(i), 2));
			hourEnd.getItems().add(StringUtil.formatString(String.valueOf(i), 2));
		}
		hourStart.getSelectionModel().selectFirst();
		hourEnd.getSelectionModel().selectLast();
		for (int i = 0; i <= 59; i++) {
			minuteStart.getItems().add(StringUtil.formatString(String.valueOf(i), 2));
			minuteEnd.getItems().add(StringUtil.formatString(String.valueOf(i), 2));
		}
		minuteStart.getSelectionModel().selectFirst();
		minuteEnd.getSelectionModel().selectLast();

		// End date, hour and minute start disabled; timeDisable enables them when currentTime is
		// not selected, and search ignores them while it is.
		timeEnd.setDisable(true);
		hourEnd.setDisable(true);
		minuteEnd.setDisable(true);

		// Key release shows the newly selected row, so moving with the arrow keys updates the web
		// view.
		zhaiyaoTable.setOnKeyReleased(new EventHandler<KeyEvent>() {
			@Override
			public void handle(KeyEvent event) {
				int index = zhaiyaoTable.getSelectionModel().getSelectedIndex();
				showContent(index);
			}
		});

		// A double click first delivers a click with count 1 and then one with count 2, so the row
		// is shown and then its stored HTML is dropped and rebuilt by reTranslateReport.
		zhaiyaoTable.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				int index = zhaiyaoTable.getSelectionModel().getSelectedIndex();

				if (event.getButton() != MouseButton.SECONDARY) {
					if(event.getClickCount() == 1){
						showContent(index);
					}
					
					if(event.getClickCount() == 2){
						reTranslateReport();
					}
				} else {

					// Right click builds a fresh context menu each time and sets it on the table;
					// its single item opens the column customisation dialog.
					ContextMenu menu = new ContextMenu();
					MenuItem item = new MenuItem("自定义表格");
					item.setOnAction(new EventHandler<ActionEvent>() {
						@Override
						public void handle(ActionEvent event) {
							try {
								FXMLLoader loader = new FXMLLoader();
								loader.setLocation(MainAPP.class
										.getResource("view/customTable.fxml"));

								Pane page = (Pane) loader.load();

								// The dialog is window-modal and owned by primaryStage; its
								// controller gets the stage and this table, and its init runs
								// after the dialog is shown.
								customTableStage = new Stage();
								customTableStage.setTitle("自定义表格列");
								customTableStage.initModality(Modality.WINDOW_MODAL);
								customTableStage.initOwner(primaryStage);
								Scene scene = new Scene(page);
								customTableStage.setScene(scene);
								customTableStage.setResizable(false);
								customTableStage.show();

								CustomTableController controller = loader
										.getController();
								controller.setStage(customTableStage);
								controller.setZhaiyaoTable(zhaiyaoTable);
								controller.init();

							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					});

					menu.getItems().add(item);

					zhaiyaoTable.setContextMenu(menu);
				}

			}
		});

		// Box i is given the i-th configured ForceSide, so the configured list must not exceed the
		// eleven boxes.
		if (ConfigParser.getSide() == 11) {

			checkBoxlist.add(side1);
			checkBoxlist.add(side2);
			checkBoxlist.add(side3);
			checkBoxlist.add(side4);
			checkBoxlist.add(side5);
			checkBoxlist.add(side6);
			checkBoxlist.add(side7);
			checkBoxlist.add(side8);
			checkBoxlist.add(side9);
			checkBoxlist.add(side10);
			checkBoxlist.add(side11);

			side.setVisible(true);
			LinkedList<ForceSide> listSide = ConfigParser.getMppconfig().getForceSide_Color();
			for (int i = 0; i < listSide.size(); i++) {
				ForceSide forceSide = listSide.get(i);
				CheckBox checkBox = checkBoxlist.get(i);
				checkBox.setVisible(true);
				// The label comes from the No_Force_Side vocabulary; when the lookup returns the
				// name unchanged, the label becomes 导演方. The label is the mapSide key, so two
				// sides with the same label leave only the last one in the map.
				String ch_name = Vocabulary.get().getWord("No_Force_Side", forceSide.getName());
				if (ch_name.equals(forceSide.getName())) {
					ch_name = "导演方";
				}

				mapSide.put(ch_name, forceSide);
				checkBox.setText(ch_name);
			}
		}
	}

	/**
	 * Forces a fresh render of the selected row: deleting its stored HTML by numeric id makes
	 * showContent fall through to the report file and translate it again. Returns doing nothing
	 * when no row is selected.
	 */
	private void reTranslateReport(){
		int index = zhaiyaoTable.getSelectionModel().getSelectedIndex();
		
		synchronized (zhaiyaoTable) {
			subject = zhaiyaoTable.getSelectionModel().getSelectedItem();
			if (subject == null) {
				return;
			}
		}
		
		// Subject ids are kept as strings and must parse as int here.
		int id = Integer.valueOf(subject.getId().getValue());
		
		DataAccess.getInstance().delContent(id);
		
		showContent(index);
	}
	
	/**
	 * Shows the selected row in the web view. The row comes from the selection model; index is
	 * used only to swap in a read copy at that position. Order: mark read, get cached HTML or
	 * build it from the report file, apply the style header, tint by side, load.
	 */
	private void showContent(int index) {
		synchronized (zhaiyaoTable) {
			subject = zhaiyaoTable.getSelectionModel().getSelectedItem();
			if (subject == null) {
				return;
			}
		}

		if (!subject.getYiyue().getValue()) {// 显示内容：先把是否已阅的值鼠标点击以后就置为1
			DataAccess.getInstance().updateYiYue(subject);
			String shijian = subject.getShijian().getValue();// yyyy-MM-dd HH:mm
			Calendar rightNow = Calendar.getInstance();
			String date = shijian.split(" ")[0];
			String time = shijian.split(" ")[1];
			// The time text is split on the space, on - and on :, so it must be exactly yyyy-MM-dd
			// HH:mm; the month is lowered by one for Calendar, so a month field of 03 is set as 2,
			// and seconds are forced to 0.
			rightNow.set(Integer.valueOf(date.split("-")[0]),
					Integer.valueOf(date.split("-")[1]) - 1,
					Integer.valueOf(date.split("-")[2]),
					Integer.valueOf(time.split(":")[0]),
					Integer.valueOf(time.split(":")[1]), 0);
			// 后面会刷新表格的，因为是局部刷新，需要给subject的是否已阅属性设置成true，否则刷新表格的时候已阅的的值还是false
			Subject sub = new Subject(true, subject.getId().getValue(),
					subject.getNo().getValue(), subject.getZhuti().getValue(),
					rightNow.getTime().getTime(), subject.getLeixing().getValue(),
					subject.getContent().getValue(),
					subject.getSide().getValue(), subject.getPath().getValue(),
					subject.getBudui().getValue(),
					subject.getJingweidu().getValue(),
					Integer.valueOf(subject.getNchkpt().getValue()),
					subject.getStrname().getValue());
			// Removing and re-inserting at index swaps in the read copy so the read column
			// redraws, then the same index is selected again.
			zhaiyaoTable.getItems().remove(index);
			zhaiyaoTable.getItems().add(index, sub);
			zhaiyaoTable.getSelectionModel().select(index);
		}
		// Stored HTML is looked up by numeric id; null means it was never stored or was deleted by
		// reTranslateReport.
		String htmlcontent = DataAccess.getInstance().getContent(
				Integer.valueOf(subject.getId().getValue()));

		if (htmlcontent == null) {
			String srcfilename = subject.getPath().getValue();// 报告名
			// Report files live at xmlDir/nchkpt/path; nchkpt 5 and path r.xml give
			// <xmlDir>/5/r.xml.
			String temp = ConfigMessage.getConfig("xmlDir") + "/"
					+ subject.getNchkpt().getValue() + "/" + srcfilename;
			File srcfile = new File(temp);
			// While connected and the file is absent, the report is requested through DiaoYong by
			// no and nchkpt, then the thread handling the event sleeps 2000 ms before the file is
			// checked again.
			if (mainApp.isConnetion() && !srcfile.exists()) {
				DiaoYong.getInstance().getReport(
						Integer.valueOf(subject.getNo().getValue()),
						Integer.valueOf(subject.getNchkpt().getValue()), null);
				try {
					Thread.currentThread().sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
			// Three outcomes: disconnected with no file, file still absent after the request, or
			// file present and translated. Only a successful translation is stored, so each
			// failure is retried on the next click.
			if (!mainApp.isConnetion() && !srcfile.exists()) {
				htmlcontent = "<html><body><p>" + "服务器链接断开，如有需求请退出重新链接!" + "</p></body></html>";
			} else if (!srcfile.exists()) {
				htmlcontent = "<html><body><p>" + "下载报告内容失败，请再次点击下载!" + "</p></body></html>";
			} else {
				htmlcontent = Translate.translate(srcfile, false);
				if (htmlcontent == null) {
					htmlcontent = "<html><body><p>" + "翻译异常:模版错误，翻译异常!" + "</p></body></html>";
				} else {
					// Marks the shown subject read, saves its record and stores the HTML under id
					// and no, so later clicks skip translation.
					subject.setYiyue(new SimpleBooleanProperty(true));
					DataAccess.getInstance().updateRecord(subject, false);
					DataAccess.getInstance().insertContent(
							subject.getId().getValue(), subject.getNo().getValue(),
							htmlcontent);
				}
			}
		}

		// 是否原始报文链接
		if (ConfigParser.isIsexcelled()) {
			htmlcontent = ParseHtml.dealZero(htmlcontent);
		}

		// 样式定义
		htmlcontent = htmlcontent.replace("<html>", DealStyle.getStyleText());
		// Rows with a strname get tinted: ConfigParser's colour name for it selects the hex passed
		// to parseSide, and any unlisted name falls to black. Rows with an empty strname keep the
		// plain styled HTML.
		if(!StringUtil.isEmpty(subject.getStrname().getValue())){
			String str = ConfigParser.getSideColorByWhip(subject.getStrname().getValue());
			switch (str) {
			case "RED":
				htmlcontent = ParseHtml.getInstance().parseSide(htmlcontent, "#FF0000");
				break;
			case "BLUE":
				htmlcontent = ParseHtml.getInstance().parseSide(htmlcontent, "#0000FF");
				break;
			case "GREEN":
				htmlcontent = ParseHtml.getInstance().parseSide(htmlcontent, "#008000");
				break;
			case "CYAN":
				htmlcontent = ParseHtml.getInstance().parseSide(htmlcontent, "#0ac7aa");
				break;
			case "YELLOW":
				htmlcontent = ParseHtml.getInstance().parseSide(htmlcontent, "#c6b831");
				break;
			case "MAGENTA":
				htmlcontent = ParseHtml.getInstance().parseSide(htmlcontent, "#a144c0");
				break;
			case "PURPLE":
				htmlcontent = ParseHtml.getInstance().parseSide(htmlcontent, "#5b226a");
				break;
			case "ORANGE":
				htmlcontent = ParseHtml.getInstance().parseSide(htmlcontent, "#e46d0a");
				break;
			case "BROWN":
				htmlcontent = ParseHtml.getInstance().parseSide(htmlcontent, "#8c0100");
				break;
			case "GRAY":
				htmlcontent = ParseHtml.getInstance().parseSide(htmlcontent, "#737373");
				break;
			default:
				htmlcontent = ParseHtml.getInstance().parseSide(htmlcontent, "#000000");
				break;
			}
		}
		
		
	    // Reached on every path, including the error pages built above.
	    webcontent.getEngine().loadContent(htmlcontent);

	}

	/**
	 * Called by FXMLLoader after injection: fixes row height at 45 and binds each column to its
	 * Subject property.
	 */
	@FXML
	private void initialize() {
		zhaiyaoTable.setFixedCellSize(45);
		budui.setCellValueFactory(cellData -> cellData.getValue().getBudui());
		id.setCellValueFactory(cellData -> cellData.getValue().getNo());
		zhuti.setCellValueFactory(cellData -> cellData.getValue().getZhuti());
		shijian.setCellValueFactory(cellData -> cellData.getValue().getShijian());
		leixing.setCellValueFactory(cellData -> cellData.getValue().getLeixing());
		yiyue.setCellValueFactory(cellData -> cellData.getValue().getYiyue());
		strname.setCellValueFactory(cellData -> cellData.getValue().getStrname());

		// 绑定列
		yiyue.setCellValueFactory(new PropertyValueFactory<Subject, Boolean>("yiyue")); // 列数据的绑定
		yiyue.setCellFactory(new Callback<TableColumn<Subject, Boolean>, TableCell<Subject, Boolean>>() {

			@Override
			public TableCell<Subject, Boolean> call(TableColumn<Subject, Boolean> arg0) {
				return new CheckBoxTableCell1<>();
			}
		});

		strname.setCellValueFactory(new PropertyValueFactory<Subject, String>("strname")); // 列数据的绑定
		strname.setCellFactory(new Callback<TableColumn<Subject, String>, TableCell<Subject, String>>() {

			@Override
			public TableCell<Subject, String> call(TableColumn<Subject, String> arg0) {
				return new CheckBoxTableCell2<>();
			}
		});
	}

	/**
	 * Builds the unit tree: side nodes under a root, "0null" units attached by side, deeper levels
	 * filled by build from map, names translated, and a cell factory that shows name_ch.
	 * prepareDate must fill DataAccessForOrcl's static map, armList and sides before they are
	 * read.
	 */
	private void buildTree() {
		// 准备部队信息集合
		DataAccessForOrcl.getInstance().prepareDate();
		map = DataAccessForOrcl.map;
		armList = DataAccessForOrcl.armList;

		// 创建根节点
		root = new CheckBoxTreeItem<ArmTreeItem>(new ArmTreeItem("部队信息", "-1",
				"-1", "-1"));
		root.getValue().setName_ch("部队信息");

		// 获取方名称
		String sideName = ConfigParser.getSideName().trim();

		// Side name CONT or side value 11 get one node per entry of DataAccessForOrcl.sides; any
		// other configuration gets only its own side's node.
		if (sideName.equals("CONT") || ConfigParser.getSide() == 11) {
			for (int i = 0; i < DataAccessForOrcl.sides.size(); i++) {
				CheckBoxTreeItem<ArmTreeItem> item = new CheckBoxTreeItem<ArmTreeItem>(
						new ArmTreeItem(DataAccessForOrcl.sides.get(i), "0", "0",
								DataAccessForOrcl.sides.get(i)));
				root.getChildren().add(i, item);
			}
		} else {
			// 创建方节点，并添加到根节点下
			CheckBoxTreeItem<ArmTreeItem> item = new CheckBoxTreeItem<ArmTreeItem>(
					new ArmTreeItem(sideName, "0", "0", sideName));
			root.getChildren().add(0, item);
		}

		// A null result for "0null" leaves the side nodes without children, since the loop
		// condition checks for null.
		List<ArmTreeItem> thirdTree = map.get("0null");

		// 将那些与节点名字相匹配的数据拿出来，并添加到该节点的下面
		for (TreeItem<ArmTreeItem> item : root.getChildren()) {
			String side = item.getValue().getSide();

			// 获取第三层数据
			for (int index = 0; thirdTree != null && index < thirdTree.size(); index++) {
				ArmTreeItem arm = thirdTree.get(index);
				// Units with a side go under the side node whose side matches. Units without one
				// go under a node named UNKNOW; a side node with a null name is first renamed
				// UNKNOW / 未知方 so it collects them.
				if (arm.getSide() != null) {
					if (arm.getSide().equals(side)) {
						item.getChildren().add(new CheckBoxTreeItem<ArmTreeItem>(arm));
					}
				} else {
					if (item.getValue().getName() == null) {
						item.getValue().setName("UNKNOW");
						item.getValue().setName_ch("未知方");
					}
					if (item.getValue().getName().equals("UNKNOW")) {
						item.getChildren().add(new CheckBoxTreeItem<ArmTreeItem>(arm));
					}
				}
			}
		}

		// 动态构建部队树
		for (TreeItem<ArmTreeItem> item : root.getChildren()) {

			// Each side's subtree is extended level by level from map.
			build(item.getChildren());
		}

		// 翻译树节点
		translate(root.getChildren());

		// 把根节点设置到树
		armTree.setRoot(root);
		root.setExpanded(true);
		// Cells show the translated name_ch, and recycled cells for empty rows get null text so
		// stale names do not remain.
		armTree.setCellFactory(new Callback<TreeView<ArmTreeItem>, CheckBoxTreeCell<ArmTreeItem>>() {
			@Override
			public CheckBoxTreeCell<ArmTreeItem> call(TreeView<ArmTreeItem> arg0) {
				CheckBoxTreeCell<ArmTreeItem> cell = new CheckBoxTreeCell<ArmTreeItem>() {
					@Override
					public void updateItem(ArmTreeItem item, boolean empty) {
						super.updateItem(item, empty);
						if (empty) {
							setText(null);
						} else {
							setText(item.getName_ch());
						}
					}
				};
				return cell;
			}
		});

	}

	/**
	 * Depth-first: each item gets the list under its id_index as children, then recursion walks
	 * those new children, so a unit three levels down is reached through three successive map
	 * lookups. Items with a null or empty id_index add nothing, but their existing children are
	 * still visited.
	 */
	public void build(ObservableList<TreeItem<ArmTreeItem>> obser) {
		for (TreeItem<ArmTreeItem> item : obser) {
			String id_index = item.getValue().getId_Index();
			if (id_index != null && !id_index.equals("")) {

				List<ArmTreeItem> list = map.get(id_index);// 获取下一层数据
				if (list != null && list.size() > 0) {
					for (ArmTreeItem arm : list) {
						item.getChildren().add(new CheckBoxTreeItem<ArmTreeItem>(arm));
					}
				}
			}
			build(item.getChildren());
		}
	}

	/**
	 * Sets every node's name_ch from the Unit_Name vocabulary, recursing into children; it
	 * overwrites names set earlier on side nodes, such as 未知方.
	 */
	private void translate(ObservableList<TreeItem<ArmTreeItem>> obser) {
		for (TreeItem<ArmTreeItem> item : obser) {
			String name_ch = Vocabulary.get().getWord("Unit_Name", item.getValue()
					.getName());
			item.getValue().setName_ch(name_ch);
			if (item.getChildren().size() > 0) {
				translate(item.getChildren());
			}
		}
	}

	/**
	 * 0.21 reveals the condition pane; 0.0 collapses it.
	 */
	public void showCondition(boolean show) {
		if (show) {
			mainSplitPane.setDividerPosition(0, 0.21);
		} else {
			mainSplitPane.setDividerPosition(0, 0.0);
		}
	}

	/**
	 * Walks a check-box subtree depth-first. flag 1 adds each selected item to list, parents
	 * before children; flag 2 unchecks them and never touches list, which may be null. Any other
	 * flag does nothing. Every descendant is cast to CheckBoxTreeItem.
	 */
	private void getItem(CheckBoxTreeItem<ArmTreeItem> item,
			List<ArmTreeItem> list, int flag) {
		if (flag == 1) {
			if (item.isSelected()) {
				list.add(item.getValue());
			}
			ObservableList<TreeItem<ArmTreeItem>> obs = item.getChildren();
			if (obs.size() == 0) {
				return;
			}
			for (TreeItem<ArmTreeItem> ti : obs) {
				CheckBoxTreeItem<ArmTreeItem> item1 = (CheckBoxTreeItem<ArmTreeItem>) ti;
				getItem(item1, list, flag);
			}

		} else if (flag == 2) {
			if (item.isSelected()) {
				item.setSelected(false);
			}
			ObservableList<TreeItem<ArmTreeItem>> obs = item.getChildren();
			if (obs.size() == 0) {
				return;
			}
			for (TreeItem<ArmTreeItem> ti : obs) {
				CheckBoxTreeItem<ArmTreeItem> item1 = (CheckBoxTreeItem<ArmTreeItem>) ti;
				getItem(item1, list, flag);
			}
		}
	}

	/**
	 * 有新数据进来时，把数据插入到表格顶部 obs：即将插入的集合
	 */
	public void insertSubjectCloseUpdate(ObservableList<Subject> obs) {
		// Each insert goes to index 0, so a batch a, b, c ends up as c, b, a above the existing
		// rows.
		for (Subject sub : obs) {
			zhaiyaoTable.getItems().add(0, sub); // 向主表中插入记录
		}
	}

	// 检索
	@FXML
	private void search() {
		// Builds each filter from the controls. time is always stored in condition, arm and type
		// only when non-empty; keyword, whip names and side codes go only to getZhutiSearch.
		condition.clear();
		// This armList and the later root are locals that shadow the fields of the same names.
		String armList = null;
		String timeStr = null;
		String typeStr = null;
		String keyStr = null;
		// 部队信息
		if ("visible".equals(showArm)) {
			// Selected units become a quoted list: units A and B give ('A','B'), the final comma
			// replaced by the closing parenthesis. With none selected armList stays null and no
			// arm entry is stored.
			armList = "(";
			CheckBoxTreeItem<ArmTreeItem> root = (CheckBoxTreeItem<ArmTreeItem>) armTree
					.getRoot();
			List<ArmTreeItem> list = new ArrayList<ArmTreeItem>();
			getItem(root, list, 1);
			if (list.size() > 0) {
				for (ArmTreeItem arm : list) {
					armList += "'" + arm.getName().trim() + "',";
				}
				armList = armList.substring(0, armList.length() - 1);
				armList += ")";
			} else {
				armList = null;
			}
			if (list.size() > 0) {
				condition.put("arm", armList);
			}
		}

		// 时间信息
		LocalDate start = timeStart.getValue();
		LocalDate end = timeEnd.getValue();
		// Months and days below 10 get a leading zero: month 3, day 5 give 03 and 05.
		String startMonth = start.getMonthValue() < 10 ? "0"
				+ start.getMonthValue() : start.getMonthValue() + "";
		String startDay = start.getDayOfMonth() < 10 ? "0" + start.getDayOfMonth()
				: start.getDayOfMonth() + "";
		if (currentTime.isSelected()) {
			// When "current time" is chosen, the end of the range is the last four-digit-year
			// date, an open upper bound that the database can still compare as a datetime
			// (Long.MAX_VALUE formats to year 292278994, which MariaDB cannot).
			String time = "9999-12-31 23:59";

			timeStr = start.getYear() + "-" + startMonth + "-" + startDay
					+ " " + hourStart.getSelectionModel().getSelectedItem() + ":"
					+ minuteStart.getSelectionModel().getSelectedItem() + ":00"
					+ "," + time;
		} else {
			String endMonth = end.getMonthValue() < 10 ? "0" + end.getMonthValue()
					: end.getMonthValue() + "";
			String endDay = end.getDayOfMonth() < 10 ? "0" + end.getDayOfMonth()
					: end.getDayOfMonth() + "";
			// Start and end are joined by a comma; start seconds are :00 and end seconds :59 so
			// the whole last minute is included. Start 08:00 and end 17:30 give ... 08:00:00,...
			// 17:30:59.
			timeStr = start.getYear() + "-" + startMonth + "-" + startDay
					+ " " + hourStart.getSelectionModel().getSelectedItem() + ":"
					+ minuteStart.getSelectionModel().getSelectedItem() + ":00"
					+ "," + end.getYear() + "-" + endMonth + "-" + endDay + " "
					+ hourEnd.getSelectionModel().getSelectedItem() + ":"
					+ minuteEnd.getSelectionModel().getSelectedItem() + ":59";
		}
		condition.put("time", timeStr);

		// 报告类型信息
		typeStr = "(";
		// Each checked report source appends its trimmed configured string and a comma.
		if (arm.isSelected()) {
			typeStr += ConfigParser.getArmStr().trim() + ",";
		}
		if (command.isSelected()) {
			typeStr += ConfigParser.getCommandStr().trim() + ",";
		}
		if (task.isSelected()) {
			typeStr += ConfigParser.getTaskStr().trim() + ",";
		}
		if (information.isSelected()) {
			typeStr += ConfigParser.getInformationStr().trim() + ",";
		}
		if (equipment.isSelected()) {
			typeStr += ConfigParser.getEquipmentStr().trim() + ",";
		}
		if (other.isSelected()) {
			typeStr += ConfigParser.getOtherStr().trim() + ",";
		}
		// Length 1 means only the opening parenthesis was written, so there is no type filter;
		// otherwise the trailing comma becomes the closing parenthesis.
		if (typeStr.length() == 1) {
			typeStr = null;
		} else {
			typeStr = typeStr.substring(0, typeStr.length() - 1) + ")";
			condition.put("type", typeStr);
		}

		// 检索关键字信息
		if (searchKey.getText().trim() != null
				&& searchKey.getText().trim().length() > 0) {
			// Empty or whitespace-only input leaves keyStr null, meaning no keyword filter.
			keyStr = searchKey.getText().trim();
		}

		// 编队
		String strWhipName = "(";
		// For each checked side box, the whip entry from getSideWhipMap loses its first and last
		// characters and each comma-separated part is quoted, so a value such as [a, b] gives
		// 'a','b'. A null entry throws inside the try and takes the fallback text.
		String strCode = "(";
		for (CheckBox item : checkBoxlist) {
			if (item.isSelected()) {
				ForceSide forceSide = mapSide.get(item.getText());
				String whip = ConfigParser.getSideWhipMap().get(forceSide.getName());
				try {
					whip = whip.substring(1, whip.length() - 1);
					String[] whipArray = whip.split(",");
					whip = "";
					for (int i = 0; i < whipArray.length; i++) {
						whip += "'" + whipArray[i].trim() + "',";
					}
				} catch (Exception e) {
					whip = "'NOWHIP''";
				}
				// Drops the trailing comma of the quoted list, or the last character of the
				// fallback.
				whip = whip.substring(0, whip.length() - 1);

				// The side code is the configured code for this side's value plus 2^11 = 2048; a
				// configured code of 3 becomes 2051.
				int sideCode = Integer.valueOf(forceSide.getValue());
				int code = ConfigParser.getSideCode(sideCode) + (int) Math.pow(2, 11);
				strCode += String.valueOf(code) + ",";
				strWhipName += whip + ",";
			}
		}
		// With no side box checked both strings start as ( and end as a lone ).
		strWhipName = strWhipName.substring(0, strWhipName.length() - 1) + ")";
		strCode = strCode.substring(0, strCode.length() - 1) + ")";

		ObservableList<Subject> items = null;
		items = DataAccess.getInstance().getZhutiSearch(armList, timeStr,
				keyStr, typeStr, strWhipName, strCode);

		// Selection is cleared before the result replaces the items, and the menu's count label
		// shows the result size.
		zhaiyaoTable.getSelectionModel().clearSelection();
		zhaiyaoTable.setItems(items);
		controller.getReportNum().setText(String.valueOf(items.size()));

	}

	/**
	 * Empties the filters, resets the controls and reloads the full list through getZhuti(null,
	 * null), updating the count.
	 */
	@FXML
	private void clear() {
		condition.clear();

		// 重置检索条件
		resetCondition();

		ObservableList<Subject> items = DataAccess.getInstance().getZhuti(null,
				null);

		zhaiyaoTable.setItems(items);
		controller.getReportNum().setText(String.valueOf(items.size()));
	}

	/**
	 * Restores defaults: tree unchecked when shown, keyword empty, currentTime selected with end
	 * controls disabled, all side and source boxes cleared. Start date and start time stay as they
	 * are.
	 */
	private void resetCondition() {
		CheckBoxTreeItem<ArmTreeItem> root = (CheckBoxTreeItem<ArmTreeItem>) armTree
				.getRoot();
		if (showArm.equals("visible")) {
			getItem(root, null, 2);
		}

		searchKey.setText("");

		currentTime.setSelected(true);
		timeEnd.setDisable(true);
		hourEnd.setDisable(true);
		minuteEnd.setDisable(true);
		side1.setSelected(false);
		side2.setSelected(false);
		side3.setSelected(false);
		side4.setSelected(false);
		side5.setSelected(false);
		side6.setSelected(false);
		side7.setSelected(false);
		side8.setSelected(false);
		side9.setSelected(false);
		side10.setSelected(false);
		side11.setSelected(false);

		arm.setSelected(false);
		information.setSelected(false);
		task.setSelected(false);
		command.setSelected(false);
		equipment.setSelected(false);
		other.setSelected(false);

	}

	public TableView<Subject> getZhaiyaoTable() {
		return zhaiyaoTable;
	}

	/**
	 * Keeps the main app for showContent's connection checks and for reloadRecord, and shows its
	 * subject list in the table.
	 */
	public void setMainApp(MainAPP app) {
		mainApp = app;
		zhaiyaoTable.setItems(mainApp.getSubjectData());
	}

	/**
	 * Swaps in the main app's current subject list and sets the count to its size, or 0 when the
	 * list is null, before resetting DataAccess's ids.
	 */
	public void reloadRecord() {
		ObservableList<Subject> temp = mainApp.getSubjectData();// 新集合
		zhaiyaoTable.setItems(temp);
		if (temp != null) {
			controller.getReportNum().setText(String.valueOf(temp.size()));
		} else {
			controller.getReportNum().setText("0");
		}

		DataAccess.getInstance().setIds("");
	}

	public void setPrimaryStage(Stage primaryStage) {
		this.primaryStage = primaryStage;
	}

	public Stage getPrimaryStage() {
		return primaryStage;
	}

	public void setController(MenuController controller) {
		this.controller = controller;
	}

	/**
	 * 表格的辅助类。
	 */
	public class CheckBoxTableCell1<S, T> extends TableCell<S, T> {
		/**
		 * Label holding the icon; the cell's graphic is this label, and updateItem swaps the
		 * label's image.
		 */
		private Label label = new Label();
		private Image image = new Image(getClass().getResourceAsStream(
				"/application/images/view_hui.png"));
		private BooleanProperty ov;

		public CheckBoxTableCell1() {
			this.setAlignment(Pos.CENTER);
			ImageView iv = new ImageView(image);
			label.setGraphic(iv);
			super.setGraphic(label);
		}

		/**
		 * Empty rows show nothing; filled rows show view_hui.png when the row's read flag is true
		 * and view_hei.png when it is false.
		 */
		@Override
		public void updateItem(T item, boolean empty) {
			super.updateItem(item, empty);
			if (empty) {
				super.setText(null);
				super.setGraphic(null);
			} else {
				super.setGraphic(label);
				// A null value passes the cast but fails instanceof, leaving the previous image on
				// the label.
				ov = (BooleanProperty) getTableColumn().getCellObservableValue(this.getIndex()).getValue();

				if (ov instanceof BooleanProperty) {
					if (ov.get()) {
						label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(
								"/application/images/view_hui.png"))));
					} else {
						label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(
								"/application/images/view_hei.png"))));
					}
				}
			}
		}
	}
	/**
	 * 表格的辅助类。
	 */
	public class CheckBoxTableCell2<S, T> extends TableCell<S, T> {
		private Label label = new Label();
		/**
		 * Not assigned before the constructor runs, so the initial ImageView has no image until
		 * updateItem sets a flag.
		 */
		private Image image;
		private StringProperty ov1;

		public CheckBoxTableCell2() {
			this.setAlignment(Pos.CENTER);
			ImageView iv = new ImageView(image);
			label.setGraphic(iv);
			super.setGraphic(label);
		}

		/**
		 * Picks a flag image from the side colour of the row's strname; every listed colour, WHITE
		 * included, has its own qi file, while unknown colours and an empty strname use qi0.png.
		 */
		@Override
		public void updateItem(T item, boolean empty) {
			super.updateItem(item, empty);
			if (empty) {
				super.setText(null);
				super.setGraphic(null);
			} else {
				super.setGraphic(label);
				// Cast like CheckBoxTableCell1: a null value leaves the previous flag shown.
				ov1 = (StringProperty) getTableColumn().getCellObservableValue(this.getIndex()).getValue();

				if (ov1 instanceof StringProperty) {
					if(!StringUtil.isEmpty(ov1.getValue())){
						String str = ConfigParser.getSideColorByWhip(ov1
								.getValue());
						switch (str) {
						case "RED":
							label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(
									"/application/images/qi1.png"))));
							break;
						case "BLUE":
							label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(
									"/application/images/qi2.png"))));
							break;
						case "GREEN":
							label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(
									"/application/images/qi3.png"))));
							break;
						case "CYAN":
							label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(
									"/application/images/qi4.png"))));
							break;
						case "YELLOW":
							label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(
									"/application/images/qi10.png"))));
							break;
						case "MAGENTA":
							label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(
									"/application/images/qi7.png"))));
							break;
						case "PURPLE":
							label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(
									"/application/images/qi6.png"))));
							break;
						case "ORANGE":
							label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(
									"/application/images/qi5.png"))));
							break;
						case "BROWN":
							label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(
									"/application/images/qi8.png"))));
							break;
						case "GRAY":
							label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(
									"/application/images/qi9.png"))));
							break;
						case "WHITE":
							label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(
									"/application/images/qi11.png"))));
							break;
						default:
							label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(
									"/application/images/qi0.png"))));
							break;
						}
					} else {
						label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(
								"/application/images/qi0.png"))));
					}
				}
			}
		}
	}
	
	
	/**
	 * Toggles the content split between vertical and horizontal and prints the new orientation to
	 * standard output.
	 */
	public void changeOrientation() {
		if (Orientation.VERTICAL.equals(contentSplit.getOrientation())) {
			contentSplit.setOrientation(Orientation.HORIZONTAL);
		} else {
			contentSplit.setOrientation(Orientation.VERTICAL);
		}
		System.out.println(contentSplit.getOrientation());
	}

	/**
	 * End date, hour and minute are editable only while currentTime is not selected, matching what
	 * search reads.
	 */
	@FXML
	private void timeDisable() {
		if (currentTime.isSelected()) {
			timeEnd.setDisable(true);
			hourEnd.setDisable(true);
			minuteEnd.setDisable(true);
		} else {
			timeEnd.setDisable(false);
			hourEnd.setDisable(false);
			minuteEnd.setDisable(false);
		}
	}
}
