/*
 * Rebuilds a checkbox tree of arm items while keeping the user's checked nodes checked. update()
 * first walks the current tree and records the names of checked nodes. It then reloads the data
 * through DataAccessForOrcl and builds a new root with one child per side. Third-level items come
 * from the shared map, and deeper levels are added by recursive lookups keyed on each node's id
 * index. Any node whose name was recorded is re-checked, and the new root replaces the old one in
 * the TreeView.
 */
package application.thread;

import application.data.DataAccessForOrcl;
import application.model.ArmTreeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.scene.control.CheckBoxTreeItem;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.control.cell.CheckBoxTreeCell;
import javafx.util.Callback;

/**
 * @Description 更新树信息，模型树
 */

public class UpdateTree {

	private TreeView armTree = null;
	public List<ArmTreeItem> armList = null;
	private Map<String, List<ArmTreeItem>> map = null;
	
	/**
	 * Names of nodes that were checked before the rebuild. Matching is by name alone, so every new
	 * node that shares a checked name comes back checked.
	 */
	private List<String> listName = new ArrayList<>();

	public UpdateTree(TreeView armTree) {
		this.armTree = armTree;
	}

	/**
	 * 创建树结构前清空list
	 */
	public void update() {
		// The list must be emptied first; otherwise names from an earlier update would keep nodes
		// checked after the user cleared them.
		this.listName.clear();
		//collect the names of the currently selected nodes
		buildList(this.armTree.getRoot().getChildren());
		//then rebuild the tree from the base data
		buildTree();
	}

	/**
	 * Depth-first walk that casts every node to CheckBoxTreeItem, so the tree must contain only
	 * such items or the cast throws ClassCastException.
	 */
	private void buildList(ObservableList<TreeItem<ArmTreeItem>> obser) {
		for (TreeItem<ArmTreeItem> item : obser) {
			CheckBoxTreeItem<ArmTreeItem> item1 = (CheckBoxTreeItem<ArmTreeItem>) item;
			if (item1.isSelected()) {
				this.listName.add(item.getValue().getName());
			}
			if (item1.getChildren().size() > 0) {
				buildList(item.getChildren());
			}
		}
	}

	private void buildTree() {

		// The data must be reloaded first, because map and armList are then copied from the static
		// fields that this call fills.
		DataAccessForOrcl.getInstance().prepareDate();
		this.map = DataAccessForOrcl.map;
		this.armList = DataAccessForOrcl.armList;

		//依次读取每个侧别，创建侧别树结构
		CheckBoxTreeItem<ArmTreeItem> root = new CheckBoxTreeItem<ArmTreeItem>(
				new ArmTreeItem("ARM", "-1", "-1", "-1"));
		// Side nodes are inserted at their index, so they keep the order of
		// DataAccessForOrcl.sides.
		for (int index = 0; index < DataAccessForOrcl.sides.size(); index++) {
			CheckBoxTreeItem<ArmTreeItem> item = new CheckBoxTreeItem<ArmTreeItem>(
					new ArmTreeItem(DataAccessForOrcl.sides.get(index), "0",
							"0", DataAccessForOrcl.sides.get(index)));
			root.getChildren().add(index, item);
			if (this.listName.contains(item.getValue().getName()))
				item.setSelected(true);
		}

		//Fill the 3rd level leaves (nodes like: 左侧\右侧\龙骨附件...etc)
		List<ArmTreeItem> thirdTree = this.map.get("0" + "null");
		//Here we pass each root children. i.g. 左侧\右侧
		for (TreeItem<ArmTreeItem> item : root.getChildren()) {
			// side=左侧\右侧\NULL
			String side = item.getValue().getSide();
			//Travel each 3rd level leaves
			for (int index = 0; index < thirdTree.size(); index++) {
				ArmTreeItem arm = thirdTree.get(index);
				// Leaves come from the map entry keyed "0null" (the string "0" joined with
				// "null"). A leaf without a side is attached only under a side node named exactly
				// "UNKNOW", so it is dropped if no such side exists.
				if (arm.getSide() != null) {
					//check whether it belongs to this side
					if (arm.getSide().equals(side)) {
						CheckBoxTreeItem<ArmTreeItem> item1 = new CheckBoxTreeItem<ArmTreeItem>(
								arm);
						item.getChildren().add(item1);
						if (this.listName.contains(arm.getName()))
							item1.setSelected(true);
					}
				} else {
					//leaves without a side go under the "UNKNOW" node
					if (item.getValue().getName().equals("UNKNOW")) {
						CheckBoxTreeItem<ArmTreeItem> item1 = new CheckBoxTreeItem<ArmTreeItem>(
								arm);
						item.getChildren().add(item1);
						if (this.listName.contains(arm.getName()))
							item1.setSelected(true);
					}
				}
			}
		}

		//创建下面几个层次的树结构
		for (TreeItem<ArmTreeItem> item : root.getChildren()) {
			// Recursion starts at the third level, because the side nodes already received their
			// children in the loop above.
			build(item.getChildren());
		}

		// The new root replaces the old one, so the items that buildList read are discarded here.
		armTree.setRoot(root);
		root.setExpanded(true);

		//将原来的CheckBoxTreeCell替换为自己的设置，仅显示名字
		armTree.setCellFactory(new Callback<TreeView<ArmTreeItem>, CheckBoxTreeCell<ArmTreeItem>>() {

			@Override
			public CheckBoxTreeCell<ArmTreeItem> call(TreeView<ArmTreeItem> arg0) {

				return new CheckBoxTreeCell<ArmTreeItem>() {
					@Override
					public void updateItem(ArmTreeItem item, boolean empty) {
						// super.updateItem must run first so the cell keeps its checkbox binding;
						// the text is then overridden to show only the item's name.
						super.updateItem(item, empty);
						if (empty) {
							// Empty cells get null text so recycled cells don't show a stale name.
							setText(null);
						} else {
							setText(item.getName());
						}
					}
				};
			}
		});

	}

	//又是一个递归过程，当前的节点id作为父节点，在map中找对应的子节点
	public void build(ObservableList<TreeItem<ArmTreeItem>> obser) {
		// For each node, its id index is looked up in map and every listed child is attached.
		// Nodes with a null or empty index, or with no map entry, gain no children but are still
		// descended into.
		for (TreeItem<ArmTreeItem> item : obser) {
			String id_index = item.getValue().getId_Index();
			if (id_index != null && !id_index.equals("")) {
				List<ArmTreeItem> list = this.map.get(id_index);
				if (list != null && list.size() > 0) {
					for (ArmTreeItem arm : list) {
						CheckBoxTreeItem<ArmTreeItem> item1 = new CheckBoxTreeItem<ArmTreeItem>(
								arm);
						item.getChildren().add(item1);
						if (this.listName.contains(arm.getName()))
							item1.setSelected(true);
					}
				}
			}
			// This is called after the children were added, so the newly attached items are
			// processed in turn and the tree grows level by level until no map entry is found.
			build(item.getChildren());
		}
	}
}
