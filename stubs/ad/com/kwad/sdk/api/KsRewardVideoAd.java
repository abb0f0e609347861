// Stand-in for the Kuaishou (KS) ad SDK: only the members this project calls; loads answer on the main looper with one ad.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoPlayError(int code, int extra);

        void onRewardVerify();

        void onPageDismiss();

        void onAdClicked();
    }

    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    // Only loaded ads exist, so every ad is enabled.
    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Plays start, reward, end and dismiss on the main looper.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // No page opens, unlike Kuaishou's full-screen player; the activity and config are
                // ignored, and the click and error callbacks never fire.
                listener.onVideoPlayStart();
                listener.onRewardVerify();
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            }
        });
    }
}
