// Stand-in for the Pangle (CSJ) ad SDK: only the members this project calls; loads answer on the main looper with one ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    // The stand-in needs no permissions.
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
