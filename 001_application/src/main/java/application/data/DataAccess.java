/*
 * Stores and queries report rows in a MySQL-dialect database through one shared static JDBC
 * connection, and notifies observers whenever a record is inserted. getInstance creates the
 * singleton on first use and runs init, so it must be called before any other method. Query
 * methods turn report rows into Subject objects. insertRecord and getZhutiCloseUpdate share the
 * static ids string: while autoUpdate is false, each new id is collected there and later loaded as
 * a batch. Other methods mark rows read, delete rows together with their files under the xmlDir
 * directory, and copy tables as backups.
 */
package application.data;

import application.model.Subject;
import application.util.DealStyle;
import application.util.StringUtil;

import com.obmelor.jtls.scenario.VocabInfo;
import com.obmelor.jtls.scenario.Vocabulary;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DataAccess extends Observable {

	/**
	 * Shared by all instances and methods; init sets it and then replaces it with the connection
	 * opened from jdbc.url1.
	 */
	private static Connection conn;

	/**
	 * Read once at class load from the page.size setting, and used as the LIMIT in getZhuti,
	 * getZhutiSearch and getUnTranslate; a non-numeric value makes Integer.valueOf throw and class
	 * initialization fail.
	 */
	private static final int subjectSize = Integer.valueOf(ConfigMessage
			.getConfig("page.size"));

	/**
	 * insertRecord uses this to parse a Subject's shijian text, so that text must follow this
	 * year-to-minute pattern.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private DataAccess() {

	}

	private static DataAccess instance;

	/**
	 * When false, insertRecord appends each generated id to ids so that getZhutiCloseUpdate can
	 * fetch those rows later.
	 */
	private static boolean autoUpdate = true;

	/**
	 * Comma-separated ids that always end with a comma; for example, inserting ids 5 and 7 while
	 * autoUpdate is false gives "5,7,".
	 */
	private static String ids = "";

	/**
	 * The first call builds the instance and runs init once; later calls return that same object.
	 */
	public static DataAccess getInstance() {
		if (instance == null) {
			instance = new DataAccess();
			instance.init();
		}
		return instance;
	}

	private void init() {
		// Because conn is static, setup is skipped whenever a connection already exists.
		if (conn != null) {
			return;
		}
		try {
			String driverClassName = ConfigMessage
					.getConfig("jdbc.driverClassName");
			// Loads the configured driver class so that DriverManager can find a driver for the
			// URLs.
			Class.forName(driverClassName);

			String url = ConfigMessage.getConfig("jdbc.url");
			String url1 = ConfigMessage.getConfig("jdbc.url1");

			String username = ConfigMessage.getConfig("jdbc.username");
			String password = ConfigMessage.getConfig("jdbc.password");

			// The first URL must allow CREATE DATABASE, because createDatabase runs its statements
			// on this connection.
			conn = DriverManager.getConnection(url, username, password);
			createDatabase();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Every later query runs on this second connection, opened from jdbc.url1.
			conn = DriverManager.getConnection(url1, username, password);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void createDatabase() {
		// These statements run in order: the database first, then use, so that both tables are
		// created inside it.
		String sqlCreateDatabase = "CREATE DATABASE IF NOT EXISTS zcqkbg";

		String sqlUseDatabase = "use zcqkbg";

		String sqlCreateTable = "CREATE TABLE IF NOT EXISTS `report` (  `id` bigint(20) NOT NULL AUTO_INCREMENT COMMENT '虚拟主键',  `yiyue` int(11) NOT NULL DEFAULT '-1' COMMENT '0表示未读，1表示已读',  `no` varchar(20) DEFAULT NULL COMMENT '序号',  `shijian` datetime NOT NULL COMMENT '时间',  `budui` varchar(255) DEFAULT NULL,  `zhuti` varchar(1000) NOT NULL COMMENT '主题',  `path` varchar(100) DEFAULT NULL,  `leixing` varchar(5) NOT NULL,  `jingweidu` varchar(4096) DEFAULT NULL,  `side` varchar(10) DEFAULT NULL,  `content` text,  `nchkpt` int(11) DEFAULT NULL,  `strname` varchar(30) DEFAULT NULL,  PRIMARY KEY (`id`)) ENGINE=InnoDB DEFAULT CHARSET=utf8";

		// content.id is a foreign key to report.id with ON DELETE CASCADE, so report must exist
		// before this table and deleting a report row also removes its content row.
		String sqlCreateTable1 = "CREATE TABLE IF NOT EXISTS `content` (`id` bigint(20) NOT NULL AUTO_INCREMENT,`no` varchar(20) DEFAULT NULL,`content` longtext,PRIMARY KEY (`id`),CONSTRAINT `content_ibfk_1` FOREIGN KEY (`id`) REFERENCES `report` (`id`) ON DELETE CASCADE) ENGINE=InnoDB AUTO_INCREMENT=21337 DEFAULT CHARSET=utf8;";

		Statement s;
		try {
			s = conn.createStatement();
			s.execute(sqlCreateDatabase);
			s.execute(sqlUseDatabase);
			s.execute(sqlCreateTable);
			s.execute(sqlCreateTable1);
			s.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void setAutoUpdate(boolean autoUpdate) {
		DataAccess.autoUpdate = autoUpdate;
	}

	public void setIds(String ids) {
		DataAccess.ids = ids;
	}

	/**
	 * Each non-empty bound adds one condition and one string parameter, in order; with both bounds
	 * the text is "r.shijian>=? and r.shijian<=?" and the params are [start, end]. Rows come
	 * newest first, at most subjectSize of them, and an SQL error gives a partial or empty list.
	 */
	public synchronized ObservableList<Subject> getZhuti(String starttime,
			String endtime) {
		ObservableList<Subject> zhaiyaoData = FXCollections
				.observableArrayList();
		try {
			String sql = "SELECT * from report r ";
			String condition = "";
			List<String> params = new ArrayList<String>();
			if (!StringUtil.isEmpty(starttime)) {
				if (condition.length() > 0) {
					condition += " and r.shijian>=?";
				} else {
					condition += "r.shijian>=?";
				}
				params.add(starttime);
			}
			if (!StringUtil.isEmpty(endtime)) {
				if (condition.length() > 0) {
					condition += " and r.shijian<=?";
				} else {
					condition += " r.shijian<=?";
				}
				params.add(endtime);
			}
			if (condition.length() > 0) {
				sql += " where " + condition;
			}
			sql += " order by shijian desc limit " + subjectSize;
			System.out.println(sql);
			PreparedStatement s = conn.prepareStatement(sql);
			for (int i = 0; i < params.size(); i++) {
				s.setString(i + 1, params.get(i));
			}

			ResultSet rs = s.executeQuery();
			while (rs.next()) {
				// If the budui value has no Unit_Name entry, the raw budui value is used as the
				// name instead.
				VocabInfo v = Vocabulary.get().getMap().get("Unit_Name");
				String armName = v.enChMap.get(rs.getString("budui"));
				if (StringUtil.isEmpty(armName)) {
					armName = rs.getString("budui");
				}
				// yiyue becomes a boolean that is true only for 1, so both the default -1 and 0
				// read as false.
				zhaiyaoData
						.add(new Subject(
								rs.getInt("yiyue") == 1,
								String.valueOf(rs.getInt("id")),
								String.valueOf(rs.getString("no")),
								rs.getString("zhuti"),
								rs.getTimestamp("shijian").getTime(),
								rs.getString("leixing"),rs.getString("content"),
								rs.getString("side"),
								rs.getString("path"), armName, rs
										.getString("jingweidu"), rs
										.getInt("nchkpt"), rs
										.getString("strname")));
			}
			rs.close();
			s.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return zhaiyaoData;
	}

	/**
	 * Returns null rather than an empty list when no ids are pending, so callers must check for
	 * null.
	 */
	public synchronized ObservableList<Subject> getZhutiCloseUpdate() {
		ObservableList<Subject> obs = FXCollections.observableArrayList();
		VocabInfo v = Vocabulary.get().getMap().get("Unit_Name");
		if (ids.length() == 0) {
			return null;
		}
		// Drops the trailing comma, turning "5,7," into "5,7", and reassigns the static field; the
		// rows come back ordered by no ascending.
		ids = ids.substring(0, ids.length() - 1);
		String sql = "select * from report where id in (" + ids + ") order by no asc";
		System.out.println(sql);
		try {
			Statement s = conn.createStatement();
			ResultSet rs = s.executeQuery(sql);
			while (rs.next()) {
				String armName = v.enChMap.get(rs.getString("budui"));
				if (StringUtil.isEmpty(armName)) {
					armName = rs.getString("budui");
				}
				String zhuti = rs.getString("zhuti");
				obs.add(new Subject(rs.getInt("yiyue") == 1, String
						.valueOf(rs.getInt("id")), String.valueOf(rs
						.getString("no")), zhuti, rs
						.getTimestamp("shijian").getTime(), rs
						.getString("leixing"),
						rs.getString("content"), 
						rs.getString("side"), rs.getString("path"),
						armName, rs.getString("jingweidu"), rs
								.getInt("nchkpt"), rs.getString("strname")));
			}
			rs.close();
			s.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return obs;
	}

	/**
	 * Looks up the content row whose id equals the report id and replaces each "<html>" with the
	 * DealStyle style text. Returns null when no row exists or on error. Closing the Statement
	 * through try-with-resources also closes its ResultSet.
	 */
	public String getContent(int id) {
		String sql = "select content from content where id=" + id;
		try (Statement s = conn.createStatement()) {
			ResultSet rs = s.executeQuery(sql);
			if (rs.next()) {
				String mes = rs.getString(1);
				mes = mes.replace("<html>", DealStyle.getStyleText());
				return mes;
			}
			return null;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Joins content only when keyStr is non-null. Every list argument goes through inClause, which
	 * adds parameters in the same order as its placeholders appear, so the order of conditions
	 * here decides the binding order. For example, armList "'A','B'" and typeStr "X" give "r.budui
	 * IN (?,?) AND r.leixing IN (?)" with params [A, B, X].
	 */
	public synchronized ObservableList<Subject> getZhutiSearch(String armList,
			String timeStr, String keyStr,String typeStr,String strWhipName,String strCode){
		ObservableList<Subject> zhaiyaoData = FXCollections
				.observableArrayList();
		try {
			String sql = "";
			if(keyStr==null)
				 sql = "SELECT * FROM report r ";
			else
				sql = "SELECT * FROM report r,content t ";
			
			String condition = "";
			List<String> params = new ArrayList<String>();
			if (armList != null&&!armList.equals("")) {
				if (condition.length() == 0) {
					condition = " r.budui IN " + inClause(armList, params);
				}else{
					condition += " AND r.budui IN " + inClause(armList, params);
				}
			}
			// 关键字以参数方式传入
			if(keyStr!=null){
				if (condition.length() == 0) {
					condition += " t.content LIKE ?";
				} else {
					condition += " AND t.content LIKE ?";
				}			
				params.add("%"+keyStr+"%");
			}
			
			if(typeStr!=null&&!typeStr.equals("")){
				if (condition.length() == 0) {
					condition += " r.leixing IN " + inClause(typeStr, params);
				} else {
					condition += " AND r.leixing IN " + inClause(typeStr, params);
				}			
			}
			
			// strCode must be non-null and at least two characters long; when it is, rows match on
			// either side or strname.
			if(strCode.length() > 1){
				if (condition.length() == 0) {
					condition += " (r.side IN " + inClause(strCode, params) +" or r.strname IN "+inClause(strWhipName, params)+" )";
				} else {
					condition += " AND (r.side IN " + inClause(strCode, params) +" or r.strname IN "+inClause(strWhipName, params)+" )";
				}	
			}
			
			if(timeStr!=null&&!timeStr.equals("")){
				// timeStr must be "start,end"; without a comma, time[1] throws
				// ArrayIndexOutOfBoundsException.
				String[] time = timeStr.split(",");
				if (condition.length() == 0) {
					condition += "( r.shijian>=? AND r.shijian<=?)";
				} else {
					condition += " AND (r.shijian>=? AND r.shijian<=?)";
				}	
				params.add(time[0]);
				params.add(time[1]);
			}
			
			// The join predicate comes last. The LIKE condition was already added whenever keyStr
			// is non-null, so this leading AND always follows an existing condition.
			if(keyStr!=null){
				condition +=" AND r.id=t.id";
			}

			if (condition.length() > 0) {
				sql += " WHERE " + condition;
			}
			sql += " ORDER BY shijian DESC LIMIT " + subjectSize;
			
			PreparedStatement s = conn.prepareStatement(sql);
			for (int i = 0; i < params.size(); i++) {
				s.setString(i + 1, params.get(i));
			}
			System.out.println(sql);
			ResultSet rs = s.executeQuery();
			while (rs.next()) {
				// Unlike getZhuti, the unit name here comes from Vocabulary.getWord, with no
				// fallback to the raw value in this method.
				Subject sub = new Subject(rs.getInt("yiyue") == 1, String.valueOf(rs.getInt("id")),
						String.valueOf(rs.getString("no")),
						rs.getString("zhuti"), rs.getTimestamp("shijian").getTime(),
						rs.getString("leixing"),rs.getString("content"),
						rs.getString("side"),
						rs.getString("path"), 
						Vocabulary.get().getWord("Unit_Name", rs.getString("budui")), 
						rs.getString("jingweidu"), rs.getInt("nchkpt"), rs.getString("strname"));
				
				zhaiyaoData.add(sub);
			}
			rs.close();
			s.close();
			return zhaiyaoData;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return zhaiyaoData;
	}

	/**
	 * Turns a comma list into placeholders and adds the values to params. For example, "
	 * ('a','b''c', d) " yields "(?,?,?)" with params a, b'c and d. A null or empty list yields
	 * "(?)" with one empty-string parameter, because "".split returns one empty item.
	 */
	private static String inClause(String list, List<String> params) {
		String body = list == null ? "" : list.trim();
		if (body.startsWith("(") && body.endsWith(")")) {
			body = body.substring(1, body.length() - 1);
		}
		StringBuilder sb = new StringBuilder("(");
		for (String item : body.split(",")) {
			String v = item.trim();
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1).replace("''", "'");
			}
			if (sb.length() > 1) {
				sb.append(",");
			}
			sb.append("?");
			params.add(v);
		}
		return sb.append(")").toString();
	}
	
	

	/**
	 * Closes the shared connection, which every instance uses.
	 */
	public static void close() {
		try {
			if (conn != null) {
				conn.close();
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes only the content row; the report row stays.
	 */
	public void delContent(int id) {
		String sql = "delete from content where id=" + id;
		Statement stat = null;
		try {
			stat = conn.createStatement();
			stat.execute(sql);
			stat.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches on no rather than id, so every row that shares this number is marked with yiyue 1.
	 */
	public void updateYiYue(Subject subject) {
		String sql = "update report set yiyue=1 where no=?";

		PreparedStatement stat = null;
		try {
			stat = conn.prepareStatement(sql);
			stat.setString(1, subject.getNo().getValue());
			stat.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				stat.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Leaves yiyue at its column default of -1, which getUnTranslate looks for. The content column
	 * is set to "" because the body goes into the content table through insertContent. A
	 * non-numeric nchkpt throws NumberFormatException, which this method does not catch.
	 */
	public synchronized void insertRecord(Subject subject) {

		String sql = "insert into report(zhuti,shijian,no,leixing,"
				+ "path,nchkpt,side,strname,content,budui) values(?,?,?,?,?,?,?,?,?,?)";
		try {
			PreparedStatement p = conn.prepareStatement(sql,
					Statement.RETURN_GENERATED_KEYS);
			p.setString(1, subject.getZhuti().getValue());
			try {
				p.setTimestamp(2,
						new Timestamp(dateFormat.parse(subject.getShijian().getValue())
								.getTime()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			p.setNString(3, StringUtil.formatString(subject.getNo().getValue(), 7));
			p.setString(4, subject.getLeixing().getValue());
			p.setString(5, subject.getPath().getValue());
			p.setInt(6, Integer.valueOf(subject.getNchkpt().getValue()));
			p.setString(7, subject.getSide().getValue());
			p.setString(8, subject.getStrname().getValue());
			p.setString(9, "");
			p.setString(10, subject.getBudui().getValue());
			p.executeUpdate();
			ResultSet rs = p.getGeneratedKeys();
			// Stays -1 if the driver returns no generated key, and that -1 is then stored on the
			// subject and in ids.
			int id = -1;
			if (rs.next()) {
				id = rs.getInt(1);
			}
			if(!autoUpdate){
				ids += id + ",";
			}			
			subject.setId(new SimpleStringProperty(id+""));
			p.close();
			// Observable sends notifications only after setChanged, so this must come before
			// notifyObservers. The no property is replaced first so that observers see the same
			// formatted value that was written to the table.
			setChanged();
			subject.setNo(new SimpleStringProperty(StringUtil.formatString(subject.getNo().getValue(), 7)));
		
			notifyObservers(subject);
		} catch (SQLException e) {
			System.out.println("主题为空的报告类型"+ subject.getLeixing().getValue());
			e.printStackTrace();
		}

	}

	/**
	 * Deletes every report row with this no; their content rows go with them through the cascade.
	 */
	private void delRecord(String nostr) {
		String sql = "delete from report where no=?";
		try {
			PreparedStatement s = conn.prepareStatement(sql);
			s.setString(1, nostr);
			s.execute();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes only yiyue. The value is always "1" or "0", so the SET clause is never empty; for a
	 * read subject the SQL is "UPDATE report r  set  r.yiyue = 1 where no = ?".
	 */
	public void updateRecord(Subject subject,boolean isnew) {
		// 更新已阅状态
		String sql = "UPDATE report r ";
		String condition = "";

		condition = dealConditon(condition, "yiyue", String.valueOf(subject.getYiyue().getValue()?1:0));

		if (!StringUtil.isEmpty(condition)) {
			sql += " set " + condition + " where no = ?";
			try {
				PreparedStatement s = conn.prepareStatement(sql);
				s.setString(1, subject.getNo().getValue());
				s.execute();
				s.close();
			} catch (SQLException e) {
				System.out.println(subject.getNo().getValue());
				System.out.println(sql);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Adds " , " before the next pair whenever condition already has text. An empty value adds
	 * nothing but still leaves that separator, so "" with yiyue "1" becomes " r.yiyue = 1".
	 */
	private String dealConditon(String condition, String key, String value) {
		if (!StringUtil.isEmpty(condition)) {
			condition += " , ";
		}
		if (!StringUtil.isEmpty(value)) {
			condition += " r." + key + " = " + value;
		}
		return condition;
	}

	/**
	 * Builds each file path as xmlDir\nchkpt\path with backslashes. Rows whose file is missing are
	 * deleted in one IN statement, and the cascade removes their content. The local ids hides the
	 * static field.
	 */
	public void clearDate() {
		Statement stat = null;
		ResultSet rs = null;
		try {
			stat = conn.createStatement();
			String sql = "SELECT * from report r order by shijian desc";
			rs = stat.executeQuery(sql);
			String ids = "";
			while (rs.next()) {
				String path = rs.getString("path");
				File file = new File(ConfigMessage.getConfig("xmlDir") + "\\"
						+ rs.getInt("nchkpt") + "\\" + path);
				if (!file.exists()) {
					String id = rs.getString("id");
					System.out.println(id);
					ids += id + ",";
				}
			}
			if (!ids.equals("")) {
				ids = ids.substring(0, ids.length() - 1);
				String deleteSql = "delete from report where id in (" + ids
						+ ")";
				stat.execute(deleteSql);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				stat.close();
				rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs the tongji scan once and then closes the shared connection.
	 */
	public static void main(String[] args) {
		DataAccess.getInstance().tongji();
		DataAccess.close();
	}

	/**
	 * Returns the first row with this no and keeps budui raw, with no vocabulary mapping. Returns
	 * null when there is no match or on error.
	 */
	public Subject getRecord(String nostr) {
		String sql = "SELECT * from report r where r.no=?";
		try {
			PreparedStatement s = conn.prepareStatement(sql);
			s.setString(1, nostr);
			ResultSet rs = s.executeQuery();
			if (rs.next()) {
				Subject sub = new Subject(rs.getInt("yiyue") == 1, String.valueOf(rs.getString("id")),
						String.valueOf(rs.getString("no")),
						rs.getString("zhuti"), rs.getTimestamp("shijian").getTime(),
						rs.getString("leixing"),rs.getString("content"),
						rs.getString("side"),
						rs.getString("path"), 
						rs.getString("budui"), 
						rs.getString("jingweidu"), rs.getInt("nchkpt"), rs.getString("strname"));
				rs.close();
				s.close();
				return sub;
			} else {
				return null;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Removes all report rows (and their content through the cascade) and everything inside
	 * xmlDir, but keeps xmlDir itself because clearCurrent is false.
	 */
	public void clearAllData() {
		try {
			Statement s = conn.createStatement();
			s.execute("DELETE from report");
			s.close();
			File files = new File(ConfigMessage.getConfig("xmlDir"));
			deleteFile(files, false);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as clearAllData, but limited to one checkpoint's rows and the xmlDir/currentpoint
	 * folder, which itself is kept.
	 */
	public void clearCheckPoint(int currentpoint) {
		try {
			Statement s = conn.createStatement();
			s.execute("DELETE from report where nchkpt=" + currentpoint);
			s.close();
			File files = new File(ConfigMessage.getConfig("xmlDir") + "/"+ currentpoint);
			deleteFile(files, false);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Children are always deleted with clearCurrent true, so each subdirectory is emptied before
	 * its own delete, since File.delete cannot remove a non-empty directory. Only the top folder's
	 * survival depends on the argument.
	 */
	public void deleteFile(File file, boolean clearCurrent) {
		if (file.isFile()) {
			file.delete();
			return;
		}
		File[] files = file.listFiles();
		// 目录不存在时 listFiles 返回 null
		if (files != null) {
			for (File temp : files) {
				deleteFile(temp, true);
			}
		}

		if (clearCurrent) {
			file.delete();
		}
	}

	/**
	 * Returns up to subjectSize rows, in no set order, whose yiyue is still -1, that is, rows
	 * never passed to updateYiYue or updateRecord, since those write only 0 or 1.
	 */
	public List<Subject> getUnTranslate() {
		List<Subject> subjectList = new ArrayList<Subject>();
		try {
			Statement s = conn.createStatement();
			String sql = "select * from report where yiyue=-1 LIMIT "
					+ subjectSize;
			ResultSet rs = s.executeQuery(sql);
			while (rs.next()) {
				Subject sub = new Subject(rs.getInt("yiyue") == 1, String.valueOf(rs.getString("id")),
						String.valueOf(rs.getString("no")),
						rs.getString("zhuti"), rs.getTimestamp("shijian").getTime(),
						rs.getString("leixing"),rs.getString("content"), 
						rs.getString("side"), rs.getString("path"),
						rs.getString("budui"), rs.getString("jingweidu"), 
						rs.getInt("nchkpt"), rs.getString("strname"));
				subjectList.add(sub);
			}
			rs.close();
			s.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return subjectList;
	}

	/**
	 * id must parse as an integer and name an existing report row because of the foreign key. A
	 * failure prints only the no and no stack trace.
	 */
	public synchronized void insertContent(String id, String no, String content) {
		String sql = "insert into content(id,no,content) values(?,?,?)";
		try {
			PreparedStatement p = conn.prepareStatement(sql);
			p.setInt(1, Integer.valueOf(id));
			p.setNString(2, no);
			p.setString(3, content);
			p.execute();
			p.close();
		} catch (SQLException e) {
			System.out.println("插入异常！"+no);
		}
	}

	/**
	 * Runs one query per number from 78 to 8879, compares no with the unpadded number, and prints
	 * each number that has no matching row.
	 */
	public void tongji() {
		ResultSet rs = null;
		try {
			System.out.println("统计开始");
			Statement s = conn.createStatement();
			for (int i = 78; i <= 8879; i++) {
				String sql = "SELECT * from report r where r.no='" + i + "'";
				rs = s.executeQuery(sql);
				if (rs.next()) {
					rs.close();
				} else {
					System.out.println("不存在" + i);
					rs.close();
				}
			}
			s.close();
			System.out.println("统计结束");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void backUp() {
		// Locks the same monitor as the synchronized methods, so no insert or query on this
		// instance runs in the middle of the copy.
		synchronized(this){
			String datestr = StringUtil.simpleDateFormat1.format(new Date());
			// Copies only rows whose yiyue is above -1 into a new table named with the current
			// date text; CREATE TABLE fails if a table with that name already exists.
			String reportsql = "CREATE TABLE report"+datestr+" (SELECT * from report r where r.yiyue>-1)";
			try {
				Statement reports = conn.createStatement();
				reports.execute(reportsql);
				reports.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
			// Runs in its own try block, so the content copy is still attempted even when the
			// report copy fails.
			String sql = "CREATE TABLE content"+datestr+" (SELECT * from content)";
			try {
				Statement s = conn.createStatement();
				s.execute(sql);
				s.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * checkstr is placed directly inside NOT IN, so "1,2" returns the distinct nchkpt values other
	 * than 1 and 2. An empty string makes invalid SQL, so the error is printed and an empty list
	 * returned.
	 */
	public List<Integer> getClearCheckPoint(String checkstr) {
		ArrayList<Integer> result = new ArrayList<Integer>();
		try {
			Statement s = conn.createStatement();
			String sql = "SELECT DISTINCT(r.nchkpt) from report r WHERE nchkpt not in("+ checkstr + ")";
			ResultSet rs = s.executeQuery(sql);
			while (rs.next()) {
				result.add(rs.getInt("nchkpt"));
			}
			rs.close();
			s.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
