/*
 * Provides the two JSON steps that DecryptInterceptor delegates, from a stateless, eagerly created
 * singleton. mergeParams builds the outgoing payload from BasicsParams session fields plus the
 * request's query parameters. parseResponse reshapes a JSON reply into the form callers read.
 */
package app.interceptor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.params.BasicsParams;
import app.util.JsonUtils;

import com.belnofen.pedesxsdk.contacts.ResultCode;

import java.util.Iterator;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParamMerger {
    private static final String TAG = RequestParamMerger.class.getSimpleName();
    private static RequestParamMerger instance = new RequestParamMerger();

    private RequestParamMerger() {
    }

    public static RequestParamMerger getInstance() {
        return instance;
    }

    /**
     * Starts from the BasicsParams register JSON, and each query parameter overwrites a key of the
     * same name. A value with a brace that JsonUtils accepts is nested as an object, for example
     * ?page=2&ext={"a":1} gives "page":"2" and "ext":{"a":1}. An exception ends the loop but keeps
     * the keys merged so far.
     */
    public String mergeParams(Context context, Request request, HttpUrl.Builder newUrl, boolean needUidToken, boolean isReg) {
        String value;
        String name;
        Set<String> queryNames = request.url().queryParameterNames();
        JSONObject paramJson = BasicsParams.getInstance(context).toRegisterJson(context, needUidToken, isReg);
        try {
            Iterator<String> iterator = queryNames.iterator();
            while (iterator.hasNext()) {
                name = iterator.next();
                value = request.url().queryParameter(name);
                if (!TextUtils.isEmpty(value) && value.contains("{") && JsonUtils.isValidJson(value)) {
                    paramJson.put(name, new JSONObject(value));
                } else {
                    paramJson.put(name, value);
                }

                newUrl.removeAllQueryParameters(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramJson.toString();
    }

    /**
     * Adds the raw text under json and the ResultCode message for result, then moves the value
     * under the format key to data. If result is missing, getInt throws and the parsed object
     * comes back without these additions.
     */
    public JSONObject parseResponse(String format, String bodyString) {
        JSONObject resultData = new JSONObject();
        try {
            resultData = new JSONObject(bodyString);
            int result = resultData.getInt("result");
            resultData.put("json", bodyString);
            resultData.put("message", ResultCode.getMessageByResult(result));
            if (resultData.has(format)) {
                resultData.put("data", resultData.get(format));
                resultData.remove(format);
                // the data (a user's token among it) is kept out of the log
                Log.e(TAG, "get: " + format);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultData;
    }

}
