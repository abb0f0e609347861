// Stand-in for the Pangle (CSJ) ad SDK: only the members this project calls; loads answer on the main looper with one ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    // Set by init; null means the SDK was not initialised.
    static String appId;

    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        appId = config.appId;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
