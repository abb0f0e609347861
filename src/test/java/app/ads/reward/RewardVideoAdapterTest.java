/*
 * Tests the platform of type 0 three ways: a complete load and show, an empty code id that fails
 * at load and later times out, and a reward callback that is not verified.
 */
package app.ads.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ad.platform.base.AdRun;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdapterTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void showsTheLoadedAdAndReportsEachEvent() throws Exception {
        AdRun run = new AdRun(0, "csj_slot").load();
        run.tickUntil(() -> run.states.size() >= 5);
        assertEquals(Arrays.asList(1, 2, 7, 4, 3), run.states);
        // The third state, 7, carries the reward name as its message.
        assertEquals("金币", run.messages.get(2));

        List<String> names = run.eventNames(4);
        Collections.sort(names);
        assertEquals(Arrays.asList("onAdClose", "onAdShow", "onRewardVerify", "onVideoComplete"), names);
        for (JsonObject event : run.server.events()) {
            assertEquals("csj_slot", event.get("codeId").getAsString());
            assertEquals(0, event.get("platform").getAsInt());
        }
    }

    /** An empty code id answers the load error; the ad then never turns ready and the poll times out. */
    @Test
    public void aLoadErrorAndALoadThatNeverTurnsReadyReportZero() throws Exception {
        AdRun run = new AdRun(0, "").load();
        // The load error arrives during load(), before any tick.
        assertEquals(Collections.singletonList(0), run.states);
        // The message doubles as the failure text, so a mismatch shows what actually arrived.
        assertTrue(run.messages.get(0), run.messages.get(0).contains("40006"));
        run.tickUntil(() -> false);
        // The poll keeps running after this load error, so its timeout adds a second 0.
        assertEquals(Arrays.asList(0, 0), run.states);
        assertEquals("请求超时", run.messages.get(1));
    }

    @Test
    public void anUnverifiedRewardIsNotReportedAsOne() throws Exception {
        AdRun run = new AdRun(0, "csj_slot");
        // The listeners are built directly, skipping load, so onRewardVerify can be called with
        // verify set to false.
        RewardVideoLoadListener load = new RewardVideoLoadListener((RewardVideoAdapter) run.platform, run, "csj_slot");
        new RewardInteractionListener(load).onRewardVerify(false, 3, "金币", 0, "");
        // An unverified reward produces no callback at all.
        assertEquals(Collections.emptyList(), run.states);
        // the event is still reported; waiting for it keeps it out of the next test's server
        assertEquals(Collections.singletonList("onRewardVerify"), run.eventNames(1));
    }
}
