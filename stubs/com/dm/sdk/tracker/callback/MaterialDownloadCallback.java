/*
 * Stand-in for the DuoMeng SDK's material download callback (the ad SDK is not rebuilt here):
 * the pictures in the order asked for, or the error of the first that failed.
 */
package com.dm.sdk.tracker.callback;

import android.graphics.Bitmap;

import com.dm.sdk.download.error.DownloadError;

import java.util.List;

public interface MaterialDownloadCallback {

    void onSuccess(List<Bitmap> bitmaps);

    void onError(DownloadError downloadError);
}
