/*
 * Robolectric tests of LookVideoActivity against the stub server that HostApp.start returns. open
 * builds the activity and takes it to resumed. grid waits until the adapter holds the header plus
 * the expected number of tasks, then lays out the window at a phone's size so that view holders
 * exist, and name reads a task's title from its holder. The tests cover the title, the grid shape,
 * copying the login name, the intents for a task cell and for the action icon, reloading on
 * resume, and a credential that cannot be parsed.
 */
package com.belnofen.pedesxsdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.pedesxsdk.HostApp;
import com.belnofen.pedesxsdk.entity.NewTaskData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.params.BasicsParams;
import app.res.IdRes;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LookVideoActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ActivityController<LookVideoActivity> open() {
        return Robolectric.buildActivity(LookVideoActivity.class, new Intent(context, LookVideoActivity.class)).setup();
    }

    /** The grid laid out at a phone's size, once it holds the header and `cells` tasks. */
    private static RecyclerView grid(LookVideoActivity activity, int cells) throws Exception {
        RecyclerView grid = activity.findViewById(IdRes.rvContent);
        // Position 0 is the header, so three tasks mean an item count of 4.
        HostApp.waitFor(() -> grid.getAdapter().getItemCount() == 1 + cells);
        View root = activity.getWindow().getDecorView();
        // RecyclerView creates view holders only during layout. Without an exact 1080×1920 measure
        // and layout, findViewHolderForAdapterPosition would return null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return grid;
    }

    private static String name(RecyclerView grid, int position) {
        // This works only for a position that is laid out; otherwise the holder is null and this
        // line throws.
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) cell.findViewById(IdRes.item_task_name)).getText().toString();
    }

    @Test
    public void showsTheUserAndAGridOfTheShelfsTasks() throws Exception {
        HostApp.start(context);
        LookVideoActivity activity = open().get();
        assertEquals("看视频赚金币", ((TextView) activity.findViewById(IdRes.title_centerView)).getText().toString());
        RecyclerView grid = grid(activity, 3);
        // Four spans, and position 0 spans all four, so the header fills a whole row above the
        // task cells.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
        assertEquals("看资讯视频", name(grid, 1));
        assertEquals("小游戏视频", name(grid, 2));
        assertEquals("逛逛赚金币", name(grid, 3));
        assertEquals("点点看广告", ((TextView) activity.findViewById(IdRes.tvContent)).getText().toString());

        TextView id = activity.findViewById(IdRes.tvId);
        assertTrue(id.getText().toString().contains(HostApp.LOGIN_NAME));
        id.performClick();
        // Idling runs the work the click posted, so the clipboard and the toast can be checked
        // right after.
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(HostApp.LOGIN_NAME, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTaskOpensItsDetailAndTheActionIconTheRecords() throws Exception {
        HostApp.start(context);
        LookVideoActivity activity = open().get();
        RecyclerView grid = grid(activity, 3);
        // Position 2 holds the second task, whose id the detail intent must carry as "video_game".
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LookVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("video_game", ((NewTaskData) detail.getSerializableExtra("data")).getId());

        activity.findViewById(IdRes.title_actionView).performClick();
        Intent records = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), records.getComponent().getClassName());
        // The records screen is expected with isNewsPress as the string "true" and id 10, the same
        // extras the welfare page's record link sends.
        assertEquals("true", records.getStringExtra("isNewsPress"));
        assertEquals(10, records.getIntExtra("id", 0));
    }

    @Test
    public void reloadsTheShelfOnResume() throws Exception {
        StubServer server = HostApp.start(context);
        ActivityController<LookVideoActivity> controller = open();
        grid(controller.get(), 3);
        // Removes one task from the stub server's video shelf. The grid can shrink only if resume
        // fetches the shelf again.
        server.data().getAsJsonObject("shelves").getAsJsonArray(HostApp.VIDEO_SHELF).remove(1);
        // Pausing and then resuming runs onResume a second time on the same activity.
        controller.pause().resume();
        // After the reload the grid holds two tasks, and this task is expected at position 1.
        assertEquals("小游戏视频", name(grid(controller.get(), 2), 1));
    }

    @Test
    public void anUnparsableCredentialLeavesTheIdRowUnsetButStillLoadsTheList() throws Exception {
        HostApp.start(context);
        // The bad credential is set after the server starts and before the activity opens, so the
        // activity reads it on create.
        BasicsParams.getInstance(context).setCredential("not a user");
        LookVideoActivity activity = open().get();
        grid(activity, 3);
        // The id row stays empty, while the grid above still filled with all three tasks.
        assertEquals("", ((TextView) activity.findViewById(IdRes.tvId)).getText().toString());
    }
}
