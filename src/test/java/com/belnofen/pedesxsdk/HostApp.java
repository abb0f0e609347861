/*
 * Does an embedding app's setup of the SDK and gives tests a way to wait on asynchronous answers.
 * startLoggedOut clears the process-wide state, starts StubServer with the app secret, fills
 * FirmwareInfo, stores a firmware record in BasicsParams and initializes AdSdk. start does all of
 * that and then saves the demo user's credentials. await and waitFor idle the Robolectric main
 * looper until an answer or condition arrives, and fail after 15 seconds.
 */
package com.belnofen.pedesxsdk;

import android.content.Context;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.ads.AdSdk;
import app.ads.SdkConfig2;
import app.params.BasicsParams;
import app.params.session.FirmwareInfo;
import app.util.JsonUtils;
import com.belnofen.pedesxsdk.entity.Firmware;
import com.belnofen.pedesxsdk.entity.User;
import io.reactivex.Observable;
import stub.StubServer;

/**
 * The host app's part, as an app that embeds the SDK does it: credentials and ids for
 * FirmwareInfo, the user's credentials and firmware for BasicsParams, and AdSdk.init for the three
 * platforms. Used by the tests and by the example host.
 */
public final class HostApp {
    public static final String APP_ID = "demo_app";
    public static final String APP_KEY = "demo_key";
    public static final String APP_SECRET = "demo_secret";
    public static final String WELFARE_SHELF = "pedesx_welfare";
    public static final String VIDEO_SHELF = "pedesx_video";
    public static final String USER_ID = "demo_user";
    public static final String LOGIN_NAME = "LQ100086";

    /** The SDK's process-wide singletons, dropped between tests as a new process would. */
    private static final String[][] SINGLETONS = {
            {"app.params.BasicsParams", "instance"}, {"app.params.store.SettingsHelper", "instance"},
            {"app.params.session.TaskRepository", "instance"}, {"app.params.session.FirmwareInfo", "instance"},
            {"app.params.session.TaskTimerManager", "instance"}, {"app.util.DeviceInfoHelper", "instance"},
            {"app.util.ScreenAdapter", "instance"}, {"app.imageload.PhotoCacheLoader", "instance"},
            {"app.ads.AdManager", "instance"}, {"com.belnofen.pedesxsdk.newTask.rx.RxBus", "rxbus"},
            {"com.belnofen.pedesxsdk.newTask.manager.StateMachineManager", "instance"},
            {"app.params.session.ApiClientFactory", "taskApi"}, {"app.params.session.ApiClientFactory", "coinsApi"},
            {"app.params.session.ApiClientFactory", "userApi"}};

    private HostApp() {
    }

    /** Starts the stand-in server and does the host's part, with the demo user logged in. */
    public static StubServer start(Context context) throws Exception {
        // The logged-out setup comes first. The user saved afterwards has the same id as the uid
        // given to FirmwareInfo.
        StubServer server = startLoggedOut(context);
        User user = new User();
        user.setId(USER_ID);
        user.setLoginName(LOGIN_NAME);
        user.setToken("demo_token");
        BasicsParams.getInstance(context).saveCredentials(USER_ID, "demo_token", JsonUtils.toJson(user));
        return server;
    }

    /** Starts the stand-in server and does the host's part, without a logged-in user. */
    public static StubServer startLoggedOut(Context context) throws Exception {
        // reset must run before any getInstance call. Otherwise a singleton built in an earlier
        // test would keep that test's settings.
        reset();
        // The server gets APP_SECRET, the same secret given to FirmwareInfo below.
        StubServer server = StubServer.start(APP_SECRET);
        FirmwareInfo info = FirmwareInfo.getInstance();
        info.setAppCredentials(APP_ID, APP_KEY, APP_SECRET);
        info.setUid(USER_ID);
        // The channel and sdk ids are set to the two shelf ids.
        info.setChannelId(VIDEO_SHELF);
        info.setSdkId(WELFARE_SHELF);
        info.setWelfareId("welfare");
        Firmware firmware = new Firmware();
        firmware.setAppId(APP_ID);
        BasicsParams.getInstance(context).setFirmware(JsonUtils.toJson(firmware));
        // Each builder call gives an app id and a slot id for one of the three platforms.
        AdSdk.init(context, new SdkConfig2.SdkConfigBuilder()
                .csjIds("csj_app", "csj_slot")
                .rewardIds("gdt_app", "gdt_slot")
                .ksIds("ks_app", "9001")
                .build());
        return server;
    }

    static void reset() throws Exception {
        // Each pair names a class and one of its static fields, which is set to null so the next
        // access builds it anew. If a field is renamed, getDeclaredField throws and every test
        // that starts the host fails.
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // RetrofitProvider's two cache maps are emptied rather than nulled. Its initialized flag
        // is set back to false so the provider sets up again.
        Class<?> provider = Class.forName("app.net.retrofit.RetrofitProvider");
        for (String cache : new String[]{"retrofitCache", "clientCache"}) {
            Field field = provider.getDeclaredField(cache);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
        Field initialized = provider.getDeclaredField("initialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);
    }

    /** Subscribes and idles the main looper until the observable answers; its error is thrown. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Observable<T> observable) throws Exception {
        // One reference holds either the value or the Throwable, and waitFor stops at the first
        // non-null. An observable that completes without a value never sets it, so await then
        // times out.
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            // The error is wrapped in an AssertionError, so a failed request fails the test with
            // its cause.
            throw new AssertionError(result.get());
        }
        return (T) result.get();
    }

    /** Idles the main looper until the condition holds, for answers that hop from io to main. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The 15-second limit is checked before each idle. Answers observed on the main thread
        // arrive only while the looper is idled, which is why it is idled inside the loop.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
