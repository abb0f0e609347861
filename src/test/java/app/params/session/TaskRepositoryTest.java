/*
 * Drives TaskRepository against the StubServer that HostApp starts, covering user registration,
 * shelf and single-task reads, commits with their coin records and log dates, a call that needs a
 * login, and the two countdown timers. Each test begins with HostApp.start or startLoggedOut.
 * These clear the process-wide singletons, so TaskRepository.getInstance builds a fresh repository
 * bound to the settings just made. HostApp.await subscribes to each observable and idles the main
 * looper until it answers. The amounts and counts asserted here are those the server's task data
 * gives.
 */
package app.params.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belnofen.pedesxsdk.HostApp;
import com.belnofen.pedesxsdk.contacts.ResultDict;
import com.belnofen.pedesxsdk.entity.CoinsDetail;
import com.belnofen.pedesxsdk.entity.NewTaskLeftCountTimer;
import com.belnofen.pedesxsdk.entity.NewTaskCommitResult;
import com.belnofen.pedesxsdk.entity.NewTaskData;
import com.belnofen.pedesxsdk.entity.User;
import com.belnofen.pedesxsdk.entity.WelfareTaskLog;
import com.belnofen.pedesxsdk.entity.resp.RespNewTasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.params.BasicsParams;
import app.result.ApiResponse;
import app.result.ListResult;
import app.util.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class TaskRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void registersAUserAndReadsItBack() throws Exception {
        // Logged out, getUserInfo must still answer with a user, whose id is HostApp.USER_ID.
        HostApp.startLoggedOut(context);
        TaskRepository repository = TaskRepository.getInstance(context);
        User user = HostApp.await(repository.getUserInfo()).getData();
        assertEquals(HostApp.USER_ID, user.getId());
        // getBaseUser reads the user through the saved credentials, so they are stored first. The
        // loop at the end checks that no log message carries the token.
        BasicsParams.getInstance(context).saveCredentials(user.getId(), user.getToken(), JsonUtils.toJson(user));
        ApiResponse<User> back = HostApp.await(repository.getBaseUser());
        assertEquals(0, back.getResult());
        assertEquals(ResultDict.SUCCESS.getValue(), back.getMessage());
        assertEquals(user.getLoginName(), back.getData().getLoginName());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(user.getToken()));
        }
    }

    @Test
    public void listsAShelfAndOneTask() throws Exception {
        HostApp.start(context);
        BasicsParams params = BasicsParams.getInstance(context);
        TaskRepository repository = TaskRepository.getInstance(context);
        RespNewTasks shelf = HostApp.await(repository.getNewTasks(HostApp.VIDEO_SHELF, params.getUid(),
                params.getToken(), params.getParams(), params.getCredential(), HostApp.APP_ID));
        assertTrue(shelf.getOk());
        List<String> ids = new ArrayList<>();
        for (NewTaskData task : shelf.getTasks()) {
            ids.add(task.getId());
            assertEquals(HostApp.VIDEO_SHELF, task.getShelf_id());
        }
        // The shelf's tasks come back in this order, and each one carries the shelf id it was
        // asked for.
        assertEquals(Arrays.asList("video_novice", "video_news", "video_game", "video_shop"), ids);
        assertTrue(shelf.getTasks().get(0).getConfigs().isNoviceTask());
        assertEquals("v1_ad", shelf.getTasks().get(1).getActions().get(0).getId());

        NewTaskData task = HostApp.await(repository.getNewTaskData(HostApp.WELFARE_SHELF, "daily_welfare"));
        assertEquals("每日福利", task.getName());
        // t3 is a list of doubles and the tag map holds doubles, hence the delta of 0 on the tag
        // check. The third action names the package that a check looks for.
        assertEquals(Arrays.asList(1.0, 2.0), task.getConfigs().getT3());
        assertEquals(2.0, task.getTag().get("hot"), 0);
        assertEquals(3, task.getActions().size());
        assertEquals("com.example.demoapp", task.getActions().get(2).getCheckPkg());
    }

    @Test
    public void commitsPayTheUserAndAddCoinRecordsAndLogDays() throws Exception {
        HostApp.start(context);
        TaskRepository repository = TaskRepository.getInstance(context);
        // The balance is read before the commits, so the later check is relative to it: 50 from
        // the video commit plus 100 from the sign-in gives coins + 150.
        int coins = HostApp.await(repository.getRealTimeUser()).getUser().getCoinsAvail();

        NewTaskCommitResult video = HostApp.await(repository.commitTask("daily_welfare", "daily_video", "snap_daily", "commit", null, null));
        assertEquals(ResultDict.SUCCESS.getCode(), video.getResult());
        assertEquals("50", video.getGain());
        // After this commit the server reports 2 repeats left for daily_video.
        assertEquals(2, video.getAvailRepeated());
        // This commit goes through the SDK path with "csj" as its platform, and its answer is read
        // through getState.
        NewTaskCommitResult sign = HostApp.await(repository.commitTaskWithSdk("daily_welfare", "daily_sign", "snap_daily", "commit", null, "csj", null));
        assertEquals("accepted", sign.getState());

        assertEquals(coins + 150, HostApp.await(repository.getRealTimeUser()).getUser().getCoinsAvail());
        ListResult<CoinsDetail> records = HostApp.await(repository.getCoinsDetails(1, 10));
        // The first record on page 1 is the sign-in for 100, the latest commit made.
        assertEquals(3, records.getData().size());
        assertEquals("每日签到", records.getData().get(0).getDataName());
        assertEquals(100, records.getData().get(0).getAmount());

        WelfareTaskLog log = HostApp.await(repository.getTaskLog("daily_welfare"));
        assertEquals(ResultDict.SUCCESS.getCode(), log.getCode());
        // The log maps each action id to the yyyy-MM-dd date of its commit, so daily_sign must
        // show today's date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), log.getTaskLogDates().get("daily_sign"));
    }

    @Test
    public void aRefusedCommitComesBackWithItsCode() throws Exception {
        HostApp.start(context);
        TaskRepository repository = TaskRepository.getInstance(context);
        // The first sign-in commit succeeds. Committing the same action again is refused, and the
        // refusal's code is read through getResultCode.
        HostApp.await(repository.commitTask("daily_welfare", "daily_sign", "snap_daily", "commit", null, null));
        NewTaskCommitResult again = HostApp.await(repository.commitTask("daily_welfare", "daily_sign", "snap_daily", "commit", null, null));
        assertEquals(ResultDict.TASK_DONE.getCode(), again.getResultCode());
        // getByCode falls back to UNKNOWN for a code it does not know, rather than returning null.
        assertEquals(ResultDict.UNKNOWN, ResultDict.getByCode("no such code"));
    }

    @Test
    public void aCallThatNeedsALoginFailsWithoutOne() throws Exception {
        HostApp.startLoggedOut(context);
        AtomicReference<Throwable> error = new AtomicReference<>();
        // The error is caught with an error consumer and waited for directly, because await would
        // turn it into an AssertionError.
        TaskRepository.getInstance(context).getCoinsDetails(1, 10).subscribe(result -> { }, error::set);
        HostApp.waitFor(() -> error.get() != null);
        assertTrue(error.get().getMessage().contains("no uid or token"));
    }

    @Test
    public void aCountdownTicksThenCompletes() throws Exception {
        TaskTimer timer = TaskTimerManager.getInstance();
        // A 3500 ms countdown. observeTime emits the remaining time and completes at the end, so
        // 1000 is among the ticks, and getCurrentTime reads 0 once it is done.
        timer.startTimer("daily_welfare_daily_app", 3500L);
        List<Long> ticks = new ArrayList<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        timer.observeTime("daily_welfare_daily_app").subscribe(ticks::add, Throwable::printStackTrace, () -> done.set(true));
        HostApp.waitFor(done::get);
        assertTrue(ticks.contains(1000L));
        assertEquals(Long.valueOf(0), timer.getCurrentTime("daily_welfare_daily_app"));

        timer.startTimer("cancelled", 60000L);
        // A cancelled timer reads 0, both from getCurrentTime and as the first value of its
        // observable.
        timer.cancelTimer("cancelled");
        assertEquals(Long.valueOf(0), timer.getCurrentTime("cancelled"));
        assertEquals(Long.valueOf(0), timer.observeTime("cancelled").blockingFirst());
    }

    @Test
    public void aCountdownSetAgainStopsOnce() throws Exception {
        NewTaskLeftCountTimer timer = new NewTaskLeftCountTimer();
        AtomicInteger stops = new AtomicInteger();
        timer.setStopListener(new NewTaskLeftCountTimer.CountTimerListener() {
            @Override
            public void tick(long time) {
            }

            @Override
            public void stop() {
                stops.incrementAndGet();
            }
        });
        // The second setTime replaces the first countdown rather than running beside it, so after
        // 2500 ms exactly one stop has been counted.
        timer.setTime(2000);
        timer.setTime(2000);
        Thread.sleep(2500);
        assertEquals(1, stops.get());
    }
}
