/*
 * Tests the platform of type 1, whose ad turns ready only after a delay on the main looper, while
 * its poll runs on the TestScheduler. The two clocks advance separately: idling the main looper
 * for a duration moves the ready flag, and tickUntil moves the poll, which times out if the ad has
 * not turned ready.
 */
package ad.platform.tencent;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.platform.base.AdRun;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class GdtRewardPlatformTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void showsALoadedAdOnceReadyAndReportsEachEvent() throws Exception {
        AdRun run = new AdRun(1, "gdt_slot").load();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the ready flag turns on 3 s after onADLoad
        run.tickUntil(() -> run.states.size() >= 5);
        assertEquals(Arrays.asList(1, 2, 7, 4, 3), run.states);

        List<String> names = run.eventNames(7);
        Collections.sort(names);
        assertEquals(Arrays.asList("onADClose", "onADExpose", "onADLoad", "onADShow", "onReward",
                "onVideoCached", "onVideoComplete"), names);
        for (JsonObject event : run.server.events()) {
            assertEquals("gdt_slot", event.get("codeId").getAsString());
            assertEquals(1, event.get("platform").getAsInt());
            if (event.get("eventName").getAsString().equals("onReward")) {
                // onReward's extras hold the slot id as JSON text.
                assertEquals("{\"posId\":\"gdt_slot\"}", event.get("extras").getAsString());
            }
        }
    }

    /** An error reports 5 and stops the poll, so no timeout follows; a load never ready times out with 0. */
    @Test
    public void aLoadErrorReportsFiveAndALoadThatNeverTurnsReadyZero() throws Exception {
        AdRun failed = new AdRun(1, "").load();
        // Ticking all twelve seconds shows that nothing follows the 5.
        failed.tickUntil(() -> false);
        assertEquals(Collections.singletonList(5), failed.states);
        assertEquals("code = 4001  msg = posId is empty", failed.messages.get(0));

        AdRun run = new AdRun(1, "gdt_slot").load(); // the main looper's clock never reaches 3 s
        // The ready flag never turns on, so the poll's timeout gives the single 0.
        run.tickUntil(() -> false);
        assertEquals(Collections.singletonList(0), run.states);
        assertEquals("请求超时", run.messages.get(0));
    }

    /** The ready flag still due for an ad that timed out does not show the next request's ad. */
    @Test
    public void anEarlierAdsReadyFlagDoesNotShowTheNextRequest() throws Exception {
        AdRun run = new AdRun(1, "gdt_slot").load();
        run.tickUntil(() -> false);
        // The looper clock is now at 2 s; the first ad's flag is due at 3 s.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        run.states.clear();
        run.load(); // its own flag is due 3 s from now, the first ad's in 1 s
        // Reaches 3.5 s: the first ad's flag comes due, and the second's, due at 5 s, does not.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        run.tickUntil(() -> !run.states.isEmpty());
        // The first state must be the timeout's 0, not the 1 that a shown ad starts with.
        assertEquals(Integer.valueOf(0), run.states.get(0));
    }
}
