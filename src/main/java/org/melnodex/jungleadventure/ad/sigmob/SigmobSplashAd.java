/*
 * Loads and shows a Sigmob splash ad inside the given container as soon as initAd is called. The
 * SDK's click, failure, shown and closed events are forwarded to DDSplashAdListener under the
 * SIGMOB channel. play is empty because constructing WindSplashAD is what triggers the display.
 */
package org.melnodex.jungleadventure.ad.sigmob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

import org.melnodex.jungleadventure.ad.DDAdChannel;
import org.melnodex.jungleadventure.ad.DDSplashAdBase;
import org.melnodex.jungleadventure.ad.DDSplashAdListener;

public class SigmobSplashAd extends DDSplashAdBase implements WindSplashADListener {
	
	public SigmobSplashAd(Context _context, View _mSplashView, FrameLayout _mSplashContainer, DDSplashAdListener _listener) {
		super(_context, _mSplashView, _mSplashContainer, _listener);
		channel = DDAdChannel.SIGMOB;				
	}

	@Override
	protected void initAd(String _appId, String _codeId) {
		codeId = _codeId;
		load();
	}
	
	@Override
	protected void load() {
		WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(codeId, "", null);
		// Each load builds a new request, keeps auto-hide enabled and sets the fetch delay to 5.
		splashAdRequest.setDisableAutoHideAd(false);
		splashAdRequest.setFetchDelay(5);
		// Old ad views are removed and the splash view is made visible before the new ad attaches
		// to the container.
		mSplashContainer.removeAllViews();
		mSplashView.setVisibility(View.VISIBLE);
		// the ad loads and shows itself once constructed
		new WindSplashAD((Activity) mainActive, mSplashContainer, splashAdRequest, this);
		
	}
	
	@Override
	protected void play() {
		
	}

	@Override
	public void onSplashAdClicked() {
		listener.onAdClicked(channel);
	}

	@Override
	public void onSplashAdFailToPresent(WindAdError error, String placementId) {
		// A failure to present is reported as a load error, with the enum ordinal as the code and
		// the placement id as the message.
		listener.onLoadError(channel, error.ordinal(), placementId);
	}

	@Override
	public void onSplashAdSuccessPresentScreen() {
		listener.onAdShow(channel);
	}

	@Override
	public void onSplashClosed() {
		// Closing the splash is reported as play time over, which is the only end-of-splash signal
		// sent.
		listener.onPlayTimeOver(channel);
	}
	
}
