/*
 * Drives a WebView task page: actions are cached by id, the page HTML is rendered from task data
 * through FreemarkerUtils on an IO thread, and later changes are pushed into the page through its
 * JavaScript functions. Page input reaches the state machine manager through the fire methods.
 * setCallbacks handles the shared RxBus: it runs the steps listed in each DslContext, most of
 * which answer with a success or fail event, and it refreshes the page and countdowns after commit
 * results. init must run first, since it fills actionsMap and newTaskData and subscribes to the
 * bus.
 */
package com.belnofen.pedesxsdk.newTask.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.params.BasicsParams;
import app.params.session.FirmwareInfo;
import app.params.session.FirmwareSource;
import app.params.session.TaskRepository;
import app.params.session.TaskTimer;
import app.params.session.TaskTimerManager;
import app.ads.AdSdk;
import ad.platform.base.StateCallback;
import app.util.AppResources;
import app.util.IntentUtils;
import app.util.RxSchedulers;
import app.util.WelfareTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;

import com.belnofen.pedesxsdk.common.ui.view.LoadingDialog;
import com.belnofen.pedesxsdk.contacts.ResultDict;
import com.belnofen.pedesxsdk.contacts.TaskConf;
import com.belnofen.pedesxsdk.entity.NewTaskAction;
import com.belnofen.pedesxsdk.entity.NewTaskBlackList;
import com.belnofen.pedesxsdk.entity.NewTaskCommitResult;
import com.belnofen.pedesxsdk.entity.NewTaskData;
import com.belnofen.pedesxsdk.entity.NewTaskFsmStep;
import com.belnofen.pedesxsdk.entity.RealTimeUserResult;
import com.belnofen.pedesxsdk.newTask.fsm.DslContext;
import com.belnofen.pedesxsdk.newTask.manager.IStateMachineManager;
import com.belnofen.pedesxsdk.newTask.manager.StateMachineManager;
import com.belnofen.pedesxsdk.newTask.rx.RxBus;
import com.belnofen.pedesxsdk.newTask.rx.event.NewTaskEvent;
import com.belnofen.pedesxsdk.newTask.sp.ISharedPreferences;
import com.belnofen.pedesxsdk.newTask.sp.SharedPreferences;
import com.belnofen.pedesxsdk.newTask.utils.FreemarkerUtils;
import com.belnofen.pedesxsdk.newTask.view.INewTaskView;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.kwad.sdk.core.imageloader.utils.IoUtils;

import java.io.File;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * Presenter of New task activity. This presenter is exactly about Web UI.
 *
 */
public class NewTaskPresenter extends BasePresenter {

    /**
     * State value that refreshStepState passes unchanged to the page's refresh() call, with no
     * timer or dialog handling.
     */
    private static final String APP_EXPIRE = "app_expire";
    /**
     * Repository used to load task data, to commit actions in two different ways, and to read the
     * real-time user after a CPA-style commit.
     */
    private TaskRepository newTaskManager;
    private ISharedPreferences sharedPreferences;
    private Context context;
    private RxBus newTaskBus;
    private Gson gson;
    private Disposable disposableMarketList;
    private Disposable disposableWebviewData;
    private Disposable disposableTaskCommit;
    private Disposable disposableNewTaskBus;
    private Disposable disposableTaskApplyCommit;
    private Disposable disposableCancelTask;
    private Disposable floatingDisposable;
    private Disposable cancelTaskwithReasonDispose;
    private Disposable downloadDispose;
    /**
     * Singleton built with the same RxBus instance that setCallbacks subscribes to; every success
     * or fail event from the check steps goes through it.
     */
    private IStateMachineManager stateMachineManager;
    /**
     * Set by init and initForReload. Most methods read it without a null check; only
     * checkInBlackList and setTransferParmas guard against null. Actions are cached separately in
     * actionsMap, a LinkedHashMap, so iterating it follows the order of getActions().
     */
    private NewTaskData newTaskData;
    /**
     * Action map cache.
     */
    private HashMap<String, NewTaskAction> actionsMap = new LinkedHashMap<>();
    /**
     * Countdown timers are kept here under the key task id + "_" + action id, for example "12_34".
     * This presenter starts, cancels and observes them; getCurrentTime returns null for a key it
     * does not know.
     */
    private TaskTimer countTimeManager;
    /**
     * getDownloadUrl is used as a plain path prefix. The APK path is built as prefix + package +
     * ".apk", so the prefix must already end with a separator.
     */
    private FirmwareSource basicParamsManager;
    private static final String TAG = "NewTaskPresenter";
    private static final String APK = ".apk";
    /**
     * Null until the first showCountTime. After that it maps action id to the Disposable observing
     * that action's countdown, and it is rebuilt on every render.
     */
    private HashMap<String, Disposable> countTimerSubscriptionMap;
    private static final String CANCEL_EVENT = "cancel";
    private static final String QUALIFY_EVENT = "qualify";
    public static final String CAUSE_TIMEOUT = "APK_TIMEOUT";
    public static final String CAUSE_USER_CANCEL = "USER_CANCEL";
    private boolean downloadFromAction = true;
    /**
     * Set after a news or ad commit and cleared by showVideoTips, so videoTips is shown at most
     * once for each commit.
     */
    private boolean isShowVideoTips;

    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Both values are read from WelfareTask.current when the presenter is constructed, not when a
     * video is requested. targets is later serialized into the video request body.
     */
    private Integer numOfSdks = WelfareTask.current.getTargetCount();
    private Integer[] targets = WelfareTask.current.getTargets();

    /**
     * Toast text armed together with isShowVideoTips by the commit-result handler.
     */
    private String videoTips = "";
    private Disposable uploadDispose;
    private static Integer sdkSwitch = 0;
    private boolean mHasShowDownloadActive = false;
    private boolean adLoaded,videoLoadCompleted = false;
    boolean isShowYlh = false;
    static Disposable trueStream = null;
    static Disposable falseStream = null;

    /**
     * Creates the presenter and the managers it works with.
     *
     * @param newTaskView View that renders the task page.
     */
    public NewTaskPresenter(INewTaskView newTaskView, Context context) {
        // The view is held only through a weak reference, so the presenter does not keep it
        // reachable.
        this.mViewReference = new WeakReference<>(newTaskView);
        this.newTaskManager = TaskRepository.getInstance(context);
        this.countTimeManager = TaskTimerManager.getInstance();
        this.basicParamsManager = FirmwareInfo.getInstance();
        // This is the package's own ISharedPreferences implementation, not the Android interface.
        // It stores the overlay-prompt flag, the last action id and the guide counter.
        this.sharedPreferences = new SharedPreferences(context);
        this.newTaskBus = RxBus.getInstance();
        // Receives newTaskBus so that the manager and setCallbacks share the same bus instance.
        this.stateMachineManager = StateMachineManager.getStateMachineManagerInstance(context, newTaskBus);
        this.gson = new Gson();
        this.context = context;
    }

    /**
     * Check floating windows
     *
     * @param actionID
     */
    private void checkFloatingWindow(String actionID) {
        // Overlay permission exists only from API 23. On older devices the check passes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The flag lets the permission prompt appear only once. After the first prompt it is
            // stored as true, and later calls fire checkoverlaysuccess even if the permission is
            // still missing.
            boolean isOpenFloating = sharedPreferences.getBoolean("isOpenFloating", false);
            if (!Settings.canDrawOverlays(context) && !isOpenFloating) {
                ((INewTaskView) mViewReference.get()).openFloatingWindow(actionID);
                sharedPreferences.putBoolean("isOpenFloating", true);
            } else {
                stateMachineManager.fireWithEvent("checkoverlaysuccess");
            }
        } else {
            stateMachineManager.fireWithEvent("checkoverlaysuccess");
        }
    }

    /**
     * Check if the current application is in the blacklist
     */
    private void checkInBlackList() {
        // Starts as blocked, so missing task data (newTaskData null) shows the dialog with a fixed
        // message. The check passes only when data exists and the blacklist is absent or has both
        // from and to empty. Example: from "" and to "x" still blocks, with the blacklist's own
        // message.
        boolean inBlackList = true;
        NewTaskBlackList blackList = null;
        if (newTaskData != null) {
            blackList = newTaskData.getBlackList();
            if (blackList == null || (TextUtils.isEmpty(blackList.getFrom()) && TextUtils.isEmpty(blackList.getTo()))) {
                inBlackList = false;
            }
        }
        if (inBlackList) {
            if (blackList != null) {
                ((INewTaskView) mViewReference.get()).showBlackListDialog(blackList.getMessage());
            } else
                ((INewTaskView) mViewReference.get()).showBlackListDialog("任务数据缺失");
        } else {
            stateMachineManager.fireWithEvent("checkinblacklistsuccess");
        }

    }

    /**
     * Check if the current wireless is turned on
     *
     * @param downloadPkg
     */
    private void checkInWifi(String downloadPkg) {
        // Wi-Fi is demanded only when a download will really happen: the package name is
        // non-empty, the package is not installed, and no APK file for it exists yet. In every
        // other case the step passes.
        if ((!TextUtils.isEmpty(downloadPkg) && !isPkgInstalled(downloadPkg)) && (!isExistInFile(downloadPkg))) {
            if (!isPhoneCurrWifiOpen()) {
                ((INewTaskView) mViewReference.get()).showOpenWifiDialog();
            } else {
                stateMachineManager.fireWithEvent("checkinWifisuccess");
            }
        } else {
            stateMachineManager.fireWithEvent("checkinWifisuccess");
        }
    }

    /**
     * Check if the current novice task has permission to float
     */
    private void checkNoviceFloatingWindow() {

        // Same permission and flag test as checkFloatingWindow, but no prompt is shown and the
        // flag is not written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isOpenFloating = sharedPreferences.getBoolean("isOpenFloating", false);
            if (!Settings.canDrawOverlays(context) && !isOpenFloating) {
                // When the permission is missing and no prompt has been made yet, the view's
                // isDialogEnable decides the result: false fires the fail event, true fires the
                // success event.
                if (!((INewTaskView) mViewReference.get()).isDialogEnable()) {
                    stateMachineManager.fireWithEvent("checknovicefloatingwindowfail");
                }else{
                    stateMachineManager.fireWithEvent("checknovicefloatingwindowsuccess");
                }
            } else {
                stateMachineManager.fireWithEvent("checknovicefloatingwindowsuccess");
            }
        } else {
            stateMachineManager.fireWithEvent("checknovicefloatingwindowsuccess");
        }

    }

    /**
     * Check if the app is installed. If yes, prompt the user
     *
     * @param checkPkg
     */
    private void checkUninstallPkgAnyWay(String checkPkg) {
        // Blocks only when the package is installed. An empty or null name passes straight to
        // checkuninstallsuccess.
        if (!TextUtils.isEmpty(checkPkg) && isPkgInstalled(checkPkg)) {
            ((INewTaskView) mViewReference.get()).showUninstallDialog(checkPkg);
        } else {
            stateMachineManager.fireWithEvent("checkuninstallsuccess");
        }
    }

    /**
     * Commits the action as a step of the state machine.
     */
    private void commitTask(NewTaskAction action, String sdk) {
        // Commit path driven by the state machine. It sends the literal "commit", the sdk from the
        // step's extra, and the task-level sdk config. Unlike the public commitTask, it answers
        // only with state machine events.
        newTaskManager.commitTaskWithSdk(action.getTask_id(), action.getId(), action.getSnapshot_id(), "commit", sdk, newTaskData.getConfigs().getSdk(), null)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<NewTaskCommitResult>() {
                    @Override
                    public void accept(NewTaskCommitResult commitResult) {
                        // The result is tagged with the action's id and type before it is posted,
                        // because the bus handler in setCallbacks looks the action up by
                        // getActionId. Any other result code fires commitfail.
                        if (ResultDict.SUCCESS.getCode().equals(commitResult.getResult())) {

                            ((INewTaskView) mViewReference.get()).commitSuccess(action);
                            commitResult.setActionId(action.getId());
                            commitResult.setActionType(action.getAction_type());
                            newTaskBus.post(new NewTaskEvent<NewTaskCommitResult>(commitResult));
                            stateMachineManager.fireWithEvent("commitsuccess");
                        } else {
                            stateMachineManager.fireWithEvent("commitfail");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or parsing errors also fire commitfail, so the state machine
                        // leaves the commit step either way.
                        Log.e("TaskSdk", "throwable:" + throwable.getMessage());
                        throwable.printStackTrace();
                        stateMachineManager.fireWithEvent("commitfail");
                    }
                });
    }

    /**
     * Format the Qualify count timer
     *
     * @param leftTime
     * @return
     */
    private String formatCountTime(Long leftTime) {
        // Integer division drops the milliseconds, and hours are not capped. Example: 3725000 ms
        // gives 3725 s, hour 1, minute (3725-3600)/60 = 2, second 5, formatted as "01:02:05".
        // 360000000 ms gives "100:00:00".
        leftTime = leftTime / 1000;
        int hour = (int) (leftTime / 3600);
        int minute = (int) (leftTime - hour * 60 * 60) / 60;
        int second = (int) (leftTime - hour * 60 * 60 - minute * 60);
        return String.format("%s:%s:%s", new StringBuilder()
                        .append(hour < 10 ? "0" : "").append(hour)
                        .toString(),
                new StringBuilder()
                        .append(minute < 10 ? "0" : "")
                        .append(minute).toString(),
                new StringBuilder()
                        .append(second < 10 ? "0" : "").append(second)
                        .toString());
    }

    /**
     * Format the left time
     *
     * @param leftTime
     * @return
     */
    private String formatLeftTime(Long leftTime) {
        // Uses the same split into hour, minute and second as formatCountTime.
        leftTime = leftTime / 1000;
        int hour = (int) (leftTime / 3600);
        int minute = (int) (leftTime - hour * 60 * 60) / 60;
        int second = (int) (leftTime - hour * 60 * 60 - minute * 60);
        // The hour field is dropped when it is zero. Example: 125000 ms gives minute 2, second 5
        // and "02分05秒", while 3725000 ms gives "01时02分05秒".
        if (hour == 0) {
            return String.format("%s分%s秒", new StringBuilder()
                            .append(minute < 10 ? "0" : "")
                            .append(minute).toString(),
                    new StringBuilder()
                            .append(second < 10 ? "0" : "").append(second)
                            .toString());
        } else {
            return String.format("%s时%s分%s秒", new StringBuilder()
                            .append(hour < 10 ? "0" : "").append(hour)
                            .toString(),
                    new StringBuilder()
                            .append(minute < 10 ? "0" : "")
                            .append(minute).toString(),
                    new StringBuilder()
                            .append(second < 10 ? "0" : "").append(second)
                            .toString());
        }
    }

    /**
     * Init new task content
     *
     * @param newTaskData News task data
     */
    private void initForReload(final NewTaskData newTaskData) {
        // Same pipeline as init, but the page goes through loadDataWithBaseURL with an HTML UTF-8
        // mime type and setCallbacks is not called again. Entries are added to actionsMap without
        // clearing it, so cached actions missing from the new data stay cached.
        this.newTaskData = newTaskData;
        for (NewTaskAction action : newTaskData.getActions()) {
            actionsMap.put(action.getId(), action);
        }
        disposableWebviewData = Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                // Model order matters: id, name and icon go in first, and any configMap entry with
                // the same key overwrites them. The template text itself is read from the "format"
                // key, so it can only arrive through configMap.
                Map data = new HashMap();
                data.put("id", newTaskData.getId());
                data.put("name", newTaskData.getName());
                data.put("icon", newTaskData.getIcon());
                // When getActionsMap is null, configMap is not copied either. The model then has
                // no "format" entry, and the template argument passed on is null.
                if (newTaskData.getActionsMap() != null) {
                    try {
                        Map configMap = newTaskData.getConfigMap();
                        List<Map<String, Object>> actionMaps = newTaskData.getActionsMap();
                        Iterator it = configMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry entry = (Map.Entry) it.next();
                            data.put(entry.getKey(), entry.getValue());
                        }
                        data.put("actions", actionMaps);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                e.onNext(data);
                e.onComplete();
            }
        }).concatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> dataMap) {
                return FreemarkerUtils.format((String) dataMap.get("format"), dataMap);
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) {
                ((INewTaskView) mViewReference.get()).loadDataWithBaseURL("", result, "text/html;charset=UTF-8", null, "");
                // Countdowns are re-bound after each render, since their qualify_timer calls
                // target elements of the new page.
                showCountTime();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only printed; the page keeps whatever it showed before, which after reload is
                // about:blank.
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Check if the apk file for current applied task has been downloaded and exists in the directory
     *
     * @param pkgName
     * @return
     */
    private boolean isExistInFile(String pkgName) {
        // Example: prefix "/data/dl/" and package "com.a.b" give "/data/dl/com.a.b.apk".
        if (new File(basicParamsManager.getDownloadUrl() + pkgName + APK).exists()) {
            return true;
        }
        return false;
    }

    /**
     * If the application of the current task package has been installed
     *
     * @param pkgName
     * @return
     */
    private boolean isPkgInstalled(String pkgName) {
        // A null or empty name counts as installed, so callers treat "no package" as nothing to
        // download.
        if (pkgName == null || pkgName.equals(""))
            return true;
        try {
            PackageManager packageManager = context.getPackageManager();
            // getApplicationInfo throws NameNotFoundException when the package is absent; that
            // exception is the "not installed" answer.
            packageManager.getApplicationInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void setCallbacks() {
        // The one bus subscription of this presenter. It handles three payload types and is
        // created only by init; its Disposable is released in destroy.
        disposableNewTaskBus = newTaskBus.toObservable(NewTaskEvent.class).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<NewTaskEvent>() {
                    @Override
                    public void accept(NewTaskEvent event) throws Exception {
                        // A DslContext names an action id, an ordered list of steps and possibly a
                        // next event. Steps run in list order, and the next event is fired after
                        // all of them.
                        if (event.getData() instanceof DslContext) {
                            DslContext dslContext = (DslContext) event.getData();
                            String actionId = (String) dslContext.getActionId();
                            // Several steps below read fields of this action, so the id must be
                            // one cached by init or initForReload.
                            NewTaskAction action = actionsMap.get(actionId);
                            if (dslContext.getSteps() != null && dslContext.getSteps().size() > 0) {
                                for (NewTaskFsmStep step : dslContext.getSteps()) {
                                    String stype = step.getStype();
                                    // Step types with empty branches are accepted and do nothing
                                    // in this presenter.
                                    if (TaskConf.Fsm.Transition.Step.Download.equals(stype)) {
                                    } else if (TaskConf.Fsm.Transition.Step.Install.equals(stype)) {
                                    } else if (TaskConf.Fsm.Transition.Step.Listen.equals(stype)) {
                                    } else if (TaskConf.Fsm.Transition.Step.Commit.equals(stype)) {
                                        // The context's extra is passed as the sdk argument of the
                                        // commit.
                                        commitTask(action, (String) dslContext.getExtra());
                                    } else if (TaskConf.Fsm.Transition.Step.Verify.equals(stype)) {
                                        // verify fires verifysuccess at once; the URL and package
                                        // are passed but not read.
                                        verify(action.getDownloadUrl(), action.getDownloadPkg());
                                    } else if (TaskConf.Fsm.Transition.Step.checkUninstallPkg.equals(stype)) {
                                    } else if (TaskConf.Fsm.Transition.Step.checkInWifi.equals(stype)) {
                                        checkInWifi(action.getDownloadPkg());
                                    } else if (TaskConf.Fsm.Transition.Step.qualify.equals(stype)) {
                                    } else if (TaskConf.Fsm.Transition.Step.ListenComplete.equals(stype)) {
                                        ((INewTaskView) mViewReference.get()).dismissLeftTimeDialog();
                                        ((INewTaskView) mViewReference.get()).closeFloatingWindow();
                                    } else if (TaskConf.Fsm.Transition.Step.OpenByIntent.equals(stype)) {
                                    } else if (TaskConf.Fsm.Transition.Step.StartActionByPkName.equals(stype)) {
                                        if ("listenPkg".equals(step.getParams())) {
                                            ((INewTaskView) mViewReference.get()).startActionByPkName(action.getListenPkg());
                                        } else if ("downloadPkg".equals(step.getParams())) {
                                            if(action.getProtocol()!=null&&!"".equals(action.getProtocol())){
                                                Uri uri = Uri.parse(action.getProtocol()+action.getKeyword());
                                                ((INewTaskView) mViewReference.get()).startActivityByUri(uri,action.getDownloadPkg());
                                            }else{
                                                ((INewTaskView) mViewReference.get()).startActionByPkName(action.getDownloadPkg());
                                            }
                                        }
                                    } else if (TaskConf.Fsm.Transition.Step.StartMonitorService.equals(stype)) {
                                    } else if (TaskConf.Fsm.Transition.Step.checkHasSim.equals(stype)) {
                                        checkHasSim();
                                    } else if (TaskConf.Fsm.Transition.Step.checkUsageStats.equals(stype)) {
                                    } else if (TaskConf.Fsm.Transition.Step.checkInBlacklist.equals(stype)) {
                                        checkInBlackList();
                                    } else if (TaskConf.Fsm.Transition.Step.StartEditActivity.equals(stype)) {
                                    } else if (TaskConf.Fsm.Transition.Step.checkUninstallPkgAnyWay.equals(stype)) {
                                        checkUninstallPkgAnyWay(action.getCheckPkg());
                                    } else if (TaskConf.Fsm.Transition.Step.DownloadAnyWay.equals(stype)) {
                                    } else if (TaskConf.Fsm.Transition.Step.checkFloatingWindow.equals(stype)) {
                                        // The action id is also stored under the key "actionId"
                                        // after the check.
                                        checkFloatingWindow(actionId);
                                        sharedPreferences.putString("actionId", actionId);
                                    } else if (TaskConf.Fsm.Transition.Step.checkNoviceFloatingWindow.equals(stype)) {
                                        checkNoviceFloatingWindow();
                                    } else if (TaskConf.Fsm.Transition.Step.showListenLeftTime.equals(stype)) {
                                    } else if (TaskConf.Fsm.Transition.Step.StartWebViewListenFirActivity.equals(stype)) {
                                        ((INewTaskView) mViewReference.get()).startWebviewListenFirActivity(actionsMap.get(actionId));
                                    } else if (TaskConf.Fsm.Transition.Step.StartWebViewListenSecActivity.equals(stype)) {
                                        // The second listen screen gets the listen action plus
                                        // every task action whose display category is "news", in
                                        // getActions order.
                                        NewTaskAction listenAction = actionsMap.get(actionId);
                                        List<NewTaskAction> actions = new ArrayList<>();
                                        for (NewTaskAction candidate : newTaskData.getActions()) {
                                            if (candidate.getDisplayCategory() != null && "news".equals(candidate.getDisplayCategory())) {
                                                actions.add(candidate);
                                            }
                                        }
                                        ((INewTaskView) mViewReference.get()).startWebviewListenSecActivity(listenAction, actions);
                                    } else if (TaskConf.Fsm.Transition.Step.PlayJiliVideo.equals(stype)) {
                                        // The video step always uses the task-level sdk config,
                                        // not a per-action value.
                                        playJiliVideo(newTaskData.getConfigs().getSdk());
                                    } else if (TaskConf.Fsm.Transition.Step.refreshButton.equals(stype)) {
                                        ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:change_btn_value(\"%s\",\"%s\");", action.getId(), step.getParams()));
                                    }
                                }
                            }
                            // Chains the state machine: the next event is fired only after every
                            // step of this context has run.
                            if (dslContext.hasNextEvent()) {
                                stateMachineManager.fireWithEvent(dslContext.nextEvent());
                            }
                        } else if (event.getData() instanceof NewTaskCommitResult) {
                            // The action is found by the id that commitTask set on the result
                            // before posting.
                            NewTaskCommitResult commitResult = (NewTaskCommitResult) event.getData();
                            NewTaskAction commitedAction = actionsMap.get(commitResult.getActionId());
                            // News and ad actions are repeatable. They get refreshRepeated with
                            // the remaining counts, gain, avail and left time, and their cached
                            // state is left as it was; every other type stores the new state and
                            // gets refresh().
                            if ("news".equals(commitedAction.getAction_type()) || "ad".equals(commitedAction.getAction_type())) {
                                ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:refreshRepeated(\"%s\",\"%s\",%s,%s,%s,%s,%s);",
                                        commitedAction.getId(), commitedAction.getAction_type(), commitResult.getAvailRepeated(), commitResult.getAvailNewsRepeated(), commitResult.getGain(),
                                        commitResult.getAvail(), commitResult.getLeftTime()));
                                // Arms a one-time toast for the next showVideoTips call.
                                videoTips = "观看视频次数+1";
                                isShowVideoTips = true;
                                // For the news display category, the state "1401" is written to
                                // the matching action in newTaskData's own list.
                                if ("news".equals(commitedAction.getDisplayCategory())) {
                                    for (NewTaskAction action : newTaskData.getActions()) {
                                        if (commitResult.getActionId().equals(action.getId())) {
                                            action.setState("1401");
                                        }
                                    }
                                }
                            } else {
                                // The gain argument is added to refresh() only when the result
                                // carries a non-empty gain.
                                commitedAction.setState(commitResult.getState());
                                if (commitResult.getGain() != null && !"".equals(commitResult.getGain())) {
                                    ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:refresh(\"%s\",\"%s\",\"%s\",\"%s\");",
                                            commitedAction.getId(), commitedAction.getAction_type(), commitedAction.getState(), commitResult.getGain()));
                                } else {
                                    ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:refresh(\"%s\",\"%s\",\"%s\");",
                                            commitedAction.getId(), commitedAction.getAction_type(), commitedAction.getState()));
                                }
                                actionsMap.put(commitResult.getActionId(), commitedAction);
                            }
                            // Any running countdown for this action is cancelled and its observer
                            // disposed before a new one may start, so each action has at most one
                            // observer from this path.
                            countTimeManager.cancelTimer(commitedAction.getTask_id() + "_" + commitedAction.getId());
                            // countTimerSubscriptionMap is created by the first showCountTime, so
                            // this handler expects a commit result to arrive after the first
                            // render.
                            if (countTimerSubscriptionMap.get(commitedAction.getId()) != null && !countTimerSubscriptionMap.get(commitedAction.getId()).isDisposed()) {
                                countTimerSubscriptionMap.get(commitedAction.getId()).dispose();
                                countTimerSubscriptionMap.remove(commitedAction.getId());
                            }

                            // A new countdown starts only for a positive left time, under the same
                            // task id + "_" + action id key.
                            if (commitResult.getLeftTime() != null && commitResult.getLeftTime() > 0) {
                                countTimeManager.startTimer(commitedAction.getTask_id() + "_" + commitedAction.getId(), commitResult.getLeftTime());
                                Disposable subscription = countTimeManager.observeTime(commitedAction.getTask_id() + "_" + commitedAction.getId())
                                        .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long millisLeft) {
                                                ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:qualify_timer(\"%s\",\"%s\");", commitedAction.getId(), formatCountTime(millisLeft)));
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) {
                                                throwable.printStackTrace();
                                            }
                                        }, new Action() {
                                            @Override
                                            public void run() {
                                                ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:qualify_timer(\"%s\",\"%s\");", commitedAction.getId(), "0000"));
                                            }
                                        });
                                countTimerSubscriptionMap.put(commitedAction.getId(), subscription);
                            }
                        } else if (event.getData() instanceof NewTaskAction) {
                            // A bare action payload replaces the cached copy, and the dialog shows
                            // its listen left time.
                            NewTaskAction action = (NewTaskAction) event.getData();
                            actionsMap.put(action.getId(), action);
                            ((INewTaskView) mViewReference.get()).showListenLeftTimeDialog(action);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private void checkHasSim() {

    }

    private void verify(String downloadUrl, String downloadPkg) {
        stateMachineManager.fireWithEvent("verifysuccess");
    }

    /**
     * Shows the cancel dialog for the action
     *
     * @param actionId
     */
    public void cancelTask(String actionId) {
        // The dialog gets the task name, the task and action ids, the action's qualify limit and
        // the action itself.
        NewTaskAction action = actionsMap.get(actionId);
        ((INewTaskView) mViewReference.get()).showCancelDialog(newTaskData.getName(), action.getTask_id(), action.getId(), action.getQualify_limited(),action);

    }

    public void checkFailUpload(String actionId) {
        // Forwards only the task id and action id to the view.
        NewTaskAction action = actionsMap.get(actionId);
        ((INewTaskView) mViewReference.get()).checkFailUpload(action.getTask_id(), action.getId());
    }

    public void checkUpload(String actionId) {
        // Forwards only the task id and action id to the view.
        NewTaskAction action = actionsMap.get(actionId);
        ((INewTaskView) mViewReference.get()).checkUpload(action.getTask_id(), action.getId());
    }

    public void copyKeywordText(String actionId) {
        // Copies the action's keyword to the clipboard, with the given toast text.
        IntentUtils.copyToClipboard(actionsMap.get(actionId).getKeyword(), "复制成功", context);
    }

    public void deletePkg(String pkg) {
        // Same path rule as isExistInFile. A missing file is skipped, and the result of delete is
        // not checked.
        File file = new File(basicParamsManager.getDownloadUrl() + pkg + APK);
        if (file.exists()) {
            file.delete();
        }
    }

    public void destroy() {
        // Disposes each subscription held in a field, then the countdown observers. Timers in the
        // timer manager are not cancelled, so their remaining time is still there for later
        // readers.
        if (disposableMarketList != null && !disposableMarketList.isDisposed()) {
            disposableMarketList.dispose();
        }
        if (disposableWebviewData != null && !disposableWebviewData.isDisposed()) {
            disposableWebviewData.dispose();
        }
        if (disposableTaskCommit != null && !disposableTaskCommit.isDisposed()) {
            disposableTaskCommit.dispose();
        }
        if (disposableNewTaskBus != null && !disposableNewTaskBus.isDisposed()) {
            disposableNewTaskBus.dispose();
        }
        if (disposableTaskApplyCommit != null && !disposableTaskApplyCommit.isDisposed()) {
            disposableTaskApplyCommit.dispose();
        }
        if (disposableCancelTask != null && !disposableCancelTask.isDisposed()) {
            disposableCancelTask.dispose();
        }
        if (floatingDisposable != null && !floatingDisposable.isDisposed()) {
            floatingDisposable.dispose();
        }
        if (cancelTaskwithReasonDispose != null && !cancelTaskwithReasonDispose.isDisposed()) {
            cancelTaskwithReasonDispose.dispose();
        }
        if (downloadDispose != null && !downloadDispose.isDisposed()) {
            downloadDispose.dispose();
        }
        if (countTimerSubscriptionMap != null) {
            Iterator<Disposable> iterator = countTimerSubscriptionMap.values().iterator();
            while (iterator.hasNext()) {
                Disposable subscription = iterator.next();
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
        }
    }

    public void fire(String actionId) {
        // The action is looked up by id and handed to the state machine, which decides the event
        // from its current state.
        stateMachineManager.fire(actionsMap.get(actionId));
    }

    /**
     * @param actionId
     * @param extra parameters separated by "/"
     */
    public void fireWithParams(String actionId, String extra) {
        // Each segment becomes param1, param2 and so on. Example: "a//b" gives param1 "a", param2
        // "" and param3 "b". String.split drops trailing empty segments, so "a//" gives only
        // param1 "a".
        String[] params = extra.split("/");
        Map paramsMap = new HashMap();
        for (int i = 0; i < params.length; i++) {
            paramsMap.put("param" + (i + 1), params[i]);
        }

        actionsMap.get(actionId).setParams(paramsMap);
        stateMachineManager.fire(actionsMap.get(actionId));
    }

    /**
     * @param actionId
     * @param infoJson
     * @param imageJson
     */
    public void fireWithInfo(String actionId, String infoJson, String imageJson) {
        // The info and image JSON are stored on the cached action before it is fired, so the state
        // machine sees them.
        actionsMap.get(actionId).setInfo_json(infoJson);
        actionsMap.get(actionId).setImage_json(imageJson);

        stateMachineManager.fire(actionsMap.get(actionId));
    }

    /**
     * @param event
     */
    public void fireWithEvent(String event) {
        // Fires a named event without choosing an action.
        stateMachineManager.fireWithEvent(event);
    }

    /**
     * Trims one trailing zero only. Example: avail 1500 gives 1.5, then "1.500", then "1.50";
     * avail 1234 gives "1.234".
     */
    public String formatAvail(int avail) {
        String format = formatPriceThree(formatFloatAvail(avail));
        return format.endsWith("0") ? format.substring(0, format.length() - 1) : format;
    }

    public float formatFloatAvail(int avail) {
        // Divides by 1000 and rounds through the three-decimal text. Example: 1500 gives "1.500",
        // which parses back to 1.5.
        return Float.valueOf(formatPriceThree(avail * 1.0f / 1000));
    }

    public String formatPriceThree(float value) {
        // The pattern gives at least one integer digit and exactly three fraction digits. Example:
        // 0.5 gives "0.500".
        return new DecimalFormat("##0.000").format(value);
    }

    public NewTaskAction getAction(String actionId) {
        return actionsMap.get(actionId);
    }

    /**
     * The caching and rendering steps match initForReload, except that the page goes through
     * loadData and setCallbacks runs afterwards.
     */
    public void init(final NewTaskData newTaskData) {
        this.newTaskData = newTaskData;
        for (NewTaskAction action : newTaskData.getActions()) {
            actionsMap.put(action.getId(), action);
        }
        disposableWebviewData = Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                Map data = new HashMap();
                data.put("id", newTaskData.getId());
                data.put("name", newTaskData.getName());
                data.put("icon", newTaskData.getIcon());
                if (newTaskData.getActionsMap() != null) {
                    try {
                        Map configMap = newTaskData.getConfigMap();
                        List<Map<String, Object>> actionMaps = newTaskData.getActionsMap();

                        Iterator it = configMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry entry = (Map.Entry) it.next();
                            data.put(entry.getKey(), entry.getValue());
                        }
                        data.put("actions", actionMaps);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                e.onNext(data);
                e.onComplete();
            }
        }).concatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> dataMap) {
                return FreemarkerUtils.format((String) dataMap.get("format"), dataMap);
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) {
                ((INewTaskView) mViewReference.get()).loadData(result);
                showCountTime();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        // The bus subscription starts after the render pipeline has been set up.
        setCallbacks();
    }

    @SuppressLint("MissingPermission")
    public boolean isPhoneCurrWifiOpen() {
        // The phone counts as on Wi-Fi only when Wi-Fi is enabled and the connection reports a
        // non-zero IP address.
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiMgr.getConnectionInfo();
        } catch (Exception e) {
        }// connection info unavailable, treated as not connected
        int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
        if (wifiMgr.isWifiEnabled() && ipAddress != 0) {
            //"wifi已打开且已连接"
            return true;
        } else {
            //"wifi未打开或未连接"
            return false;
        }
    }

    public void refreshStepState() {
        ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:updateDownloadBtn();"));
        // updateDownloadBtn is sent even before the state machine is ready. Everything below needs
        // the manager's state, so it waits for isInitDone.
        if (!stateMachineManager.isInitDone()) {
            return;
        }
        // A novice task in state1 "6" is moved to "5" first, so the timeout dialog for the novice
        // action is shown once rather than on every refresh. The action's left time and snapshot
        // are cleared, and the page shows "start".
        if (newTaskData.getConfigs().isNoviceTask() && newTaskData.getConfigs().getState1().equals("6")) {
            newTaskData.getConfigs().setState1("5");
            final NewTaskAction action = actionsMap.get(newTaskData.getConfigs().getNoviceActionId());
            if (action != null) {
                action.setLeftTime(null);
                action.setSnapshot_id(null);
                actionsMap.put(action.getId(), action);
                ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:refresh(\"%s\",\"%s\",\"%s\");", action.getId(), action.getAction_type(), "start"));
                ((INewTaskView) mViewReference.get()).showTimeoutDialog(action.getTask_id(), action.getId());
            }
        }

        // Visits every cached action in insertion order and repairs the page for three cases:
        // qualified actions with a timer, CPA actions not yet started, and expired apps.
        for (NewTaskAction action : actionsMap.values()) {
            if ("qualified".equals(action.getState()) || "qualified".equals(action.getState())) {
                // A qualified action whose key is unknown to the timer manager (null time) is left
                // untouched.
                if (countTimeManager.getCurrentTime(action.getTask_id() + "_" + action.getId()) != null) {
                    // Example: a remaining time of 0 resets the action to "start" and shows the
                    // timeout dialog; a remaining time of 5000 refreshes the qualified state and
                    // sets the button label from the state machine's current state.
                    if (countTimeManager.getCurrentTime(action.getTask_id() + "_" + action.getId()) <= 0) {
                        action.setLeftTime(null);
                        action.setSnapshot_id(null);
                        actionsMap.put(action.getId(), action);
                        ((INewTaskView) mViewReference.get()).showTimeoutDialog(action.getTask_id(), action.getId());
                        ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:refresh(\"%s\",\"%s\",\"%s\");", action.getId(), action.getAction_type(), "start"));
                    } else {
                        ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:refresh(\"%s\",\"%s\",\"%s\");", action.getId(), action.getAction_type(), action.getState()));
                        ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:change_btn_value(\"%s\",\"%s\");", action.getId(), stateMachineManager.getCurrentState(action,true).getValue()));
                    }
                }
            } else if ((action.getState() == null || action.getState().equals("start") || action.getState().equals("0000")) && action.getAction_type().equals("cpa")) {
                ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:change_btn_value(\"%s\",\"%s\");", action.getId(), stateMachineManager.getCurrentState(action,true).getValue()));
            } else if (action.getState() != null && action.getState().equals(APP_EXPIRE)) {
                ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:refresh(\"%s\",\"%s\",\"%s\");", action.getId(), action.getAction_type(), action.getState()));

            }

        }

    }

    /**
     * Reload the project task
     *
     * @param projectId
     * @param snapshotId
     */
    public void reload(String projectId, String snapshotId) {
        // An empty or null project id does nothing, and the current page stays.
        if (projectId == null || "".equals(projectId)) {
            return;
        }
        ((INewTaskView) mViewReference.get()).loadUrl("about:blank");
        // A result with configs is rendered again. A result without configs, or an error, falls
        // back to refreshStepState on the data already held.
        newTaskManager.getNewTaskData(projectId, snapshotId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NewTaskData>() {
            @Override
            public void accept(NewTaskData result) throws Exception {
                if (result.getConfigs() != null) {
                    initForReload(result);
                } else {
                    refreshStepState();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                refreshStepState();
            }
        });
    }

    public void requestExtraInfo(String actionId) {
        NewTaskAction action = actionsMap.get(actionId);
        // Only comment tasks with a non-empty comment call the page's showExtraInfo.
        if (action.isCommentTask() && !TextUtils.isEmpty(action.getComment())) {
            // quoted as a JS string literal so the comment text cannot break out of the call
            ((INewTaskView) mViewReference.get()).loadUrl("javascript:showExtraInfo(" + JSONObject.quote(action.getComment()) + ")");
        }
    }


    public void setTransferParmas(String transferParams1, String transferParams2) {
        // Calls made before init are ignored, because there is no task data to carry the values.
        if (newTaskData != null) {
            newTaskData.setTranferParams1(transferParams1);
            newTaskData.setTranferParams2(transferParams2);
        }
    }

    /**
     * Display the floating window
     */
    public void showFloatingWindow(String actionId) {
        // Builds the same model as init, but marks the named action "qualified" and every other
        // action "start" in the maps returned by getActionsMap before rendering the floating view.
        floatingDisposable = Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                Map data = new HashMap();
                data.put("id", newTaskData.getId());
                data.put("name", newTaskData.getName());
                data.put("icon", newTaskData.getIcon());
                if (newTaskData.getActionsMap() != null) {
                    try {
                        Map configMap = newTaskData.getConfigMap();

                        Iterator it = configMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry entry = (Map.Entry) it.next();
                            data.put(entry.getKey(), entry.getValue());
                        }
                        List<Map<String, Object>> actionMaps = newTaskData.getActionsMap();
                        if (actionMaps != null && actionMaps.size() > 0) {
                            for (int i = 0; i < actionMaps.size(); i++) {
                                if (actionId.equals(actionMaps.get(i).get("id"))) {
                                    actionMaps.get(i).put("state", "qualified");
                                } else {
                                    actionMaps.get(i).put("state", "start");
                                }
                            }
                        }
                        data.put("actions", actionMaps);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                e.onNext(data);
                e.onComplete();
            }
        }).concatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> dataMap) {
                String format = (String) dataMap.get("format");
                if (format != null) {
                    // replaceAll swaps every "task" in the template text for "floating", including
                    // inside longer names: "task_item" becomes "floating_item".
                    return FreemarkerUtils.format(format.replaceAll("task", "floating"), dataMap);
                }
                // Without a template the mapper returns null, which RxJava reports to the error
                // consumer below as a NullPointerException, so no window opens.
                return null;
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String html) {
                ((INewTaskView) mViewReference.get()).startFloating(newTaskData, html);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    public void showPicGuide() {
        // The guide runs while the stored count is below 3; the count is only read here.
        if (sharedPreferences.getInt("NewTaskDetailNum", 0) < 3) {
            ((INewTaskView) mViewReference.get()).picGuide("javascript:showPicGuide();");
        }
    }

    public void showVideoTips() {
        // Clearing the flag after the toast keeps one commit from showing the tip twice.
        if (isShowVideoTips) {
            Toast.makeText(context, videoTips, Toast.LENGTH_SHORT).show();
            isShowVideoTips = false;
        }
    }


    public void fire(String actionId, String event) {
        // Passes an explicit event for the cached action.
        stateMachineManager.fire(actionsMap.get(actionId), event);
    }
    public void fire(String actionId, String event, String extra) {
        // Same as the two-argument form, with extra passed through to the state machine.
        stateMachineManager.fire(actionsMap.get(actionId), event, extra);
    }


    private void playJiliVideo(String sdk) {
        // The loading dialog is shown first and is dismissed when the ad callback reports state 2,
        // -1 or 5, or when no video can be requested.
        LoadingDialog.showLoading(context, "视频加载中，请稍后~");

        // When the "fm" param contains "mrzd", no video is requested and the step ends at once
        // with jilivideoloadfail.
        String fm = (String) BasicsParams.getInstance(context).getParams().get("fm");
        if (fm!=null&&fm.contains("mrzd")){
            Log.e("jdoe","videoType = "+sdk);
            if ("ks".equals(sdk)) {
            }
            // no video is requested here: the step ends as a failed load
            LoadingDialog.dismissLoading();
            stateMachineManager.fireWithEvent("jilivideoloadfail");
        }else {
            // Otherwise the network request runs on the IO scheduler. The reply's "target" integer
            // selects which ad target AdSdk.requestAd loads.
            Single.just("https://api.rewardvendor.example/rewardVideo/play")
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .map(new Function<String, Integer>() {
                        @Override
                        public Integer apply(String url) throws Exception {
                            // setDoOutput makes the connection carry a request body, which is sent
                            // as a POST.
                            HttpsURLConnection connection = ((HttpsURLConnection)new URL(url).openConnection());
                            connection.setDoInput(true);
                            connection.setDoOutput(true);
                            connection.setRequestMethod("POST");
                            connection.setUseCaches(false);
                            StringBuffer sb = new StringBuffer();
                            // targets is written as a JSON array. Example: {3, 7} gives "[3,7]",
                            // and an empty array gives "[]".
                            sb.append("[");
                            for (int i = 0; i < targets.length; i++) {
                                sb.append(Integer.toString(targets[i]));
                                if (i < targets.length - 1) {
                                    sb.append(",");
                                }
                            }
                            sb.append("]");
                            // uid is passed through JSONObject.quote, which adds its own quotes,
                            // so the template leaves it unquoted. The other values sit inside
                            // literal quotes, and the "fm" field carries the current task id.
                            String content = String.format("{\n" +
                                            "\"appId\":\"%s\",\n" +
                                            "\"uid\":%s,\n" +
                                            "\"deviceId\":\"%s\",\n" +
                                            "\"imei\":\"%s\",\n" +
                                            "\"oaid\":\"%s\",\n" +
                                            "\"fm\":\"%s\",\n" +
                                            "\"nativeTargets\":%s\n" +
                                            "}",
                                    WelfareTask.current.getShelfId(),
                                    JSONObject.quote(BasicsParams.getInstance(context).getUid()),
                                    AppResources.getDeviceId(context),
                                    BasicsParams.getInstance(context).getParams().get("imei"),
                                    BasicsParams.getInstance(context).getParams().get("oaid"),
                                    WelfareTask.current.getTaskId(),
                                    sb.toString()
                            );
                            // The body is written after connect. println adds a line separator,
                            // then an empty line follows; the whole response is read as one
                            // string.
                            connection.connect();
                            String result;
                            try {
                                PrintWriter out = new PrintWriter(connection.getOutputStream());
                                out.println(content);
                                out.println();
                                out.flush();
                                out.close();
                                result = IoUtils.inputStreamToString(connection.getInputStream());
                                connection.getInputStream().close();
                            } finally {
                                connection.disconnect();
                            }
                            // The reply must be a JSON object with an integer "target". A missing
                            // key or a non-JSON reply throws here and ends in the error consumer,
                            // which fires jilivideoloadfail.
                            JSONObject jsonObject = new JSONObject(result);
                            return jsonObject.getInt("target");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer target) throws Exception {
                            // context must be an Activity here, because it is cast for requestAd.
                            AdSdk.requestAd((Activity) context, target, new StateCallback() {
                                @Override
                                public void onState(int state, String message) {
                                    // The callback state codes map to state machine events: -1 and
                                    // 5 mean failure (with a toast), 1 load success, 7 completion,
                                    // 8 a download click, and 2 only closes the loading dialog.
                                    // Any other code is logged only.
                                    Log.e("jdoe","state = "+state+"  msg = "+message);
                                    if (state == -1 || state ==5) {
                                        LoadingDialog.dismissLoading();
                                        Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
                                        stateMachineManager.fireWithEvent("jilivideoloadfail");
                                    }else if(state==7){
                                        // Completion carries the second argument to the state
                                        // machine along with the event.
                                        stateMachineManager.fireWithEvent("playjilivideocomplete","dftt_");
                                    }else if(state==2){
                                        LoadingDialog.dismissLoading();
                                    }else if(state==1){
                                        stateMachineManager.fireWithEvent("jilivideoloadsuccess");
                                    }else if(state==8){
                                        stateMachineManager.fireWithEvent("playjilivideoclickdownload");
                                    }
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // a failed video request ends the step as a failed load
                            throwable.printStackTrace();
                            LoadingDialog.dismissLoading();
                            Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
                            stateMachineManager.fireWithEvent("jilivideoloadfail");
                        }
                    });
        }

    }


    public void showFloatingWindow() {
        // Same as showFloatingWindow(String), except that the action states from getActionsMap are
        // left as they are. showCountTime calls this form.
        floatingDisposable = Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                Map data = new HashMap();
                data.put("id", newTaskData.getId());
                data.put("name", newTaskData.getName());
                data.put("icon", newTaskData.getIcon());
                if (newTaskData.getActionsMap() != null) {
                    try {
                        Map configMap = newTaskData.getConfigMap();

                        Iterator it = configMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry entry = (Map.Entry) it.next();
                            data.put(entry.getKey(), entry.getValue());
                        }
                        data.put("actions", newTaskData.getActionsMap());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                e.onNext(data);
                e.onComplete();
            }
        }).concatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> dataMap) {
                String format = (String) dataMap.get("format");
                if (format != null) {
                    return FreemarkerUtils.format(format.replaceAll("task", "floating"), dataMap);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String html) {
                ((INewTaskView) mViewReference.get()).startFloating(newTaskData, html);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Commit path driven by the page. It uses commitTask with null extras and keeps the
     * subscription in disposableTaskCommit, so destroy can cancel it. It fires no state machine
     * events, so success and failure are shown to the user directly.
     */
    public void commitTask(String actionId, String sdk) {
        final NewTaskAction action = actionsMap.get(actionId);
        disposableTaskCommit = newTaskManager.commitTask(action.getTask_id(), actionId, action.getSnapshot_id(), sdk, null, null)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<NewTaskCommitResult>() {
                    @Override
                    public void accept(NewTaskCommitResult commitResult) {
                        // A result code other than success only shows the text that ResultDict
                        // gives for that code.
                        if (ResultDict.SUCCESS.getCode().equals(commitResult.getResult())) {

                            Toast.makeText(context, "奖励已领取成功，快去完成其他任务吧~", Toast.LENGTH_LONG).show();
                            commitResult.setActionId(action.getId());
                            commitResult.setActionType(action.getAction_type());
                            // Posting also runs the commit-result branch of setCallbacks, which
                            // refreshes the page and restarts the countdown. The refresh below
                            // follows with the result's state.
                            newTaskBus.post(new NewTaskEvent<NewTaskCommitResult>(commitResult));
                            ((INewTaskView) mViewReference.get()).closeFloatingWindow();
                            if (commitResult.getGain() != null && !"".equals(commitResult.getGain())) {
                                ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:refresh(\"%s\",\"%s\",\"%s\",\"%s\");",
                                        actionId, actionsMap.get(actionId).getAction_type(), commitResult.getState(), commitResult.getGain()));
                            } else {
                                ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:refresh(\"%s\",\"%s\",\"%s\");",
                                        actionId, actionsMap.get(actionId).getAction_type(), commitResult.getState()));
                            }
                            ((INewTaskView) mViewReference.get()).commitSuccess(actionsMap.get(actionId));
                            // A withdraw result takes priority. Otherwise, CPA-style types and the
                            // keyword type fetch the real-time user to build the summary dialog;
                            // other types stop here.
                            if (commitResult.isWithdraw()) {
                                ((INewTaskView) mViewReference.get()).showWithdrawDialog();
                            } else if ("ql_cpa".equals(action.getAction_type()) || "ql_cpa2".equals(action.getAction_type()) || "cpa".equals(action.getAction_type())) {
                                newTaskManager.getRealTimeUser().compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<RealTimeUserResult>() {
                                    @Override
                                    public void accept(RealTimeUserResult realTimeUserResult) throws Exception {
                                        // Acts only on result "0000" with a user. The action is
                                        // marked "accepted", and the next action is the first
                                        // cached one, in getActions order, whose state is null,
                                        // "0000" or "start". Example: A accepted, B null, C
                                        // "start" gives B. If a next action is found, the page
                                        // selects it and scrolls to the top.
                                        if (realTimeUserResult.getResult() != null && "0000".equals(realTimeUserResult.getResult())) {
                                            if (realTimeUserResult.getUser() != null) {
                                                action.setState("accepted");
                                                actionsMap.put(action.getId(), action);
                                                ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:refresh(\"%s\",\"%s\",\"%s\");",
                                                        action.getId(), action.getAction_type(), action.getState()));

                                                String nextActionId = "";
                                                Iterator<NewTaskAction> it = actionsMap.values().iterator();
                                                while (it.hasNext()) {
                                                    NewTaskAction candidate = it.next();
                                                    if (candidate.getState() == null || "0000".equals(candidate.getState()) || "start".equals(candidate.getState())) {
                                                        nextActionId = candidate.getId();
                                                        break;
                                                    }
                                                }

                                                if (!"".equals(nextActionId)) {
                                                    ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:selectAction(\"%s\");", nextActionId));
                                                    ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:$(\".d1\").animate({scrollTop: 0}, 100);"));

                                                }
                                                ((INewTaskView) mViewReference.get()).showCpaCommitDialog(formatAvail(action.getPrize()), formatAvail(realTimeUserResult.getUser().getCoinsAvail()), true, "".equals(nextActionId));
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                });
                            } else if ("ql_keyword_auto".equals(action.getAction_type())) {
                                // Same flow as the CPA branch above, except that the dialog's
                                // third argument is false.
                                newTaskManager.getRealTimeUser().compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<RealTimeUserResult>() {
                                    @Override
                                    public void accept(RealTimeUserResult realTimeUserResult) throws Exception {
                                        if (realTimeUserResult.getResult() != null && "0000".equals(realTimeUserResult.getResult())) {
                                            if (realTimeUserResult.getUser() != null) {
                                                action.setState("accepted");
                                                actionsMap.put(action.getId(), action);
                                                ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:refresh(\"%s\",\"%s\",\"%s\");",
                                                        action.getId(), action.getAction_type(), action.getState()));

                                                String nextActionId = "";
                                                Iterator<NewTaskAction> it = actionsMap.values().iterator();
                                                while (it.hasNext()) {
                                                    NewTaskAction candidate = it.next();
                                                    if (candidate.getState() == null || "0000".equals(candidate.getState()) || "start".equals(candidate.getState())) {
                                                        nextActionId = candidate.getId();
                                                        break;
                                                    }
                                                }

                                                if (!"".equals(nextActionId)) {
                                                    ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:selectAction(\"%s\");", nextActionId));
                                                    ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:$(\".d1\").animate({scrollTop: 0}, 100);"));

                                                }
                                                ((INewTaskView) mViewReference.get()).showCpaCommitDialog(formatAvail(action.getPrize()), formatAvail(realTimeUserResult.getUser().getCoinsAvail()), false, "".equals(nextActionId));
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                });
                            }
                        } else {
                            // The message comes from ResultDict for the returned code.
                            Toast.makeText(context, ResultDict.getByCode(commitResult.getResult()).getValue(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Runs after each render and replaces countTimerSubscriptionMap, disposing the subscriptions of
     * the previous render first.
     */
    private void showCountTime() {
        if (countTimerSubscriptionMap != null) {
            for (Disposable previous : countTimerSubscriptionMap.values()) {
                previous.dispose();
            }
        }
        countTimerSubscriptionMap = new HashMap<>();
        for (NewTaskAction action : actionsMap.values()) {
            // A qualified action with time left also reopens the floating window when overlays are
            // permitted on API 23 and above; below API 23 the window is not opened here.
            // getCurrentTime is null for a timer that has not ticked yet, as refreshStepState checks.
            Long timeLeft = countTimeManager.getCurrentTime(action.getTask_id() + "_" + action.getId());
            // Only a qualified action whose countdown is known and still positive is bound here.
            if ("qualified".equals(action.getState()) && timeLeft != null && timeLeft > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(context)) {
                        // showFloatingWindow is called once for each qualified action found, so
                        // several qualified actions render the floating page several times.
                        showFloatingWindow();
                    }
                }
                // Each tick writes formatCountTime to the page. When the countdown completes, the
                // floating window closes and the action returns to "start" in both the cache and
                // the page.
                Disposable subscription = countTimeManager.observeTime(action.getTask_id() + "_" + action.getId())
                        .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long millisLeft) {
                                ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:qualify_timer(\"%s\",\"%s\");", action.getId(), formatCountTime(millisLeft)));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }, new Action() {
                            @Override
                            public void run() {
                                ((INewTaskView) mViewReference.get()).closeFloatingWindow();
                                action.setState("start");
                                actionsMap.put(action.getId(), action);
                                ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:refresh(\"%s\",\"%s\",\"%s\");",
                                        action.getId(), action.getAction_type(), action.getState()));
                            }
                        });
                // Stored so that destroy, the next render or a later commit result can dispose
                // this observer.
                countTimerSubscriptionMap.put(action.getId(), subscription);
            }
            // News countdowns use the same timer key as the qualify countdown. If both conditions
            // hold, this subscription replaces the first one in the map, which is disposed.
            if (action.getNewsLeftTime() != null && action.getNewsLeftTime() > 0 && timeLeft != null && timeLeft > 0) {
                // Unlike the qualify branch, completion here only sets the timer text to "0000"
                // and leaves the action state as it is.
                Disposable subscription = countTimeManager.observeTime(action.getTask_id() + "_" + action.getId())
                        .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long millisLeft) {
                                ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:qualify_timer(\"%s\",\"%s\");", action.getId(), formatCountTime(millisLeft)));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }, new Action() {
                            @Override
                            public void run() {

                                ((INewTaskView) mViewReference.get()).evaluateJavascript(String.format("javascript:qualify_timer(\"%s\",\"%s\");", action.getId(), "0000"));
                            }
                        });
                Disposable replaced = countTimerSubscriptionMap.put(action.getId(), subscription);
                if (replaced != null) {
                    replaced.dispose();
                }
            }
        }

    }

}
