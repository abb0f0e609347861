/*
 * Starts the ad SDK with a config holding only the given app id, and passes straight through to
 * the SDK's own static ad manager; nothing is stored here.
 */
package app.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises the CSJ SDK and hands out its ad manager.
 */
public class AdSdkManager {

    public static void init(Context context, String appId) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
