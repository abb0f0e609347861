/*
 * Lists coin records in a one-column grid and shows the user's login name with tap-to-copy. start
 * packs isNewsPress, id and name as extras; onCreate reads them before initViews. initViews
 * fetches records for that id only when isNewsPress is the exact string "true", and otherwise
 * leaves the list empty. Sizes come from the ScreenAdapter singleton.
 */
package com.belnofen.pedesxsdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.result.ListResult;
import app.params.BasicsParams;
import app.params.session.TaskRepository;
import sdk.core.app.ui.adapter.CoinsDetailAdapter;
import sdk.core.app.util.ActivityLauncher;
import app.util.IntentUtils;
import app.util.JsonUtils;
import app.util.RxSchedulers;
import app.util.ScreenAdapter;

import io.reactivex.functions.Consumer;

import com.belnofen.pedesxsdk.entity.CoinsDetail;
import com.belnofen.pedesxsdk.entity.User;

import java.util.ArrayList;
import java.util.List;

public class RecordDetailActivity extends FragmentActivity {
  RecyclerView recordList;
  TextView newsPressText, idText;
  Context context;
  CoinsDetailAdapter adapter;
  List<CoinsDetail> records;
  private String newsPressFlag;
  private ScreenAdapter screenScaler;
  /**
   * Stays 0 when the "id" extra is absent.
   */
  private int recordId;

  /**
   * The id travels as an int extra, matching getIntExtra in onCreate; isNewsPress is a string, and
   * only "true" triggers loading.
   */
  public static void start(Activity context, String isNewsPress, int id, String name) {
    Intent intent = new Intent(context, RecordDetailActivity.class);
    intent.putExtra("isNewsPress", isNewsPress);
    intent.putExtra("id", id);
    intent.putExtra("name", name);
    ActivityLauncher.launch(context, intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.activity_detail_record);
    this.context = this;
    if (getIntent() != null) {
      if (getIntent().hasExtra("id")) {
        recordId = getIntent().getIntExtra("id", 0);
      }
      if (getIntent().hasExtra("isNewsPress")) {
        newsPressFlag = getIntent().getStringExtra("isNewsPress");
      }
      if (getIntent().hasExtra("name")) {
        getIntent().getStringExtra("name");
      }
    }
    initViews();
  }

  protected void initViews() {
    recordList = findViewById(IdRes.rvRecordDetail);
    newsPressText = findViewById(IdRes.news_press_record_text);
    idText = findViewById(IdRes.tvId);
    screenScaler = ScreenAdapter.getInstance(this);
    // The single-argument setTextSize reads the value as sp.
    idText.setTextSize(screenScaler.getScaledWidth(26));
    idText.getLayoutParams().height = screenScaler.dpToPx(72.0F);
    newsPressText.setTextSize(screenScaler.getScaledWidth(26));
    newsPressText.setPadding(screenScaler.designWidthToPx(20.0F), screenScaler.designWidthToPx(10.0F), 0, screenScaler.designWidthToPx(10.0F));
    // The adapter holds this same list instance, so adding to it and then notifying is enough to
    // show new records.
    records = new ArrayList<>();
    adapter = new CoinsDetailAdapter(this, records);
    recordList.setLayoutManager(new GridLayoutManager(this, 1));
    recordList.setAdapter(adapter);
    // Checking for null before equals avoids a crash when the extra is missing; the comparison is
    // case-sensitive.
    if (newsPressFlag != null && newsPressFlag.equals("true")) {
      TaskRepository.getInstance(this)
          .getCoinsDetails(1, recordId)
          .compose(RxSchedulers.ioToMain())
          .subscribe(new Consumer() {
            public void onSuccess(ListResult<CoinsDetail> result) throws Exception {
              // A null or empty result leaves both the list and the adapter untouched.
              if (result != null && result.getData() != null && result.getData().size() > 0) {
                records.addAll(result.getData());
                adapter.notifyDataSetChanged();
              }
            }

            @Override
            public void accept(Object o) throws Exception {
              // The raw Consumer receives Object, so the item is cast to the expected result type
              // here.
              onSuccess((ListResult<CoinsDetail>) o);
            }
          }, new Consumer() {
            // Failures are only logged; the list stays as it was.
            public void onError(Throwable e) throws Exception {
              Log.e("PedesxSdk", "err:" + e.getMessage());
            }

            @Override
            public void accept(Object o) throws Exception {
              onError((Throwable) o);
            }
          });
    }

    // Same credential handling as in LookVideoActivity: a parse failure prints the stack trace and
    // leaves idText with its layout text.
    String credential = BasicsParams.getInstance(RecordDetailActivity.this).getCredential();
    if (credential != null) {
      try {
        User user = JsonUtils.fromJson(credential, User.class);
        if (user.getLoginName() != null) {
          idText.setText(
              Html.fromHtml("零钱号：" + user.getLoginName() + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "<font color =#F0AA3F>点击复制</font>")
          );
          idText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              IntentUtils.copyToClipboard(user.getLoginName(), "复制成功", context);
            }
          });
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
