/*
 * Stand-in for the DuoMeng SDK's download error (the ad SDK is not rebuilt here): the URL that
 * failed and why.
 */
package com.dm.sdk.download.error;

public class DownloadError {

    private final String url;
    private final String reason;

    public DownloadError(String url, String reason) {
        this.url = url;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "download of " + url + " failed: " + reason;
    }
}
