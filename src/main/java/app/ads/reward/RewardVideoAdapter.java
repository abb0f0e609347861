/*
 * Loads a reward video through the ad SDK and shows it on the main thread once
 * RewardVideoLoadListener has stored it. Two subscriptions share one poll: one shows the ad, the
 * other reports a timeout after the tenth tick, and each cancels the other. release is called from
 * RewardInteractionListener and clears the ad and both subscriptions, so the adapter can load
 * again.
 */
package app.ads.reward;

import android.app.Activity;
import android.content.Context;

import ad.platform.base.AbstractPlatform;
import ad.platform.base.StateCallback;
import app.ads.SdkConfig2;
import app.util.AdSdkManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.concurrent.TimeUnit;

/**
 * Loads a reward video, then polls until the load listener sets rewardAd. This class itself sends
 * the callback state 1 when showing starts and state 0 on timeout.
 */
public class RewardVideoAdapter extends AbstractPlatform {

  private TTAdNative adNative;
  private Disposable showSubscription = null;
  private Disposable timeoutSubscription = null;
  /**
   * Package-private so RewardVideoLoadListener can set it; a non-null value means the ad is loaded
   * but not yet shown.
   */
  TTRewardVideoAd rewardAd;

  public RewardVideoAdapter(String uid, String oaid, String imei, String deviceId,
                            String fm, String sdkAppId, String platformAppId, String slotId) {
    super(uid, oaid, imei, deviceId, fm, sdkAppId, platformAppId);
    // slotId is inherited; getSlotId returns it, and AdManager.requestAdWithCode uses it as the
    // slot.
    this.slotId = slotId;
  }

  /**
   * Each step checks for null or disposal first, so repeated calls only clear the fields again.
   */
  public void release() {
    if (showSubscription != null && !showSubscription.isDisposed()) {
      showSubscription.dispose();
    }
    if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
      timeoutSubscription.dispose();
    }
    timeoutSubscription = null;
    showSubscription = null;
    adNative = null;
    rewardAd = null;
  }

  @Override
  public void init(Context context, SdkConfig2 config) {
    // Sets up the SDK with the config's Csj slot id whichever platform this adapter serves, and
    // keeps context in the inherited field.
    AdSdkManager.init(context, config.getCsjSlotId());
    this.context = context;
  }

  @Override
  public void loadRewardAd(final Activity activity, String slot, String user, StateCallback callback) {
    TTAdManager manager = AdSdkManager.getAdManager();
    AdSdkManager.getAdManager().requestPermissionIfNecessary(activity.getApplication());
    adNative = manager.createAdNative(activity.getApplicationContext());

    loadRewardAd(slot, 1, user, callback);

    // Cancelling an earlier poll keeps a repeated call from leaving two polls running on the same
    // rewardAd field.
    if (showSubscription != null && !showSubscription.isDisposed()) {
      showSubscription.dispose();
    }
    if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
      timeoutSubscription.dispose();
    }
    // Polls once per second, up to ten times, whether the ad has been loaded
    ConnectableObservable<Boolean> readyFlags =
        Observable.interval(1, TimeUnit.SECONDS).take(10).map(new Function<Long, Boolean>() {
          @Override
          public Boolean apply(Long aLong) throws Exception {
            return rewardAd != null;
          }
        }).publish();
    // publish shares one interval between both subscribers, and nothing ticks until connect below,
    // so each subscriber sees every tick. For example, an ad stored at 2.4 s gives false at 1 s
    // and 2 s, then true at 3 s.
    showSubscription =
        readyFlags
            .filter(new Predicate<Boolean>() {
              @Override
              public boolean test(Boolean aBoolean) throws Exception {
                return aBoolean;
              }
            })
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Boolean>() {
              @Override
              public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                  callback.onState(1, "");
                  rewardAd.showRewardVideoAd(activity);
                  // Clearing the field makes later ticks false, so the ad is not shown twice;
                  // disposing the timeout stops state 0 from following.
                  rewardAd = null;
                  if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
                    timeoutSubscription.dispose();
                  }
                }
              }
            });
    // takeLast(1) emits only when the interval completes after its tenth tick, about 10 s after
    // connect, and only if some tick was false. The show branch disposes this subscription first
    // when the ad appears.
    timeoutSubscription =
        readyFlags.filter(new Predicate<Boolean>() {
          @Override
          public boolean test(Boolean aBoolean) throws Exception {
            return !aBoolean;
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
                if (showSubscription != null && !showSubscription.isDisposed()) {
                  showSubscription.dispose();
                }
              }
            });
    readyFlags.connect();
  }

  @Override
  public String getSlotId() {
    return slotId;
  }

  /**
   * orientation is 1 from the public method, its only caller; codeId is the requested slot and is
   * handed to the listener to tag reported events.
   */
  private void loadRewardAd(String codeId, int orientation, String userId, StateCallback callback) {
    //激励视频广告参数
    AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(1080f,
                                                    1920f) // 期望模板广告view的size
                        .setImageAcceptedSize(1080, 1920)
                        .setRewardName("金币")              // 奖励的名称
                        .setRewardAmount(3)                 // 奖励的数量
                        .setUserID(userId)                  //用户id
                        .setMediaExtra("media_extra")       //附加参数
                        .setOrientation(orientation)        // 屏幕方向
                        .build();

    adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this, callback, codeId));
  }
}
