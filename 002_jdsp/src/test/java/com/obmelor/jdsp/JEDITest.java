/*
 * Tests JEDI values, which pack an object class into the low 8 bits and an index above it. It also
 * checks that each value maps to one interned instance and that per-class factories build
 * instances of their own type. A factory registered here stays in effect for later calls on class
 * 201.
 */
package com.obmelor.jdsp;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JEDITest {

	/**
	 * Public, with a public no-argument constructor, so it can act as a factory.
	 */
	public static class Unit extends JEDI {
		public Unit() {
		}
	}

	/**
	 * Has no no-argument constructor, so setFactory must refuse it.
	 */
	static class NoDefaultConstructor extends JEDI {
		NoDefaultConstructor(long value) {
			super(value);
		}
	}

	@Test
	void classInLowBitsIndexAbove() {
		JEDI j = JEDI.getJedi(3, 5);
		// 5 << 8 is 1280, and adding class 3 gives 1283.
		assertEquals(1283L, j.getJediValue());
		assertEquals(3, j.getJediClass());
		assertEquals(5, j.getJediIndex());
		assertTrue(j.isObjectClass(3));
		assertFalse(j.isObjectClass(5));
		// The index is widened before the shift, so bits above 2^23 survive.
		JEDI big = JEDI.getJedi(3, 1 << 30);
		assertEquals((1L << 38) | 3, big.getJediValue());
		assertEquals(1 << 30, big.getJediIndex());
	}

	@Test
	void oneInternedInstancePerValue() {
		JEDI a = JEDI.getJedi(2, 40);
		assertSame(a, JEDI.getJedi((40L << 8) | 2));
		assertNotSame(a, JEDI.getJedi(2, 41));
		assertTrue(a.compareTo(JEDI.getJedi(2, 41)) < 0);
		// Class 1 prints as AIRBASE, and 7 << 8 | 1 is 1793.
		assertEquals("AIRBASE:7(1793)", JEDI.getJedi(1, 7).toUserString());
	}

	@Test
	void factoryBuildsInstancesForItsObjectClass() {
		JEDI.setFactory(new Unit(), 201);
		JEDI j = JEDI.getJedi(201, 4);
		assertInstanceOf(Unit.class, j);
		assertEquals((4L << 8) | 201, j.getJediValue());
		assertSame(j, JEDI.getJedi(201, 4));
		// Class 202 has no factory, so it gets a plain instance.
		assertFalse(JEDI.getJedi(202, 4) instanceof Unit);
	}

	@Test
	void factoryThatCannotBeInstantiatedIsRefused() {
		assertThrows(IllegalArgumentException.class, () -> JEDI.setFactory(new NoDefaultConstructor(0), 203));
		// The refused factory is not used for class 203.
		assertFalse(JEDI.getJedi(203, 1) instanceof NoDefaultConstructor);
	}
}
