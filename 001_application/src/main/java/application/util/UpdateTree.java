/*
 * Rebuilds a check-box tree of ArmTreeItem values from data loaded by DataAccessForOrcl while
 * keeping the user's checks. update first walks the current tree and records the names of checked
 * items. buildTree then replaces the root with a new tree: an ARM root, one item per side, the
 * entries under key "0null" placed under their side, and deeper levels filled by build from map by
 * id_index. Checks are restored by name, so every item with a checked name is checked again.
 */
package application.util;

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

public class UpdateTree {

	/**
	 * 需要重构的树
	 */
	private TreeView armTree = null;

	/**
	 * Reassigned from DataAccessForOrcl on each rebuild.
	 */
	public List<ArmTreeItem> armList = null;

	/**
	 * Child lists keyed by a parent's id_index, read from DataAccessForOrcl on each rebuild.
	 */
	private Map<String, List<ArmTreeItem>> map = null;
	
	/**
	 * Names of items checked before the rebuild; cleared at the start of every update.
	 */
	private List<String> listName=new ArrayList<>();

	/**
	 * 
	 * @param armTree 需要重构的树
	 */
	public UpdateTree(TreeView armTree) {
		this.armTree = armTree;
	}

	public void update() {
		// Names must be read before buildTree, because it replaces the root and discards the old
		// items. The current root must be non-null.
		listName.clear();
		//选中树 记录到list
		buildList(armTree.getRoot().getChildren());
		buildTree();
	}
	
	private void buildList(
			ObservableList<TreeItem<ArmTreeItem>> obser
			) {
		// Walks depth-first over all descendants of the root but not the root itself. Every node
		// is cast to CheckBoxTreeItem, so any other TreeItem type throws ClassCastException.
		for (TreeItem<ArmTreeItem> t : obser) {
			CheckBoxTreeItem<ArmTreeItem> ct = (CheckBoxTreeItem<ArmTreeItem>) t;
			if(ct.isSelected()){
				listName.add(t.getValue().getName());
			}
			if(ct.getChildren().size()>0){
				buildList(t.getChildren());
			}
		}
	}

	/**
	 * 重新构造树
	 */
	private void buildTree() {
		// 准备数据
		DataAccessForOrcl.getInstance().prepareDate();
		// prepareDate must run first, because map, armList and sides are read from static fields
		// it fills.
		map = DataAccessForOrcl.map;
		armList = DataAccessForOrcl.armList;
		// ARM 树的第一层
		CheckBoxTreeItem<ArmTreeItem> rootArm = new CheckBoxTreeItem<ArmTreeItem>(new ArmTreeItem("ARM", "-1", "-1", "-1"));
		// 确定第二层 side列表
		for (int i = 0; i < DataAccessForOrcl.sides.size(); i++) {
			// 确定 rootArm 树的第二层结构
			CheckBoxTreeItem<ArmTreeItem>  sideItem = 
					new CheckBoxTreeItem<ArmTreeItem>(new ArmTreeItem(DataAccessForOrcl.sides.get(i), "0", "0", DataAccessForOrcl.sides.get(i)));
			//与已经掌握的信息对比，确定记录是否勾选
			rootArm.getChildren().add(i, sideItem);
			if(listName.contains(sideItem.getValue().getName())){
				sideItem.setSelected(true);
			}
		}

		// 根据结构2 填充3层 内容
		List<ArmTreeItem> thirdTree = map.get("0null");

		// rootArm 循环
		for (TreeItem<ArmTreeItem> sourceItem : rootArm.getChildren()) {
			// 循环第三层结构列表
			String side = sourceItem.getValue().getSide();
			for (int i = 0; i < thirdTree.size(); i++) {
				ArmTreeItem mo = thirdTree.get(i);
				// 有所属方
				if (mo.getSide() != null) {
					// 第二层与第三层对应填充第三层
					if (mo.getSide().equals(side)) {
						// 第三层结构装入第二层结构
						CheckBoxTreeItem<ArmTreeItem> item3 = new CheckBoxTreeItem<ArmTreeItem>(mo);
						sourceItem.getChildren().add(item3);
						//记录勾选情况
						if(listName.contains(mo.getName())){
							item3.setSelected(true);;
						}
					}
				} else {
					if (sourceItem.getValue().getName().equals("UNKNOW")) {
						CheckBoxTreeItem<ArmTreeItem> item3 = new CheckBoxTreeItem<ArmTreeItem>(mo);
						sourceItem.getChildren().add(item3);
						//记录勾选情况
						if(listName.contains(mo.getName())){
							item3.setSelected(true);;
						}								
					}
				}
			}
		}
		//获取第二层内容 
		for (TreeItem<ArmTreeItem> sourceItem:rootArm.getChildren()) {

			// build descends from each third-level item, so every deeper level comes from map.
			build(sourceItem.getChildren());
		}
		armTree.setRoot(rootArm);
		rootArm.setExpanded(true);
		// 自定义单元格工厂
		armTree.setCellFactory(new Callback<TreeView<ArmTreeItem>, CheckBoxTreeCell<ArmTreeItem>>() {
			@Override
			public CheckBoxTreeCell<ArmTreeItem> call(TreeView<ArmTreeItem> p) {
				return new CheckBoxTreeCell<ArmTreeItem>() {
					// 重写渲染方法
					@Override
					public void updateItem(ArmTreeItem item, boolean empty) {
						super.updateItem(item, empty);
						if (empty) {
							setText(null);
						} else {
							this.setText(item.getName());
						}
					}
				};
			}
		});
	}

	public void build(ObservableList<TreeItem<ArmTreeItem>> obser) {
		for (TreeItem<ArmTreeItem> t : obser) {
			String id_index = t.getValue().getId_Index();
			// Items with a null or empty id_index get no children from map, but build still
			// recurses into any children they have. Because it recurses into the children it just
			// added, the depth follows the chain of map entries.
			if (id_index != null && !id_index.equals("")) {
				List<ArmTreeItem> list = map.get(id_index);
				if (list != null && list.size() > 0) {
					for (ArmTreeItem m : list) {
						// 构造树
						CheckBoxTreeItem<ArmTreeItem> child = new CheckBoxTreeItem<ArmTreeItem>(m);
						t.getChildren().add(child);						
						//记录勾选情况
						if(listName.contains(m.getName())){
							child.setSelected(true);;
						}
					}
				}
			}
			//迭代添加
			build(t.getChildren());
		}
	}
}
