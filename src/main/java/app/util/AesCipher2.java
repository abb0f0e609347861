/*
 * Both directions go through run, which rebuilds the key from the current app secret on every
 * call. Nothing is cached, so a secret set later takes effect on the next call, and the secret
 * must be set before the first one.
 */
package app.util;

import app.params.session.FirmwareInfo;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding for the task server. The key and the IV are the two halves of the SHA-256
 * of the app secret that the host gives FirmwareInfo.setAppCredentials.
 */
public class AesCipher2 {

    public static byte[] encrypt(byte[] plain) {
        return run(Cipher.ENCRYPT_MODE, plain);
    }

    public static byte[] decrypt(byte[] encrypted) {
        return run(Cipher.DECRYPT_MODE, encrypted);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            // SHA-256 yields 32 bytes. Bytes 0 to 15 become a 128-bit AES key and bytes 16 to 31
            // the IV, so one secret gives one fixed key and IV pair.
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(FirmwareInfo.getInstance().getAppSecret().getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(hash, 16, 32)));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
