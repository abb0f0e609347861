// Stand-in for the Pangle (CSJ) ad SDK: only the members this project calls; loads answer on the main looper with one ad.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    /**
     * Answers on the main looper with one ad, or with onError before init or for an empty code id.
     */
    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TTAdSdk.appId == null) {
                    listener.onError(40000, "sdk not init");
                } else if (slot.codeId == null || slot.codeId.isEmpty()) {
                    listener.onError(40006, "code id is empty");
                } else {
                    // Unlike Pangle, which fetches the ad over the network and reports caching
                    // later, both callbacks arrive here at once.
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                    listener.onRewardVideoCached();
                }
            }
        });
    }
}
