/*
 * Builds reward-ad platform adapters from an SdkConfig2 and routes ad requests to them by platform
 * number. init runs up to three blocks, one for each enabled platform. Each block drops any
 * adapter already stored under its number and fills an AbstractPlatform.Builder with device
 * identifiers from BasicsParams, the app id from FirmwareInfo and the config's ids. It then
 * initializes the result and stores it in adapters. The request methods look up the adapter for
 * the given type and hand the load to it, so init must first have run with that platform enabled.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import ad.platform.base.AbstractPlatform;
import ad.platform.base.AdPlatform;
import ad.platform.base.StateCallback;
import app.params.BasicsParams;
import app.params.session.FirmwareInfo;
import app.util.AppResources;

public class AdManager {

  private static AdManager instance;
  /**
   * Keys are the platform numbers set on each builder: 0 for Csj, 1 for reward and 2 for Ks. A
   * missing key means the platform was not enabled or its setup threw.
   */
  private SparseArray<AdPlatform> adapters = new SparseArray<>();

  private AdManager() {}

  /**
   * Created lazily on the first call, after which every caller shares the same adapters map.
   */
  public static AdManager getInstance() {
    if (instance == null) {
      instance = new AdManager();
    }
    return instance;
  }

  public void init(Context context, SdkConfig2 config) {
    if (config.isCsjEnabled()) {
      Log.i("DemoSdk", "Csj enabled.");
      // Removing first means that if the rebuild below throws, no older adapter is left under key
      // 0, so requests for type 0 get state -1.
      if (adapters.get(0) != null) {
        adapters.remove(0);
      }
      try {
        AbstractPlatform.Builder builder = new AbstractPlatform.Builder();
        builder.setDeviceId(AppResources.getDeviceId(context));
        builder.setFm((String) BasicsParams.getInstance(context).getParams().get("fm"));
        builder.setImei((String) BasicsParams.getInstance(context).getParams().get("imei"));
        builder.setOaid((String) BasicsParams.getInstance(context).getParams().get("oaid"));
        builder.setSdkAppId(FirmwareInfo.getInstance().getAppId());
        // setPlatformAppId receives the config's slot id and setCodeId receives its app id; the
        // other two blocks map their ids the same way.
        builder.setPlatformAppId(config.getCsjSlotId());
        builder.setPlatform(0);
        builder.setUid(BasicsParams.getInstance(context).getUid());
        builder.setCodeId(config.getCsjAppId());
        AdPlatform adapter = builder.build();
        adapter.init(context, config);
        adapters.append(0, adapter);
      } catch (Exception e) {
        Log.i("DemoSdk", "Csj init exception " + e.getMessage());
        e.printStackTrace();
      }
    }
    if (config.isKsEnabled()) {
      Log.e("janedoe", "enable ks");
      if (adapters.get(2) != null) {
        adapters.remove(2);
      }
      try {
        AbstractPlatform.Builder builder = new AbstractPlatform.Builder();
        builder.setDeviceId(AppResources.getDeviceId(context));
        builder.setFm((String) BasicsParams.getInstance(context).getParams().get("fm"));
        builder.setImei((String) BasicsParams.getInstance(context).getParams().get("imei"));
        builder.setOaid((String) BasicsParams.getInstance(context).getParams().get("oaid"));
        builder.setSdkAppId(FirmwareInfo.getInstance().getAppId());
        builder.setPlatformAppId(config.getKsSlotId());
        builder.setPlatform(2);
        builder.setUid(BasicsParams.getInstance(context).getUid());
        builder.setCodeId(config.getKsAppId());
        AdPlatform adapter = builder.build();
        adapter.init(context, config);
        adapters.append(2, adapter);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (config.isRewardEnabled()) {
      if (adapters.get(1) != null) {
        adapters.remove(1);
      }
      try {
        AbstractPlatform.Builder builder = new AbstractPlatform.Builder();
        builder.setDeviceId(AppResources.getDeviceId(context));
        builder.setFm((String) BasicsParams.getInstance(context).getParams().get("fm"));
        builder.setImei((String) BasicsParams.getInstance(context).getParams().get("imei"));
        builder.setOaid((String) BasicsParams.getInstance(context).getParams().get("oaid"));
        builder.setSdkAppId(FirmwareInfo.getInstance().getAppId());
        builder.setPlatformAppId(config.getRewardSlotId());
        builder.setPlatform(1);
        builder.setUid(BasicsParams.getInstance(context).getUid());
        builder.setCodeId(config.getRewardAppId());
        AdPlatform adapter = builder.build();
        adapter.init(context, config);
        adapters.append(1, adapter);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void requestAdWithUser(Activity activity, int type, String slot, String user,
                                StateCallback callback) {
    // For example, type 2 with Ks disabled finds no adapter, so the callback gets state -1 with a
    // failure message and nothing is loaded.
    if (adapters.get(type) == null) {
      callback.onState(-1, "初始化失败");
      return;
    }
    adapters.get(type).loadRewardAd(activity, slot, user, callback);
  }

  public void requestAdWithCode(Activity activity, int type, String code, StateCallback callback) {
    if (adapters.get(type) == null) {
      callback.onState(-1, "初始化失败");
      return;
    }
    AdPlatform adapter = adapters.get(type);
    // The adapter's own slot id is used as the slot, and code is passed in the user position.
    adapter.loadRewardAd(activity, adapter.getSlotId(), code, callback);
  }
}
