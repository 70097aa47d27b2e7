/*
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): the ad loader. A request
 * whose code id is non-empty is filled with one ad; one whose code id is empty fails through
 * onError. Answers come on the main looper.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {

    public static final int ERROR_CODE_ID_EMPTY = -1;
    public static final String ERROR_MSG_CODE_ID_EMPTY = "code id is empty";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onError(ERROR_CODE_ID_EMPTY, ERROR_MSG_CODE_ID_EMPTY);
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
                listener.onRewardVideoCached();
            }
        });
    }

    /**
     * The stand-in answers at once, so the timeout never passes.
     */
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onError(ERROR_CODE_ID_EMPTY, ERROR_MSG_CODE_ID_EMPTY);
                    return;
                }
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }
}
