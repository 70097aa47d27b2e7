/*
 * Stand-in for the DuoMeng ad SDK's splash (the SDK is not rebuilt here): a() loads, a(container)
 * shows a plain ad view in the container for SHOW_MS, then dismisses it. A request with a code id
 * is filled with one ad, one without fails through onNoAd. Every callback comes on the main
 * looper.
 */
package com.dm.sdk.ads.c;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dm.sdk.core.SdkContext;
import com.dm.sdk.util.Logger;

public class a {

    private static final int ERROR_NO_CODE_ID = 1;
    // How long the ad shows, and how long a loaded ad stays valid.
    private static final long SHOW_MS = 5000;
    private static final long VALID_MS = 30 * 60 * 1000;

    private final String codeId;
    private final b listener;
    private final int timeout;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public a(Activity activity, String appId, String codeId, b listener, int timeout) {
        this.codeId = codeId;
        this.listener = listener;
        this.timeout = timeout;
        SdkContext.getInstance().init(appId, codeId);
    }

    public void a() {
        Log.i(Logger.TAG, "splash request, code id " + codeId + ", timeout " + timeout + " ms");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(codeId)) {
                    listener.onNoAd(new com.dm.sdk.d.a.a(ERROR_NO_CODE_ID, "splash: code id is empty"));
                    return;
                }
                listener.onAdFilled();
                listener.onAdLoaded(System.currentTimeMillis() + VALID_MS);
            }
        });
    }

    public void a(final ViewGroup container) {
        final TextView adView = new TextView(container.getContext());
        adView.setText("多盟开屏广告 " + codeId);
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        adView.setTextColor(Color.WHITE);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdClicked();
            }
        });
        container.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdPresent();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(adView);
                listener.onAdDismissed();
            }
        }, SHOW_MS);
    }
}
