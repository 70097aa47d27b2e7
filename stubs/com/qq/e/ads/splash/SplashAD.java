/*
 * Stand-in for the GDT (YouLiangHui) ad SDK (an ad service, not rebuilt here): a splash ad. fetchAdOnly
 * fills a non-empty position id with one ad and fails an empty one through onNoAD; showAd puts its
 * view into the container, which reports the present, the exposure, a tick each second and the
 * dismissal when its countdown ends. Callbacks come on the main looper.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.CountdownAdView;

public class SplashAD {

    public static final int ERROR_NO_POS_ID = 4001;
    private static final long AD_LIFETIME_MS = 30 * 60 * 1000;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(ERROR_NO_POS_ID, "position id is empty"));
                    return;
                }
                listener.onADLoaded(SystemClock.elapsedRealtime() + AD_LIFETIME_MS);
            }
        });
    }

    public void showAd(ViewGroup container) {
        container.addView(new CountdownAdView(activity, new CountdownAdView.Listener() {
            @Override
            public void onShown(CountdownAdView view) {
                listener.onADPresent();
                listener.onADExposure();
            }

            @Override
            public void onClicked(CountdownAdView view) {
                listener.onADClicked();
            }

            @Override
            public void onTick(long millisLeft) {
                listener.onADTick(millisLeft);
            }

            @Override
            public void onFinished(CountdownAdView view) {
                listener.onADDismissed();
            }
        }));
    }
}
