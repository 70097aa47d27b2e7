/*
 * Stand-in for the DuoMeng SDK's context (the ad SDK is not rebuilt here): the app id and the
 * slot of the latest ad object made (com.dm.sdk.ads.b.a, com.dm.sdk.ads.c.a).
 */
package com.dm.sdk.core;

public class SdkContext {

    private static final SdkContext INSTANCE = new SdkContext();

    private String appId;
    private AdSlotConfig adSlotConfig;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String appId, String codeId) {
        this.appId = appId;
        this.adSlotConfig = new AdSlotConfig(codeId);
    }

    public synchronized String getAppId() {
        return appId;
    }

    public synchronized AdSlotConfig getAdSlotConfig() {
        return adSlotConfig;
    }
}
