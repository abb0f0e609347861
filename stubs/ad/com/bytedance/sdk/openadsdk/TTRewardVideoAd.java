// Stand-in for the Pangle (CSJ) ad SDK: only the members this project calls; loads answer on the main looper with one ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                            int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    // The stand-in never downloads, so the listener is not called.
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Plays show, reward, complete and close on the main looper.
     */
    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown and the activity is ignored, unlike Pangle's full-screen
                // player; the bar-click, skip and video-error callbacks never fire.
                listener.onAdShow();
                listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }
}
