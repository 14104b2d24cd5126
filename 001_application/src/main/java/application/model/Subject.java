/*
 * Wraps one report as a set of JavaFX properties so that table columns can bind to each field. The
 * constructor turns raw values into display text: a millisecond timestamp becomes a
 * minute-precision date string and the checkpoint int becomes a string. The getters hand out the
 * property objects themselves. toString builds a one-line summary of no, zhuti, nchkpt and
 * strname.
 */
package application.model;

import application.util.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * bean 
 * 报文的封装类
 * 
 */
public class Subject {

	/**
	 * Only yiyue is a BooleanProperty; every other field, including the numeric nchkpt, is held as
	 * text.
	 */
	private BooleanProperty yiyue; //已阅       
	private StringProperty id; //报文的编号
	private StringProperty no; //报文客户端使用的编号
	private StringProperty zhuti; //主题
	private StringProperty shijian; //时间
	private StringProperty budui; //部队
	private StringProperty jingweidu; //经纬度
	private StringProperty leixing; //类型
	private StringProperty path;      //原始文件存放路径
	private StringProperty content;  //陈述
	private StringProperty side; //侧位
	private StringProperty nchkpt;
	private StringProperty strname;

	/**
	 * 构造器
	 */
	public Subject(Boolean yiyue, 
			String id, 
			String no, 
			String zhuti, 
			long shijian, 
			String leixing, 
			String content, 
			String side, 
			String path, 
			String budui, 
			String jingweidu, 
			int nChkPt, 
			String strname) {
		// Callers must follow the parameter order, which differs from the field order: leixing,
		// content, side, path, budui and jingweidu come after shijian. Unboxing yiyue means a null
		// Boolean throws NullPointerException here.
		this.yiyue = new SimpleBooleanProperty(yiyue);
		this.no = new SimpleStringProperty(no);
		this.id = new SimpleStringProperty(id);
		this.zhuti = new SimpleStringProperty(zhuti);
		// SimpleDateFormat uses the default time zone, so the same long can give different text on
		// machines in different zones; for example 0 becomes 1970-01-01 00:00 under UTC. Seconds
		// are dropped.
		Date date = new Date(shijian);  //将long转成"yyyy-MM-dd HH:mm"
		String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
		this.shijian = new SimpleStringProperty(dateString);
		this.leixing = new SimpleStringProperty(leixing);
		this.content = new SimpleStringProperty(content);
		this.side = new SimpleStringProperty(side);
		this.path = new SimpleStringProperty(path);
		this.budui = new SimpleStringProperty(budui);
		this.jingweidu = new SimpleStringProperty(jingweidu);
		// String.valueOf keeps the sign, so -1 is stored as "-1", and Integer.valueOf on this
		// value gives the int back.
		this.nchkpt = new SimpleStringProperty(String.valueOf(nChkPt));
		this.strname = new SimpleStringProperty(strname);
	}

	@Override
	public String toString() {
		// Each field is followed by || and the text ends with FileUtil.LINE_SEPARATOR, so
		// consecutive results can be appended as separate lines; a null field value prints as
		// null.
		StringBuffer sb = new StringBuffer();
		sb.append("序号：");
		sb.append(no.getValue());
		sb.append("||");
		sb.append("主题：");
		sb.append(getZhuti().getValue());
		sb.append("||");
		sb.append("断点：");
		sb.append(getNchkpt().getValue());
		sb.append("||");
		sb.append("席位：");
		sb.append(getStrname().getValue());
		sb.append("||");
		sb.append(FileUtil.LINE_SEPARATOR);
		return sb.toString();
	}

	public BooleanProperty getYiyue() {
		return yiyue;
	}

	/**
	 * Setters replace the property object rather than its value, so anything bound to or listening
	 * on the old property does not see the change; getX().set(...) updates in place.
	 */
	public void setYiyue(BooleanProperty yiyue) {
		this.yiyue = yiyue;
	}

	public StringProperty getId() {
		return id;
	}

	public void setId(StringProperty id) {
		this.id = id;
	}

	public StringProperty getNo() {
		return no;
	}

	public void setNo(StringProperty no) {
		this.no = no;
	}

	public StringProperty getZhuti() {
		return zhuti;
	}

	public void setZhuti(StringProperty zhuti) {
		this.zhuti = zhuti;
	}

	public StringProperty getShijian() {
		return shijian;
	}

	public void setShijian(StringProperty shijian) {
		this.shijian = shijian;
	}

	public StringProperty getLeixing() {
		return leixing;
	}

	public void setLeixing(StringProperty leixing) {
		this.leixing = leixing;
	}

	public StringProperty getPath() {
		return path;
	}

	public void setPath(StringProperty path) {
		this.path = path;
	}
	
	public StringProperty getContent() {
		return content;
	}

	public void setContent(StringProperty content) {
		this.content = content;
	}

	public StringProperty getSide() {
		return side;
	}

	public void setSide(StringProperty side) {
		this.side = side;
	}

	public StringProperty getBudui() {
		return budui;
	}

	public void setBudui(StringProperty budui) {
		this.budui = budui;
	}

	public StringProperty getJingweidu() {
		return jingweidu;
	}

	public void setJingweidu(StringProperty jingweidu) {
		this.jingweidu = jingweidu;
	}

	public StringProperty getNchkpt() {
		return nchkpt;
	}

	public void setNchkpt(StringProperty nchkpt) {
		this.nchkpt = nchkpt;
	}

	public StringProperty getStrname() {
		return strname;
	}

	public void setStrname(StringProperty strname) {
		this.strname = strname;
	}
}
