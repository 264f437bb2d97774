package jp.minodex.java.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hashes and the AES encryption of stored settings.
 */
public class Crypto {
    /**
     * The key string is derived from this fixed seed, so every launch gets the same key and
     * values stored by an earlier run decrypt again.
     */
    private static final String KEY_SEED = "jp.minodex.java.util.Crypto.KeySeed";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final int MD5000_ROUNDS = 1000;

    /**
     * 32 lowercase hex characters.
     */
    public static String MD5(String string) {
        return Util.MD5(string);
    }

    /**
     * MD5 applied 1000 times: the same input always gives the same 32 hex characters.
     */
    public static String MD5000(String string) {
        String result = string;
        for (int i = 0; i < MD5000_ROUNDS; i++) {
            result = Util.MD5(result);
        }
        return result;
    }

    /**
     * Returns the same key string on every call and in every process.
     */
    public static String generateKeyString() {
        return Util.MD5(KEY_SEED);
    }

    /**
     * Base64 (no wrap) of a random IV followed by the cipher text.
     */
    public static String AESEncrypt(String key, String plainText) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(key), new IvParameterSpec(iv));
        byte[] cipherBytes = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] output = new byte[IV_LENGTH + cipherBytes.length];
        System.arraycopy(iv, 0, output, 0, IV_LENGTH);
        System.arraycopy(cipherBytes, 0, output, IV_LENGTH, cipherBytes.length);
        return Base64.encodeToString(output, Base64.NO_WRAP);
    }

    /**
     * Reverses AESEncrypt; throws when the text was not made with the same key.
     */
    public static String AESDecrypt(String key, String cipherText) throws Exception {
        byte[] input = Base64.decode(cipherText, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(key), new IvParameterSpec(input, 0, IV_LENGTH));
        byte[] plainBytes = cipher.doFinal(input, IV_LENGTH, input.length - IV_LENGTH);
        return new String(plainBytes, StandardCharsets.UTF_8);
    }

    /**
     * A 256-bit AES key from the SHA-256 of the key string.
     */
    private static SecretKeySpec getSecretKey(String key) throws Exception {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(keyBytes, "AES");
    }
}
