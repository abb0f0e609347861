/*
 * Starts a host activity in Robolectric, waits until a WebView somewhere in its window has loaded
 * data, and then keeps both the view and its shadow for a test to drive. RecordingWebView shadows
 * WebView so that every evaluated script is kept in order, and so that canGoBack fails when it is
 * called off the main thread. call invokes a method of the page's "bridge" interface by reflection
 * on a thread of its own and rethrows what the method threw. It then idles the main looper.
 * waitForScript and told search the recorded scripts, and settle waits a fixed time for checks
 * that something did not happen.
 */
package com.belnofen.pedesxsdk.newTask.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.belnofen.pedesxsdk.HostApp;
import com.belnofen.pedesxsdk.entity.NewTaskData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import app.params.session.TaskRepository;

/** The task page in a started host activity: its web view, the scripts it was told, its bridge. */
final class TaskPage {
    /** Keeps every script the page is told, not only the last. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * The list copies itself on each write, so a script added from the bridge thread cannot
         * disturb told while told is iterating over a snapshot.
         */
        final List<String> scripts = new CopyOnWriteArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The script is recorded before the call is delegated, so the base shadow still tracks
            // the last evaluated script as well.
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }

        /** A real web view refuses calls from any thread but the UI thread. */
        @Implementation
        protected boolean canGoBack() {
            // On the "JavaBridge" thread started by call, myLooper is not the main looper, so a
            // bridge method that reaches canGoBack directly makes the test fail here.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("A WebView method was called on thread " + Thread.currentThread().getName());
            }
            return super.canGoBack();
        }
    }

    /**
     * The controller is kept so a test can drive the host's lifecycle after the page has appeared.
     */
    final ActivityController<? extends Activity> host;
    final RecordingWebView web;
    final WebView view;

    private TaskPage(ActivityController<? extends Activity> host) throws Exception {
        this.host = host;
        // A one-element array lets the lambda store the view it finds, because a lambda can only
        // capture effectively final locals.
        WebView[] found = new WebView[1];
        // The lookup repeats on every poll, and the wait ends only once a WebView exists and has
        // been given data to load. The field assignment below needs RecordingWebView to be the
        // active shadow, or the cast fails.
        HostApp.waitFor(() -> (found[0] = find(host.get().getWindow().getDecorView())) != null
                && ((ShadowWebView) Shadow.extract(found[0])).getLastLoadData() != null);
        this.web = Shadow.extract(found[0]);
        this.view = found[0];
    }

    /** The welfare task as the task server sends it now. */
    static NewTaskData task(String taskId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Blocks until the repository returns the task for the welfare shelf and the given id.
        return HostApp.await(TaskRepository.getInstance(app).getNewTaskData(HostApp.WELFARE_SHELF, taskId));
    }

    /** Starts the host activity with an Intent, as the host app does, and waits for the page. */
    static TaskPage open(Class<? extends Activity> activity, NewTaskData data) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        // A null task leaves the "data" extra absent, so a test can check how the host behaves
        // without one.
        if (data != null) {
            intent.putExtra("data", data);
        }
        // setup() takes the activity through create, start, resume and visible before the
        // constructor starts waiting for the page.
        return new TaskPage(Robolectric.buildActivity(activity, intent).setup());
    }

    /**
     * Searches depth-first and returns the first WebView in child order. A view that is not a
     * ViewGroup fails the loop condition at once and yields null.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = find(((ViewGroup) view).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }

    /** Calls the bridge as the page does: on a thread of its own, not the main thread. */
    Object call(String name, Object... args) throws Exception {
        Object bridge = web.getJavascriptInterface("bridge");
        // Methods are matched only by name and by argument count, so the argument types are not
        // checked.
        for (Method method : bridge.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                // get() blocks the test thread until the method returns on the separate thread,
                // which mirrors how the page calls in from off the UI thread.
                FutureTask<Object> call = new FutureTask<>(() -> method.invoke(bridge, args));
                new Thread(call, "JavaBridge").start();
                try {
                    return call.get();
                } catch (ExecutionException e) {
                    // The ExecutionException wraps the InvocationTargetException from invoke,
                    // which wraps what the bridge method threw, so two levels are unwrapped to
                    // hand that original exception to the test.
                    throw (Exception) (e.getCause() instanceof InvocationTargetException ? e.getCause().getCause() : e.getCause());
                } finally {
                    // Runs even when the method throws, so any UI work the bridge posted has been
                    // done before the caller makes its checks.
                    ShadowLooper.idleMainLooper();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Idles the main looper until the page has been told a script containing the text. */
    void waitForScript(String text) throws Exception {
        HostApp.waitFor(() -> told(text));
    }

    /** Idles the main looper for a while, for checks that something did not happen. */
    void settle() throws Exception {
        // The wait is 500 ms of wall-clock time, not of looper time.
        long end = System.currentTimeMillis() + 500;
        HostApp.waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Matches a substring in any recorded script, not only in the latest one.
     */
    boolean told(String text) {
        for (String script : web.scripts) {
            if (script.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
