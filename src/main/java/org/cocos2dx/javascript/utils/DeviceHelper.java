package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id for this device: ANDROID_ID, or where that is empty a random UUID kept in the
 * preferences, so the same id comes back next time.
 */
public class DeviceHelper {

    private static final String PREFS_NAME = "device_helper";
    private static final String KEY_ONLY_ID = "only_id";

    public static String getOnlyID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String onlyId = prefs.getString(KEY_ONLY_ID, null);
        if (TextUtils.isEmpty(onlyId)) {
            onlyId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ONLY_ID, onlyId).apply();
        }
        return onlyId;
    }
}
