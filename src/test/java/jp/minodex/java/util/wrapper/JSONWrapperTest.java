/*
 * Checks that JSONWrapper's typed getters convert string values and fall back to the given
 * default, false or null.
 */
package jp.minodex.java.util.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONWrapperTest {

	@Test
	public void typedGettersConvertAndFallBackToDefaults() throws Exception {
		JSONWrapper node = new JSONWrapper(new JSONObject("{\"n\":\"12\",\"bad\":\"x\",\"flag\":\"TRUE\",\"half\":0.5,\"nil\":null}"));
		assertEquals(Integer.valueOf(12), node.getInt("n", 7));
		// "x" does not parse, so the default 7 comes back, just as for an absent key.
		assertEquals(Integer.valueOf(7), node.getInt("bad", 7));
		assertEquals(Integer.valueOf(7), node.getInt("missing", 7));
		assertTrue(node.getBool("flag"));
		// The upper-case text "TRUE" reads as true, but the number 0.5 reads as false.
		assertFalse(node.getBool("half"));
		assertEquals("d", node.getStr("nil", "d"));
		// "n" holds a string, not an object, so null.
		assertNull(node.getObject("n"));
	}
}
