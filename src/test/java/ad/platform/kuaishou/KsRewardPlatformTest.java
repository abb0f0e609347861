/*
 * Drives the platform of type 2 through a complete reward ad and through a failing load. It checks
 * the callback states in order and the events the server recorded.
 */
package ad.platform.kuaishou;

import static org.junit.Assert.assertEquals;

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
public class KsRewardPlatformTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void showsTheLoadedAdAndReportsEachEvent() throws Exception {
        AdRun run = new AdRun(2, "9001").load();
        run.tickUntil(() -> run.states.size() >= 5);
        // Waits for five states, then checks their exact order.
        assertEquals(Arrays.asList(1, 2, 7, 4, 3), run.states);

        List<String> names = run.eventNames(4);
        // Sorted because events may reach the server in any order.
        Collections.sort(names);
        assertEquals(Arrays.asList("onPageDismiss", "onRewardVerify", "onVideoPlayEnd", "onVideoPlayStart"), names);
        for (JsonObject event : run.server.events()) {
            // Every event carries the code id and platform type that AdRun was given.
            assertEquals("9001", event.get("codeId").getAsString());
            assertEquals(2, event.get("platform").getAsInt());
        }
    }

    @Test
    public void aLoadErrorReportsZero() throws Exception {
        // Code id "0" makes the load fail at once, so only state 0 arrives, with no ticking
        // needed.
        AdRun run = new AdRun(2, "0").load();
        assertEquals(Collections.singletonList(0), run.states);
        assertEquals("posId is invalid", run.messages.get(0));
    }
}
