/*
 * Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): a reward video. load fails
 * through onAdFailed while no app id (c_2) or no ad place id is set, and otherwise fills the
 * request with one ad; show plays no video: it reports the show, the completion and the close.
 * Callbacks come on the main looper, in the order of the calls.
 */
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.c_2;

public class RewardVideoAd {

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded = false;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(c_2.getAppId())) {
                    listener.onAdFailed("app id is not set");
                } else if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onAdFailed("ad place id is empty");
                } else {
                    loaded = true;
                    listener.onVideoDownloadSuccess();
                }
            }
        });
    }

    /**
     * Shows the loaded ad once; without one nothing is shown, the failure having been reported by
     * load.
     */
    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    return;
                }
                loaded = false;
                listener.onAdShow();
                listener.playCompletion();
                listener.onAdClose(1f);
            }
        });
    }
}
