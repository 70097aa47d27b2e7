/*
 * Stand-in for the DuoMeng ad SDK's reward video (the SDK is not rebuilt here): a() loads, c()
 * tells whether an ad is ready, b() shows it. A request with a code id is filled with one ad, one
 * without fails through onError; showing runs the ad's callbacks from show to close. Every
 * callback comes on the main looper.
 */
package com.dm.sdk.ads.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dm.sdk.core.SdkContext;
import com.dm.sdk.util.Logger;

public class a {

    private static final int ERROR_NO_CODE_ID = 1;
    private static final int ERROR_NOT_READY = 2;

    private final String codeId;
    private final b listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready = false;

    public a(Activity activity, String appId, String codeId, b listener) {
        this.codeId = codeId;
        this.listener = listener;
        SdkContext.getInstance().init(appId, codeId);
    }

    public void a() {
        Log.i(Logger.TAG, "reward video request, code id " + codeId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(codeId)) {
                    listener.onError(new com.dm.sdk.d.a.a(ERROR_NO_CODE_ID, "reward video: code id is empty"));
                    return;
                }
                ready = true;
                listener.onVideoCached();
            }
        });
    }

    public void b() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onError(new com.dm.sdk.d.a.a(ERROR_NOT_READY, "reward video: no ad is loaded"));
                    return;
                }
                ready = false;
                listener.onADShow();
                listener.onVideoComplete();
                listener.onReward();
                listener.onADClose();
            }
        });
    }

    public boolean c() {
        return ready;
    }
}
