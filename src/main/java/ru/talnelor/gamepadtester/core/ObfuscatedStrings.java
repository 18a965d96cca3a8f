/*
 * Decrypts Base64-encoded AES ciphertext back into text using one key that is built lazily and
 * shared by every caller.
 */
package ru.talnelor.gamepadtester.core;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class ObfuscatedStrings {
    
    public static final Decryptor decryptor = new Decryptor();
    
    private static SecretKeySpec cipherKey;
    private static byte[] keyBytes;
     
    public static class Decryptor {
        /**
         * Synchronized so the key is initialized once even under concurrent calls. Each call
         * decodes the Base64 input, decrypts it with a fresh Cipher, and builds a String from the
         * result.
         */
        public synchronized String decrypt(String data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            if (cipherKey == null) initKey();
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, cipherKey);
            byte[] decoded = Base64.decode(data, Base64.DEFAULT);
            // Throws BadPaddingException when the data was not encrypted with this key or is
            // corrupted.
            byte[] text = cipher.doFinal(decoded);
            // Uses the platform default charset.
            return new String(text);
        }
    }
    
    static void initKey() throws NoSuchAlgorithmException {
        deriveKey();
    }
    
    /**
     * The key is the SHA-1 digest (20 bytes) of keyBytes cut to its first 16 bytes, which gives an
     * AES-128 key.
     */
    private static void deriveKey() throws NoSuchAlgorithmException {
        byte[] key = keyBytesOrDefault();
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        key = digest.digest(key);
        key = Arrays.copyOf(key, 16); // use only first 128 bit
        // create AES key specification
        cipherKey =  new SecretKeySpec(key, "AES");
    }
    
    /**
     * Falls back to a built-in 16-byte array when keyBytes has not been set.
     */
    private static byte[] keyBytesOrDefault() {
        if (keyBytes == null)
            keyBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0,
                                  0, 0, 0, 0, 0, 0, 0, 0}; // KEY_PLACEHOLDER
        return keyBytes;
    }
}
