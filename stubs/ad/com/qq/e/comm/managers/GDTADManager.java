// Stand-in for the Tencent GDT (Youlianghui) ad SDK: only the members this project calls; loads answer on the main looper with one ad.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    // Set by initWith; null means the SDK was not initialised.
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public void initWith(Context context, String appId) {
        this.appId = appId;
    }

    public boolean isInitialized() {
        return appId != null;
    }
}
