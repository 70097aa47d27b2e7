/*
 * Loads a splash ad through the open ad SDK, places its view in the splash container, and tracks
 * progress in the base class's adState. initAd obtains a TTAdNative from TTAdManagerHolder, which
 * must already be initialized, then calls load. load sets LOADING and sends a request limited by
 * DDAdConfig.AD_SPLASH_TIME_OUT. onSplashAdLoad stores the ad, sets LOADED and calls play
 * immediately, which shows the view and sets PLAYING. Error, timeout, skip and time-over callbacks
 * notify the listener and then set the state back to NONE.
 */
package org.melnodex.jungleadventure.ad.chuanshanjia;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.melnodex.jungleadventure.ad.DDAdChannel;
import org.melnodex.jungleadventure.ad.DDAdConfig;
import org.melnodex.jungleadventure.ad.DDAdError;
import org.melnodex.jungleadventure.ad.DDAdState;
import org.melnodex.jungleadventure.ad.DDSplashAdBase;
import org.melnodex.jungleadventure.ad.DDSplashAdListener;

public class ChuanShanJiaSplashAd extends DDSplashAdBase implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {
	private TTAdNative mTTAdNative = null;
	/**
	 * Stays null until a load succeeds; while it is null, play reports SP_AD_ERR_NOTINIT.
	 */
	protected TTSplashAd mTTSplashAd = null;
	
	public ChuanShanJiaSplashAd(Context context, View view, FrameLayout splashContainer, DDSplashAdListener listener) {
		super(context, view, splashContainer, listener);
		this.channel = DDAdChannel.CHUANSHANJIA;
	}

	@Override
	protected void initAd(String appId, String codeId) {
		mTTAdNative = TTAdManagerHolder.get().createAdNative(mainActive);
		this.codeId = codeId;
		load();
	}

	@Override
	protected void load() {
		// Uses a fixed 1080x1920 image size, unlike the reward video, which takes its size from
		// DDAdConfig.
		AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(this.codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
		// LOADING is set before the request so that a later callback's LOADED or NONE overwrites
		// it.
		adState = DDAdState.AD_STATE_LOADING;
		mTTAdNative.loadSplashAd(adSlot, this, DDAdConfig.AD_SPLASH_TIME_OUT);
	}

	@Override
	protected void play() {
		if( mTTSplashAd == null)
		{
			this.listener.onPlayError(channel, DDAdError.SP_AD_ERR_NOTINIT.Code(), DDAdError.SP_AD_ERR_NOTINIT.Msg());
			return;
		}
		
		// Only LOADED may play. For example, onSplashAdLoad sets LOADED and play sets PLAYING, so
		// a second play call ends here with NOTLOADED.
		if (adState != DDAdState.AD_STATE_LOADED)
		{
			this.listener.onPlayError(channel, DDAdError.SP_AD_ERR_NOTLOADED.Code(), DDAdError.SP_AD_ERR_NOTLOADED.Msg());
			return;
		}
		
		View view = mTTSplashAd.getSplashView();
        // A missing splash view is reported with the same NOTLOADED code as a wrong state.
        if (view == null) {
        	this.listener.onPlayError(channel, DDAdError.SP_AD_ERR_NOTLOADED.Code(), DDAdError.SP_AD_ERR_NOTLOADED.Msg());
        	return;
        }
        adState = DDAdState.AD_STATE_PLAYING;
        // Clearing the container before adding leaves exactly one splash view inside it.
        mSplashContainer.removeAllViews();
        mSplashContainer.addView(view);
		mSplashView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onError(int code, String reason) {
		this.listener.onLoadError(channel, code, reason);
		adState = DDAdState.AD_STATE_NONE;
	}

	@Override
	public void onSplashAdLoad(TTSplashAd ad) {
		// The state must be LOADED before play() below runs, or play rejects the ad.
		adState = DDAdState.AD_STATE_LOADED;
        mTTSplashAd = ad;
        mTTSplashAd.setSplashInteractionListener(this);
		this.listener.onSplashAdLoad(channel);
		// Playback starts straight from the load callback, so callers never need to call play
		// themselves.
		play();  

		// A download listener is attached only for download-type ads, and all of its callbacks are
		// empty.
		if(ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new TTAppDownloadListener() {	
				@Override
				public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
				}
				
				@Override
				public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
				}
				
				@Override
				public void onDownloadFinished(long totalBytes, String fileName, String appName) {
				}
				
				@Override
				public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
				}
				
				@Override
				public void onIdle() {
				}
				
				@Override
				public void onInstalled(String fileName, String appName) {
				}
			});
        }
	}
	
	@Override
	public void onTimeout() {
		this.listener.onLoadTimeout(channel);	
		adState = DDAdState.AD_STATE_NONE;
	}

	@Override
	public void onAdClicked(View view, int type) {
		this.listener.onAdClicked(channel);	
	}

	@Override
	public void onAdShow(View view, int type) {
		this.listener.onAdShow(channel);
		// Sets PLAYING as well, matching what play sets.
		adState = DDAdState.AD_STATE_PLAYING;
	}

	@Override
	public void onAdSkip() {
		this.listener.onAdSkip(channel);
		adState = DDAdState.AD_STATE_NONE;
	}

	@Override
	public void onAdTimeOver() {
		this.listener.onPlayTimeOver(channel);
		adState = DDAdState.AD_STATE_NONE;
	}
}
