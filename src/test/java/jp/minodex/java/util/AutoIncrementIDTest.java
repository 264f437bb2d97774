/*
 * Checks that AutoIncrementID.getID hands out strictly increasing ids over a hundred consecutive
 * calls.
 */
package jp.minodex.java.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AutoIncrementIDTest {

	@Test
	public void everyCallGivesALargerID() {
		int previous = AutoIncrementID.getID();
		for (int i = 0; i < 100; i++) {
			int id = AutoIncrementID.getID();
			assertTrue(id > previous);
			previous = id;
		}
	}
}
