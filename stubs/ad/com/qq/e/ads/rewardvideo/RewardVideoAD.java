// Stand-in for the Tencent GDT (Youlianghui) ad SDK: only the members this project calls; loads answer on the main looper with one ad.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {

    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context and volumeOn are dropped; in GDT, volumeOn decides whether the video starts with
     * sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Answers on the main looper with onADLoad then onVideoCached, or with onError before init or
     * for an empty posId.
     */
    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!GDTADManager.getInstance().isInitialized()) {
                    listener.onError(new AdError(2003, "sdk not init"));
                } else if (posId == null || posId.isEmpty()) {
                    listener.onError(new AdError(4001, "posId is empty"));
                } else {
                    listener.onADLoad();
                    listener.onVideoCached();
                }
            }
        });
    }

    /**
     * Plays show, expose, reward, complete and close on the main looper.
     */
    public void showAD(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // No player opens, unlike GDT's full-screen video; the activity is ignored and
                // onADClick never fires.
                Map<String, Object> data = new HashMap<>();
                data.put("posId", posId);
                listener.onADShow();
                listener.onADExpose();
                listener.onReward(data);
                listener.onVideoComplete();
                listener.onADClose();
            }
        });
    }
}
