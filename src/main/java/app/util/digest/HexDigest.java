/*
 * Hex-encodes byte arrays and hashes data with MessageDigest, returning the digest as a hex
 * string.
 */
package app.util.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HexDigest {

    /**
     * Masks each byte with 255 so it reads as unsigned, then pads it to two digits: byte 0x0A
     * gives "0a" and byte -1 gives "ff". The separator follows every byte, including the last one.
     */
    public static String toHex(byte[] bytes, String separator, boolean upperCase) {
        StringBuilder builder = new StringBuilder();
        int length = bytes.length;
        int index = 0;
        while(index < length) {
            String hex = Integer.toHexString(bytes[index] & 255);
            if(upperCase) {
                hex = hex.toUpperCase();
            }

            if(hex.length() == 1) {
                builder.append("0");
            }

            builder.append(hex);
            builder.append(separator);
            ++index;
        }

        return builder.toString();
    }

    /**
     * Hashes the whole array in one update and hex-encodes the result with no separator. A missing
     * algorithm is rethrown as an unchecked RuntimeException.
     */
    public static String digestHex(byte[] data, boolean upperCase) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            digest.reset();
            digest.update(data);
            return HexDigest.toHex(digest.digest(), "", upperCase);
        }
        catch(NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
