/*
 * Exercises the JavaScript bridge of the task web page through TaskPage. TaskPage opens a host
 * activity with a task and has RecordingWebView record the scripts and URLs sent to the page. call
 * invokes a bridge method by name; waitForScript and told wait for, or check, a script that was
 * sent; settle lets pending work finish. Each test starts StubServer logged in, and progress reads
 * the server's stored state for one action to see what a commit changed. tearDown clears any
 * RxJava error handler a test installed and tears the activity down through its lifecycle.
 */
package com.belnofen.pedesxsdk.newTask.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belnofen.pedesxsdk.HostApp;
import com.belnofen.pedesxsdk.entity.NewTaskData;
import com.belnofen.pedesxsdk.ui.activity.LookVideoDetailActivity;
import com.belnofen.pedesxsdk.ui.activity.PedesxWelfareActivity;
import com.belnofen.pedesxsdk.ui.activity.RecordDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.params.BasicsParams;
import io.reactivex.plugins.RxJavaPlugins;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskPage.RecordingWebView.class)
public class NewTaskFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private TaskPage page;

    @Before
    public void setUp() throws Exception {
        server = HostApp.start(app);
    }

    @After
    public void tearDown() {
        // Without this, an error handler set by one test would stay for the tests that follow.
        RxJavaPlugins.reset();
        if (page != null) {
            // Only an opened page has an activity to take through pause, stop and destroy, in that
            // order.
            page.host.pause().stop().destroy();
        }
    }

    private JsonObject progress(String actionId) {
        // server.data() is the server's live JSON store, so a commit's effect shows at once. Each
        // user's progress is keyed by action id.
        JsonObject user = server.data().getAsJsonObject("users").getAsJsonObject(HostApp.USER_ID);
        return user.getAsJsonObject("progress").getAsJsonObject(actionId);
    }

    @Test
    public void pageShowsTheTaskNameAndActions() throws Exception {
        page = TaskPage.open(LookVideoDetailActivity.class, TaskPage.task("daily_welfare"));
        String html = page.web.getLastLoadData().data;
        assertTrue(html.contains("<title>每日福利</title>"));
        assertTrue(html.contains("bridge.signIn(this.id)\">签到</button>"));
        assertTrue(html.matches("(?s).*id=\"daily_video\".*>看视频领金币</button>.*"));
        assertTrue(html.matches("(?s).*id=\"daily_app\".*>开始任务</button>.*"));
    }

    @Test
    public void commitRefreshesThePageAndShowsTheRefusal() throws Exception {
        page = TaskPage.open(LookVideoDetailActivity.class, TaskPage.task("daily_welfare"));
        page.call("commit", "commit", "daily_sign");
        // The refresh script carries the action id, its type, the new state and the coins gained.
        page.waitForScript("refresh(\"daily_sign\",\"signin\",\"accepted\",\"100\")");
        assertEquals("奖励已领取成功，快去完成其他任务吧~", ShadowToast.getTextOfLatestToast());

        // The pause keeps the next click from being dropped as a second click within a second.
        Thread.sleep(1000);
        page.call("commit", "commit", "daily_video");
        // A repeatable action is refreshed through refreshRepeated, with the counts and amounts
        // the server answered.
        page.waitForScript("refreshRepeated(\"daily_video\",\"ad\",2,0,50,1650,null)");

        Thread.sleep(1000);
        page.call("commit", "commit", "daily_sign");
        // The refusal shows only as a toast, and the server's availRepeated for daily_sign stays
        // at 0.
        HostApp.waitFor(() -> "任务已完成，不能重复领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, progress("daily_sign").get("availRepeated").getAsInt());
    }

    /** Wi-Fi connected, and com.example.demoapp launchable though not installed at the check. */
    private void connectWifiAndRegisterTheApp() throws Exception {
        // A connection info with an address counts as a connected Wi-Fi. The launcher ResolveInfo
        // lets the app be started by package without a PackageInfo, so the uninstall check passes
        // and the start step still finds an activity.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.20"));
        Shadows.shadowOf(wifi).setConnectionInfo(info);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.demoapp");
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = "com.example.demoapp";
        resolve.activityInfo.name = "com.example.demoapp.MainActivity";
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, resolve);
    }

    @Test
    public void startRunsTheCpaMachineFromChecksToCommit() throws Exception {
        connectWifiAndRegisterTheApp();
        page = TaskPage.open(LookVideoDetailActivity.class, TaskPage.task("daily_welfare"));
        // start runs the whole cpa machine: the checks pass, the app's MainActivity is launched,
        // the button shows its reward label, and the commit leaves the server state at qualified.
        page.call("start", "start", "daily_app");
        page.waitForScript("change_btn_value(\"daily_app\",\"已完成\")");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.demoapp.MainActivity", started.getComponent().getClassName());
        assertTrue(page.told("change_btn_value(\"daily_app\",\"领取奖励\")"));
        assertTrue(page.told("refresh(\"daily_app\",\"cpa\",\"qualified\",\"500\")"));
        assertEquals("qualified", progress("daily_app").get("state").getAsString());
        // the commit had time left (qualifyTime): the page's countdown runs
        page.waitForScript("qualify_timer(\"daily_app\",\"00:00:2");
    }

    @Test
    public void fireRunsTheMachineOnTheEventThePageNames() throws Exception {
        page = TaskPage.open(LookVideoDetailActivity.class, TaskPage.task("daily_welfare"));
        // With a null extra, fire runs the signin machine on "commit", which commits and relabels
        // the button.
        page.call("fire", "commit", "daily_sign", null);
        page.waitForScript("change_btn_value(\"daily_sign\",\"已签到\")");
        assertTrue(page.told("refresh(\"daily_sign\",\"signin\",\"accepted\",\"100\")"));
        assertEquals("accepted", progress("daily_sign").get("state").getAsString());
    }

    @Test
    public void secondClickInsideASecondIsDropped() throws Exception {
        page = TaskPage.open(LookVideoDetailActivity.class, TaskPage.task("daily_welfare"));
        // Two clicks within the same second: only the first reaches the server, leaving
        // availRepeated at the 2 that one commit leaves.
        page.call("commit", "commit", "daily_video");
        page.call("commit", "commit", "daily_video");
        page.waitForScript("refreshRepeated(\"daily_video\"");
        page.settle();
        assertEquals(2, progress("daily_video").get("availRepeated").getAsInt());
    }

    @Test
    public void textAndKeywordGoToTheClipboard() throws Exception {
        NewTaskData task = TaskPage.task("daily_welfare");
        // The keyword is set on the third action, daily_app, so that details_btn_click copies it.
        task.getActions().get(2).setKeyword("演示应用");
        page = TaskPage.open(LookVideoDetailActivity.class, task);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        page.call("copyText", "daily_welfare");
        assertEquals("daily_welfare", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        page.call("details_btn_click", "daily_app", "");
        assertEquals("演示应用", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void intentsAndUrlsOpenWhereThePageAsks() throws Exception {
        page = TaskPage.open(LookVideoDetailActivity.class, TaskPage.task("daily_welfare"));
        // The JSON's action, data, package and class pair, and extras all end up on the started
        // Intent.
        page.call("openByIntent", "{\"action\":\"android.intent.action.VIEW\",\"data\":\"demoapp://task\","
                + "\"className\":[\"com.example.demoapp\",\"com.example.demoapp.TaskActivity\"],\"extras\":{\"from\":\"page\"}}");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.demoapp.TaskActivity", started.getComponent().getClassName());
        assertEquals("demoapp://task", started.getDataString());
        assertEquals("page", started.getStringExtra("from"));
        // "browser" starts an ACTION_VIEW intent. "web" with an https page on the same host loads
        // it in the page's own WebView.
        page.call("openUrlByType", "browser", "http://static.mediakit.example/help.html");
        started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://static.mediakit.example/help.html", started.getDataString());
        page.call("openUrlByType", "web", "https://static.mediakit.example/rules.html");
        assertEquals("https://static.mediakit.example/rules.html", page.web.getLastLoadedUrl());
        // a cleartext or foreign page, asked for or followed, opens in the browser, away from the bridge
        for (String url : new String[]{"http://static.mediakit.example/rules.html", "https://other.example/page.html"}) {
            page.call("openUrlByType", "web", url);
            assertEquals(url, Shadows.shadowOf(app).getNextStartedActivity().getDataString());
            // shouldOverrideUrlLoading returns true for both URLs and starts a view intent
            // instead, so the last loaded URL stays the https one.
            assertTrue(page.web.getWebViewClient().shouldOverrideUrlLoading(page.view, url));
            assertEquals(url, Shadows.shadowOf(app).getNextStartedActivity().getDataString());
        }
        assertEquals("https://static.mediakit.example/rules.html", page.web.getLastLoadedUrl());
    }

    @Test
    public void signInCommitsAndUpdateCommitTimeShowsTheLogDates() throws Exception {
        page = TaskPage.open(LookVideoDetailActivity.class, TaskPage.task("daily_welfare"));
        page.call("signIn", "daily_sign");
        page.waitForScript("refresh(\"daily_sign\",\"signin\",\"accepted\"");
        // The task log reaches the page as a JSON string argument, so its quotes are escaped
        // twice: once inside the script and once in the Java literal.
        page.call("updateCommitTime");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        page.waitForScript("welfareTaskLogDate(\"{\\\"code\\\":\\\"0000\\\",\\\"taskLogDates\\\":{\\\"daily_sign\\\":\\\"" + today);
    }

    @Test
    public void pageAsksTheHostForLoginExtraInfoCancelFailAndBack() throws Exception {
        NewTaskData task = TaskPage.task("daily_welfare");
        // With commentTask set, requestExtraInfo sends the comment back through showExtraInfo,
        // with its inner quotes escaped.
        task.getActions().get(2).setCommentTask(true);
        task.getActions().get(2).setComment("体验后写下\"评论\"");
        BasicsParams.getInstance(app).setLoginName(HostApp.LOGIN_NAME);
        page = TaskPage.open(LookVideoDetailActivity.class, task);
        assertEquals(HostApp.LOGIN_NAME, page.call("getLoginName"));
        page.call("requestExtraInfo", "daily_app");
        assertEquals("javascript:showExtraInfo(\"体验后写下\\\"评论\\\"\")", page.web.getLastLoadedUrl());
        // this host's cancel dialog and fail page show nothing: they must only not break the page
        page.call("cancel", "daily_app");
        page.call("goto_failed", "daily_app");
        // cancel and goto_failed must leave the activity running; pageBack on the first page
        // finishes it.
        assertFalse(page.host.get().isFinishing());
        page.call("pageBack");
        assertTrue(page.host.get().isFinishing());
    }

    @Test
    public void pageBackOnASecondPageGoesBackOnTheUiThread() throws Exception {
        page = TaskPage.open(LookVideoDetailActivity.class, TaskPage.task("daily_welfare"));
        // After goSecondPage, and with history to go back to, pageBack calls goBack once instead
        // of finishing, and isFirstWeb reads true afterwards.
        page.call("goSecondPage");
        page.web.setCanGoBack(true);
        page.call("pageBack");
        assertEquals(1, page.web.getGoBackInvocations());
        assertTrue(NewTaskFragment.isFirstWeb);
        assertFalse(page.host.get().isFinishing());
    }

    @Test
    public void welfareHostCommitsForNewUserWelfareAndOpensRecords() throws Exception {
        page = TaskPage.open(PedesxWelfareActivity.class, null);
        // The welfare host commits daily_video through toNewUserWelfare and answers with the same
        // refreshRepeated script.
        page.call("toNewUserWelfare", "welfare", "daily_video", "accept");
        page.waitForScript("refreshRepeated(\"daily_video\",\"ad\",2,0,50,1550,null)");
        // "record" with an action id opens RecordDetailActivity.
        page.call("toTaskWelfare", "record", "daily_video");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void rewardVideoStepAsksThePlayServerAndFailsWithoutAPlatform() throws Exception {
        page = TaskPage.open(LookVideoDetailActivity.class, TaskPage.task("daily_welfare"));
        // upload asks the server's play endpoint once and shows the loading label. With no ad
        // platform able to play, the button gets its label back, a toast appears and the loading
        // dialog is dismissed.
        page.call("upload", "daily_video");
        page.waitForScript("change_btn_value(\"daily_video\",\"视频加载中\")");
        page.waitForScript("change_btn_value(\"daily_video\",\"看视频领金币\")");
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.plays());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The balance lookup after a CPA commit, a welfare commit and the video request fail: each is handled. */
    @Test
    public void failedRequestsEndTheirStepsWithoutAnUnhandledError() throws Exception {
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        // Every error that reaches RxJavaPlugins is collected, and the list must stay empty at the
        // end.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        page = TaskPage.open(PedesxWelfareActivity.class, null);
        page.call("commit", "commit", "daily_app");
        HostApp.waitFor(() -> "qualified".equals(progress("daily_app").get("state").getAsString()));
        Thread.sleep(300); // the commit's answer reaches the main looper, which is not idled
        ((Runnable) System.getProperties().get("stub.server.stop")).run();
        // The refresh still arrives, from the commit answer already received, even though the
        // lookup made after it fails.
        page.waitForScript("refresh(\"daily_app\",\"cpa\",\"qualified\",\"500\")");
        page.call("toNewUserWelfare", "welfare", "daily_video", "accept");
        Thread.sleep(1000);
        page.call("upload", "daily_video");
        page.waitForScript("change_btn_value(\"daily_video\",\"看视频领金币\")");
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        page.settle();
        assertEquals(Collections.emptyList(), unhandled);
    }

    @Test
    public void wifiOffOrTheAppInstalledStopsTheCpaMachine() throws Exception {
        page = TaskPage.open(LookVideoDetailActivity.class, TaskPage.task("daily_welfare"));
        // With no Wi-Fi connected, the first start stops at the Wi-Fi check.
        page.call("start", "start", "daily_app");
        page.settle();
        // The wait outlasts the one-second click guard, so the second start is not dropped. With
        // the app installed, the uninstall check stops it, and nothing is launched or relabelled.
        Thread.sleep(1000);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.demoapp";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = "com.example.demoapp";
        Shadows.shadowOf(app.getPackageManager()).installPackage(installed);
        page.call("start", "start", "daily_app");
        page.settle();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertFalse(page.told("daily_app\",\"领取奖励"));
        assertEquals("start", progress("daily_app").get("state").getAsString());
    }

    @Test
    public void blacklistStopsTheCpaMachineBeforeItsChecks() throws Exception {
        JsonObject blackList = new JsonObject();
        // A blacklist entry with a date range and a message. With it, details stops the machine at
        // the blacklist check even though Wi-Fi and the launcher are set, so the server state
        // stays "start".
        blackList.addProperty("from", "2020-01-01");
        blackList.addProperty("to", "2099-01-01");
        blackList.addProperty("message", "您的设备暂不能参与");
        server.data().add("blackList", blackList);
        connectWifiAndRegisterTheApp();
        page = TaskPage.open(LookVideoDetailActivity.class, TaskPage.task("daily_welfare"));
        page.call("details", "daily_app");
        page.settle();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertFalse(page.told("daily_app\",\"领取奖励"));
        assertEquals("start", progress("daily_app").get("state").getAsString());
    }
}
