// Stand-in for the Tencent GDT (Youlianghui) ad SDK: only the members this project calls; loads answer on the main looper with one ad.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> data);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
