/*
 * Uses standard Base64 without line breaks in both directions. stringToBytes throws
 * IllegalArgumentException on text that is not valid Base64.
 */
package app.util;

import android.util.Base64;

/**
 * Base64 text for the cipher bytes the task server exchanges.
 */
public class TextCodec {
    public static String bytesToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] stringToBytes(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
