/*
 * Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): its set-up, which keeps the
 * app id that the Baidu splash and reward-video stand-ins read.
 */
package com.baidu.mobads;

import android.content.Context;

public class c_2 {

    private static String sAppId;

    public static void a(Context context, String appId) {
        sAppId = appId;
    }

    public static String getAppId() {
        return sAppId;
    }
}
