/*
 * Stand-in for the DuoMeng ad SDK's splash (the SDK is not rebuilt here): a() loads, a(container)
 * puts the shared placeholder ad view into the container, which reports the present, a click and
 * the dismissal when its countdown ends. A request with a code id is filled with one ad, one
 * without fails through onNoAd. Callbacks come on the main looper.
 */
package com.dm.sdk.ads.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.dm.sdk.core.SdkContext;
import com.dm.sdk.util.Logger;

import standin.CountdownAdView;

public class a {

    private static final int ERROR_NO_CODE_ID = 1;
    private static final long AD_LIFETIME_MS = 30 * 60 * 1000;

    private final Activity activity;
    private final String codeId;
    private final b listener;
    private final int timeout;

    public a(Activity activity, String appId, String codeId, b listener, int timeout) {
        this.activity = activity;
        this.codeId = codeId;
        this.listener = listener;
        this.timeout = timeout;
        SdkContext.getInstance().init(appId, codeId);
    }

    public void a() {
        Log.i(Logger.TAG, "splash request, code id " + codeId + ", timeout " + timeout + " ms");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(codeId)) {
                    listener.onNoAd(new com.dm.sdk.d.a.a(ERROR_NO_CODE_ID, "splash: code id is empty"));
                    return;
                }
                listener.onAdFilled();
                listener.onAdLoaded(SystemClock.elapsedRealtime() + AD_LIFETIME_MS);
            }
        });
    }

    public void a(ViewGroup container) {
        container.addView(new CountdownAdView(activity, new CountdownAdView.Listener() {
            @Override
            public void onShown(CountdownAdView view) {
                listener.onAdPresent();
            }

            @Override
            public void onClicked(CountdownAdView view) {
                listener.onAdClicked();
            }

            @Override
            public void onTick(long millisLeft) {
            }

            @Override
            public void onFinished(CountdownAdView view) {
                listener.onAdDismissed();
            }
        }));
    }
}
