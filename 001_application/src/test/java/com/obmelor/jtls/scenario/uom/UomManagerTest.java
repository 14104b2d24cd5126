/*
 * Tests unit-of-measure conversion through the message functions that templates call. Two
 * singletons are first configured from in-memory text: the supply-category converter from a
 * vocabulary XML plus a category list, and the unit converter from a table of unit lines.
 * Configuration happens once for the class. Tests that reconfigure with other input restore the
 * shared setup in a finally block, so later tests see the same tables.
 */
package com.obmelor.jtls.scenario.uom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.obmelor.xms.XmsMessageFunctions;

class UomManagerTest {

	static final String VOC = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<dynamic.voc>\n"
			+ "  <Supply_Category>\n"
			+ "    <!-- comment -->\n"
			+ "    <entry name=\"AMMO\" value=\"1\" ch_name=\"弹药\"/>\n"
			+ "    <entry name=\"FUEL\" value=\"2\" ch_name=\"油料\"/>\n"
			+ "  </Supply_Category>\n"
			+ "  <SLP_Category_Name>\n"
			+ "    <entry name=\"SLP_AMMO\" index1=\"1\" index2=\"1\"/>\n"
			+ "    <entry name=\"SLP_FUEL\" index1=\"1\" index2=\"2\"/>\n"
			+ "  </SLP_Category_Name>\n"
			+ "</dynamic.voc>\n";
	static final String SC = "1 AMMO DRY\n2 FUEL WET";
	/**
	 * Each line holds two names, a measure type, a multiplier and one more number; the last test
	 * shows that the multiplier must be above zero.
	 */
	static final String UC = "METRIC_TONS M_TON DRY_WEIGHT 1 0\n"
			+ "LITERS LT WET_WEIGHT 1 0\n"
			+ "METERS M AIRDISTANCE 1 0\n"
			+ "KILOMETERS KM DISTANCE 1 0\n"
			+ "NAUTICAL_MPH NMPH SPEED 1 0\n"
			+ "KM_PER_HOUR KM_HR SPEED 1.852 0\n"
			+ "KM_PER_DAY KM_DY GROUND_RATE 1 0\n";

	@BeforeAll
	static void configure() throws Exception {
		UomSupplyCategoryConverter.get().configure(
				new ByteArrayInputStream(VOC.getBytes(StandardCharsets.UTF_8)),
				new ByteArrayInputStream(SC.getBytes(StandardCharsets.UTF_8)));
		UomConverter.get().configure(new BufferedReader(new StringReader(UC)));
		// The AIRDISTANCE results below stay in metres with factor 1, so this added FEET line does
		// not become the display unit.
		UomConverter.get().completeDefault(new BufferedReader(new StringReader("FEET FT AIRDISTANCE 3.28084 0")));
	}

	@Test
	void convertsPlainTypesToTheDisplayUnit() {
		assertEquals("米", XmsMessageFunctions.uom("AIRDISTANCE"));
		assertEquals("公里/小时", XmsMessageFunctions.uom("SPEED"));
		// SPEED is shown at 1.852 times the NMPH value, so 10 gives 18.52, which comes back as
		// 18.5.
		assertEquals(18.5, XmsMessageFunctions.uomAmt("SPEED", 10), 1e-9);
		assertEquals(250f, UomManager.get().convertValue(250f, "AIRDISTANCE"), 1e-6);
		// A type with no unit line yields N/A.
		assertEquals("N/A", XmsMessageFunctions.uom("VOLUME"));
	}

	@Test
	void convertsKilometresPerDayToPerHour() {
		// 36 km per day divided by 24 hours gives 1.5 per hour.
		assertEquals(1.5, XmsMessageFunctions.uomAmt("GROUND_RATE", 36), 1e-9);
	}

	@Test
	void convertsSupplyCategoriesBySlpAndIndex() {
		assertEquals("AMMO", UomSupplyCategoryConverter.get().getScName(1));
		assertEquals(2, UomManager.get().getSupplyCategory("SLP_FUEL").getIndex());
		// Category 1 is AMMO, marked DRY in SC, so it is shown in tonnes; category 2 is FUEL,
		// marked WET, so it is shown in litres.
		assertEquals("吨", XmsMessageFunctions.slpScUom(7, 1));
		assertEquals("升", XmsMessageFunctions.slpScUom(7, 2));
		// 12.34 litres comes back rounded to 12.3.
		assertEquals(12.3, XmsMessageFunctions.slpScAmt(7, 2, 12.34), 1e-9);
	}

	@Test
	void configuresFromFilesWithBlankLinesAndOtherSupplyTypes() throws Exception {
		try {
			// Extra supply lines with types other than DRY and WET, and a leading blank line in
			// the unit table, must not stop loading; the results then match the default setup.
			UomSupplyCategoryConverter.get().configure(new ByteArrayInputStream(VOC.getBytes(StandardCharsets.UTF_8)),
					new ByteArrayInputStream((SC + "\n3 WATER BULK\n4 OIL WET").getBytes(StandardCharsets.UTF_8)));
			UomConverter.get().configure(new BufferedReader(new StringReader("\n" + UC)));
			assertEquals("升", XmsMessageFunctions.slpScUom(7, 2));
			assertEquals(18.5, XmsMessageFunctions.uomAmt("SPEED", 10), 1e-9);
		} finally {
			// Reloads the shared configuration, because the other tests depend on it.
			configure();
		}
	}

	@Test
	void rejectsDuplicatesAndBadMultipliers() throws Exception {
		try {
			// The added line repeats the long name METERS and has multiplier 0, so a single
			// exception message reports both problems.
			UomConverterException e = assertThrows(UomConverterException.class, () -> UomConverter.get()
					.configure(new BufferedReader(new StringReader(UC + "METERS MM AIRDISTANCE 0 0\n"))));
			assertTrue(e.getMessage().startsWith("The units of measure file could not be loaded"), e.getMessage());
			assertTrue(e.getMessage().contains("Duplicate long names"), e.getMessage());
			assertTrue(e.getMessage().contains("not greater than zero"), e.getMessage());
		} finally {
			// Puts back the valid table after the failed load.
			UomConverter.get().configure(new BufferedReader(new StringReader(UC)));
		}
	}
}
