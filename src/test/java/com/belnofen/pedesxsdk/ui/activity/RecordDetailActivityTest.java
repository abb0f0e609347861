/*
 * Robolectric tests of RecordDetailActivity, opened with the extras the other screens send: id 10,
 * a name, and isNewsPress as a string. With "true", the list fills with the user's single coin
 * record, which is checked after a laid-out measure. With "false", a fixed wait must still leave
 * the list empty. In both cases the login name must appear in the id row.
 */
package com.belnofen.pedesxsdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.pedesxsdk.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.IdRes;

@RunWith(RobolectricTestRunner.class)
public class RecordDetailActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private RecordDetailActivity open(String isNewsPress) {
        // isNewsPress is passed as a String, not a boolean, and decides whether records are
        // requested.
        Intent intent = new Intent(context, RecordDetailActivity.class)
                .putExtra("isNewsPress", isNewsPress).putExtra("id", 10).putExtra("name", "新闻收益");
        return Robolectric.buildActivity(RecordDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheUsersCoinRecordsAndShowsTheLoginName() throws Exception {
        HostApp.start(context);
        RecordDetailActivity activity = open("true");
        RecyclerView list = activity.findViewById(IdRes.rvRecordDetail);
        // One record is expected from the stub server for this user.
        HostApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at 1080×1920 makes the list create the holder for row 0;
        // otherwise the lookup below returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("每日福利", ((TextView) row.findViewById(IdRes.item_record_name)).getText().toString());
        assertEquals("+200", ((TextView) row.findViewById(IdRes.item_record_amount)).getText().toString());
        assertTrue(((TextView) activity.findViewById(IdRes.tvId)).getText().toString().contains(HostApp.LOGIN_NAME));
    }

    @Test
    public void requestsNoRecordsUnlessNewsPressIsTrue() throws Exception {
        HostApp.start(context);
        RecordDetailActivity activity = open("false");
        RecyclerView list = activity.findViewById(IdRes.rvRecordDetail);
        // Checking that nothing arrives needs a real wait: 1500 ms of wall-clock time while the
        // main looper keeps being idled.
        long end = System.currentTimeMillis() + 1500;
        HostApp.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, list.getAdapter().getItemCount());
        // The login name is shown whether or not records are requested.
        assertTrue(((TextView) activity.findViewById(IdRes.tvId)).getText().toString().contains(HostApp.LOGIN_NAME));
    }
}
