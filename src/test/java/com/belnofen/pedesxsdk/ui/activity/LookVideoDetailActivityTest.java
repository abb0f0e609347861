/*
 * Robolectric tests of LookVideoDetailActivity. The first test fetches the video shelf through
 * TaskRepository with the same parameters BasicsParams and FirmwareInfo supply, and passes the
 * second task as the "data" extra. It waits for the task page's WebView using
 * PedesxWelfareActivityTest.pageOf, then drives the page's progress bar through its
 * WebChromeClient. The second test opens the activity with no task and checks that the container
 * stays empty.
 */
package com.belnofen.pedesxsdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.belnofen.pedesxsdk.HostApp;
import com.belnofen.pedesxsdk.entity.NewTaskData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.params.BasicsParams;
import app.params.session.FirmwareInfo;
import app.params.session.TaskRepository;
import app.res.IdRes;
import com.belnofen.pedesxsdk.entity.resp.RespNewTasks;

@RunWith(RobolectricTestRunner.class)
public class LookVideoDetailActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheTaskPageAndItsProgress() throws Exception {
        HostApp.start(context);
        BasicsParams params = BasicsParams.getInstance(context);
        RespNewTasks shelf = HostApp.await(TaskRepository.getInstance(context).getNewTasks(HostApp.VIDEO_SHELF,
                params.getUid(), params.getToken(), params.getParams(), params.getCredential(),
                FirmwareInfo.getInstance().getAppId()));
        // Index 1 is the shelf's second task, whose name the loaded page data must contain.
        NewTaskData task = shelf.getTasks().get(1);
        LookVideoDetailActivity activity = Robolectric.buildActivity(LookVideoDetailActivity.class,
                new Intent(context, LookVideoDetailActivity.class).putExtra("data", task)).setup().get();
        // The WebView is added and then given data some time after setup, so both are polled for.
        HostApp.waitFor(() -> PedesxWelfareActivityTest.pageOf(activity) != null
                && PedesxWelfareActivityTest.pageOf(activity).getLastLoadData() != null);
        ShadowWebView page = PedesxWelfareActivityTest.pageOf(activity);
        assertTrue(page.getLastLoadData().data.contains("看资讯视频"));

        ProgressBar bar = activity.findViewById(IdRes.progressBar_webview_loader);
        // The chrome client is called directly with a null view. The steps 40, 30, 100 show the
        // bar at 40, keep it at 40 when a lower value arrives, and hide it at 100.
        page.getWebChromeClient().onProgressChanged(null, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        page.getWebChromeClient().onProgressChanged(null, 30);
        assertEquals(40, bar.getProgress());
        page.getWebChromeClient().onProgressChanged(null, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void withoutATaskNoPageIsAdded() throws Exception {
        HostApp.start(context);
        LookVideoDetailActivity activity = Robolectric.buildActivity(LookVideoDetailActivity.class,
                new Intent(context, LookVideoDetailActivity.class)).setup().get();
        // Without the "data" extra, nothing is added to the container, so no WebView can be found
        // anywhere in the window.
        assertEquals(0, ((android.view.ViewGroup) activity.findViewById(IdRes.frame_containter)).getChildCount());
        assertNull(PedesxWelfareActivityTest.pageOf(activity));
    }
}
