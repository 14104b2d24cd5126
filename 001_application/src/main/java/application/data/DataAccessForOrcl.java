/*
 * Reads simulation data from an Oracle database through one JDBC connection that all instances
 * share, and exposes it to the rest of the application. getInstance opens the connection once from
 * the jdbc.oracle.* settings. prepareDate then fills the public static map, sides and armList
 * collections that callers read. The three getters read single columns of sdc_simulation_state.
 * When the connection could not be opened, every query method returns a default without touching
 * the database.
 */
package application.data;

import application.model.ArmTreeItem;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class DataAccessForOrcl extends Observable {
	private static DataAccessForOrcl instance;



	/**
	 * Shared by all callers and closed only through close(); it stays null when init failed, which
	 * is what the query methods test for.
	 */
	static public Connection conn;

	/**
	 * Groups the items loaded by prepareDate under their getParent_Id_Index() value, so the
	 * children of a node can be looked up by that key.
	 */
	public static Map<String, List<ArmTreeItem>> map = new HashMap<String, List<ArmTreeItem>>();

	public static List<String> sides = new ArrayList<String>();

	public static List<ArmTreeItem> armList = new ArrayList<ArmTreeItem>();

	/**
	 * The tables that prepareDate queries, in this order; substring(4) of each name becomes the id
	 * suffix, e.g. "SDC_FARP" gives "FARP".
	 */
	public static String[] table_names = new String[] { "SDC_AIRBASE", "SDC_SUPPORT", "SDC_FARP", "SDC_GROUND", "SDC_NAVAL", "SDC_SQUADRON", };

	private DataAccessForOrcl() {
	}

	/**
	 * Lazily creates the single instance and runs init once; later calls return it unchanged.
	 */
	public static DataAccessForOrcl getInstance() {
		if (instance == null) {
			instance = new DataAccessForOrcl();
			instance.init();
		}
		return instance;
	}

	/**
	 * Returns early when the static connection already exists; on a missing driver or an SQL
	 * failure the error is printed and conn stays null.
	 */
	private void init() {
		if (conn != null) {
			return;
		}
		try {
			String driverClassName = ConfigMessage.getConfig("jdbc.oracle.driverClassName");
			Class.forName(driverClassName);
			String url = ConfigMessage.getConfig("jdbc.oracle.url");

			/** 用户名 */
			String username = ConfigMessage.getConfig("jdbc.oracle.username");
			/** 用户名的密码 */
			String password = ConfigMessage.getConfig("jdbc.oracle.password");
			conn = DriverManager.getConnection(url, username, password);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// 数据准备
	public void prepareDate() {
		// Clears and rebuilds map, sides and armList; an SQL error midway leaves them partly
		// filled.
		try {
			if (conn == null) {
				return;
			}
			map.clear();

			sides.clear();

			armList.clear();

			Statement stat2 = conn.createStatement();
			ResultSet rs2 = null;

			for (String table_name : table_names) {
				// Keeps root rows (parent index '0', no parent type) that have subordinates, plus
				// every row that has a parent.
				String sql = "SELECT DISTINCT(t.NAME),t.ID_INDEX,t.CMD_PARENT_INDEX,t.CMD_PARENT_TYPE,t.side from " + table_name
						+ " t where (t.CMD_PARENT_INDEX='0' and t.CMD_PARENT_TYPE is null and t.number_subordinates<>'0') or (t.CMD_PARENT_INDEX<>'0' and t.CMD_PARENT_TYPE is not null)";

				rs2 = stat2.executeQuery(sql);

				while (rs2.next()) {
					// The second argument joins parent index and type and the third joins ID_INDEX
					// with the table suffix, e.g. ID "12" in SDC_AIRBASE gives "12AIRBASE"; a root
					// row with a null type gives "0null" by string concatenation.
					ArmTreeItem item = new ArmTreeItem(rs2.getString(1), rs2.getString(3) + rs2.getString(4), rs2.getString(2) + table_name.substring(4),
							rs2.getString(5));
					armList.add(item);
				}
			}

			// Buckets every loaded item by parent key, creating the list on first sight of a key.
			for (ArmTreeItem arm : armList) {
				String parent_id = arm.getParent_Id_Index();
				if (map.keySet().contains(parent_id)) {
					map.get(parent_id).add(arm);
				} else {
					map.put(parent_id, new ArrayList<ArmTreeItem>());
					map.get(parent_id).add(arm);
				}
			}

			Statement stat3 = conn.createStatement();
			ResultSet rs3 = null;

			String sql3 = "select distinct(t.side) from sdc_ground t";

			rs3 = stat3.executeQuery(sql3);

			while (rs3.next()) {
				sides.add(rs3.getString(1));
			}

			stat2.close();
			rs2.close();

			stat3.close();
			rs3.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// 获得推演开始时间
	public long getStartDate() {
		long time = 0;
		try {
			if (conn == null) {
				return 0;
			}
			Statement stat = conn.createStatement();
			ResultSet rs = null;

			String sql = "SELECT START_TIME FROM sdc_simulation_state";

			rs = stat.executeQuery(sql);

			// With several rows the last one wins; a null timestamp yields 0.
			while (rs.next()) {
				Timestamp timestamp = rs.getTimestamp(1);
				time = timestamp == null ? 0 : timestamp.getTime();
			}
			stat.close();
			rs.close();
		} catch (SQLException e) {
			// Any SQL failure also yields 0, the same value as an unset start time.
			return 0;
		}
		return time;
	}

	// 获得推演时间
	public long getCurrentTime() {
		long time = 0;
		try {
			if (conn == null) {
				return 0;
			}
			Statement stat = conn.createStatement();
			ResultSet rs = null;

			String sql = "SELECT current_time FROM sdc_simulation_state";

			rs = stat.executeQuery(sql);

			while (rs.next()) {
				Timestamp timestamp = rs.getTimestamp(1);
				time = timestamp == null ? 0 : timestamp.getTime();
			}
			stat.close();
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return time;
	}

	// 获得推演状态
	public String getStatus() {
		String status = "";
		try {
			if (conn == null) {
				return "ERROR";
			}
			Statement stat = conn.createStatement();
			ResultSet rs = null;

			String sql = "SELECT STATUS FROM sdc_simulation_state";

			rs = stat.executeQuery(sql);

			while (rs.next()) {
				status = rs.getString(1);
			}
			stat.close();
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Null, empty, a missing connection and a failed query all collapse to "ERROR", so callers
		// test a single value.
		if (status == null || status.equals("")) {
			status = "ERROR";
		}
		return status;
	}

	public static void close() {
		try {
			conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {

		System.out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(DataAccessForOrcl.getInstance().getCurrentTime())));
	}
}
