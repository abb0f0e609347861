/*
 * Helpers for actions a web page asks for: copying text with a toast, starting an intent described
 * in JSON, and opening a link in an outside browser or in the web view. isOwnPage decides between
 * those two ways of opening a link. startIntentFromJson turns every exception into a log line, so
 * a bad request from a page does not reach the caller.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.belnofen.pedesxsdk.contacts.CnstBizWeb;
import com.belnofen.pedesxsdk.entity.WebIntent;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class IntentUtils {
    private static final String TAG = "IntentUtils";

    /**
     * Puts the text on the clipboard and shows toastText.
     */
    public static void copyToClipboard(String text, String toastText, final Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the fixed word "text"; only the copied text itself comes from the
        // caller.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        // the page's bridge calls come on a thread of their own: the toast is shown on the main one
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts the intent a page describes as WebIntent JSON; className is [package, class]. A bad
     * description or a missing target is only logged.
     */
    public static void startIntentFromJson(String json, Activity activity) {
        try {
            // Gson maps a null json to a null WebIntent. The NullPointerException that follows is
            // caught below, just like a parse error.
            WebIntent webIntent = new Gson().fromJson(json, WebIntent.class);
            Intent intent = new Intent();
            if (webIntent.getAction() != null) {
                intent.setAction(webIntent.getAction());
            }
            if (webIntent.getData() != null) {
                intent.setData(Uri.parse(webIntent.getData()));
            }
            if (webIntent.getCategories() != null) {
                for (String category : webIntent.getCategories()) {
                    intent.addCategory(category);
                }
            }
            // A className list of any size other than two is ignored, leaving the intent implicit.
            // For example, ["a.b", "a.b.Main"] targets class a.b.Main in package a.b.
            if (webIntent.getClassName() != null && webIntent.getClassName().size() == 2) {
                intent.setClassName(webIntent.getClassName().get(0), webIntent.getClassName().get(1));
            }
            if (webIntent.getExtras() != null) {
                for (Map.Entry<String, String> extra : webIntent.getExtras().entrySet()) {
                    intent.putExtra(extra.getKey(), extra.getValue());
                }
            }
            if (webIntent.getFlags() != null) {
                // setFlags replaces any flags the intent already had rather than adding to them.
                intent.setFlags(webIntent.getFlags());
            }
            // Nothing checks that some activity can handle the intent. If none can, the platform's
            // exception lands in the catch and is only logged.
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "startIntentFromJson: " + e.getMessage());
        }
    }

    /**
     * Whether the url is one of the SDK's own pages, the only ones the task page's web view (and
     * so its bridge) may load.
     */
    public static boolean isOwnPage(String url) {
        // getHost is null for a url with no authority, and the check below then treats the page as
        // not own.
        String host = Uri.parse(url).getHost();
        return url.startsWith("https://") && host != null && host.endsWith(CnstBizWeb.OWN_HOST_SUFFIX);
    }

    /**
     * Type "browser", or a page that is not the SDK's own, opens the url in a browser; any other
     * loads it in the given web view, on the UI thread.
     */
    public static void openInBrowserOrWebView(String type, final String url, Activity activity, final WebView webView) {
        // A page that is not the SDK's own is never loaded in the web view, whatever type says.
        if ("browser".equals(type) || !isOwnPage(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            // WebView calls belong on the UI thread, so the load is posted there instead of
            // running on the calling thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        }
    }
}
