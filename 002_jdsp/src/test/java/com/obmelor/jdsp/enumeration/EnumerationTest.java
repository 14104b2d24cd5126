/*
 * Checks, through SIDE, that codes and case-insensitive names resolve to the shared constants and
 * that unknown ones fall back to invalid, then checks across several enumeration classes that
 * serialization returns the existing constant rather than a copy.
 */
package com.obmelor.jdsp.enumeration;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

/**
 * The typed enumerations share one template; SIDE stands for all of them.
 */
class EnumerationTest {

	@Test
	void lookupByCodeAndCaseInsensitiveName() {
		assertSame(SIDE.side_3, SIDE.getEnumeration(3));
		assertSame(SIDE.side_3, SIDE.getEnumeration("Side_3"));
		assertSame(SIDE.invalid, SIDE.getEnumeration(99));
		// An unmatched name yields invalid rather than null; only a null name throws.
		assertSame(SIDE.invalid, SIDE.getEnumeration("SIDE_99"));
		assertFalse(SIDE.isValid(99));
		assertThrows(NullPointerException.class, () -> SIDE.getEnumeration((String) null));
	}

	@Test
	void codeSharedByTwoNamesFindsTheSide() {
		// The TRUTH code and the lowercase name both reach the same truth instance.
		assertSame(SIDE.truth, SIDE.getEnumeration(SIDE.TRUTH));
		assertSame(SIDE.truth, SIDE.getEnumeration("truth"));
	}

	@Test
	void deserializedEntryIsTheSharedInstance() throws Exception {
		assertSame(SIDE.side_3, roundTrip(SIDE.side_3));
		assertSame(OBJECT_CLASS.airbase, roundTrip(OBJECT_CLASS.airbase));
		// An entry that shares its code with another comes back as itself.
		assertSame(SIDE.truth, roundTrip(SIDE.truth));
		assertSame(CONVOY_STATUS.loading, roundTrip(CONVOY_STATUS.loading));
		assertSame(CONVOY_TYPE.smallboat, roundTrip(CONVOY_TYPE.smallboat));
		assertSame(FIRE_MISSION_STATUS.invalid, roundTrip(FIRE_MISSION_STATUS.invalid));
		assertSame(TARGET_STATUS.invalid, roundTrip(TARGET_STATUS.invalid));
		assertSame(FORMATION_POSTURE.amphib_ops, roundTrip(FORMATION_POSTURE.amphib_ops));
	}

	/**
	 * Writes the object into memory and reads it back through a fresh stream, so assertSame passes
	 * only when deserialization resolves to the existing instance.
	 */
	private static Object roundTrip(Object o) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(o);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return in.readObject();
		}
	}
}
