/*
 * Stand-in for the DuoMeng SDK's ad slot settings (the ad SDK is not rebuilt here): the slot's
 * code id, which the reports name.
 */
package com.dm.sdk.core;

public class AdSlotConfig {

    private final String codeId;

    public AdSlotConfig(String codeId) {
        this.codeId = codeId;
    }

    @Override
    public String toString() {
        return "slot " + codeId;
    }
}
