/*
 * Rewrites outgoing non-GET requests and decodes incoming responses as an OkHttp interceptor,
 * steered by custom request headers. For a non-GET call it checks login when a uid token is
 * needed. It then lets RequestParamMerger fold the query parameters into one JSON string and posts
 * that as a form field named params, AES-encrypted unless an encrypt header is set. On a 200 reply
 * it decrypts the body according to the encryption and responseType headers. Valid JSON then goes
 * through RequestParamMerger.parseResponse, so the payload keyed by format-data ends up under
 * data.
 */
package app.interceptor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.params.BasicsParams;
import app.util.AesCipher;
import app.util.AesCipher2;
import app.util.JsonUtils;
import app.util.TextCodec;

import okio.Buffer;
import okio.BufferedSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.DecimalFormat;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DecryptInterceptor implements Interceptor {

    /**
     * Fallback charset for when the response has no content type, or its content type names no
     * charset.
     */
    private final static Charset UTF8 = Charset.forName("UTF-8");
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Application context handed to BasicsParams and RequestParamMerger for session and parameter
     * lookups.
     */
    private Context context;

    private DecryptInterceptor(Context context) {
        this.context = context;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static DecryptInterceptor create(Context context) {
        return new DecryptInterceptor(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String format = request.header("format-data");
        String encryption = request.header("encryption");
        String encrypt = request.header("encrypt");
        String registerHeader = request.header("handy_register");
        String uidToken = request.header("needUidToken");
        String responseType = request.header("responseType");
        // isReg holds only when handy_register is exactly "true". needUidToken defaults to true
        // and turns false only when the header is exactly "false".
        boolean isReg = !TextUtils.isEmpty(registerHeader) && registerHeader.equals("true");
        boolean needUidToken = TextUtils.isEmpty(uidToken) || !uidToken.equals("false");

        // GET requests go out untouched. Any other method is rebuilt as a form POST.
        if (!request.method().equalsIgnoreCase("get")) {
            // Fails the call before any network I/O when a token is needed but BasicsParams
            // reports no login; the caller sees a failed request.
            if (needUidToken && !BasicsParams.getInstance(context).isLoggedIn()) {
                throw new IOException("CompanyInterceptor>>no uid or token!");
            }

                // Add parameter to request
            HttpUrl.Builder newUrl = request.url().newBuilder();
            // Copies each query parameter into the JSON payload and strips it from newUrl, so the
            // parameters travel only inside the body.
            String paramJson = RequestParamMerger.getInstance().mergeParams(context, request, newUrl, needUidToken, isReg);

            FormBody newBody;
            // When the encrypt header is absent or empty, the JSON is AES-encrypted and
            // URL-encoded. Any other value sends it as plain JSON.
            if (TextUtils.isEmpty(encrypt)) {
                newBody = new FormBody.Builder()
                        .add("params", encryptParams(paramJson))
                        .build();
            } else {
                newBody = new FormBody.Builder()
                        .add("params", paramJson)
                        .build();
            }

            HttpUrl newHttpUrl = newUrl.build();
            // These headers only steer this interceptor; their values are already held in locals
            // for the response step.
            request = request.newBuilder()
                    .removeHeader("format-data")
                    .removeHeader("encryption")
                    .removeHeader("needUidToken")
                    .post(newBody)
                    .url(newHttpUrl.url())
                    .build();

        }

        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Loads the whole body into the buffer. Every later read works on a clone, so the buffer
        // stays full for both the text and the raw-byte paths.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }

        String bodyString = buffer.clone().readString(charset);

        // Only 200 responses are decoded and reshaped. Other status codes keep their body text
        // unchanged.
        if (response.code() == 200) {
            // A non-empty encryption header skips decryption altogether; otherwise responseType
            // picks the scheme.
            if (TextUtils.isEmpty(encryption)) {
                if ("".equals(responseType)) {
                    // Decrypts the raw bytes copied from a buffer clone, so no charset conversion
                    // touches the ciphertext.
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    buffer.clone().writeTo(out);
                    bodyString = new String(AesCipher2.decrypt(out.toByteArray()));
                    out.close();
                } else if ("aesOnly".equals(responseType)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    buffer.clone().writeTo(out);
                    try {
                        // A decryption failure is rethrown unchecked and escapes intercept,
                        // instead of falling back to the raw text.
                        bodyString = new String(AesCipher.getInstance().decrypt(out.toByteArray()));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                } else if ("unicode".equals(responseType)) {
                    try {
                        Log.e("alex","bodyString = "+bodyString);
                        // The body is parsed and re-serialized through org.json. If it does not
                        // parse, the original text is kept.
                        bodyString = new JSONObject(bodyString).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other responseType, including a missing header, is treated as
                    // URL-encoded ciphertext. decryptText hands the input back unchanged if
                    // decryption fails.
                    bodyString = decryptText(bodyString);
                }
            }
            try {
                // parseResponse returns an empty object when the text does not parse; in that
                // case, or on any exception here, the decrypted text is kept as is.
                if (JsonUtils.isValidJson(bodyString)) {
                    JSONObject resultData = RequestParamMerger.getInstance().parseResponse(format, bodyString);
                    if (resultData.length() > 0) {
                        if (resultData.has("result")) {
                            resultData.getInt("result");
                        }
                        bodyString = resultData.toString();
                    }
                }
            } catch (Exception e) {
            }
        }

        // Keeps the original status and headers and swaps in the rewritten text as the body, under
        // the original content type.
        return response.newBuilder().body(ResponseBody.create(contentType, bodyString)).build();
    }

    /**
     * 加密请求数据
     *
     * @param plainText 待加密文本
     * @return String
     */
    private static String encryptParams(String plainText) {
        try {
            // Trims the text, encrypts its bytes with AesCipher2, turns them into text with
            // TextCodec, then URL-encodes the result. On any exception the error is logged and an
            // empty params value is returned.
            byte[] bytes = AesCipher2.encrypt(plainText.trim().getBytes());
            return URLEncoder.encode(TextCodec.bytesToString(bytes), "UTF-8");
        } catch (Exception e) {
            Log.e("SdkNetwork", e.getMessage(), e);
            return "";
        }
    }

    /**
     * 解密返回数据
     *
     * @param cipherText 待解密文本
     * @return String
     */
    private static String decryptText(String cipherText) {
        try {
            // Reverses encryptParams in the opposite order: URL-decode, TextCodec bytes, then
            // AesCipher2 decrypt.
            String decodeUrl = URLDecoder.decode(cipherText, "UTF-8");
            byte[] bytes = TextCodec.stringToBytes(decodeUrl);
            return new String(AesCipher2.decrypt(bytes));
        } catch (Exception e) {
            Log.e("SdkNetwork", cipherText, e);
        }
        return cipherText;
    }
}
