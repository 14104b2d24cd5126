/*
 * Bean for one force-side entry. HistoryToSubjects compares name with a report's broadcast side
 * and parses value with Integer.valueOf, so value must hold an integer.
 */
package application.model;

/**
 * 兵力方配置项，读自config_zcqkbg.xml的ForceSide_Color条目（name、color、value）
 */
public class ForceSide {
	private String name;  //兵力方名称，如BLUE
	private String color; //颜色，如BLUE，也是css/<color>.css的文件名
	private String value; //兵力方编号

	public ForceSide() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
