/*
 * Commands that a presenter issues to the task page: loading and scripting web content, showing
 * and dismissing dialogs and loading indicators, opening floating windows, other activities and
 * apps, and reporting the outcome of apply, commit, upload and qualify steps. isDialogEnable is
 * the only method that returns anything, so the presenter can query the view but otherwise only
 * drives it.
 */
package com.belnofen.pedesxsdk.newTask.view;

import android.net.Uri;

import com.belnofen.pedesxsdk.entity.NewTaskAction;
import com.belnofen.pedesxsdk.entity.NewTaskCommitResult;
import com.belnofen.pedesxsdk.entity.NewTaskData;

import java.util.List;

import org.json.JSONObject;

/**
 * The task page as NewTaskPresenter drives it.
 */
public interface INewTaskView extends IView {

    void evaluateJavascript(String script);

    void finishActivity();

    /**
     * Parameters follow the order of WebView.loadDataWithBaseURL.
     */
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void loadData(String data);

    void loadUrl(String url);

    void openUsageStats();

    void showLoading();

    void hideLoading();

    void checkUpload(String actionId, String newTaskActionBodyJson);

    void checkFailUpload(String actionId, String newTaskActionBodyJson);

    void picGuide(String guideImageUrl);

    void showOpenWifiDialog();

    void showTimeoutDialog(String title, String planKey);

    void notifyTaskApplyStatus(String id, String btntxt, String placardtxt, String placardUrl, NewTaskAction newTaskAction, boolean hasPlacard);

    void startActionByPkName(String packageName);

    void startActivityByUri(Uri uri, String packageName);

    void showBlackListDialog(String dialogContent);

    void showWarningDialog(NewTaskAction newTaskAction);

    void showUninstallDialog(String dialogContent);

    void startFloating(NewTaskData newTaskData, String html);

    void closeFloatingWindow();

    void openFloatingWindow(String url);

    void showCancelDialog(String actionId, String pkgName, String title, int type, NewTaskAction newTaskAction);

    void startEditActivity(NewTaskAction newTaskAction);

    void startWebviewListenFirActivity(NewTaskAction newTaskAction);

    void startWebviewListenSecActivity(NewTaskAction newTaskAction, List<NewTaskAction> actions);

    void showCpaCommitDialog(String url, String title, boolean conResourse, boolean conSignIn);

    void showWithdrawDialog();

    void gioPoint(String eventId, JSONObject params);

    void dismissLeftTimeDialog();

    void showListenLeftTimeDialog(NewTaskAction newTaskAction);

    void guideStart();

    void qualifyNeedCancelDialog(NewTaskAction newTaskAction, String content, String leftBtnText, String rightBtnText);

    /**
     * Lets the presenter check whether a dialog may be shown before it calls one of the show
     * methods.
     */
    boolean isDialogEnable();

    void commitSuccess(NewTaskAction newTaskAction);

    void uploadSuccess(NewTaskAction newTaskAction, NewTaskCommitResult newTaskCommitResult, boolean isFirstSubmit);

    void qualifySuccess(NewTaskData newTaskData, NewTaskAction newTaskAction);
}
