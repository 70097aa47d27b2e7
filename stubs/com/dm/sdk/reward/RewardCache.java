/*
 * Stand-in for the DuoMeng SDK's cache of loaded reward video ads (the ad SDK is not rebuilt
 * here, so it keeps no ads): dropping a used ad is logged.
 */
package com.dm.sdk.reward;

import android.util.Log;

import com.dm.sdk.util.Logger;

public class RewardCache {

    private static final RewardCache INSTANCE = new RewardCache();

    public static RewardCache getInstance() {
        return INSTANCE;
    }

    public void remove(RewardBean bean) {
        Log.i(Logger.TAG, "reward ad used, dropped from the cache: " + bean.title);
    }
}
