/*
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): the ad manager. It makes the
 * ad loaders and answers the exit-install check.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.downloadnew.core.ExitInstallListener;

public class TTAdManager {

    private final TTAdConfig config;

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * Shows the install prompt when an app that an ad downloaded waits to be installed. The
     * stand-in downloads no apps, so no prompt is shown and false is the answer.
     */
    public boolean tryShowInstallDialogWhenExit(Activity activity, ExitInstallListener listener) {
        return false;
    }
}
