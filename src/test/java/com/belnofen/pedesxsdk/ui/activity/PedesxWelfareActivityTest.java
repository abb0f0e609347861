/*
 * Robolectric tests of PedesxWelfareActivity. Before each test, a fresh stub server and activity
 * are set up, and the test waits until the page WebView has loaded data. pageOf finds the first
 * WebView in the window depth-first and returns its shadow; the detail screen's tests use it too.
 * bridge calls the page's "bridge" interface by reflection on the calling thread. The tests cover
 * the loading view threshold, back navigation between the two pages, committing the new-user
 * welfare, and the coin record link.
 */
package com.belnofen.pedesxsdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belnofen.pedesxsdk.HostApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import app.res.IdRes;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PedesxWelfareActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private PedesxWelfareActivity activity;
    private ShadowWebView page;

    @Before
    public void startScreen() throws Exception {
        server = HostApp.start(context);
        activity = Robolectric.buildActivity(PedesxWelfareActivity.class,
                new Intent(context, PedesxWelfareActivity.class)).setup().get();
        // The page is added and loaded only after setup returns, so the test must wait before it
        // stores the shadow.
        HostApp.waitFor(() -> pageOf(activity) != null && pageOf(activity).getLastLoadData() != null);
        page = pageOf(activity);
    }

    /** The system WebView inside the task page's TBS WebView, or null before the page is added. */
    static ShadowWebView pageOf(Activity activity) {
        WebView web = find(activity.getWindow().getDecorView());
        return web == null ? null : Shadows.shadowOf(web);
    }

    /**
     * The same depth-first search as in TaskPage, returning the first WebView in child order or
     * null.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = find(((ViewGroup) view).getChildAt(i));
                if (web != null) {
                    return web;
                }
            }
        }
        return null;
    }

    /** Calls the page's bridge as the page's script does. */
    static void bridge(ShadowWebView page, String name, Object... args) throws Exception {
        Object bridge = page.getJavascriptInterface("bridge");
        for (Method method : bridge.getClass().getDeclaredMethods()) {
            // Matches by name and argument count only. Unlike TaskPage.call, the method runs on
            // the test thread, and any exception it throws arrives wrapped in
            // InvocationTargetException.
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                method.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    @Test
    public void showsTheWelfareTaskAndHidesLoadingPastThreeQuarters() {
        String html = page.getLastLoadData().data;
        assertTrue(html.contains("每日福利"));
        assertTrue(html.contains("daily_welfare"));
        View loading = activity.findViewById(IdRes.loadingView);
        // Progress 75 keeps the loading view visible and 76 hides it, so the view hides only above
        // 75.
        page.getWebChromeClient().onProgressChanged(null, 75);
        assertEquals(View.VISIBLE, loading.getVisibility());
        page.getWebChromeClient().onProgressChanged(null, 76);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void backStepsBackOnASecondPageAndClosesOnTheFirst() throws Exception {
        bridge(page, "goSecondPage");
        // Makes the WebView report that it has history, which it would have after the second page
        // loaded.
        page.setCanGoBack(true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // canGoBack still reports true here, yet the second back press is expected to finish, so
        // the second-page state set through the bridge has been used up by the first press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptingTheNewUserWelfareCommitsAndRefreshesThePage() throws Exception {
        bridge(page, "toNewUserWelfare", "welfare", "daily_video", "accept");
        // String.valueOf turns a null, before any script has run, into text, so the poll cannot
        // throw.
        HostApp.waitFor(() -> String.valueOf(page.getLastEvaluatedJavascript()).contains("refreshRepeated"));
        // The coin total in the refresh call, 1550, is the same value the stub server now holds
        // for the user.
        assertEquals("javascript:refreshRepeated(\"daily_video\",\"ad\",2,0,50,1550,null);",
                page.getLastEvaluatedJavascript());
        JsonObject user = server.data().getAsJsonObject("users").getAsJsonObject(HostApp.USER_ID);
        assertEquals(1550, user.get("coins").getAsInt());
    }

    @Test
    public void theRecordLinkOpensTheCoinRecords() throws Exception {
        bridge(page, "toTaskWelfare", "record", "daily_sign");
        // The started intent is read from the application rather than from the activity.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("true", started.getStringExtra("isNewsPress"));
        assertEquals(10, started.getIntExtra("id", 0));
    }
}
