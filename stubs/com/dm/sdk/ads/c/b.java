/*
 * Stand-in for the DuoMeng ad SDK's splash listener (the SDK is not rebuilt here).
 */
package com.dm.sdk.ads.c;

public interface b {

    void onAdClicked();

    void onAdDismissed();

    void onAdFilled();

    void onAdLoaded(long expireTime);

    void onAdPresent();

    void onNoAd(com.dm.sdk.d.a.a error);
}
