/*
 * Static front end over the AdManager singleton that also keeps the FirmwareInfo instance and
 * passes its app key into each request.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import ad.platform.base.StateCallback;
import app.params.session.FirmwareInfo;
import app.params.session.FirmwareSource;

/**
 * Static entry point. init must run first, otherwise firmwareInfo is null when a request is made.
 */
public class AdSdk {

  private static FirmwareSource firmwareInfo;

  public static void init(Context context, SdkConfig2 config) {
    AdManager.getInstance().init(context, config);
    firmwareInfo = FirmwareInfo.getInstance();
  }

  public static void requestAd(Activity activity, int type, StateCallback callback) {
    // The app key goes in as the code, which AdManager sends as the user argument.
    AdManager.getInstance().requestAdWithCode(activity, type, firmwareInfo.getAppKey(), callback);
  }

  public static void requestAdWithCode(Activity activity, int type, String payload,
                                       StateCallback callback) {
    // Here payload is the slot and the app key is the user.
    AdManager.getInstance().requestAdWithUser(activity, type, payload, firmwareInfo.getAppKey(),
                                              callback);
  }
}
