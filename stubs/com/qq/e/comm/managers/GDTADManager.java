/*
 * Stand-in for the GDT (YouLiangHui) ad SDK (an ad service, not rebuilt here): its set-up, which keeps the
 * app id.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTADManager {

    private static GDTADManager sInstance;
    private String appId;

    public static GDTADManager getInstance() {
        if (sInstance == null) {
            sInstance = new GDTADManager();
        }
        return sInstance;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return !TextUtils.isEmpty(appId);
    }
}
