/*
 * A single eagerly created instance whose decrypt delegates to AesCipher2.decrypt, so it uses the
 * same secret-derived key and IV and fails the same way.
 */
package app.util;

/**
 * The instance form of AesCipher2, used for the raw AES answers ("aesj" and "aesOnly").
 */
public class AesCipher {
    private static final AesCipher instance = new AesCipher();

    public static AesCipher getInstance() {
        return instance;
    }

    public byte[] decrypt(byte[] encrypted) throws Exception {
        return AesCipher2.decrypt(encrypted);
    }
}
