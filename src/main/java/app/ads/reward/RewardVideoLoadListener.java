package app.ads.reward;

import android.util.Log;

import ad.platform.base.StateCallback;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 加载激励视频回调
 */
class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {

  final RewardVideoAdapter adapter;
  final StateCallback callback;
  final String codeId;

  RewardVideoLoadListener(RewardVideoAdapter adapter, StateCallback callback, String codeId) {
    this.adapter = adapter;
    this.callback = callback;
    this.codeId = codeId;
  }

  /**
   * A load failure is reported as state 0, with the platform's code and message.
   */
  @Override
  public void onError(int code, String message) {
    callback.onState(0, "code = " + code + "  msg = " + message);
  }

  @Override
  public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
    // Setting rewardAd is what the adapter's poll watches for. Both listeners get this object so
    // they can reach callback, adapter and codeId.
    adapter.rewardAd = ad;
    adapter.rewardAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
    adapter.rewardAd.setDownloadListener(new AppDownloadListener(this));
  }

  /**
   * 视频缓存到本地的回调
   */
  @Override
  public void onRewardVideoCached() {
    Log.i("jiliVideo", "onRewardVideoCached");
  }

}
