/*
 * Hosts a NewTaskFragment for the task passed as the serializable "data" extra and shows the
 * fragment's page-load progress in a progress bar. It implements the fragment's OnStateLinstener
 * interface, and of those callbacks only onProgressChanged does any work here. Without the extra,
 * no fragment is added and the bar stays as the layout defines it.
 */
package com.belnofen.pedesxsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.res.IdRes;
import app.res.LayoutRes;

import com.belnofen.pedesxsdk.entity.NewTaskAction;
import com.belnofen.pedesxsdk.entity.NewTaskData;
import com.belnofen.pedesxsdk.newTask.view.NewTaskFragment;

import org.json.JSONObject;

public class LookVideoDetailActivity extends FragmentActivity implements NewTaskFragment.OnStateLinstener {
  private NewTaskFragment taskFragment;
  private ProgressBar progressBar;
  /**
   * Highest progress shown so far; it only rises, because onProgressChanged skips lower values.
   */
  private int progress = 0;
  private NewTaskData taskData;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.activity_look_video_detail);
    progressBar = findViewById(IdRes.progressBar_webview_loader);
    // The task is passed on to the fragment under the same "data" key in its arguments bundle.
    if (getIntent().hasExtra("data")) {
      taskData = (NewTaskData) getIntent().getSerializableExtra("data");
      taskFragment = new NewTaskFragment();
      FragmentManager manager = getSupportFragmentManager();
      Bundle bundle = new Bundle();
      bundle.putSerializable("data", taskData);
      taskFragment.setArguments(bundle);
      FragmentTransaction transaction = manager.beginTransaction();
      // Adds rather than replaces, so whatever the container already holds stays in place; commit
      // applies the transaction asynchronously.
      transaction.add(IdRes.frame_containter, taskFragment);
      transaction.commit();
    }
  }

  @Override public void onScrollChanged(int scrollY) {

  }

  @Override public void closeFloatingWindow() {

  }

  @Override public void guideStart() {

  }

  @Override public void gudieEnd() {

  }

  /**
   * A value of 100 hides the bar; any other value shows it and advances it only when higher than
   * the recorded value. For example, 30 then 20 leaves the bar at 30, then 60 moves it to 60. The
   * progress write is posted with runOnUiThread.
   */
  @Override public void onProgressChanged(final int newProgress) {
    if (newProgress == 100) {
      progressBar.setVisibility(View.GONE);
    } else {
      progressBar.setVisibility(View.VISIBLE);
      if (newProgress > progress) {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            progressBar.setProgress(newProgress);
            progress = newProgress;
          }
        });
      }
    }
  }

  @Override public void startFloating(NewTaskData data, String html) {

  }

  @Override public void gotoWebViewActivity(String url, String title) {

  }

  @Override public void commitSuccess(NewTaskAction newTaskAction) {

  }

  @Override public void notOpenFloating() {

  }

  @Override public void toTaskWelfare(String goType, NewTaskAction action) {

  }

  @Override public void gotoDetail(NewTaskData newTaskData) {

  }

  @Override public void androidOBanner() {

  }

  @Override public void gioPoint(String eventId, JSONObject params) {

  }

  @Override public void toNewUserWelfare(String goType, NewTaskAction action, String goKey) {

  }

  @Override public void qualifyNeedCancelDialog(NewTaskAction newTaskAction, String content, String leftBtnText, String rightBtnText) {

  }

  @Override public void gotoEdit(NewTaskAction action) {

  }

  @Override public void playVideo(String url) {

  }

  @Override public void qualifySuccess(NewTaskData data, NewTaskAction newTaskAction) {

  }

  @Override public void cancelSuccess() {

  }

  @Override public void gotoCpl(String cplForm) {

  }

  @Override public void gotoCplList() {

  }

  @Override
  public void gotoWithDraw() {

  }

  @Override public void gotoFail(String actionId, String bodyInfoJson) {

  }

  @Override public void showWeChatDialog(String title, String aliasName, String wxCode, String wxTag, boolean isCancel) {

  }

  @Override public void taskTimeout() {

  }

  @Override public void udeskEntry() {

  }

  @Override
  public void onPageTop() {

  }

  @Override public void onPageEnd() {

  }
}
