/*
 * Runs DataAccessForOrcl against the scenario data loaded into H2 and checks the unit tree and the
 * simulation state it reads. prepareDate fills the static fields sides, armList and map, which the
 * tests read directly. map groups child units under a key built from their parent, and a second
 * prepareDate call must not add duplicates. The fallback test edits SDC_SIMULATION_STATE and the
 * shared static connection, so its finally block puts the connection back and reruns the scenario
 * script for the other tests.
 */
package application.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.model.ArmTreeItem;

import java.sql.Connection;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 想定数据库（stubs/scenario/scenario.sql 经 H2 加载，见 configxml/jdbc.properties 的 jdbc.oracle.*）
 */
class DataAccessForOrclTest {

	/**
	 * Turns items into sorted "name/side" strings so comparisons do not depend on list order; e.g.
	 * unit BLUE_HQ on side BLUE becomes "BLUE_HQ/BLUE".
	 */
	private static List<String> names(List<ArmTreeItem> items) {
		List<String> result = new ArrayList<String>();
		for (ArmTreeItem item : items) {
			result.add(item.getName() + "/" + item.getSide());
		}
		Collections.sort(result);
		return result;
	}

	@Test
	void buildsTheUnitTreeBySideAndParent() {
		DataAccessForOrcl.getInstance().prepareDate();
		assertEquals(List.of("BLUE", "RED"), DataAccessForOrcl.sides);
		assertEquals(8, DataAccessForOrcl.armList.size());
		// 顶层部队的上级键为 "0null"，其余为上级的 ID_INDEX + 所在表名
		assertEquals(List.of("BLUE_HQ/BLUE", "RED_HQ/RED"), names(DataAccessForOrcl.map.get("0null")));
		assertEquals(List.of("11SQN/BLUE", "1BN_INF/BLUE", "2BN_ARM/BLUE"), names(DataAccessForOrcl.map.get("1GROUND")));
		assertEquals(List.of("22SQN/RED", "3BN_INF/RED", "4BN_ARM/RED"), names(DataAccessForOrcl.map.get("4GROUND")));
		// 再次准备数据不会重复
		DataAccessForOrcl.getInstance().prepareDate();
		assertEquals(8, DataAccessForOrcl.armList.size());
	}

	@Test
	void readsTheSimulationState() {
		// The expected start is converted in the JVM's default zone, the same way local times
		// become epoch millis, so the check holds in any time zone.
		long start = LocalDateTime.of(2024, 1, 5, 8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		assertEquals(start, DataAccessForOrcl.getInstance().getStartDate());
		assertEquals("RUNNING", DataAccessForOrcl.getInstance().getStatus());
		assertTrue(DataAccessForOrcl.getInstance().getCurrentTime() > 0);
	}

	@Test
	void missingStateOrConnectionFallsBack() throws Exception {
		// getInstance is called first so that the static conn is open before the test copies it.
		DataAccessForOrcl.getInstance();
		Connection conn = DataAccessForOrcl.conn;
		try (Statement s = conn.createStatement()) {
			// 推演开始前：开始时间与状态为空
			s.execute("ALTER TABLE SDC_SIMULATION_STATE ALTER COLUMN START_TIME SET NULL");
			s.execute("UPDATE SDC_SIMULATION_STATE SET START_TIME=NULL, STATUS=NULL");
			// With both columns null, getStartDate is expected to yield 0 and getStatus "ERROR"
			// rather than throw.
			assertEquals(0, DataAccessForOrcl.getInstance().getStartDate());
			assertEquals("ERROR", DataAccessForOrcl.getInstance().getStatus());
			// 初次连接失败
			DataAccessForOrcl.conn = null;
			assertEquals("ERROR", DataAccessForOrcl.getInstance().getStatus());
		} finally {
			// The shared connection is put back before reloading, since later tests reuse it;
			// RUNSCRIPT reads the script relative to the working directory and undoes the ALTER
			// and UPDATE.
			DataAccessForOrcl.conn = conn;
			conn.createStatement().execute("RUNSCRIPT FROM '../stubs/scenario/scenario.sql'");
		}
	}
}
