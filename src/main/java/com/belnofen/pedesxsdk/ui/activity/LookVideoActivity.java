/*
 * Shows a grid of non-novice tasks fetched from TaskRepository and opens LookVideoDetailActivity
 * for the tapped one. onCreate wraps the layout in a TitleBarLayout through the overridden
 * setContentView, fills the static displayMetrics if still unset, then initViews sizes every view
 * through scalePx, so the metrics must exist before initViews runs. Each onResume shows the login
 * name from the stored credential and subscribes to the task request; onPause disposes that
 * subscription, so a response arriving after the pause is dropped. The adapter carries a header
 * view, so click positions are shifted by one before indexing the filtered list.
 */
package com.belnofen.pedesxsdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.ResourceIds;
import sdk.core.app.StringRes;
import app.params.BasicsParams;
import app.params.session.FirmwareInfo;
import app.params.session.TaskRepository;
import sdk.core.app.ui.adapter.TaskAdapter;
import sdk.core.app.util.ActivityLauncher;
import app.util.IntentUtils;
import app.util.JsonUtils;
import app.util.RxSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.belnofen.pedesxsdk.common.ui.view.NoScrollRecyclerView;
import com.belnofen.pedesxsdk.common.ui.view.TitleBarLayout;
import com.belnofen.pedesxsdk.entity.NewTaskData;
import com.belnofen.pedesxsdk.entity.User;
import com.belnofen.pedesxsdk.entity.resp.RespNewTasks;

import java.util.ArrayList;
import java.util.List;

public class LookVideoActivity extends FragmentActivity {

  RelativeLayout titleLayout, contentLayout;
  FrameLayout videoLayout;
  TextView idText, leftTitleView, centerTitleView, contentText;
  ImageView goldIcon, moneyIcon;
  Context context;
  NoScrollRecyclerView recyclerView;
  TaskAdapter adapter;
  /**
   * Static and shared by every instance; scalePx returns 0 for every size until it is filled.
   */
  public static DisplayMetrics displayMetrics;
  View divider;
  /** The task request onResume makes; disposed on pause, since the next resume makes it again. */
  private Disposable tasksDisposable;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.activity_look_video);
    this.context = this;

    // Measured only while the field is still null, so later instances reuse the first reading even
    // if the screen width has changed since.
    if (displayMetrics == null) {
      displayMetrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }
    initViews();
  }

  @Override protected void onResume() {
    super.onResume();
    loadUserAndTasks();
  }

  @Override protected void onPause() {
    super.onPause();
    if (tasksDisposable != null) {
      tasksDisposable.dispose();
    }
  }

  /**
   * Reads the channel, uid, token, params, credential and app id, shows the login name when the
   * credential parses, then starts the task request; a credential that fails to parse only prints
   * a stack trace, and the request is still sent.
   */
  private void loadUserAndTasks() {
    String channelId = FirmwareInfo.getInstance().getChannelId();
    String uid = BasicsParams.getInstance(LookVideoActivity.this).getUid();
    String token = BasicsParams.getInstance(LookVideoActivity.this).getToken();
    String credential = BasicsParams.getInstance(LookVideoActivity.this).getCredential();
    if (credential != null) {
      try {
        User user = JsonUtils.fromJson(credential, User.class);
        if (user.getLoginName() != null) {
          // The six &nbsp; entities keep visible spacing that plain spaces would lose, because
          // Html.fromHtml collapses runs of whitespace; the trailing label is coloured through the
          // font tag.
          idText.setText(Html.fromHtml("零钱号：" + user.getLoginName() + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "<font color =#F0AA3F>点击复制</font>"));
          idText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Copies the bare login name rather than the displayed HTML text, along with a fixed
              // confirmation text.
              IntentUtils.copyToClipboard(user.getLoginName(), "复制成功", context);
            }
          });
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // The disposable is kept so onPause can cancel this request. The callbacks below touch views,
    // so they rely on RxSchedulers.ioToMain delivering results on the main thread.
    tasksDisposable = TaskRepository.getInstance(LookVideoActivity.this)
        .getNewTasks(
            channelId,
            uid,
            token,
            BasicsParams.getInstance(LookVideoActivity.this).getParams(),
            credential,
            FirmwareInfo.getInstance().getAppId()
        )
        .compose(RxSchedulers.ioToMain())
        .subscribe(new Consumer() {
          // Does nothing unless getOk is true, leaving the previous grid in place. Otherwise it
          // keeps only tasks whose configs are not marked novice; for example, five tasks with two
          // novice ones put three in the grid.
          public void onSuccess(RespNewTasks resp) throws Exception {
            if (resp.getOk()) {
              List<NewTaskData> responses = resp.getTasks();
              List<NewTaskData> list = new ArrayList<>();
              for (NewTaskData taskData : responses) {
                if (!taskData.getConfigs().isNoviceTask()) {
                  list.add(taskData);
                }
              }
              // The label and gold icon are set only after a successful load.
              contentText.setText("点点看广告");
              goldIcon.setBackgroundResource(ResourceIds.pd_mgy_mrzd_mipmap_news_gold);
              adapter.setData(list);
              adapter.notifyDataSetChanged();
              // Set again on each successful load, so the listener captures the list currently
              // shown and indexes match the adapter's item order.
              adapter.setOnItemClickListener(new TaskAdapter.OnItemClickListener() {
                @Override public void onItemClick(View view, int position) {
                  // the header view takes the first adapter position
                  position = adapter.getHeaderView() != null ? position - 1 : position;
                  NewTaskData data = list.get(position);
                  Intent intent = new Intent(context, LookVideoDetailActivity.class);
                  // LookVideoDetailActivity reads this back with getSerializableExtra under the
                  // same "data" key.
                  intent.putExtra("data", data);
                  // The cast holds because context is set to this activity in onCreate.
                  ActivityLauncher.launch((Activity) context, intent);
                }
              });
            }
          }

          @Override public void accept(Object o) throws Exception {
            onSuccess((RespNewTasks) o);
          }
        }, new Consumer() {
          // Failures are only logged; the grid keeps whatever it showed before.
          public void onError(Throwable e) throws Exception {
            e.printStackTrace();
            Log.e("PedesxSdk", "err:" + e.getMessage());
          }

          @Override public void accept(Object o) throws Exception {
            onError((Throwable) o);
          }
        });
  }

  /**
   * Looks up the views, sets up a four-column grid with a header, then overrides heights, text
   * sizes and margins with scalePx values so the layout follows the screen width.
   */
  private void initViews() {
    leftTitleView = findViewById(IdRes.title_leftView);
    centerTitleView = findViewById(IdRes.title_centerView);
    leftTitleView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    titleLayout = findViewById(IdRes.rlTitle);
    videoLayout = findViewById(IdRes.flVideo);
    idText = findViewById(IdRes.tvId);
    contentLayout = findViewById(IdRes.rlContent);
    contentText = findViewById(IdRes.tvContent);
    TextView tvDesc = findViewById(IdRes.tvDesc);
    moneyIcon = findViewById(IdRes.ivMoneyDesc);
    LinearLayout llContent = findViewById(IdRes.llContent);
    RelativeLayout rlProgress = findViewById(IdRes.rlProgress);
    CardView cardView = findViewById(IdRes.cardView);
    recyclerView = findViewById(IdRes.rvContent);
    goldIcon = findViewById(IdRes.ivContent);
    divider = findViewById(IdRes.view);

    recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
    // Built with no initial data; the task list arrives later through setData.
    adapter = new TaskAdapter(context, null, null);
    recyclerView.setAdapter(adapter);
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setPadding(0, scalePx(3), 0, scalePx(3));

    titleLayout.getLayoutParams().height = scalePx(40);
    // The pixel unit stops setTextSize from reading the scaled value as sp and scaling it a second
    // time.
    centerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scalePx(17));
    leftTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scalePx(14));
    contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scalePx(13));
    idText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scalePx(13));
    leftTitleView.setPadding(scalePx(15), 0, 0, 0);
    goldIcon.getLayoutParams().width = scalePx(15);
    goldIcon.getLayoutParams().height = scalePx(15);
    contentLayout.getLayoutParams().height = scalePx(36);
    idText.getLayoutParams().height = scalePx(36);
    recyclerView.setPadding(0, scalePx(3), 0, scalePx(3));
    ((ViewGroup.MarginLayoutParams) contentText.getLayoutParams()).rightMargin = scalePx(10);
    ((ViewGroup.MarginLayoutParams) divider.getLayoutParams()).leftMargin = scalePx(10);
    ((ViewGroup.MarginLayoutParams) divider.getLayoutParams()).rightMargin = scalePx(10);
    ((ViewGroup.MarginLayoutParams) goldIcon.getLayoutParams()).leftMargin = scalePx(10);
    ((ViewGroup.MarginLayoutParams) goldIcon.getLayoutParams()).rightMargin = scalePx(6);
    ((ViewGroup.MarginLayoutParams) moneyIcon.getLayoutParams()).topMargin = scalePx(6);
    ((ViewGroup.MarginLayoutParams) moneyIcon.getLayoutParams()).bottomMargin = scalePx(6);
    ((ViewGroup.MarginLayoutParams) moneyIcon.getLayoutParams()).leftMargin = scalePx(12);
    ((ViewGroup.MarginLayoutParams) moneyIcon.getLayoutParams()).rightMargin = scalePx(12);
    ((ViewGroup.MarginLayoutParams) videoLayout.getLayoutParams()).leftMargin = scalePx(6);
    ((ViewGroup.MarginLayoutParams) videoLayout.getLayoutParams()).rightMargin = scalePx(6);
    ((ViewGroup.MarginLayoutParams) videoLayout.getLayoutParams()).bottomMargin = scalePx(6);
    ((ViewGroup.MarginLayoutParams) idText.getLayoutParams()).leftMargin = scalePx(6);
    ((ViewGroup.MarginLayoutParams) idText.getLayoutParams()).rightMargin = scalePx(6);
    ((ViewGroup.MarginLayoutParams) idText.getLayoutParams()).bottomMargin = scalePx(6);
    // Must follow the height assignment on contentLayout above, because the header copies that
    // height.
    addHeaderView(recyclerView, adapter, contentLayout);
    centerTitleView.setText(getString(StringRes.pd_title));
  }

  // scales a size given for a 360 px wide design to the screen width
  public static int scalePx(int designPx) {
    // Before onCreate has measured the screen, every size scales to 0.
    if (displayMetrics == null) return 0;
    // Computes width × designPx / 360 and truncates. For example, on a 1080 px wide screen, 40
    // maps to about 120.
    return (int) (displayMetrics.widthPixels * 0.002777777777777778 * designPx);
  }

  /**
   * Wraps the layout in a TitleBarLayout whose action button opens RecordDetailActivity with
   * isNewsPress "true" and id 10; only the exact string "true" makes that page load records.
   */
  @Override public void setContentView(int layoutResID) {
    super.setContentView(new TitleBarLayout(LookVideoActivity.this, layoutResID, LookVideoActivity.this, new
        TitleBarLayout.OnActionClickListener() {
          @Override public void onClick(TitleBarLayout titleBarLayout) {
            RecordDetailActivity.start(LookVideoActivity.this, "true", 10, "新闻收益");
          }
        }, ResourceIds.pd_icon_news).build());
  }

  /**
   * Inflates the header against the RecyclerView for its layout params without attaching it,
   * matches its inner view's height to contentLayout, and hands it to the adapter, which shifts
   * item positions by one.
   */
  private void addHeaderView(RecyclerView recyclerView, TaskAdapter adapter, RelativeLayout contentLayout) {
    final View headerView = LayoutInflater.from(this).inflate(
        LayoutRes.pd_mrzd_mini_game_header_view, recyclerView, false);
    final View view = headerView.findViewById(IdRes.llHeaderView);
    view.getLayoutParams().height = contentLayout.getLayoutParams().height;
    adapter.addHeader(headerView);
  }
}
