/*
 * Ad adapter contract: init with context and config, then load reward ads reporting progress
 * through StateCallback.
 */
package ad.platform.base;

import android.app.Activity;
import android.content.Context;

import app.ads.SdkConfig2;

public interface AdPlatform {

    void init(Context context, SdkConfig2 config);

    void loadRewardAd(Activity activity, String slotId, String userId, StateCallback callback);

    String getSlotId();
}
