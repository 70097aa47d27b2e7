/*
 * Stand-in for the GDT (YouLiangHui) ad SDK (an ad service, not rebuilt here): a reward video. loadAD fills
 * a non-empty position id with one ad that expires 30 minutes later on the elapsedRealtime clock,
 * and fails an empty one through onError. showAD plays no video: it reports the show, the
 * exposure, the reward, the completion and the close. Callbacks come on the main looper.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    public static final int ERROR_NO_POS_ID = 4001;
    public static final int ERROR_NOT_LOADED = 4014;
    private static final long AD_LIFETIME_MS = 30 * 60 * 1000;

    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long expireTimestamp = 0;
    private boolean loaded = false;
    private boolean shown = false;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onError(new AdError(ERROR_NO_POS_ID, "position id is empty"));
                    return;
                }
                loaded = true;
                shown = false;
                expireTimestamp = SystemClock.elapsedRealtime() + AD_LIFETIME_MS;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public boolean hasShown() {
        return shown;
    }

    /**
     * The stand-in takes part in no bidding, so it has no eCPM level.
     */
    public String getECPMLevel() {
        return null;
    }

    public void showAD(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded || shown || SystemClock.elapsedRealtime() >= expireTimestamp) {
                    listener.onError(new AdError(ERROR_NOT_LOADED, "no ad to show"));
                    return;
                }
                shown = true;
                listener.onADShow();
                listener.onADExpose();
                listener.onReward();
                listener.onVideoComplete();
                listener.onADClose();
            }
        });
    }
}
