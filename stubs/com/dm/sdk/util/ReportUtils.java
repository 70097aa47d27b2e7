/*
 * Stand-in for the DuoMeng SDK's event and error reports (the ad SDK is not rebuilt here): each
 * report it would send is logged through android.util.Log.
 */
package com.dm.sdk.util;

import android.content.Context;
import android.util.Log;

import com.dm.sdk.core.AdSlotConfig;

public class ReportUtils {

    public static void reportEvent(AdSlotConfig config, Context context, int event) {
        Log.i(Logger.TAG, "report event " + event + " from " + context.getClass().getSimpleName() + ", " + config);
    }

    public static void reportError(AdSlotConfig config, Context context, int type, int code) {
        Log.e(Logger.TAG, "report error " + code + " (type " + type + ") from "
                + context.getClass().getSimpleName() + ", " + config);
    }
}
