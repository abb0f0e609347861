/*
 * Forwards the ad SDK's app-download lifecycle events to the adapter's reportEvent, tagged with
 * the load listener's codeId. It reaches the adapter and codeId through the
 * RewardVideoLoadListener that created it, so events from one loaded ad are reported under that
 * ad's code id.
 */
package app.ads.reward;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 下载相关的监听
 */
class AppDownloadListener implements TTAppDownloadListener {

  /**
   * Download events go only to the adapter's reportEvent, never to callback. Byte counts and names are
   * dropped except on install.
   */
  final RewardVideoLoadListener loadListener;

  AppDownloadListener(RewardVideoLoadListener loadListener) {
    this.loadListener = loadListener;
  }

  @Override
  public void onIdle() {
    loadListener.adapter.reportEvent("onIdle", loadListener.codeId, null);
  }

  @Override
  public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    loadListener.adapter.reportEvent("onDownloadActive", loadListener.codeId, null);
  }

  @Override
  public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    loadListener.adapter.reportEvent("onDownloadPaused", loadListener.codeId, null);
  }

  @Override
  public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    loadListener.adapter.reportEvent("onDownloadFailed", loadListener.codeId, null);
  }

  @Override
  public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    loadListener.adapter.reportEvent("onDownloadFinished", loadListener.codeId, null);
  }

  @Override
  public void onInstalled(String fileName, String appName) {
    // Only install passes detail: fileName "a.apk" and appName "Demo" give "filename: a.apk;
    // appName: Demo;", and a null name prints as null.
    loadListener.adapter.reportEvent("onInstalled", loadListener.codeId,
                                     String.format("filename: %s; appName: %s;",
                                                   fileName, appName));
  }
}
