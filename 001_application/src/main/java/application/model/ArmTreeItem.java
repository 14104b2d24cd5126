/*
 * Holds one entry of the left-side tree as plain strings: a name, its own id index and its
 * parent's id index, which link entries into a hierarchy, and a side value, each with a getter and
 * setter.
 */
package application.model;

/**
 * 左侧树形结构的条目
 * 
 */
public class ArmTreeItem {

	private String name;        //名称
	private String name_ch;     //别名？
	private String parent_Id_Index;	  //parent index
	private String id_Index;          //ID index
	private String side;
	
	
	/**
	 * name_ch is not set here and stays null until setName_ch is called.
	 */
	public ArmTreeItem(String name, String parent_Id_Index, 
			String id_Index, String side) {
		this.name = name;
		this.parent_Id_Index = parent_Id_Index;
		this.id_Index = id_Index;
		this.side = side;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName_ch() {
		return name_ch;
	}

	public void setName_ch(String name_ch) {
		this.name_ch = name_ch;
	}

	public String getParent_Id_Index() {
		return parent_Id_Index;
	}

	public void setParent_Id_Index(String parent_Id_Index) {
		this.parent_Id_Index = parent_Id_Index;
	}

	public String getId_Index() {
		return id_Index;
	}

	public void setId_Index(String id_Index) {
		this.id_Index = id_Index;
	}

	public String getSide() {
		return side;
	}

	public void setSide(String side) {
		this.side = side;
	}
}
