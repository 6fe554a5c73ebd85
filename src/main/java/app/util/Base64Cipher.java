/*
 * Encrypts a string with DesCipher and Base64-encodes the result without line wraps, and reverses
 * that. The plain variants pass DesCipher.cipherTag as the key. Any exception is printed and
 * turned into a null return, so callers must check for null. getBytes and new String both use the
 * platform default charset, so a round trip needs the same default on both sides.
 */
package app.util;

import android.util.Base64;

public class Base64Cipher {
    public static String decrypt(String base64) {
        return decryptWith(base64, DesCipher.cipherTag);
    }

    public static String decryptWith(String base64, String key) {
        try {
            byte[] data = Base64.decode(base64, Base64.NO_WRAP);
            DesCipher d = new DesCipher(key);
            byte[] b = d.decrypt(data);
            return new String(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encrypt(String value) {
        return encryptWith(value, DesCipher.cipherTag);
    }

    public static String encryptWith(String value, String key) {
        try {
            DesCipher d = new DesCipher(key);
            byte[] b = value.getBytes();
            b = d.encrypt(b);
            String base64 = Base64.encodeToString(b, Base64.NO_WRAP);
            return base64;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
