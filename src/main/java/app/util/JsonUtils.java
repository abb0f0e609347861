/*
 * Wraps one shared Gson for reading and writing JSON, and tells structured JSON apart from
 * anything else.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * True for a JSON object or array; plain strings, numbers and broken text are not.
     */
    public static boolean isValidJson(String text) {
        try {
            // Null or unparseable text throws here and lands in the catch as false. A bare
            // "\"abc\"" or 42 parses as a primitive, so it is also false.
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() || element.isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
