/*
 * Supplies Retrofit response converters chosen by the format named in a method's ResponseType
 * annotation. Three formats wrap the body in a JsonBodyEntity: one URL-decodes the text, turns it
 * into bytes with TextCodec and passes them to AesCipher2.decrypt; one passes the raw bytes to
 * AesCipher's decrypt; one keeps the text as read. A fourth returns the body as a plain String.
 * Each converter drains and closes the body stream through readString or readBytes, and any other
 * or absent format falls back to the base factory so later factories in the Retrofit chain can
 * handle it.
 */
package app.net.retrofit;

import android.text.TextUtils;
import android.util.Log;

import app.util.AesCipher;
import app.util.AesCipher2;
import app.util.TextCodec;

import com.belnofen.pedesxsdk.entity.JsonBodyEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.URLDecoder;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ResponseConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Stays null when the method has no ResponseType, which sends it to the fallback branch at
        // the end.
        String format = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().equals(ResponseType.class)) {
                format = ((ResponseType) annotation).format();
            }
        }
        // Putting the constant first means a null format simply fails every comparison instead of
        // throwing.
        if ("json".equals(format)) {
            return new Converter<ResponseBody, JsonBodyEntity>() {
                @Override
                public JsonBodyEntity convert(ResponseBody value) throws IOException {
                    String body = ResponseConverterFactory.readString(value.byteStream());
                    JsonBodyEntity result;
                    // An empty or missing body is rejected before decoding, and the
                    // RuntimeException leaves convert unchecked rather than as an IOException.
                    if (!TextUtils.isEmpty(body)) {
                        body = decodeBody(body);
                        result = new JsonBodyEntity();
                        result.setResult(body);
                    } else {
                        throw new RuntimeException();
                    }
                    return result;
                }
            };
        } else if ("aesj".equals(format)) {
            return new Converter<ResponseBody, JsonBodyEntity>() {
                @Override
                public JsonBodyEntity convert(ResponseBody value) throws IOException {
                    String decryptedBody = null;
                    // Any failure while reading or decrypting is rethrown as IOException, the type
                    // convert declares, so it reaches the caller through that path.
                    try {
                        byte[] bytes = readBytes(value.byteStream());
                        // new String turns the decrypted bytes into text with the platform default
                        // charset.
                        decryptedBody = new String(AesCipher.getInstance().decrypt(bytes));
                    } catch (Exception e) {
                        throw new IOException(e);
                    }
                    JsonBodyEntity result = new JsonBodyEntity();
                    result.setResult(decryptedBody);
                    return result;
                }
            };
        } else if ("text".equals(format)) {
            return new Converter<ResponseBody, JsonBodyEntity>() {
                @Override
                public JsonBodyEntity convert(ResponseBody value) throws IOException {
                    // Unlike the json branch, an empty body is accepted and stored as an empty
                    // result.
                    String body = ResponseConverterFactory.readString(value.byteStream());
                    JsonBodyEntity result = new JsonBodyEntity();
                    result.setResult(body);
                    return result;
                }
            };
        } else if ("text/plain".equals(format)) {
            // The only converter that yields a String rather than a JsonBodyEntity, so it fits
            // methods whose response type is String.
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    String body = ResponseConverterFactory.readString(value.byteStream());
                    Log.e("result--------->", body);
                    return body;
                }

            };
        } else {
            // The base Converter.Factory returns null here, which tells Retrofit to try the next
            // registered factory.
            return super.responseBodyConverter(type, annotations, retrofit);
        }
    }

    /**
     * Order matters: the body is URL-decoded as UTF-8 first, then turned into bytes by TextCodec,
     * then decrypted, and the resulting bytes become a String in the platform default charset.
     */
    private static String decodeBody(String body) throws UnsupportedEncodingException {
        return new String(AesCipher2.decrypt(TextCodec.stringToBytes(URLDecoder.decode(body, "UTF-8"))));
    }

    /**
     * Reads the whole stream into memory in 4096-byte chunks and decodes it with the platform
     * default charset through ByteArrayOutputStream.toString.
     */
    private static String readString(InputStream stream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len = 0;
        // closed however the read ends, which releases the response and its connection
        try {
            while ((len = stream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } finally {
            stream.close();
        }
        baos.flush();
        String body = baos.toString();
        baos.close();
        return body;
    }

    /**
     * Same drain as readString but keeps the raw bytes, since decryption works on the exact byte
     * content rather than on text.
     */
    private static byte[] readBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len = 0;
        // closed however the read ends, which releases the response and its connection
        try {
            while ((len = stream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } finally {
            stream.close();
        }
        baos.flush();
        byte[] bytes = baos.toByteArray();
        baos.close();
        return bytes;
    }
}
