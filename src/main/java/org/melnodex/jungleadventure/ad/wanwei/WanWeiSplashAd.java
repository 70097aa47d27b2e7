/*
 * Shows a splash ad in the given container right after initAd, creating a fresh OWSplashAd on each
 * load. Click, error, finish and show events are forwarded to DDSplashAdListener under the WANWEI
 * channel. play is empty because show is already called inside load.
 */
package org.melnodex.jungleadventure.ad.wanwei;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

import org.melnodex.jungleadventure.ad.DDAdChannel;
import org.melnodex.jungleadventure.ad.DDSplashAdBase;
import org.melnodex.jungleadventure.ad.DDSplashAdListener;

public class WanWeiSplashAd extends DDSplashAdBase implements OWSplashAdListener {
	
	public WanWeiSplashAd(Context _context, View _mSplashView, FrameLayout _mSplashContainer, DDSplashAdListener _listener) {
		super(_context, _mSplashView, _mSplashContainer, _listener);
		channel = DDAdChannel.WANWEI;				
	}

	@Override
	protected void initAd(String _appId, String _codeId) {
		codeId = _codeId;
		load();
	}
	
	@Override
	protected void load() {	
		mSplashContainer.removeAllViews();	
		mSplashView.setVisibility(View.VISIBLE);
		OWSplashAd splashAd = new OWSplashAd(codeId);
		// The splash object is not kept in a field. Only the listener reference passed here ties
		// its later callbacks back to this class.
		splashAd.show((Activity) mainActive, mSplashContainer, this, 4000L);
	}
	
	@Override
	protected void play() {
		
	}

	@Override
	public void onAdClick() {
		listener.onAdClicked(channel);
	}

	@Override
	public void onAdError(OnewaySdkError error, String message) {
		// Every SDK error is reported as a load error, with the enum ordinal as the code.
		listener.onLoadError(channel, error.ordinal(), message);
	}

	@Override
	public void onAdFinish() {
		// onAdFinish is mapped to the play-time-over event that ends the splash.
		listener.onPlayTimeOver(channel);
	}

	@Override
	public void onAdShow() {
		listener.onAdShow(channel);
	}
	
}
