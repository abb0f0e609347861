/*
 * Loads and shows reward videos through the RewardVideoAD library and detects readiness by
 * polling. loadRewardAd starts a load, then checks the adLoaded flag once a second for ten
 * seconds: the first true check shows the ad, while ten false checks report a timeout. The flag
 * turns true three seconds after onADLoad, guarded by loadCount against timers from earlier loads.
 * release clears the ad and stops both pollers on completion, close and error, and every SDK
 * callback is also reported as an event.
 */
package ad.platform.tencent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import app.ads.SdkConfig2;
import ad.platform.base.AbstractPlatform;
import ad.platform.base.StateCallback;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GdtRewardPlatform extends AbstractPlatform {
    private RewardVideoAD rewardVideoAD;

    /**
     * Turns onReward data and AdError objects into the extras string of a report.
     */
    Gson gson;

    /**
     * Written by loadAd, the delayed runnable and the ready subscriber, and read on each poll
     * tick.
     */
    private boolean adLoaded;

    /** Counts the loads, so a ready flag due for an earlier ad is not set for a later one. */
    private int loadCount;

    /**
     * Both disposables subscribe to one shared poll, and each handler disposes the other, so one
     * load reports either a show or a timeout.
     */
    private Disposable readyDisposable = null;

    private Disposable timeoutDisposable = null;

    public GdtRewardPlatform(String uid,
                             String oaid,
                             String imei,
                             String deviceId,
                             String fm,
                             String sdkAppId,
                             String platformAppId,
                             String slotId) {
        super(uid, oaid, imei, deviceId, fm, sdkAppId, platformAppId);
        this.slotId = slotId;

        this.gson = new Gson();
    }

    /**
     * Nulling the disposables after disposing them leaves the next loadRewardAd nothing to
     * dispose; called from onVideoComplete, onADClose and onError.
     */
    public void release() {
        this.rewardVideoAD = null;

        if (this.readyDisposable != null && !this.readyDisposable.isDisposed()) {
            this.readyDisposable.dispose();
        }

        if (this.timeoutDisposable != null && !this.timeoutDisposable.isDisposed()) {
            this.timeoutDisposable.dispose();
        }

        this.timeoutDisposable = null;
        this.readyDisposable = null;

    }

    @Override
    public void init(Context context, SdkConfig2 config) {
        // GDTADManager is initialised with the value of config.getRewardSlotId(); the context is
        // kept for reportEvent.
        GDTADManager.getInstance().initWith(context, config.getRewardSlotId());
        this.context = context;
    }

    @Override
    public void loadRewardAd(final Activity activity, final String slotId, String userId, final StateCallback callback) {
        // loadAd resets adLoaded and advances loadCount before the old pollers are disposed, so an
        // old tick arriving in between reads false and shows nothing.
        this.loadAd(activity, slotId, callback);

        if (this.readyDisposable != null && !this.readyDisposable.isDisposed()) {
            this.readyDisposable.dispose();
        }

        if (this.timeoutDisposable != null && !this.timeoutDisposable.isDisposed()) {
            this.timeoutDisposable.dispose();
        }


        // 每秒检查一次广告是否已加载，最多检查10次
        ConnectableObservable<Boolean> checkAd = Observable.interval(1, TimeUnit.SECONDS)
                .take(10)
                .map(new Function<Long, Boolean>() {
                    @Override
                    public Boolean apply(Long aLong) throws Exception {
                        // Ticks arrive at 1 s, 2 s and so on up to 10 s after connect, and each
                        // reads the flag at that moment.
                        return adLoaded;
                    }
                }).publish();

        // publish() lets both subscriptions share one timer and see the same ten values, with
        // nothing emitted until connect().
        this.readyDisposable = checkAd
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        return aBoolean == true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // Resetting the flag makes later ticks false, so this
                                    // subscription, still active for the remaining ticks, shows
                                    // the ad once per load.
                                    adLoaded = false;
                                    callback.onState(1, "");
                                    if (rewardVideoAD != null) {
                                        rewardVideoAD.showAD(activity);
                                    }
                                    // Cancelling the timeout stops a state 0 from following an ad
                                    // that was shown.
                                    if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                                        timeoutDisposable.dispose();
                                    }
                                }
                            }
                        }
                );

        // takeLast(1) holds false values back until all ten ticks are done, so this fires once,
        // about 10 s after connect, unless the ready path disposed it; for example onADLoad at 8 s
        // sets the flag at 11 s, after the last tick, so the timeout fires.
        this.timeoutDisposable = checkAd
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        return aBoolean == false;
                    }
                })
                .takeLast(1)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        callback.onState(0, "请求超时");
                        if (readyDisposable != null && !readyDisposable.isDisposed()) {
                            readyDisposable.dispose();
                        }
                    }
                });


        // Connecting only after both subscriptions exist means neither misses an early tick.
        checkAd.connect();
    }


    @Override
    public String getSlotId() {
        return slotId;
    }

    private void loadAd(Activity activity, final String slotId, final StateCallback callback) {
        this.adLoaded = false;
        // Example: load 1's onADLoad schedules its timer, a second loadRewardAd within 3 s makes
        // loadCount 2, and the timer for load 1 then leaves adLoaded false.
        final int load = ++loadCount;

        // The ad is built with the application, not the activity, which is only used later by
        // showAD; nothing is requested until loadAD below.
        rewardVideoAD = new RewardVideoAD(activity.getApplication(), slotId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                reportEvent("onADLoad", slotId, null);

                // A Handler created without a looper uses the looper of the thread that calls
                // onADLoad. The flag turns on 3000 ms later, if no other load has begun since.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (load == loadCount) {
                                    adLoaded = true;
                                }
                            }
                        }, 3 * 1000);
            }

            @Override
            public void onVideoCached() {
                // 广告视频缓存完成
                reportEvent("onVideoCached", slotId, null);
            }

            @Override
            public void onADShow() {
                // State codes: 2 shown, 7 reward, 8 click, 4 complete, 3 close and 5 error, as in
                // KsRewardPlatform.
                callback.onState(2, "");
                reportEvent("onADShow", slotId, null);
            }

            @Override
            public void onADExpose() {
                // 广告曝光
                reportEvent("onADExpose", slotId, null);
            }

            @Override
            public void onReward(Map<String, Object> data) {
                callback.onState(7, "优量汇广告");
                reportEvent("onReward", slotId, gson.toJson(data));
            }

            @Override
            public void onADClick() {
                callback.onState(8, "");
                reportEvent("onADClick", slotId, null);
            }

            @Override
            public void onVideoComplete() {
                // 视频播放完毕回调
                callback.onState(4, "");
                release();
                reportEvent("onVideoComplete", slotId, null);
            }

            @Override
            public void onADClose() {
                callback.onState(3, "");
                release();
                reportEvent("onADClose", slotId, null);
            }

            @Override
            public void onError(AdError error) {
                callback.onState(
                        5,
                        "code = " + error.getErrorCode() + "  msg = " + error.getErrorMsg());
                release();
                reportEvent("onError", slotId, gson.toJson(error));
            }
        }, false);

        rewardVideoAD.loadAD();
    }
}
