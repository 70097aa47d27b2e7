/*
 * Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): the splash ad's listener.
 */
package com.baidu.mobads;

public interface l {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();

    void onLpClosed();
}
