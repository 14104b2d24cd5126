/*
 * Plain holder for a short name, a higher name, the Ch variant of each, and a side name; nothing
 * is validated, and every field starts null because the constructor sets nothing.
 */
package application.model;

public class UnitConfig {
	private String shortName;
	private String shortNameCh;
	private String higherName;
	private String higherNameCh;
	private String sideName;
	public UnitConfig() {
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public String getShortNameCh() {
		return shortNameCh;
	}
	public void setShortNameCh(String shortNameCh) {
		this.shortNameCh = shortNameCh;
	}
	public String getHigherName() {
		return higherName;
	}
	public void setHigherName(String higherName) {
		this.higherName = higherName;
	}
	public String getHigherNameCh() {
		return higherNameCh;
	}
	public void setHigherNameCh(String higherNameCh) {
		this.higherNameCh = higherNameCh;
	}
	public String getSideName() {
		return sideName;
	}
	public void setSideName(String sideName) {
		this.sideName = sideName;
	}	
}
