/*
 * Stand-in for the DuoMeng SDK's statistics (the ad SDK is not rebuilt here): each statistic it
 * would send is logged through android.util.Log.
 */
package com.dm.sdk.util;

import android.content.Context;
import android.util.Log;

import com.dm.sdk.core.AdSlotConfig;

public class StatisticsReporter {

    public static void reportStatistic(int code, AdSlotConfig config, Context context) {
        Log.i(Logger.TAG, "statistic " + code + " from " + context.getClass().getSimpleName() + ", " + config);
    }
}
