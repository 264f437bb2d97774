/*
 * Checks Crypto's AES round trip, that generateKeyString gives the same key on every call, that
 * encrypting one text twice gives different results, and the hex digests of MD5 and MD5000.
 */
package jp.minodex.java.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CryptoTest {

	@Test
	public void aValueStoredWithOneKeyReadsBackWithTheKeyOfALaterLaunch() throws Exception {
		String firstLaunchKey = Crypto.generateKeyString();
		String stored = Crypto.AESEncrypt(firstLaunchKey, "山田 太郎");
		String laterLaunchKey = Crypto.generateKeyString();
		// Stored values depend on this: a later launch must regenerate the identical key to read
		// them back.
		assertEquals(firstLaunchKey, laterLaunchKey);
		assertEquals("山田 太郎", Crypto.AESDecrypt(laterLaunchKey, stored));
	}

	@Test
	public void theSamePlainTextEncryptsDifferentlyEachTime() throws Exception {
		String key = Crypto.generateKeyString();
		// The same key and text must still give two different ciphertexts.
		assertNotEquals(Crypto.AESEncrypt(key, "25"), Crypto.AESEncrypt(key, "25"));
	}

	@Test(expected = Exception.class)
	public void anotherKeyDoesNotDecrypt() throws Exception {
		String stored = Crypto.AESEncrypt(Crypto.generateKeyString(), "home");
		// Decrypting with any key but the one used must throw.
		Crypto.AESDecrypt("another key", stored);
	}

	@Test
	public void hashesAreHexAndStable() {
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Crypto.MD5(""));
		assertEquals(Crypto.MD5000("uuid"), Crypto.MD5000("uuid"));
		assertEquals(32, Crypto.MD5000("uuid").length());
		assertNotEquals(Crypto.MD5("uuid"), Crypto.MD5000("uuid"));
	}
}
