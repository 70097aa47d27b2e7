/*
 * Stand-in for the DuoMeng SDK's URL helper (the ad SDK is not rebuilt here): an ad's tracker
 * text is a JSON array of URLs.
 */
package com.dm.sdk.util;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class UrlUtils {

    /** The URLs of a JSON array text, or null when it holds none. */
    public static List<String> parseUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(text);
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String url = array.optString(i);
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
            return urls.isEmpty() ? null : urls;
        } catch (JSONException e) {
            Log.w(Logger.TAG, "tracker urls unreadable: " + text);
            return null;
        }
    }
}
