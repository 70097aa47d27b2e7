/*
 * Stand-in for the DuoMeng SDK's logger (the ad SDK is not rebuilt here): every line goes to
 * android.util.Log under one tag, with the SDK's code and type where the caller gives them.
 */
package com.dm.sdk.util;

import android.util.Log;

public class Logger {

    public static final String TAG = "DMSDK";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logInfo(String msg, int code, int type) {
        Log.i(TAG, "[" + code + "/" + type + "] " + msg);
    }

    public static void error(String msg, int code, String appId, int type) {
        Log.e(TAG, "[" + code + "/" + type + "] appId=" + appId + " " + msg);
    }
}
