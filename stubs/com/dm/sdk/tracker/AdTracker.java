/*
 * Stand-in for the DuoMeng SDK's tracker (the ad SDK is not rebuilt here). downloadMaterials
 * really loads each URL (http(s), file:// or a plain path) into a Bitmap on a background thread
 * and answers on the main thread; the events and tracker URLs it would send are logged.
 */
package com.dm.sdk.tracker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dm.sdk.download.error.DownloadError;
import com.dm.sdk.tracker.callback.MaterialDownloadCallback;
import com.dm.sdk.util.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AdTracker {

    private static final int TIMEOUT_MS = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void downloadMaterials(final List<String> urls, final MaterialDownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Bitmap> bitmaps = new ArrayList<>();
                for (String url : urls) {
                    String reason = "not a picture";
                    Bitmap bitmap = null;
                    try {
                        bitmap = load(url);
                    } catch (IOException e) {
                        reason = e.toString();
                    }
                    if (bitmap == null) {
                        final DownloadError error = new DownloadError(url, reason);
                        Log.w(Logger.TAG, error.toString());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(error);
                            }
                        });
                        return;
                    }
                    bitmaps.add(bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(bitmaps);
                    }
                });
            }
        }, "dm-materials").start();
    }

    private static Bitmap load(String url) throws IOException {
        if (url == null) {
            throw new IOException("no url");
        }
        String scheme = Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("http " + connection.getResponseCode());
                }
                return decode(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        }
        String path = "file".equalsIgnoreCase(scheme) ? Uri.parse(url).getPath() : url;
        return decode(new FileInputStream(path));
    }

    private static Bitmap decode(InputStream in) throws IOException {
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    public void reportEvent(String url, String key, String type, String event) {
        Log.i(Logger.TAG, "event " + type + "/" + event + " -> " + url + " (key " + key + ")");
    }

    public void trackImpression(List<String> urls) {
        track("impression", urls);
    }

    public void trackClick(List<String> urls) {
        track("click", urls);
    }

    public void trackVideoStart(List<String> urls) {
        track("video start", urls);
    }

    public void trackVideoEnd(List<String> urls) {
        track("video end", urls);
    }

    public void trackLanding(List<String> urls) {
        track("landing", urls);
    }

    private static void track(String what, List<String> urls) {
        for (String url : urls) {
            Log.i(Logger.TAG, "track " + what + " -> " + url);
        }
    }
}
