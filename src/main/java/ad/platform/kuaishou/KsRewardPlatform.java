/*
 * Loads and shows reward videos through the KsAdSDK library. init starts the SDK and stores the
 * context that reportEvent uses; loadRewardAd requests an ad for a numeric position id and, when
 * one arrives, shows it at once. Each playback callback is passed to the StateCallback as a state
 * code and also reported as an event under the constructor slotId.
 */
package ad.platform.kuaishou;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

import app.ads.SdkConfig2;
import ad.platform.base.AbstractPlatform;
import ad.platform.base.StateCallback;

import java.util.List;

public class KsRewardPlatform extends AbstractPlatform {

    private KsRewardVideoAd rewardVideoAd;
    private int screenOrientation = 0;
    /**
     * Never changed in this class, so each filled load is shown immediately.
     */
    private boolean autoShow = true;

    public KsRewardPlatform(String uid,
                            String oaid,
                            String imei,
                            String deviceId,
                            String fm,
                            String sdkAppId,
                            String platformAppId,
                            String slotId) {
        super(uid, oaid, imei, deviceId, fm, sdkAppId, platformAppId);
        this.slotId = slotId;
    }

    @Override
    public void init(Context context, SdkConfig2 config) {
        // The SDK app id comes from config.getKsSlotId(); notifications and debug mode are always
        // on.
        SdkConfig ksConfig = new SdkConfig.Builder()
                .appId(config.getKsSlotId())
                .showNotification(true)
                .debug(true)
                .build();

        KsAdSDK.init(context, ksConfig);

        this.context = context;
    }

    @Override
    public void loadRewardAd(Activity activity, String posId, String userId, StateCallback callback) {
        // Clearing the old ad means a failed or empty load leaves nothing for showAd;
        // Long.parseLong below throws NumberFormatException at once for a non-numeric posId,
        // before any callback runs.
        this.rewardVideoAd = null;
        // 将String类型的posId转为long类型
        KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                .screenOrientation(screenOrientation)
                .build();

        // Reports state 0 on error or empty fill and 1 when an ad arrives; onRequestResult is
        // ignored.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                callback.onState(0, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            //填充广告返回
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                // Only the first ad is kept; from a list of three, the other two are dropped.
                if (adList != null && adList.size() > 0) {
                    rewardVideoAd = adList.get(0);
                    callback.onState(1, "");
                    if (autoShow) {
                        // The null play config is passed on unchanged to showRewardVideoAd.
                        showAd(null, activity, callback);
                    }
                } else {
                    callback.onState(0, "无广告填充");
                }
            }


        });
    }

    @Override
    public String getSlotId() {
        return slotId;
    }


    /**
     * Shows the stored ad only if it exists and the SDK reports it enabled, otherwise reports
     * state 5, the same code as a playback error; the listener is attached before the ad is shown
     * so its callbacks reach the StateCallback.
     */
    private void showAd(KsVideoPlayConfig videoPlayConfig, Activity activity, StateCallback callback) {
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                //视频播放完成回调
                @Override
                public void onVideoPlayEnd() {
                    callback.onState(4, "激励视频广告播放完成");
                    // Callbacks report with the slotId field from the constructor, not the posId
                    // given to loadRewardAd, so the two can differ.
                    reportEvent("onVideoPlayEnd", slotId, null);
                }

                //视频播放开始回调
                @Override
                public void onVideoPlayStart() {
                    callback.onState(2, "激励视频广告播放开始");
                    reportEvent("onVideoPlayStart", slotId, null);
                }

                //视频播放失败回调
                @Override
                public void onVideoPlayError(int code, int extra) {
                    callback.onState(5, "激励视频广告播放出错");
                    reportEvent("onVideoPlayError", slotId, null);
                }

                //激励视频触发回调
                @Override
                public void onRewardVerify() {
                    callback.onState(7, "激励视频广告获取激励");
                    reportEvent("onRewardVerify", slotId, null);
                }

                //视频关闭回调
                @Override
                public void onPageDismiss() {
                    callback.onState(3, "激励视频广告关闭");
                    reportEvent("onPageDismiss", slotId, null);
                }

                // 广告点击
                @Override
                public void onAdClicked() {
                    callback.onState(8, "激励视频广告点击");
                    reportEvent("onAdClicked", slotId, null);
                }
            });
            rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);

        } else {
            callback.onState(5,
                    "暂无可用激励视频广告，请等待缓存加载或者重新刷新");
        }
    }

}
