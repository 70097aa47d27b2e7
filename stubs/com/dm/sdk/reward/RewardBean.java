/*
 * Stand-in for the DuoMeng SDK's reward video ad data (the ad SDK is not rebuilt here): the
 * texts, material URLs, links and tracker lists (JSON arrays of URLs) that its screen reads.
 */
package com.dm.sdk.reward;

import java.io.Serializable;

public class RewardBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String appName;
    public String title;
    public String content;
    public String coverUrl;
    public String iconUrl;
    public String videoUrl;
    public String actionUrl;
    public String failSafeUrl;
    public String eventTrackUrl;
    public String eventTrackKey;
    public String impTrackers;
    public String clickTrackers;
    public String videoStartTrackers;
    public String videoEndTrackers;
    public String landingTrackers;
    public String finishLandingTrackers;
}
