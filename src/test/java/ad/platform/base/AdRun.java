/*
 * Builds one ad platform the way the SDK does and drives a reward ad through loading and showing
 * under Robolectric, recording every state callback. Time moves on two clocks: the computation
 * scheduler is swapped for a TestScheduler that tickUntil advances, and the main looper is idled
 * after each step so that callbacks posted to it run. eventNames then reads what the stub server
 * received.
 */
package ad.platform.base;

import android.app.Activity;
import android.content.Context;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.ads.SdkConfig2;
import com.belnofen.pedesxsdk.HostApp;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stub.StubServer;

/**
 * Test helper: a platform built and initialised as the host's config gives it, an activity to show
 * in, the states its callback got, and a TestScheduler standing in for RxJava's computation
 * scheduler (the adapters' once-a-second poll). Call RxJavaPlugins.reset() after each test.
 */
public final class AdRun implements StateCallback {
    /**
     * Copy-on-write lists, because callbacks may arrive on RxJava threads while the test thread
     * reads them.
     */
    public final List<Integer> states = new CopyOnWriteArrayList<>();
    public final List<String> messages = new CopyOnWriteArrayList<>();
    public final Context context = RuntimeEnvironment.getApplication();
    public final StubServer server;
    public final Activity activity;
    public final AdPlatform platform;
    private final TestScheduler ticks = new TestScheduler();

    /** The platform as AdManager.init would build it from HostApp's config. */
    public AdRun(int type, String codeId) throws Exception {
        // Installed before the platform is built, so every computation-scheduled timer created
        // from here on runs on ticks.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> ticks);
        server = HostApp.start(context);
        SdkConfig2 config = new SdkConfig2.SdkConfigBuilder().csjIds("csj_app", "csj_slot")
                .rewardIds("gdt_app", "gdt_slot").ksIds("ks_app", "9001").build();
        platform = new AbstractPlatform.Builder().setPlatform(type).setUid(HostApp.USER_ID).setFm("fm_demo")
                .setSdkAppId(HostApp.APP_ID).setPlatformAppId("platform_app").setCodeId(codeId).build();
        platform.init(context, config);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Loads and shows with the platform's own slot, as AdManager.requestAdWithCode does. */
    public AdRun load() {
        // The slot comes from the platform, not from an argument. Idling the main looper delivers
        // any callbacks posted to it before load returns.
        platform.loadRewardAd(activity, platform.getSlotId(), HostApp.APP_KEY, this);
        ShadowLooper.idleMainLooper();
        return this;
    }

    @Override
    public void onState(int state, String msg) {
        states.add(state);
        messages.add(msg);
    }

    /** Lets the poll tick once a second, through its ten ticks and two more, until the condition holds. */
    public void tickUntil(Callable<Boolean> condition) throws Exception {
        // Stops as soon as the condition holds. A condition that is always false runs all 12
        // ticks, past the poll's timeout.
        for (int second = 0; second < 12 && !condition.call(); second++) {
            // Without this pause the clock could advance before the subscription exists, and that
            // tick would be lost.
            Thread.sleep(20); // the poll's observers subscribe on the io scheduler
            ticks.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The names of the events the server recorded, once it has this many. */
    public List<String> eventNames(int count) throws Exception {
        // Blocks until the server has at least count events. Names come in arrival order, so
        // callers sort them before comparing.
        HostApp.waitFor(() -> server.events().size() >= count);
        List<String> names = new ArrayList<>();
        server.events().forEach(event -> names.add(event.get("eventName").getAsString()));
        return names;
    }
}
