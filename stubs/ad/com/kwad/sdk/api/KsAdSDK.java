// Stand-in for the Kuaishou (KS) ad SDK: only the members this project calls; loads answer on the main looper with one ad.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {

    // Set by init; null means the SDK was not initialised.
    static String appId;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static void init(Context context, SdkConfig config) {
        appId = config.appId;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
