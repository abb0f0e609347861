/*
 * Trims the JSON, encrypts its bytes with AesCipher2 and returns unwrapped Base64, so a padded and
 * a trimmed string give the same value.
 */
package app.util;

/**
 * The "params" form field of the task API: the JSON encrypted and in Base64, as
 * DecryptInterceptor.encryptParams makes it, less the URL encoding that Retrofit's form field does.
 */
public class RequestBodyFactory {
    public static String encodeParams(String json) {
        return TextCodec.bytesToString(AesCipher2.encrypt(json.trim().getBytes()));
    }
}
