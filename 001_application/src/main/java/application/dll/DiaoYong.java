/*
 * Bridges the Java client to the native librptfront library through JNA and keeps the session
 * state in static fields. getInstance picks the 32- or 64-bit DLL folder, registers a failure
 * callback and calls Init, whose result goes into status. run then registers this client, either
 * by local IP or by the whip and password from ConfigParser, and starts the native loop. The list
 * methods ask the library for sides and whips into preallocated string arrays. The subscription
 * methods pass these lists, joined with commas, back to it. exit and pause clear running, so the
 * next getInstance initialises the library again.
 */
package application.dll;

import application.MainAPP;
import application.data.ConfigMessage;
import application.model.ConfigParser;
import application.thread.AlertErrorThread;
import application.util.DirUtil;
import application.util.StringUtil;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class DiaoYong {
	/**
	 * Last subordinate and unit filters set by SubReportSubject; they are reused by
	 * GetReportSubject and getStrUnit.
	 */
	private static String strSubordinate = "";
	private static String strUnit = "";
	private static DiaoYong instance = null;
	private static boolean running = true;
	private static MainAPP mainapp;

	private DiaoYong() {
	}

	/**
	 * Holds the result of Init, later replaced by any error number the failure callback reports
	 * other than -1; run refuses to start while it is not 0.
	 */
	private static int status = 0;

	public static DiaoYong getInstance() {

		// Also rebuilds when running was cleared by exit or pause, which repeats the handler
		// registration and Init.
		if (instance == null || !running) {

			running = true;

			// 动态加载DLL
			Properties props = System.getProperties();
			String osArch = props.getProperty("os.arch");
			String dllDir = "";
			// Only "amd64" selects dll64; every other architecture value falls back to dll32.
			if (osArch.equals("amd64")) {
				dllDir = DirUtil.getDir() + "\\dll64";
			} else {
				dllDir = DirUtil.getDir() + "\\dll32";
			}
			NativeLibrary.addSearchPath("librptfront", dllDir);
			instance = new DiaoYong();
			Dsfront.HandleFail failHandler = new Dsfront.HandleFail() {

				@Override
				public void handlefail(int errornum) {
					// -1 is not stored in status; it only raises the INI_ERROR tip, and only when
					// a main app has been set.
					if (errornum != -1) {
						status = errornum;
					} else {
						if (mainapp != null) {
							mainapp.loginStatusTips(AlertErrorThread.INI_ERROR);
						}
					}

				}
			};
			Dsfront.INSTANCE.set_fail_handler(failHandler);

			status = Dsfront.INSTANCE.Init(ConfigMessage.getConfig("server.ip"), Integer.valueOf(ConfigMessage.getConfig("server.port")));
		}
		return instance;
	}

	interface Dsfront extends Library {
		/**
		 * Loading happens when the interface is first used, after getInstance has added the search
		 * path.
		 */
		Dsfront INSTANCE = Native.loadLibrary("librptfront", Dsfront.class);

		int RegistClient(String name, String password, int type);

		int RegistClientByIP(String ip, String clientNames[], int Type);

		void set_rts_path(String spath);

		void Run();

		int Init(String ip, int port);

		void Exit();

		void GetUseableWhip(String sSide, String name[]);

		void GetUseableWhipALL(String sSide, String name[]);

		void GetSideNameList(String name[]);

		void set_rts_subject_path(String sPath);

		void set_rts_state_path(String sPath);

		void GetClientNameCn(String clientlist[]);

		void set_fail_handler(HandleFail handler);

		void set_model_change_handler(ModelChange handler);

		void GetReport(int id, int nChkPt, Pointer flag);

		void GetReportSubject(
				String strName,// 主体名称
				String strBdcast,
				String strDirPlayer, // 接收者（一般为推演客户端）
				String strPlayerMsgType, // 玩家直通信息类型
				String strBdMsgType, // 广播信息类型
				String strUnit, // 兵种
				String strSubordinate, // 部队列表
				String strSide, // 阵营列表
				int nBdcastProb, // 广播信息概率
				int nPlayerMsgProb, // 玩家直通信息概率
				long nIntervalBdcast, // 广播信息间隔
				long nIntervalPlayerMsg, // 玩家直通信息间隔
				long tstart, // 开始时间
				long tend); // 结束时间

		void SubReportSubject(String sSbjName, String strBdcast, String strDirPlayer, String strPlayerMsgType, String strBdMsgType, String strUnit, String strSubordinate,
				String strSide);

		public static interface HandleFail extends Callback {
			void handlefail(int errornum);
		}

		public static interface ModelChange extends Callback {
			void modelChange(int modelType);
		}

	}

	/**
	 * Returns -1 when initialisation reported an error, -2 when registration fails, and 0 after
	 * the native Run is started.
	 */
	public int run() {
		if (status != 0) {
			return -1;
		}
		// 初始化每个阵营可选用户
		iniSideWhipMap();

		// 指定主体文件路径
		String subjectpath = ConfigMessage.getConfig("subjectDir");
		Dsfront.INSTANCE.set_rts_subject_path(subjectpath);
		Dsfront.INSTANCE.set_rts_state_path(ConfigMessage.getConfig("errorDir"));
		String name = null;
		if ("IP".equals(ConfigMessage.getConfig("login.mode"))) {
			// A single slot filled with 100 NUL characters is handed to the library, which is
			// expected to put this client's name into it.
			String[] client = new String[1];
			for (int i = 0; i < client.length; i++) {

				client[i] = String.valueOf(new char[100]);
			}
			int side = 0;
			try {
				side = Dsfront.INSTANCE.RegistClientByIP(InetAddress.getLocalHost().getHostAddress(), client, 2);
				if (side < 0) {
					return -2;
				}
				ConfigParser.setSide(side);
				name = client[0];
				ConfigParser.setWhip(name);
			} catch (Exception e) {
				e.printStackTrace();
				return -2;
			}
		} else {
			name = ConfigParser.getWhip();
			String password = ConfigParser.getPassword();
			int side = Dsfront.INSTANCE.RegistClient(name, password, 2);
			// A negative side ends with -2 only when a main app is set; otherwise that side is
			// stored and Run still starts.
			if (side < 0 && mainapp != null) {
				return -2;
			}
			// 获取用户阵营
			ConfigParser.setSide(side);
		}
		Dsfront.INSTANCE.Run();
		return 0;
	}

	/**
	 * 初始化所有阵营所有用户
	 */
	private void iniSideWhipMap() {
		// Rebuilt from scratch on each run, with each side mapped to the toString() form of its
		// whip list.
		ConfigParser.getSideWhipMap().clear();
		List<String> sides = getSide();
		for (int i = 0; i < sides.size(); i++) {
			String side = sides.get(i);
			if (StringUtil.isEmpty(side)) {
				break;
			}
			String whipstr = getAllWhipBySide(side).toString();
			ConfigParser.getSideWhipMap().put(side, whipstr);
		}
	}

	/**
	 * 获取所有的阵营
	 * 
	 * @return
	 */
	private String getAllSide() {
		String sidestr = "";
		List<String> sides = getSide();
		for (int i = 0; i < sides.size(); i++) {
			if (StringUtil.isEmpty(sides.get(i))) {
				break;
			}
			// Puts commas only between names, e.g. sides Red and Blue give "Red,Blue"; the first
			// empty entry ends the list.
			if (!StringUtil.isEmpty(sidestr)) {
				sidestr += ",";
			}
			sidestr = sidestr + sides.get(i);
		}
		return sidestr;
	}

	public String getAllWhipString() {
		String allwhips = "";
		List<String> sides = getSide();
		for (String side : sides) {
			if (StringUtil.isEmpty(side)) {
				break;
			}
			List<String> whips = getAllWhipBySide(side);
			for (String whip : whips) {
				if (StringUtil.isEmpty(whip)) {
					// An empty whip ends only the current side's list; later sides are still
					// appended.
					break;
				}
				if (!StringUtil.isEmpty(allwhips)) {
					allwhips += ",";
				}
				allwhips += whip;
			}
		}
		return allwhips;
	}

	/**
	 * 等到所有列表
	 * 
	 * @return
	 */
	public List<String> getContAllList() {
		List<String> allwhips = new ArrayList<String>();
		List<String> sides = getSide();
		for (String side : sides) {
			List<String> whips = getAllWhipBySide(side);
			allwhips.addAll(whips);
		}
		return allwhips;
	}

	public List<String> getSide() {

		// The array length comes from the user.count setting, and each slot is 100 NUL characters
		// before the library fills it; the result stops at the first entry that StringUtil.isEmpty
		// reports empty.
		String sideList[] = new String[Integer.valueOf(ConfigMessage.getConfig("user.count"))];
		for (int i = 0; i < sideList.length; i++) {
			sideList[i] = String.valueOf(new char[100]);
		}
		Dsfront.INSTANCE.GetSideNameList(sideList);
		List<String> result = new ArrayList<String>();
		for (String side : sideList) {
			if (StringUtil.isEmpty(side)) {
				break;
			}
			result.add(side);
		}
		return result;
	}

	/**
	 * 根据阵营ID获取用户列表
	 * 
	 * @param side
	 * @return
	 */
	public List<String> getUseableWhipBySide(String side) {
		String whips[] = new String[Integer.valueOf(ConfigMessage.getConfig("user.count"))];
		for (int i = 0; i < whips.length; i++) {
			whips[i] = String.valueOf(new char[100]);
		}
		Dsfront.INSTANCE.GetUseableWhip(side, whips);
		List<String> result = new ArrayList<String>();
		for (String whip : whips) {
			if (StringUtil.isEmpty(whip)) {
				break;
			}
			result.add(whip);
		}
		return result;
	}

	/**
	 * 根据阵营ID获取用户列表
	 * 
	 * @param side
	 * @return
	 */
	public List<String> getAllWhipBySide(String side) {
		String whips[] = new String[Integer.valueOf(ConfigMessage.getConfig("user.count"))];
		for (int i = 0; i < whips.length; i++) {
			whips[i] = String.valueOf(new char[100]);
		}
		Dsfront.INSTANCE.GetUseableWhipALL(side, whips);
		List<String> result = new ArrayList<String>();
		for (String whip : whips) {
			if (StringUtil.isEmpty(whip)) {
				break;
			}
			result.add(whip);
		}
		return result;
	}

	/**
	 * 获取兵种列表
	 * 
	 * @return
	 */
	public static ArrayList<String> getStrUnit() {
		// Splits the stored unit filter on commas, e.g. "a,b" gives [a, b]; a blank filter gives
		// an empty list.
		ArrayList<String> armList = new ArrayList<String>();
		if (strUnit.trim().length() > 0) {
			String[] armArray = strUnit.split(",");
			if (armArray.length > 0) {
				for (String arm : armArray) {
					armList.add(arm);
				}
				return armList;
			}
		}
		return armList;
	}

	public void exit() {
		Dsfront.INSTANCE.Exit();
		running = false;
	}

	public void getReport(int id, int nChkPt, Pointer flag) {
		// Each checkpoint gets its own folder, e.g. nChkPt 3 uses xmlDir + "/3", created if absent
		// and set as the report path before the request; null is passed for the flag argument.
		String currentParentPath = ConfigMessage.getConfig("xmlDir");
		String curentPath = currentParentPath + "/" + nChkPt;
		File xmldir = new File(curentPath);
		if (!xmldir.exists()) {
			xmldir.mkdir();
		}
		Dsfront.INSTANCE.set_rts_path(curentPath);
		Dsfront.INSTANCE.GetReport(id, nChkPt, null);
		System.out.println("本次登录获取报告ID：" + id);
	}

	public void GetReportSubject(Long startTime, Long endTime) {
		String sidestr = getAllSide();
		String whips = getAllWhipString();
		// The subject name is the whip plus "_MPP", the receivers are all whips of all sides, and
		// the stored unit and subordinate filters are reused.
		Dsfront.INSTANCE.GetReportSubject(ConfigParser.getWhip() + "_MPP", "", whips, ConfigParser.getMessageSelectedStr(), ConfigParser.getBroadcastSelectedStr(),
				strUnit, // 兵种
				strSubordinate, // 部队列表
				sidestr, // 阵营列表
				0, // 广播信息概率
				0, // 玩家直通信息概率
				0, // 广播信息间隔
				9999999999L, // 玩家直通信息间隔
				startTime, // 开始时间
				endTime); // 结束时间
	}

	/**
	 * 设置订阅报告
	 * 
	 * @param strBdcast
	 *            广播信息，非广播为空
	 * @param strDirPlayer
	 *            接收者，一般为玩家客户端
	 * @param strPlayerMsgType
	 *            玩家直通信息类型""空字符串为默认
	 * @param strBdMsgType
	 *            广播信息类型""空字符串为默认
	 * @param strUnit1
	 *            兵种 为空返回所有
	 * @param strSubordinate1
	 *            部队为空返回所有的
	 */
	public void SubReportSubject(String strName, String strBdcast, String strDirPlayer, String strPlayerMsgType, String strBdMsgType, String strUnit1, String strSubordinate1,
			String strSide) {
		// Empty arguments reset the stored filters to "", so a later GetReportSubject uses
		// whatever was subscribed last.
		if (!StringUtil.isEmpty(strSubordinate1)) {
			strSubordinate = strSubordinate1;
		} else {
			strSubordinate = "";
		}
		if (!StringUtil.isEmpty(strUnit1)) {
			strUnit = strUnit1;
		} else {
			strUnit = "";
		}
		Dsfront.INSTANCE.SubReportSubject(strName, strBdcast, strDirPlayer, strPlayerMsgType, strBdMsgType, strUnit, strSubordinate, getAllSide());
	}

	public static void main(String[] args) {
		DiaoYong.getInstance().run();
	}

	public static void pause() {
		running = false;
	}

	public static MainAPP getMainapp() {
		return mainapp;
	}

	public static void setMainapp(MainAPP mainapp) {
		DiaoYong.mainapp = mainapp;
	}

	/**
	 * 初始化 订阅方法
	 */
	public void iniSubReportSubject() {
		String sidestr = getAllSide();
		String name = ConfigParser.getWhip();
		// For side value 11 the receivers are all whips of all sides; every other side subscribes
		// only its own name.
		if (ConfigParser.getSide() == 11) {
			String whips = getAllWhipString();
			getInstance().SubReportSubject(name + "_MPP", "", whips,

					ConfigParser.getMessageSelectedStr(), ConfigParser.getBroadcastSelectedStr(),
					"", // 兵种
					"", // 部队列表
					sidestr);
		} else {
			getInstance().SubReportSubject(name + "_MPP", "", name,

					ConfigParser.getMessageSelectedStr(), ConfigParser.getBroadcastSelectedStr(),
					"", // 兵种
					"", // 部队列表
					sidestr);
		}
	}

	public String GetClientNameCn() {
		// One 100-character slot is given to the library for the client's display name; an empty
		// result is returned as "".
		String[] mname = new String[1];
		for (int i = 0; i < mname.length; i++) {
			mname[i] = new String(new char[100]);
		}
		Dsfront.INSTANCE.GetClientNameCn(mname);
		if (!StringUtil.isEmpty(mname[0])) {
			return mname[0];
		} else {
			return "";
		}
	}

}
