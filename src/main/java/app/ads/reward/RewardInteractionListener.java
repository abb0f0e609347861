/*
 * Turns playback events of a loaded reward video into StateCallback states and matching
 * reportEvent calls: show 2, bar click 8, close 3, complete 4, error 5, skip 6 and verified reward
 * 7. Close, complete, error and skip also call adapter.release, which drops the ad and stops any
 * poll still running.
 */
package app.ads.reward;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 激励视频交互回调
 */
class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

  /**
   * Shared with the load that produced this ad, and supplies callback, adapter and codeId.
   */
  final RewardVideoLoadListener loadListener;

  RewardInteractionListener(RewardVideoLoadListener loadListener) {
    this.loadListener = loadListener;
  }

  //视频广告展示回调
  @Override
  public void onAdShow() {
    loadListener.callback.onState(2, "");
    loadListener.adapter.reportEvent("onAdShow", loadListener.codeId, null);
  }

  //视频广告的点击回调
  @Override
  public void onAdVideoBarClick() {
    loadListener.callback.onState(8, "");
    loadListener.adapter.reportEvent("onAdVideoBarClick", loadListener.codeId, null);
  }

  //视频广告关闭回调
  @Override
  public void onAdClose() {
    // Showing the ad already set the adapter's rewardAd to null, so release here mostly disposes
    // leftover subscriptions and clears adNative.
    loadListener.callback.onState(3, "");
    loadListener.adapter.reportEvent("onAdClose", loadListener.codeId, null);
    loadListener.adapter.release();
  }

  //视频广告播放完成回调
  @Override
  public void onVideoComplete() {
    loadListener.callback.onState(4, "");
    loadListener.adapter.reportEvent("onVideoComplete", loadListener.codeId, null);
    // If close follows completion, release runs twice; the second call finds nulls and disposed
    // subscriptions and does nothing more.
    loadListener.adapter.release();
  }

  @Override
  public void onVideoError() {
    loadListener.callback.onState(5, "");
    loadListener.adapter.reportEvent("onVideoError", loadListener.codeId, null);
    loadListener.adapter.release();
  }

  //视频广告达到奖励
  @Override
  public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                             int errorCode, String errorMsg) {
    // State 7 is sent only for a verified reward. The message is rewardName, and rewardAmount,
    // errorCode and errorMsg are not passed on.
    if (rewardVerify) {
      loadListener.callback.onState(7, rewardName);
    }
    loadListener.adapter.reportEvent("onRewardVerify", loadListener.codeId, null);
  }

  //视频广告跳过回调
  @Override
  public void onSkippedVideo() {
    loadListener.callback.onState(6, "");
    loadListener.adapter.reportEvent("onSkippedVideo", loadListener.codeId, null);
    loadListener.adapter.release();
  }

}
