/*
 * Shows a DuoMeng splash ad in the container held by the base class, forwarding SDK callbacks to
 * the splash listener with the DUOMENG channel. onAdLoaded calls play at once, so the ad appears
 * as soon as it arrives. play needs both an SDK object and the LOADED state; it then clears the
 * container, shows the splash view and hands the container to the SDK. On Android 10 (Q) and later
 * no SDK object is made, and a version error goes out as a play error.
 */
package org.melnodex.jungleadventure.ad.duomeng;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.dm.sdk.ads.c.a;
import com.dm.sdk.ads.c.b;

import org.melnodex.jungleadventure.ad.DDAdChannel;
import org.melnodex.jungleadventure.ad.DDAdConfig;
import org.melnodex.jungleadventure.ad.DDAdError;
import org.melnodex.jungleadventure.ad.DDAdState;
import org.melnodex.jungleadventure.ad.DDSplashAdBase;
import org.melnodex.jungleadventure.ad.DDSplashAdListener;

/**
 * Splash wrapper for the DuoMeng channel. initAd stores the ids and calls load(), which creates
 * the SDK object and starts it.
 */
public class DuoMengSplashAd extends DDSplashAdBase implements b {

    protected a splashAD = null;
    private String appId = "";

    public DuoMengSplashAd(Context context, View splashView, FrameLayout splashContainer, DDSplashAdListener listener) {
        super(context, splashView, splashContainer, listener);
        channel = DDAdChannel.DUOMENG;
    }

    @Override
    protected void initAd(String appId, String codeId) {
        this.codeId = codeId;
        this.appId = appId;
        load();
    }

    @Override
    protected void load() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listener.onPlayError(channel, DDAdError.SP_AD_ERR_SDK_VER_ERR.Code(), DDAdError.SP_AD_ERR_SDK_VER_ERR.Msg());
            return;
        }
        // LOADED is set before the SDK has answered, so a call to play() before onAdLoaded still
        // passes the state check.
        adState = DDAdState.AD_STATE_LOADED;
        // The splash timeout comes from DDAdConfig, and this instance receives the callbacks.
        splashAD = new a((Activity)mainActive, this.appId, codeId, this, DDAdConfig.AD_SPLASH_TIME_OUT);
        splashAD.a();
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked(channel);
    }

    @Override
    public void onAdDismissed() {
        adState = DDAdState.AD_STATE_NONE;
        // A dismissed splash is reported to the listener as onPlayTimeOver.
        listener.onPlayTimeOver(channel);
    }

    @Override
    public void onAdFilled() {

    }

    @Override
    public void onAdLoaded(long expireTime) {
        adState = DDAdState.AD_STATE_LOADED;
        listener.onSplashAdLoad(channel);
        // The ad is shown straight after loading; play sees the LOADED state set two lines above.
        play();
    }

    @Override
    public void onAdPresent() {
        adState = DDAdState.AD_STATE_PLAYING;
        listener.onAdShow(channel);
    }

    @Override
    public void onNoAd(com.dm.sdk.d.a.a error) {
        // A failed fill resets to NONE, so a later play() reports not-loaded.
        adState = DDAdState.AD_STATE_NONE;
        listener.onLoadError(channel, error.a(), error.b());
    }

    @Override
    protected void play() {
        if (splashAD == null) {
            listener.onPlayError(channel, DDAdError.SP_AD_ERR_NOTINIT.Code(), DDAdError.SP_AD_ERR_NOTINIT.Msg());
            return;
        }
        if (adState != DDAdState.AD_STATE_LOADED) {
            listener.onPlayError(channel, DDAdError.SP_AD_ERR_NOTLOADED.Code(), DDAdError.SP_AD_ERR_NOTLOADED.Msg());
            return;
        }
        adState = DDAdState.AD_STATE_PLAYING;
        // Old children are removed so only the new ad fills the container.
        mSplashContainer.removeAllViews();
        mSplashView.setVisibility(View.VISIBLE);
        splashAD.a(mSplashContainer);
    }
}
