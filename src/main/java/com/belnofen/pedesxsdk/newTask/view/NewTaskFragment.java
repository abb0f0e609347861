/*
 * Shows a task page in a WebView inside a DialogFragment and links the page's JavaScript to native
 * code. onCreate reads the task data and shelf id from the arguments, records the entry time and
 * hands the data to a NewTaskPresenter. onCreateView configures the WebView, registers a "bridge"
 * object and hooks page-load callbacks. Page calls through the bridge are debounced, checked
 * against a two-hour validity window and posted to the UI thread for the presenter. The presenter
 * answers through the INewTaskView methods, which load content, run script or delegate to an
 * OnStateLinstener, while the static isFirstWeb decides whether a back request leaves the activity
 * or steps back in history.
 */
package com.belnofen.pedesxsdk.newTask.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.res.IdRes;
import app.res.LayoutRes;
import app.params.BasicsParams;
import app.params.session.FirmwareInfo;
import app.params.session.TaskRepository;
import app.util.JsonUtils;
import app.util.IntentUtils;
import app.util.RxSchedulers;

import io.reactivex.functions.Consumer;

import com.belnofen.pedesxsdk.contacts.ResultDict;
import com.belnofen.pedesxsdk.entity.NewTaskAction;
import com.belnofen.pedesxsdk.entity.NewTaskCommitResult;
import com.belnofen.pedesxsdk.entity.NewTaskData;
import com.belnofen.pedesxsdk.entity.WelfareTaskLog;
import com.belnofen.pedesxsdk.newTask.presenter.NewTaskPresenter;
import com.belnofen.pedesxsdk.newTask.sp.SharedPreferences;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NewTaskFragment extends DialogFragment implements INewTaskView {

    /**
     * Created in onCreateView and set to null in onDestroy, which is why most view methods below
     * check it before use.
     */
    private NewTaskWebView webView;

    /**
     * Static, so one value is shared by every instance and outlives a single fragment.
     * goSecondPage clears it, and goBack sets it again after stepping back in history.
     */
    public static boolean isFirstWeb = true;
    /**
     * Taken from the host activity in onAttach. onCreate replaces it with the parent fragment when
     * that fragment's class name contains "WelfareFragment".
     */
    private OnStateLinstener onStateLinstener;
    /**
     * False until the first onResume that finds a WebView, so the first resume refreshes and later
     * ones may reload.
     */
    private boolean isNotFirstResume;
    private NewTaskPresenter newTaskPresenter;
    private static final String TAG = "NewTaskFragment";
    /**
     * Request code matched in onActivityResult to handle the return from the overlay permission
     * screen.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;
    private static int NEWSACTION_REQ_CODE = 1000;
    private NewTaskData newTaskData;
    /**
     * One timestamp shared by commit, upload(action_id), start and cancel, so they debounce each
     * other. A cancel at 5,000 ms makes a commit at 5,400 ms return silently.
     */
    private long lastClickTime = 0;
    private String shelf_id;
    /**
     * Set in onCreate; the bridge checks unbox it, so those checks rely on onCreate having run
     * first.
     */
    private Long enterTime;
    /**
     * Milliseconds after enterTime during which actions are accepted. Entering at t = 0 means a
     * commit at 7,200,001 ms shows the expiry toast instead of committing.
     */
    private Long stayTime = 7200000L; //默认2小时后过期
    private static final int FAST_CLICK_DELAY_TIME = 1000; // 快速点击间隔
    private TaskRepository newTaskManager;
    private FirmwareInfo basicParamsManager;
    /**
     * Cleared by guideStart and exposed to the presenter through isDialogEnable. Nothing in this
     * class sets it back to true.
     */
    private boolean dialogEnable = true; //弹窗控制标志
    private boolean isLeftTimeDialogFirst = true;


    /**
     * Applied in onCreateView before the bridge is registered and before any page is loaded, so
     * the first page already runs with these settings.
     */
    private void InitWebViewAtr() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();

        // Fixing text zoom at 100 keeps page fonts from following the system font scale.
        settings.setTextZoom(100);
        // The zoom density comes from the screen dpi (see getWebviewZoomDensity).
        settings.setDefaultZoom(getWebviewZoomDensity());

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportZoom(false);
        // Together with overview mode, the page is laid out at its viewport width and then scaled
        // to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // JavaScript must be on, or the page could never call the "bridge" object registered
        // below.
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // DOM storage and the database let the page keep its own state between loads.
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setMixedContentMode(0);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        }
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setBlockNetworkImage(false);
    }

    /**
     * Maps densityDpi to a zoom level: low to CLOSE, medium to MEDIUM, and high and every other
     * value (for example 320 or 480 dpi) to FAR. The MEDIUM initial value is overwritten in every
     * branch.
     */
    private WebSettings.ZoomDensity getWebviewZoomDensity() {
        int density = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            default:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        return zoomDensity;
    }

    private void initJavascriptInterface() {
        webView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void udeskEntry() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Forwarded to the listener on the UI thread; the page gets no return
                        // value.
                        onStateLinstener.udeskEntry();
                    }
                });
            }

            @JavascriptInterface
            public void showToast(final String msg) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @JavascriptInterface
            public void playVideo(String url) {
                // Called directly on the bridge thread without posting, so the listener must
                // handle being called off the UI thread.
                onStateLinstener.playVideo(url);
            }

            @JavascriptInterface
            public void qualify(String actionId) {

            }

            @JavascriptInterface
            public void updateCommitTime() {
                // Pushes the latest task log back into the page through welfareTaskLogDate, the
                // same as after every page finish.
                updateCommitTimes();
            }

            @JavascriptInterface
            public void goSecondPage() {
                // From now on pageBack steps back in WebView history instead of finishing the
                // activity.
                isFirstWeb = false;
            }

            // Checks run in a fixed order: debounce first, then expiry. lastClickTime is updated
            // only when the commit goes ahead, so an expired tap does not restart the debounce
            // window. Taps at 10,000 and 10,600 ms: the second is dropped, and one at 11,100 ms
            // passes.
            @JavascriptInterface
            public void commit(final String event, final String action_id) {
                Log.e("mokuLog", "event:" + event + "   action_id" + action_id);
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME)
                    return;
                if (System.currentTimeMillis() - enterTime > stayTime) {
                    Toast.makeText(getActivity(), "任务失效，请返回任务列表重新进入", Toast.LENGTH_SHORT).show();
                } else {
                    lastClickTime = System.currentTimeMillis();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            newTaskPresenter.commitTask(action_id, event);
                        }
                    });
                }
            }

            // Takes one argument, while the upload at the end of this object takes two. A
            // one-argument page call lands here and gets debounce and expiry checks; the
            // two-argument one goes straight to fireWithParams.
            @JavascriptInterface
            public void upload(final String action_id) {
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME)
                    return;
                if (System.currentTimeMillis() - enterTime > stayTime) {
                    Toast.makeText(getActivity(), "任务失效，请返回任务列表重新进入", Toast.LENGTH_SHORT).show();
                } else {
                    lastClickTime = System.currentTimeMillis();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            newTaskPresenter.fire(action_id);
                        }
                    });
                }
            }

            // Same guards as upload. The event argument is not passed on, and the presenter
            // receives only the action id.
            @JavascriptInterface
            public void start(final String event, final String action_id) {
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME)
                    return;
                if (System.currentTimeMillis() - enterTime > stayTime) {
                    Toast.makeText(getActivity(), "任务失效，请返回任务列表重新进入", Toast.LENGTH_SHORT).show();
                } else {
                    lastClickTime = System.currentTimeMillis();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            newTaskPresenter.fire(action_id);
                        }
                    });

                }
            }

            // The static isFirstWeb picks the path: true finishes the host activity, and false
            // steps back in history through goBack. Both are posted because the WebView and
            // activity are used on the UI thread.
            @JavascriptInterface
            public void pageBack() {
                if (isFirstWeb) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the Runnable because the fragment may detach
                            // between posting and running.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                } else {
                    // the web view is used on the UI thread only
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goBack();
                        }
                    });
                }
            }


            @JavascriptInterface
            public void gotoCplList() {
                onStateLinstener.gotoCplList();
            }

            @JavascriptInterface
            public void finishActivity() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
            }

            // Returns the view's current pixel size to the page synchronously, so it is 0 before
            // layout.
            @JavascriptInterface
            public int width() {
                return webView.getWidth();
            }

            @JavascriptInterface
            public int height() {
                return webView.getHeight();
            }

            // Returns the display's logical density, for example 2.0 or 3.0, which the page can
            // use to convert pixels to CSS units.
            @JavascriptInterface
            public float getDensity() {
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                return dm.density;
            }


            @JavascriptInterface
            public void gotoWebViewActivity(String url, String title) {
                onStateLinstener.gotoWebViewActivity(url, title);
            }

            // Same debounce and expiry guards as commit, then asks the presenter to cancel the
            // action.
            @JavascriptInterface
            public void cancel(final String action_id) {
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME)
                    return;
                if (System.currentTimeMillis() - enterTime > stayTime) {
                    Toast.makeText(getActivity(), "任务失效，请返回任务列表重新进入", Toast.LENGTH_SHORT).show();
                } else {

                    lastClickTime = System.currentTimeMillis();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            newTaskPresenter.cancelTask(action_id);
                        }
                    });
                }
            }

            // Only the keyword is used; the presenter copies it, and extraKey is ignored.
            @JavascriptInterface
            public void details_btn_click(String keyword, String extraKey) {
                newTaskPresenter.copyKeywordText(keyword);
            }

            // Acts only when the task has more than one action. Each action whose id equals
            // action_id triggers one posted listener call with that action object, so a
            // single-action task or an unknown id does nothing.
            @JavascriptInterface
            public void toNewUserWelfare(final String goType, final String action_id, final String goKey) {
                if (newTaskData.getActions().size() > 1) {
                    for (NewTaskAction newTaskAction : newTaskData.getActions()) {
                        if (newTaskAction.getId().equals(action_id)) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onStateLinstener.toNewUserWelfare(goType, newTaskAction, goKey);
                                }
                            });
                        }
                    }
                }

            }

            @JavascriptInterface
            public void fire(String event, String action_id, String data) {
                newTaskPresenter.fire(action_id, event, data);
            }

            // The listener receives a null action, and action_id is not passed on.
            @JavascriptInterface
            public void toTaskWelfare(String goType, String action_id) {
                onStateLinstener.toTaskWelfare(goType, null);
            }

            // Unlike start and upload, this call has no debounce and no expiry check.
            @JavascriptInterface
            public void details(final String action_id) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        newTaskPresenter.fire(action_id);
                    }
                });

            }

            @JavascriptInterface
            public void copyText(String text) {
                // Copies the text and shows the success message through the clipboard helper.
                IntentUtils.copyToClipboard(text, "复制成功", getActivity());
            }

            @JavascriptInterface
            public void goto_failed(String action_id) {
                // The presenter decides whether to report back through checkFailUpload, which
                // forwards to the listener's gotoFail.
                newTaskPresenter.checkFailUpload(action_id);
            }

            @JavascriptInterface
            public void umengLog(String key, String value) {
                HashMap<String, String> map = new HashMap<>();
                map.put(value, value);
            }

            @JavascriptInterface
            public void onScrollChanged(final int h) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onStateLinstener.onScrollChanged(h);
                    }
                });
            }


            @JavascriptInterface
            public void openByIntent(final String intent) {
                // The string is a JSON description of an Intent that IntentUtils builds and
                // starts.
                IntentUtils.startIntentFromJson(intent, getActivity());
            }

            @JavascriptInterface
            public void openUrlByType(final String type, final String url) {
                // type selects whether IntentUtils opens the url in a browser or in this WebView.
                IntentUtils.openInBrowserOrWebView(type, url, getActivity(), webView);
            }

            // Returned synchronously to the page, which reads it as a string.
            @JavascriptInterface
            public String getLoginName() {
                Log.e("jdoe", "getLoginName:" + BasicsParams.getInstance(getContext()).getLoginName());
                return BasicsParams.getInstance(getContext()).getLoginName();
            }

            @JavascriptInterface
            public void requestExtraInfo(String extraInfo) {
                newTaskPresenter.requestExtraInfo(extraInfo);
            }

            // Mirrors toNewUserWelfare's lookup and requires more than one action. A match commits
            // that action with the fixed event "commit".
            @JavascriptInterface
            public void signIn(final String action_id) {
                if (newTaskData.getActions().size() > 1) {
                    for (NewTaskAction newTaskAction : newTaskData.getActions()) {
                        if (newTaskAction.getId().equals(action_id)) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    newTaskPresenter.commitTask(action_id, "commit");
                                }
                            });
                        }
                    }
                }
            }


            @JavascriptInterface
            public void xiaomiSet() {
                // 跳转小米的省电设置界面，失败时打开系统设置页面
                try {
                    // startActivity throws when no activity handles this action, and the catch
                    // then opens general settings.
                    Intent intent = new Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST");
                    getActivity().startActivity(intent);

                } catch (Exception e) {
                    Intent intent = new Intent("android.settings.SETTINGS");
                    getActivity().startActivity(intent);
                    e.printStackTrace();
                }
            }

            // The two-argument upload has no debounce or expiry check and is not posted to the UI
            // thread.
            @JavascriptInterface
            public void upload(String event, String action_id) {
                newTaskPresenter.fireWithParams(action_id, event);
            }


            @JavascriptInterface
            public void installPkg(String pkgName) {

            }

            @JavascriptInterface
            public void slide_open(String pkgName) {

            }


            @JavascriptInterface
            public void uninstallPkg(String pkgName) {

            }

            @JavascriptInterface
            public String getPkgState(String pkgName, String url) {
                return "";
            }


            @JavascriptInterface
            public String getPkgState2(String s, String s1) {
                return "";
            }


            @JavascriptInterface
            public void saveQrCode(String pkgName) {

            }

            @JavascriptInterface
            public void openPkg(String pkgName) {

            }

            @JavascriptInterface
            public void downloadPkg(String pkgName, String url) {

            }

            @JavascriptInterface
            public void redownload(String pkgName, String url) {

            }

            @JavascriptInterface
            public void transfer(String path, String action_id) {

            }


        }, "bridge");
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement OnStateLinstener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onStateLinstener = (OnStateLinstener) activity;
    }

    /**
     * The presenter is built before the arguments are read, so init receives the task data right
     * away. The arguments must hold "data", because onResume, updateCommitTimes and the action
     * lookups all read newTaskData.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        newTaskPresenter = new NewTaskPresenter(this, getActivity());
        // Starts the stayTime validity window that the bridge actions check.
        enterTime = System.currentTimeMillis();

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("data")) {
            newTaskData = (NewTaskData) bundle.get("data");
            newTaskPresenter.init(newTaskData);
        }
        if (bundle != null && bundle.containsKey("shelf_id")) {
            shelf_id = bundle.getString("shelf_id");
        }
        newTaskManager = TaskRepository.getInstance(getActivity());
        basicParamsManager = FirmwareInfo.getInstance();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Overrides the listener set in onAttach, so callbacks go to the parent fragment rather
        // than the activity when this fragment sits in it.
        if (getParentFragment() != null && getParentFragment().getClass().toString().contains("WelfareFragment")) {
            onStateLinstener = (OnStateLinstener) getParentFragment();
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain a view with IdRes.webview of type NewTaskWebView.
        View view = inflater.inflate(LayoutRes.pd_fragment_newtask, container, false);

        webView = view.findViewById(IdRes.webview);


        // Settings and the bridge are installed before any URL is loaded; content arrives later
        // from the presenter through loadUrl or loadData.
        InitWebViewAtr();
        initJavascriptInterface();

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Passes load progress (0 to 100) to the listener.
                onStateLinstener.onProgressChanged(newProgress);
                super.onProgressChanged(webView, newProgress);
            }

        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url == null) return false;
                // only the SDK's own pages are opened here, where the bridge is: others go outside
                if (!IntentUtils.isOwnPage(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "无法跳转", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        webView.loadUrl(url);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                newTaskPresenter.refreshStepState();
                updateCommitTimes();

                super.onPageFinished(view, url);

            }


        });
        // Enabled only above KITKAT, which means from API 20 onward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // 允许调试
            WebView.setWebContentsDebuggingEnabled(true);
        }

        return view;
    }

    /**
     * When the fragment is being restored from saved state, the host activity is finished, so this
     * fragment never resumes with restored state.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            getActivity().finish();
        }
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * For the overlay request, the presenter always gets "checkoverlaysuccess" first, whether or
     * not permission was granted. On M and above, a missing permission notifies the listener. With
     * permission granted, the floating window opens for the "actionId" stored in the package's
     * SharedPreferences, and an empty id opens nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (newTaskPresenter != null) {
                newTaskPresenter.fireWithEvent("checkoverlaysuccess");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (!Settings.canDrawOverlays(getContext())) {
                    onStateLinstener.notOpenFloating();
                } else {
                    String action_id = new SharedPreferences(getActivity()).getString("actionId", "");
                    if (!TextUtils.isEmpty(action_id)) {
                        newTaskPresenter.showFloatingWindow(action_id);
                    }
                }
            }
        } else if (requestCode == NEWSACTION_REQ_CODE) {
            // A missing extra counts as false, so the warning toast also shows when the returning
            // screen did not report success.
            if (!data.getBooleanExtra("isCommitTaskSuccess", false)) {
                // 返回后未完成阅读, 提示用户
                Toast.makeText(getActivity(), "无效阅读，请按要求完成阅读", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * The first resume only refreshes step state and sets the flag. A later resume, for example
     * after returning from another app, reloads the task from the shelf when its configs are
     * marked isActivity and otherwise refreshes again. Without a WebView nothing runs and the flag
     * stays false.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // resumeTimers undoes pauseTimers from onPause; these timers are shared by all
            // WebViews in the process.
            webView.resumeTimers();
            if (isNotFirstResume && newTaskData.getConfigs().isActivity()) {
                newTaskPresenter.reload(shelf_id, newTaskData.getId());
            } else {
                isNotFirstResume = true;//标识从后台到前台的生命周期回调的标识
                newTaskPresenter.refreshStepState();
            }
        }

    }

    /**
     * The presenter is torn down before the WebView, and clearing the field makes the later
     * null-checked view calls do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        newTaskPresenter.destroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * Posted to the UI thread so the presenter and updateCommitTimes can call it from any thread.
     * The script result is ignored, and nothing runs once the WebView is gone.
     */
    @Override
    public void evaluateJavascript(final String script) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != webView && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void finishActivity() {
        if (getActivity() == null) return;
        getActivity().finish();
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                                    String historyUrl) {
        if (webView != null) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public void loadData(String data) {
        if (webView != null) {
            // The charset is given in the MIME type, so the separate encoding argument is null.
            webView.loadData(data, "text/html;charset=UTF-8", null);
        }

    }

    /**
     * Posted to the UI thread so callers on other threads can load pages.
     */
    @Override
    public void loadUrl(final String url) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }


    @Override
    public void openUsageStats() {

    }

    /**
     * Fetches the log for the current task id, and only a result whose code equals
     * ResultDict.SUCCESS reaches the page. The log is serialized to JSON, and JSONObject.quote
     * turns that into a quoted JS string literal, so {"code":"x"} becomes
     * welfareTaskLogDate("{\"code\":\"x\"}"). Errors are only logged.
     */
    public void updateCommitTimes() {
        newTaskManager.getTaskLog(newTaskData.getId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<WelfareTaskLog>() {
                    @Override
                    public void accept(WelfareTaskLog welfareTaskLog) throws Exception {
                        Log.e("jdoe", "welfareLog:" + new Gson().toJson(welfareTaskLog));
                        if (ResultDict.SUCCESS.getCode().equals(welfareTaskLog.getCode())) {
                            evaluateJavascript(String.format("javascript:welfareTaskLogDate(%s);", JSONObject.quote(JsonUtils.toJson(welfareTaskLog))));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("jdoe", "err:" + throwable.getMessage());
                        throwable.printStackTrace();

                    }
                });


    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }



    @Override
    public void checkUpload(String actionId, String newTaskActionBodyJson) {
    }

    @Override
    public void checkFailUpload(String actionId,String newTaskActionBodyJson) {
        onStateLinstener.gotoFail(actionId,newTaskActionBodyJson);
    }


    @Override
    public void picGuide(String guideImageUrl) {

    }


    @Override
    public void showOpenWifiDialog() {

    }


    @Override
    public void showTimeoutDialog(String title, String planKey) {

    }


    @Override
    public void notifyTaskApplyStatus(String id, String btntxt, String placardtxt, String placardUrl, NewTaskAction newTaskAction, boolean hasPlacard) {

    }

    /**
     * Starts the package's launch intent. Any exception while starting it, including one for a
     * package with no launch intent, is printed and not rethrown.
     */
    @Override
    public void startActionByPkName(String packageName) {

        if (getActivity() == null) return;
        if (packageName == null) return;
        PackageManager packageManager = getActivity().getPackageManager();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent = packageManager.getLaunchIntentForPackage(packageName);
        try {
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The intent is limited to packageName. No catch is present, so if no matching activity exists
     * the exception reaches the caller.
     */
    @Override
    public void startActivityByUri(Uri uri, String packageName) {
        if (getActivity() == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(uri);

        intent.setPackage(packageName);
        getActivity().startActivity(intent);

    }

    @Override
    public void showBlackListDialog(String dialogContent) {

    }

    @Override
    public void showWarningDialog(NewTaskAction newTaskAction) {

    }

    @Override
    public void showUninstallDialog(String dialogContent) {

    }

    /**
     * Floating window handling is delegated entirely to the listener.
     */
    @Override
    public void startFloating(NewTaskData newTaskData, String html) {
        onStateLinstener.startFloating(newTaskData, html);
    }

    @Override
    public void closeFloatingWindow() {
        onStateLinstener.closeFloatingWindow();
    }

    @Override
    public void openFloatingWindow(String url) {

    }


    @Override
    public void showCancelDialog(String actionId, String pkgName, String title, final int type, final NewTaskAction newTaskAction) {

    }


    @Override
    public void startEditActivity(NewTaskAction newTaskAction) {
        onStateLinstener.gotoEdit(newTaskAction);
    }

    @Override
    public void startWebviewListenFirActivity(NewTaskAction newTaskAction) {

    }

    @Override
    public void startWebviewListenSecActivity(NewTaskAction newTaskAction, List<NewTaskAction> actions) {

    }

    @Override
    public void showCpaCommitDialog(String url, String title, boolean conResourse, boolean conSignIn) {

    }

    @Override
    public void showWithdrawDialog() {
        onStateLinstener.gotoWithDraw();

    }

    @Override
    public void gioPoint(String eventId, JSONObject params) {


    }

    @Override
    public void dismissLeftTimeDialog() {

    }

    @Override
    public void showListenLeftTimeDialog(NewTaskAction newTaskAction) {
    }


    /**
     * Disables presenter dialogs through isDialogEnable before the listener starts its guide.
     */
    @Override
    public void guideStart() {
        dialogEnable = false;
        onStateLinstener.guideStart();
    }

    @Override
    public void qualifyNeedCancelDialog(NewTaskAction newTaskAction, String content, String leftBtnText, String rightBtnText) {
        onStateLinstener.qualifyNeedCancelDialog(newTaskAction, content, leftBtnText, rightBtnText);
    }


    @Override
    public boolean isDialogEnable() {
        return dialogEnable;
    }


    @Override
    public void commitSuccess(NewTaskAction newTaskAction) {

    }

    @Override
    public void uploadSuccess(NewTaskAction newTaskAction, NewTaskCommitResult newTaskCommitResult, boolean isFirstSubmit) {

    }


    @Override
    public void qualifySuccess(NewTaskData newTaskData, NewTaskAction newTaskAction) {
        onStateLinstener.qualifySuccess(newTaskData, newTaskAction);

    }

    /**
     * Steps back in history when possible and marks isFirstWeb true, so the next pageBack finishes
     * the activity. With no history, or a destroyed WebView, the activity finishes at once.
     */
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            isFirstWeb = true;
        } else {
            getActivity().finish();
        }
    }

    /**
     * Must be implemented by the host activity, or by a parent fragment whose class name contains
     * "WelfareFragment". It receives the navigation, dialog and floating-window requests that this
     * fragment does not handle itself.
     */
    public interface OnStateLinstener {
        void gotoFail(String actionId,String bodyInfoJson);

        void gotoDetail(NewTaskData newTaskData);

        void startFloating(NewTaskData newTaskData, String html);

        void closeFloatingWindow();

        void gotoEdit(NewTaskAction newTaskAction);

        void gotoWebViewActivity(String url, String title);

        void guideStart();

        void gudieEnd();

        void gotoCpl(String cplForm);

        void gotoCplList();

        void androidOBanner();

        void cancelSuccess();

        void qualifyNeedCancelDialog(NewTaskAction newTaskAction, String content, String leftBtnText, String rightBtnText);

        void qualifySuccess(NewTaskData newTaskData, NewTaskAction newTaskAction);

        void onProgressChanged(int progress);

        void playVideo(String url);

        void udeskEntry();

        void toNewUserWelfare(String goType, NewTaskAction action, String goKey);

        void toTaskWelfare(String goType, NewTaskAction action);

        void onScrollChanged(int h);


        void gotoWithDraw();

        void commitSuccess(NewTaskAction newTaskAction);

        void notOpenFloating();

        void gioPoint(String eventId, JSONObject params);

        void taskTimeout();

        void showWeChatDialog(String title, String aliasName, String wxCode, String wxTag, boolean isCancel);


        void onPageEnd();

        void onPageTop();


    }


}
