/*
 * A JavaFX controller for a filter dialog in which message types, broadcast types and players each
 * move between a left "unselected" list and a right "selected" list. It also holds a checkbox tree
 * of units, a list of units and a row of broadcast category checkboxes. setMainApp must run first:
 * it builds the unit tree (or reuses the one cached in ConfigParser), fills the six lists from
 * ConfigParser, restores the checkboxes from filter_config.txt and wires double-click moves.
 * submitFilter turns the right-hand lists, the unit list and the checkboxes into delimited
 * strings, rewrites filter_config.txt through saveFilterConfigToFiles and passes the same strings
 * to DiaoYong.getInstance().SubReportSubject. reset copies filter_config_default.txt over the
 * config and reloads every control.
 */
package application.view;

import application.MainAPP;
import application.data.DataAccessForOrcl;
import application.dll.DiaoYong;
import application.model.ArmTreeItem;
import application.model.ConfigParser;
import application.util.DirUtil;
import application.util.StringUtil;

import com.obmelor.jtls.scenario.Vocabulary;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.CheckBoxTreeItem;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.control.cell.CheckBoxTreeCell;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.Callback;

import javax.swing.JOptionPane;

/**
 * @Description:过滤条件配置
 */
public class FilterController
{
	/**
	 * Assigned only at the end of setMainApp; reset and submitFilter use it as the owner of their
	 * modal dialogs, so those handlers need setMainApp to have completed.
	 */
	private MainAPP			mainApp;

	// 消息配置
	@FXML
	private ListView<String>		messageList1;
	@FXML
	private ListView<String>		messageList2;
	@FXML
	private Button						mtoButtonOne;
	@FXML
	private Button						mtoButtonAll;
	@FXML
	private Button						mbackButtonOne;
	@FXML
	private Button						mbackButtonAll;

	// 席位配置
	@FXML
	private ListView<String>		playerList1;
	@FXML
	private ListView<String>		playerList2;
	@FXML
	private Button						ptoButtonOne;
	@FXML
	private Button						ptoButtonAll;
	@FXML
	private Button						pbackButtonOne;
	@FXML
	private Button						pbackButtonAll;

	// 通播配置
	@FXML
	private ListView<String>		broadcastList1;
	@FXML
	private ListView<String>		broadcastList2;
	@FXML
	private Button						btoButtonOne;
	@FXML
	private Button						btoButtonAll;
	@FXML
	private Button						bbackButtonOne;
	@FXML
	private Button						bbackButtonAll;

	// 通播配置下面多选框
	@FXML
	private CheckBox 					ground;
	@FXML
	private CheckBox 					air;
	@FXML
	private CheckBox 					marine;
	@FXML
	private CheckBox 					intel;
	@FXML
	private CheckBox 					log;
	@FXML
	private CheckBox 					naval;
	@FXML
	private CheckBox 					sof;
	@FXML
	private CheckBox 					control;
	
	@FXML
	private TreeView 					armTree;
	
	@FXML
	private ListView<String>		armList;
	
	@FXML
	private TextField						armText;
	/**
	 * Captured in setMainApp before setItems swaps in sorted lists, so each holds the right-hand
	 * list's first item collection; the matching back-all method clears it and installs it again
	 * as the now-empty right list.
	 */
	private ObservableList<String> messageListObj2;
	private ObservableList<String> broadcastListObj2;
	private ObservableList<String> playerListObj2;
	
	/**
	 * Keyed by a parent's id index, with "0null" holding the top-level units; filled only when
	 * buildTree builds the tree fresh, and stays null when the cached root is reused.
	 */
	private Map<String, List<ArmTreeItem>> map = null;
	
	public List<ArmTreeItem> armTreeList = null;
	
	/**
	 * Last search text; when a search uses the same text again, search steps through the previous
	 * matches instead of searching again.
	 */
	private String searchArmName = "";
	
	/**
	 * Position in armSearchList of the match the next search shows; it returns to 0 after the last
	 * match.
	 */
	private int searchArmIndex = 0;
	
	/**
	 * Matching tree items in depth-first order, rebuilt only when the search text changes.
	 */
	private ArrayList<TreeItem<ArmTreeItem>> armSearchList = new ArrayList<TreeItem<ArmTreeItem>>();

	@FXML
	private ToggleGroup filterByTime;

	public FilterController()
	{

	}

	public void setMainApp(MainAPP mainApp)
	{
		// The tree is set up first, then the six lists are filled, and mainApp is stored last.
		buildTree();
		// These lists are read before the setItems calls below replace them.
		messageListObj2 = messageList2.getItems();
		broadcastListObj2 = broadcastList2.getItems();
		playerListObj2 = playerList2.getItems();

		// Message and broadcast lists are ordered with sortByNum, player lists with sortByString.
		messageList1.setItems(StringUtil.sortByNum((ConfigParser
				.getMessageUnSelectedItemList()).toArray()));
		messageList2.setItems(StringUtil.sortByNum((ConfigParser
				.getMessageSelectedItemList()).toArray()));
		broadcastList1.setItems(StringUtil.sortByNum((ConfigParser
				.getBroadcastUnSelectedItemList()).toArray()));
		broadcastList2.setItems(StringUtil.sortByNum((ConfigParser
				.getBroadcastSelectedItemList()).toArray()));
		playerList1.setItems(StringUtil.sortByString((ConfigParser
				.getUnSelectPlayer()).toArray()));
		playerList2.setItems(StringUtil.sortByString((ConfigParser
				.getSelectPlayer()).toArray()));
		initstrBdcast();
		
		// 双击事件
		messageList1.setOnMouseClicked(new EventHandler<MouseEvent>()
		{
			@Override
			public void handle(MouseEvent event)
			{
				if (event.getClickCount() == 2)
				{
					mToOne();
				}
			}
		});

		// 双击事件
		messageList2.setOnMouseClicked(new EventHandler<MouseEvent>()
		{
			@Override
			public void handle(MouseEvent event)
			{
				if (event.getClickCount() == 2)
				{
					mbackOne();
				}
			}
		});

		// 双击事件
		broadcastList1.setOnMouseClicked(new EventHandler<MouseEvent>()
		{
			@Override
			public void handle(MouseEvent event)
			{
				if (event.getClickCount() == 2)
				{
					btoOne();
				}
				
			}
		});

		// 双击事件
		broadcastList2.setOnMouseClicked(new EventHandler<MouseEvent>()
		{
			@Override
			public void handle(MouseEvent event)
			{
				if (event.getClickCount() == 2)
				{
					bbackOne();
				}

			}
		});

		// 双击事件
		playerList1.setOnMouseClicked(new EventHandler<MouseEvent>()
		{
			@Override
			public void handle(MouseEvent event)
			{
				if (event.getClickCount() == 2)
				{
					ptoOne();
				}
			}
		});
		// 双击事件
		playerList2.setOnMouseClicked(new EventHandler<MouseEvent>()
		{
			@Override
			public void handle(MouseEvent event)
			{
				if (event.getClickCount() == 2)
				{
					pbackOne();
				}
			}
		});
		
		// Each unit code from DiaoYong.getStrUnit is shown as its vocabulary word followed by the
		// code in parentheses, e.g. "Word(A12)"; submitFilter later takes the text inside the last
		// parentheses back out as "A12".
		ArrayList<String> list = DiaoYong.getStrUnit();
		if (list.size()>0)
		{
			for(String str : list)
			{
				String arm = Vocabulary.get().getWord("Unit_Name", str)+"("+str+")";
				armList.getItems().add(arm);
			}
		}
		this.mainApp = mainApp;
	}
	
	@FXML
	private void search()
	{
		// Blank or all-space input does nothing.
		String arm = armText.getText().trim();
		if(arm.length()==0)
		{
			return;
		}
		// A new search text resets the cursor and collects every node whose Chinese name contains
		// the text, searching under the cached root.
		if(!arm.equals(searchArmName))
		{
			searchArmIndex = 0;
			searchArmName = arm;
			armSearchList.clear();
			CheckBoxTreeItem<ArmTreeItem> root = ConfigParser.getRoot();
			if (arm!=null && arm.length()>0)
			{
				searchArm(arm,root.getChildren(),armSearchList);
			}
		}
		// Wraps the cursor: with three matches, successive searches show matches 0, 1 and 2, then
		// the index equals 3 and goes back to 0.
		if(searchArmIndex==armSearchList.size())
		{
			searchArmIndex = 0;
		}
		if(armSearchList.size()>0)
		{
			TreeItem<ArmTreeItem> item = armSearchList.get(searchArmIndex);
			// The match is located again by its English name through selectArm, so nodes that
			// share that name are found as well.
			selectArm(ConfigParser.getRoot().getChildren(), item.getValue().getName());
			searchArmIndex++;
		}
		else
		{
			// A Swing message box, not a JavaFX dialog, reports that no unit matched.
			JOptionPane.showMessageDialog(null, "没有找到相关部队！");
		}
		
	}
	
	/**
	 * Pre-order walk: a node is tested before its children, and its children are visited even when
	 * its own Chinese name is null or doesn't match; contains makes it a substring match.
	 */
	private void searchArm(String arm,ObservableList<TreeItem<ArmTreeItem>> obser,ArrayList<TreeItem<ArmTreeItem>> armSearchList)
	{
		for(TreeItem<ArmTreeItem> item : obser)
		{
			String arm_ChName = item.getValue().getName_ch();
			if(arm_ChName!=null && arm_ChName.contains(arm))
			{
				armSearchList.add(item);
			}
			searchArm(arm,item.getChildren(),armSearchList);
		}
	}
	
	/**
	 * Walks the whole tree and selects each node whose English name equals armName; a later match
	 * replaces an earlier selection.
	 */
	private void selectArm(ObservableList<TreeItem<ArmTreeItem>> obser,String armName)
	{
		for(TreeItem<ArmTreeItem> item : obser)
		{
			String en_Name = item.getValue().getName();
			if(en_Name.equals(armName))
			{
				armTree.getSelectionModel().select(item);
				// The selected row index is read after select and is then the row that scrollTo
				// brings into view.
				int index = armTree.getSelectionModel().getSelectedIndex();
				itemExpanded(item);
				armTree.scrollTo(index);
			}
			selectArm(item.getChildren(), armName);
		}
	}
	
	/**
	 * Recurses through getParent until it reaches the tree's root item, and sets the expanded flag
	 * on that root.
	 */
	private void itemExpanded(TreeItem<ArmTreeItem> item)
	{
		if(item==armTree.getRoot())
		{
			item.setExpanded(true);
		}
		else
		{
			itemExpanded(item.getParent());
		}
	}
	
private void buildTree()
{
	// A root cached in ConfigParser means the tree was built before; it is reused, with its check
	// states kept.
	CheckBoxTreeItem<ArmTreeItem> root = ConfigParser.getRoot();
	if(root==null)
	{
		//初始化部队信息
		DataAccessForOrcl.getInstance().prepareDate();
		map = DataAccessForOrcl.map;
		root = new CheckBoxTreeItem<ArmTreeItem>(new ArmTreeItem("部队信息", "-1", "-1", "-1"));
		root.getValue().setName_ch("部队信息");
		//获取第一层列表
		String sideName = ConfigParser.getSideName().trim();
		if (sideName.equals("CONT") || ConfigParser.getSide() == 11)
		{
			for (int index1 = 0; index1 < DataAccessForOrcl.sides.size(); index1++)
			{
				CheckBoxTreeItem<ArmTreeItem> item = new CheckBoxTreeItem<ArmTreeItem>(new ArmTreeItem(DataAccessForOrcl.sides.get(index1), "0", "0", DataAccessForOrcl.sides.get(index1)));
				root.getChildren().add(index1, item);
			}
		}
		else
		{
			CheckBoxTreeItem<ArmTreeItem> item = new CheckBoxTreeItem<ArmTreeItem>(new ArmTreeItem(sideName, "0", "0", sideName));
			root.getChildren().add(0, item);
		}
		//获取剩余列表
		List<ArmTreeItem> thirdTree = map.get("0null");
		for (TreeItem<ArmTreeItem> item : root.getChildren())
		{
			String side = item.getValue().getSide();
			for (int index = 0; thirdTree !=null && index < thirdTree.size(); index++)
			{
				ArmTreeItem arm = thirdTree.get(index);
				if (arm.getSide()!=null)
				{
					if (arm.getSide().equals(side) )
					{
						item.getChildren().add(new CheckBoxTreeItem<ArmTreeItem>(arm));
					}
				}
				else
				{
					if(item.getValue().getName()==null)
					{
						item.getValue().setName("UNKNOW");
						item.getValue().setName_ch("未知方");
					}
					if(item.getValue().getName().equals("UNKNOW"))
					{
						item.getChildren().add(new CheckBoxTreeItem<ArmTreeItem>(arm));
					}
				}
			}
		}
		// 递归创建剩余级别
		for (TreeItem<ArmTreeItem> item : root.getChildren())
		{
			// Fills in all deeper levels from map, starting at the top-level units.
			build(item.getChildren());
		}
		// Runs after the tree is complete, so every node below the root, including the "UNKNOW"
		// child, gets its display name rebuilt; the root keeps "部队信息".
		translate(root.getChildren());
		armTree.setRoot(root);
		root.setExpanded(true);
		// Caching the root lets later setMainApp calls skip the data load and keep the user's
		// checks.
		ConfigParser.setRoot(root);
		
	}
	else
	{
		//已经初始化部队信息
		armTree.setRoot(root);
		root.setExpanded(true);
	}
	// Cells show name_ch instead of the item's toString; the checkbox part of CheckBoxTreeCell
	// works with the CheckBoxTreeItem nodes built above.
	armTree.setCellFactory(new Callback<TreeView<ArmTreeItem>, CheckBoxTreeCell<ArmTreeItem>>()
	{
		public CheckBoxTreeCell<ArmTreeItem> call(TreeView<ArmTreeItem> treeView)
		{
			return new CheckBoxTreeCell<ArmTreeItem>()
			{
				@Override
				public void updateItem(ArmTreeItem item, boolean empty)
				{
					super.updateItem(item, empty);
					// Cells are recycled while scrolling, so an empty cell must drop any text left
					// over from an earlier item.
					if (empty)
					{
						setText(null);
					}
					else
					{
						setText(item.getName_ch());
					}
				}
			};
		}
	});
}
	


/**
 * Adds to each node the units that map lists under its id index, then recurses into that node's
 * children, including the ones just added; the tree therefore grows down until no node's id index
 * has an entry in map.
 */
public void build(ObservableList<TreeItem<ArmTreeItem>> obser)
	{
		for (TreeItem<ArmTreeItem> item : obser)
		{
			String id_index = item.getValue().getId_Index();
			// A null or empty id index adds no children, but the node's existing children are
			// still visited.
			if (id_index != null && !id_index.equals(""))
			{
				List<ArmTreeItem> list = map.get(id_index);
				if (list != null && list.size() > 0)
					for (ArmTreeItem arm : list)
					{
						CheckBoxTreeItem<ArmTreeItem> treeItem = new CheckBoxTreeItem<ArmTreeItem>(arm);
						item.getChildren().add(treeItem);
					}
			}
			build(item.getChildren());
		}
	}

	private void translate(ObservableList<TreeItem<ArmTreeItem>> obser)
	{
		for (TreeItem<ArmTreeItem> item : obser)
		{
			// Display name is the vocabulary word for the English name plus the name in
			// parentheses; the same format is used for armList entries.
			String name_ch = Vocabulary.get().getWord("Unit_Name", item.getValue().getName())+"("+item.getValue().getName()+")";
			item.getValue().setName_ch(name_ch);
			if(item.getChildren().size()>0)
			{
				translate(item.getChildren());
			}
			
		}
	}
	
	/**
	 * @Description:初始化主窗体CheckBox
	 */
	private void initstrBdcast()
	{
		FileReader fr;
		try
		{
			// Reads the whole file in 1024-character chunks into one string.
			fr = new FileReader(new File(DirUtil.getDir()
					+ "/configxml/filter_config.txt"));
			String fileStr = "";
			char[] ch = new char[1024];
			int len = 0;
			while ((len = fr.read(ch, 0, 1024)) != -1)
			{
				fileStr += new String(ch, 0, len);
			}
			fr.close();
			
			// Keeps only the text before the first '.' found from index 1, which in the format
			// written by saveFilterConfigToFiles is the '='-joined checkbox ids before ".MPP". For
			// example, "ground=air.MPP,BM,..." leaves "ground=air", so a box whose fx:id is
			// "ground" or "air" is checked.
			fileStr = fileStr.substring(0, fileStr.indexOf(".", 1));
			ground.setSelected(fileStr.contains(ground.getId()));
			air.setSelected(fileStr.contains(air.getId()));
			naval.setSelected(fileStr.contains(naval.getId()));
			marine.setSelected(fileStr.contains(marine.getId()));
			intel.setSelected(fileStr.contains(intel.getId()));
			log.setSelected(fileStr.contains(log.getId()));
			sof.setSelected(fileStr.contains(sof.getId()));
			control.setSelected(fileStr.contains(control.getId()));
		}
		catch (FileNotFoundException e)
		{
			// On a read failure the stack trace is printed and the checkboxes keep their current
			// state.
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	// 消息点击向右移动一个
	@FXML
	public void mToOne()
	{
		// Nothing moves when no row is selected (null) or when the item is already on the right.
		String selectName = messageList1.getSelectionModel().getSelectedItem();
		if(!messageList2.getItems().contains(selectName))
		{
			if(!"".equals(selectName)&&selectName!=null)
			{
				messageList2.getItems().add(selectName);
				// The right list is re-sorted after each insert, so it stays in compareStr order.
				messageList2.getItems().sort(new compareStr());
				messageList2.setItems(messageList2.getItems());
				messageList1.getItems().remove(selectName);
			}
		}
		
	}

	// 消息点击向右全选
	@FXML
	public void mToAll()
	{
		// Every left item is appended without a duplicate check; the left list is cleared only
		// after the loop.
		ObservableList<String> obj = messageList1.getItems();
		if (obj.size() > 0)
		{
			for (String str : obj)
			{
				messageList2.getItems().add(str);
			}
		}
		messageList1.getItems().clear();
		messageList2.getItems().sort(new compareStr());
	}

	// 消息点击向左移动一个
	@FXML
	public void mbackOne()
	{
		// Mirror of mToOne: the item leaves the right list and is inserted into the left list in
		// sorted order.
		String selectName = messageList2.getSelectionModel().getSelectedItem();
		if(!messageList1.getItems().contains(selectName))
		{
			if(!"".equals(selectName)&&selectName!=null)
			{
				messageList2.getItems().remove(selectName);
				messageList2.setItems(messageList2.getItems());
				messageList1.getItems().add(selectName);
				messageList1.getItems().sort(new compareStr());
				messageList1.setItems(messageList1.getItems());
			}
		}
		
	}

	// 消息点击向左全选
	@FXML
	public void mbackAll()
	{
		// Items are copied back first; then the right list becomes its cleared first collection
		// (see messageListObj2).
		ObservableList<String> obj = messageList2.getItems();
		if (obj.size() > 0)
		{
			for (String str : obj)
			{
				messageList1.getItems().add(str);
			}
		}
		messageListObj2.clear();
		messageList2.setItems(messageListObj2);
		messageList1.getItems().sort(new compareStr());
	}

	// 通播点击向右移动一个
	@FXML
	public void btoOne()
	{
		// Same flow as mToOne, applied to the broadcast lists.
		String selectName = broadcastList1.getSelectionModel().getSelectedItem();
		if(!broadcastList2.getItems().contains(selectName))
		{
			if(!"".equals(selectName)&&selectName!=null)
			{
				broadcastList2.getItems().add(selectName);
				broadcastList2.getItems().sort(new compareStr());
				broadcastList2.setItems(broadcastList2.getItems());
				broadcastList1.getItems().remove(selectName);
			}
		}
		
	}
	// 通播点击向右全选
	@FXML
	public void btoAll()
	{
		ObservableList<String> obj = broadcastList1.getItems();
		if (obj.size() > 0)
		{
			for (String str : obj)
			{
				broadcastList2.getItems().add(str);
			}
		}
		broadcastList2.getItems().sort(new compareStr());
		broadcastList1.getItems().clear();
	}

	// 通播点击向左移动一个
	@FXML
	public void bbackOne()
	{
		String selectName = broadcastList2.getSelectionModel().getSelectedItem();
		if(!broadcastList1.getItems().contains(selectName))
		{
			if(!"".equals(selectName)&&selectName!=null)
			{
				broadcastList2.getItems().remove(selectName);
				broadcastList2.getItems().sort(new compareStr());
				broadcastList2.setItems(broadcastList2.getItems());
				broadcastList1.getItems().add(selectName);
				broadcastList1.getItems().sort(new compareStr());
			}
		}
		
	}

	// 通播点击向左全选
	@FXML
	public void bbackAll()
	{
		// Same flow as mbackAll, applied to the broadcast lists; broadcastListObj2 is the cleared
		// collection.
		ObservableList<String> obj = broadcastList2.getItems();
		if (obj.size() > 0)
		{
			for (String str : obj)
			{
				broadcastList1.getItems().add(str);
			}
		}
		broadcastListObj2.clear();
		broadcastList2.setItems(broadcastListObj2);
		broadcastList2.getItems().sort(new compareStr());
		broadcastList1.getItems().sort(new compareStr());
	}

	// 席位点击到右边一个
	@FXML
	public void ptoOne()
	{
		// Same flow as mToOne for players, except that both lists are re-sorted after the move.
		String selectName = playerList1.getSelectionModel().getSelectedItem();
		if(!playerList2.getItems().contains(selectName))
		{
			if(!"".equals(selectName)&&selectName!=null)
			{
				playerList2.getItems().add(selectName);
				playerList2.setItems(playerList2.getItems());
				playerList1.getItems().remove(selectName);
				playerList1.getItems().sort(new compareStr());
				playerList2.getItems().sort(new compareStr());
			}
		}
		
	}

	// 席位点击到右边全部
	@FXML
	public void ptoAll()
	{
		ObservableList<String> obj = playerList1.getItems();
		if (obj.size() > 0)
		{
			for (String str : obj)
			{
				playerList2.getItems().add(str);
			}
		}
        playerList1.getItems().sort(new compareStr());
        playerList2.getItems().sort(new compareStr());
		playerList1.getItems().clear();
	}

	// 席位点击到左边一个
	@FXML
	public void pbackOne()
	{
		// Both player lists are re-sorted after this check, even when nothing moved.
		String selectName = playerList2.getSelectionModel().getSelectedItem();
		if(!playerList1.getItems().contains(selectName))
		{
			if(!"".equals(selectName)&&selectName!=null)
			{
				playerList2.getItems().remove(selectName);
				playerList2.setItems(playerList2.getItems());
				playerList1.getItems().add(selectName);
			}
		}
		playerList1.getItems().sort(new compareStr());
		playerList2.getItems().sort(new compareStr());
	}

	// 席位点击到左边全部
	@FXML
	public void pbackAll()
	{
		// Same flow as mbackAll for players, with playerListObj2 as the emptied right list.
		ObservableList<String> obj = playerList2.getItems();
		if (obj.size() > 0)
		{
			for (String str : obj)
			{
				playerList1.getItems().add(str);
			}
		}
		playerListObj2.clear();
		playerList2.setItems(playerListObj2);
		playerList2.getItems().sort(new compareStr());
		playerList1.getItems().sort(new compareStr());
	}

	// 重置
	@FXML
	private void reset()
	{
		FileReader fr;
		FileWriter fw;
		try
		{
			// The player lists are emptied before ConfigParser is loaded again, so they are filled
			// only from the reloaded data.
			ConfigParser.getUnSelectPlayer().clear();
			ConfigParser.getSelectPlayer().clear();
			fr = new FileReader(new File(DirUtil.getDir()
					+ "/configxml/filter_config_default.txt"));
			String fileStr = "";
			char[] ch = new char[1024];
			int len = 0;
			while ((len = fr.read(ch, 0, 1024)) != -1)
			{
				fileStr += new String(ch, 0, len);
			}
			fr.close();
			
			// The default file's text overwrites filter_config.txt; ConfigParser's parse and init
			// calls come after the write.
			fw = new FileWriter(new File(DirUtil.getDir()
					+ "/configxml/filter_config.txt"));
			fw.write(fileStr);
			fw.close();
			ConfigParser.paserTxt();
			ConfigParser.configDefaultSeletItem();
			ConfigParser.iniPlayerList();

			messageList1.setItems(StringUtil.sortByNum((ConfigParser
					.getMessageUnSelectedItemList()).toArray()));
			messageList2.setItems(StringUtil.sortByNum((ConfigParser
					.getMessageSelectedItemList()).toArray()));
			broadcastList1.setItems(StringUtil.sortByNum((ConfigParser
					.getBroadcastUnSelectedItemList()).toArray()));
			broadcastList2.setItems(StringUtil.sortByNum((ConfigParser
					.getBroadcastSelectedItemList()).toArray()));
			playerList1.setItems(StringUtil.sortByString((ConfigParser
					.getUnSelectPlayer()).toArray()));
			playerList2.setItems(StringUtil.sortByString((ConfigParser
					.getSelectPlayer()).toArray()));
			// The checkboxes are restored from the file that was just rewritten.
			initstrBdcast();
			
			// The confirmation dialog opens only after the reload succeeds; an IOException before
			// this point skips it.
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(MainAPP.class
					.getResource("view/Reset.fxml"));

			AnchorPane page = (AnchorPane) loader.load();
			Stage referStage = new Stage();
			referStage.setTitle("重置条件信息");
			referStage.initModality(Modality.APPLICATION_MODAL);
			referStage.initOwner(mainApp.getPrimaryStage());
			referStage.getIcons().add(new Image("/application/images/book.png"));
			Scene scene = new Scene(page);
			referStage.setScene(scene);
			referStage.setResizable(false);
			referStage.show();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	// 提交当前选择的条件，保存到配置文件并发送订阅
	@FXML
	private void submitFilter()
	{
		String strName = ConfigParser.getWhip();
		String strBdcast = "";
		String strDirPlayer = "";
		ObservableList<String> playList = playerList2.getItems();
		// With no player selected, an error dialog opens and nothing is saved or sent.
		if (playList.size() == 0)
		{
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(MainAPP.class.getResource("view/ReferError.fxml"));

			AnchorPane page;
			try
			{
				page = (AnchorPane) loader.load();
				Stage referStage = new Stage();
				referStage.setTitle("提交信息");
				referStage.initModality(Modality.APPLICATION_MODAL);
				referStage.initOwner(mainApp.getPrimaryStage());
				referStage.getIcons().add(new Image("/application/images/book.png"));
				Scene scene = new Scene(page);
				referStage.setScene(scene);
				referStage.setResizable(false);
				referStage.show();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			return;
		}
		
		for(String play:playList)
		{
			// Players are joined with commas: ["P1","P2"] gives "P1,P2".
			strDirPlayer += play+",";
		}
		strDirPlayer = strDirPlayer.substring(0, strDirPlayer.length()-1);

		String strPlayerMsgType = "";
		ObservableList<String> messageList = messageList2.getItems();
		for (String message : messageList)
		{
			// Each entry is expected to start with "(" and a code closed by ")": "(12)Name" gives
			// indexOf(")",2)=3 and substring(1,3)="12".
			int index = message.indexOf(")", 2);
			strPlayerMsgType += message.substring(1, index) + ",";
		}
		if (strPlayerMsgType != null && strPlayerMsgType.length() > 0)
		{
			strPlayerMsgType = strPlayerMsgType.substring(0,
					strPlayerMsgType.length() - 1);
		}

		String strBdMsgType = "";
		ObservableList<String> broadcastList = broadcastList2.getItems();
		for (String broadcast : broadcastList)
		{
			int index = broadcast.indexOf(")", 2);
			strBdMsgType += broadcast.substring(1, index) + ",";
		}
		if (strBdMsgType != null && strBdMsgType.length() > 0)
		{
			strBdMsgType = strBdMsgType.substring(0, strBdMsgType.length() - 1);
		}
		
		String strUnit = "";
		ObservableList<String> unitList = armList.getItems();
		for(String unit:unitList)
		{
			// Takes the code inside the last parentheses: "Word(A12)" gives "A12"; the trailing
			// comma is dropped below.
			strUnit += unit.substring(unit.lastIndexOf("(")+1, unit.lastIndexOf(")"))+",";
		}
		if(strUnit.length()>0)
		{
			strUnit = strUnit.substring(0, strUnit.length()-1);
		}
		
		String strSubordinate = "";
		String strSide = "";
		// An empty message or broadcast selection is sent and saved as "-1".
		if (strPlayerMsgType.length() == 0)
		{
			strPlayerMsgType = "-1";
		}
		if (strBdMsgType.length() == 0)
		{
			strBdMsgType = "-1";
		}

		// The ids of the checked boxes are joined with '='; e.g. ground and air give "ground=",
		// then "ground=air=", and the trailing '=' is cut off below. With nothing checked the
		// result is "-1".
		if (ground.isSelected()) {
			strBdcast +=  ground.getId() + "=";
		}
		if (air.isSelected()) {
			strBdcast +=  air.getId() + "=";
		}
		if (naval.isSelected()) {
			strBdcast += naval.getId() +  "=";
		}
		if (marine.isSelected()) {
			strBdcast += marine.getId() + "=";
		}
		if (intel.isSelected()) {
			strBdcast +=  intel.getId() + "=";
		}
		if (log.isSelected()) {
			strBdcast +=  log.getId() + "=";
		}
		if (sof.isSelected()) {
			strBdcast += sof.getId()+"=";
		}
		if (control.isSelected()) {
			strBdcast += control.getId()+ "=";
		}
		
		if (strBdcast.length() == 0)
		{
			 strBdcast = "-1=";			 
		}
		strBdcast = strBdcast.substring(0, strBdcast.length()-1);
		//保存过滤条件配置到文件
		saveFilterConfigToFiles(strBdcast,strPlayerMsgType,strBdMsgType,strDirPlayer+",");		
		// The subscription name is ConfigParser.getWhip() plus "_MPP"; strSubordinate and strSide
		// are always empty strings here, and the players are passed without the trailing comma.
		DiaoYong.getInstance().SubReportSubject(
				(strName + "_MPP"), strBdcast, strDirPlayer, strPlayerMsgType,
				strBdMsgType,strUnit,strSubordinate,strSide);
		FXMLLoader loader = new FXMLLoader();
		loader.setLocation(MainAPP.class.getResource("view/Refer.fxml"));
		AnchorPane page;
		try
		{
			page = (AnchorPane) loader.load();
			Stage referStage = new Stage();
			referStage.setTitle("提交信息");
			referStage.initModality(Modality.APPLICATION_MODAL);
			referStage.initOwner(mainApp.getPrimaryStage());
			referStage.getIcons().add(
					new Image("/application/images/book.png"));
			Scene scene = new Scene(page);
			referStage.setScene(scene);
			referStage.setResizable(false);
			referStage.show();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	
	
	private void saveFilterConfigToFiles(String strBdcast,String strPlayerMsgType,String strBdMsgType,String strDirPlayer)
	{
		try
		{
			// The checkbox part comes first and ends at ".MPP", which is the '.' that
			// initstrBdcast cuts at.
			String functionStr = strBdcast+ ".MPP,BM,";
			String result = functionStr + strBdMsgType+ ",EBM,MT,"
			+ strPlayerMsgType + ",EMT,PT," + strDirPlayer + "EPT,";

			FileWriter fw = new FileWriter(new File(DirUtil.getDir()+ "/configxml/filter_config.txt"));
			fw.write(result);
			fw.close();

			// ConfigParser is updated after the file is written, and its player list is set from
			// the comma-terminated string.
			ConfigParser.paserTxt();
			ConfigParser.configDefaultSeletItem();
			ConfigParser.setPlayerList(strDirPlayer);
		
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	
	@FXML
	private void armTreeToList()
	{
		// Replaces the list that setMainApp filled from DiaoYong.getStrUnit with the units now
		// checked in the tree.
		armList.getItems().clear();
		CheckBoxTreeItem<ArmTreeItem> root = (CheckBoxTreeItem<ArmTreeItem>)armTree.getRoot();
		getItem(root);
	}
	
	/**
	 * Lists name_ch for every checked node except the root and its direct side children. Checking
	 * a side node also checks its descendants, so all of its units are listed, but the side node
	 * itself is not. Partly checked (indeterminate) nodes are not selected, so they are skipped,
	 * yet their children are still visited.
	 */
	private void getItem(CheckBoxTreeItem<ArmTreeItem> node)
	{
		//跳过根节点和第一层阵营节点
		if(node.isSelected()&&node!=armTree.getRoot())
		{
			if(!armTree.getRoot().getChildren().contains(node))
			{
				armList.getItems().add(node.getValue().getName_ch());
			}
		}
		ObservableList<TreeItem<ArmTreeItem>> obs = node.getChildren();
		if (obs.size() == 0)
		{
			return;
		}
		for(TreeItem<ArmTreeItem> ti : obs)
		{
			CheckBoxTreeItem<ArmTreeItem> item = (CheckBoxTreeItem<ArmTreeItem>)ti;
			getItem(item);
		}
	}
}
