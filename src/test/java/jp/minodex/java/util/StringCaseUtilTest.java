/*
 * Checks that StringCaseUtil.toSnakeCase turns camel-case names from data into lower snake-case
 * resource names and passes null through.
 */
package jp.minodex.java.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringCaseUtilTest {

	@Test
	public void namesFromDataBecomeResourceNames() {
		assertEquals("shelter_pin_black", StringCaseUtil.toSnakeCase("ShelterPinBlack"));
		assertEquals("shelter_pin_black", StringCaseUtil.toSnakeCase("shelterPinBlack"));
		// Digits stay with the word before them, and existing underscores or dashes are kept.
		assertEquals("earthquake_level3", StringCaseUtil.toSnakeCase("EarthquakeLevel3"));
		assertEquals("north_east", StringCaseUtil.toSnakeCase("north_east"));
		assertEquals("---", StringCaseUtil.toSnakeCase("---"));
		assertNull(StringCaseUtil.toSnakeCase(null));
	}
}
