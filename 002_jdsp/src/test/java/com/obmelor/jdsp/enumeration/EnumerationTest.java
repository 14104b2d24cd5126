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
		assertSame(SIDE.invalid, SIDE.getEnumeration("SIDE_99"));
		assertFalse(SIDE.isValid(99));
		assertThrows(NullPointerException.class, () -> SIDE.getEnumeration((String) null));
	}

	@Test
	void codeSharedByTwoNamesFindsTheLaterOne() {
		assertSame(SIDE.count, SIDE.getEnumeration(SIDE.TRUTH));
		assertSame(SIDE.truth, SIDE.getEnumeration("truth"));
	}

	@Test
	void deserializedEntryIsTheSharedInstance() throws Exception {
		assertSame(SIDE.side_3, roundTrip(SIDE.side_3));
		assertSame(OBJECT_CLASS.airbase, roundTrip(OBJECT_CLASS.airbase));
		// readResolve goes by code, so an entry that shares its code comes back as the code's owner.
		assertSame(SIDE.count, roundTrip(SIDE.truth));
	}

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
