/*
 * Stand-in for the DuoMeng ad SDK's reward video listener (the SDK is not rebuilt here).
 */
package com.dm.sdk.ads.b;

public interface b {

    void onADClick();

    void onADClose();

    void onADShow();

    void onError(com.dm.sdk.d.a.a error);

    void onReward();

    void onVideoCached();

    void onVideoComplete();
}
