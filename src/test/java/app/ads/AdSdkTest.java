/*
 * Checks that, with no platform built, every request type answers state -1 with one fixed message,
 * whether or not a code is given.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.belnofen.pedesxsdk.HostApp;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    /** HostApp.start runs AdSdk.init; without the hidden "fm" key AdManager builds no platform. */
    @Test
    public void aTypeWithNoPlatformAnswersMinusOne() throws Exception {
        HostApp.start(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // Types 0 to 3, each through both request methods, give eight answers, including type 3,
        // which is outside any platform's range.
        for (int type = 0; type <= 3; type++) {
            AdSdk.requestAd(activity, type, (state, msg) -> answers.add(state + " " + msg));
            AdSdk.requestAdWithCode(activity, type, "slot", (state, msg) -> answers.add(state + " " + msg));
        }
        assertEquals(Collections.nCopies(8, "-1 初始化失败"), answers);
    }
}
