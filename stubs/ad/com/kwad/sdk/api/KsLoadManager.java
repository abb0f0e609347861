// Stand-in for the Kuaishou (KS) ad SDK: only the members this project calls; loads answer on the main looper with one ad.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    /**
     * Answers on the main looper with a list of one ad, or with onError before init or for a
     * posId <= 0.
     */
    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (KsAdSDK.appId == null) {
                    listener.onError(40001, "sdk not init");
                } else if (scene.posId <= 0) {
                    listener.onError(40003, "posId is invalid");
                } else {
                    listener.onRequestResult(1);
                    listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
                }
            }
        });
    }
}
