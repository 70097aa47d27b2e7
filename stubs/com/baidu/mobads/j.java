/*
 * Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): the splash ad. It loads on
 * construction: while no app id (c_2) or no ad place id is set it fails through onAdFailed, and
 * otherwise it shows itself in the container, which reports the present, a click, and the
 * dismissal when its countdown ends. Callbacks come on the main looper.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import standin.CountdownAdView;

public class j {

    public j(final Context context, final ViewGroup container, final l listener, final String adPlaceId, final boolean canClick) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(c_2.getAppId())) {
                    listener.onAdFailed("app id is not set");
                    return;
                }
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onAdFailed("ad place id is empty");
                    return;
                }
                View view = new CountdownAdView(context, new CountdownAdView.Listener() {
                    @Override
                    public void onShown(CountdownAdView view) {
                        listener.onAdPresent();
                    }

                    @Override
                    public void onClicked(CountdownAdView view) {
                        if (canClick) {
                            listener.onAdClick();
                        }
                    }

                    @Override
                    public void onTick(long millisLeft) {
                    }

                    @Override
                    public void onFinished(CountdownAdView view) {
                        listener.onAdDismissed();
                    }
                });
                container.addView(view);
            }
        });
    }
}
