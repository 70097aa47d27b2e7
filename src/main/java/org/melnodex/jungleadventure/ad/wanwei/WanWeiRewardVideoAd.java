/*
 * Wraps a per-instance OWRewardedAd behind the app's reward-video base class. initAd creates the
 * ad, loadAd and playAd drive it, and the SDK callbacks are forwarded to DDRewardVideoAdListener
 * under the WANWEI channel. adState records whether a load or a playback is in progress.
 * onSdkError carries no such context, so it relies on that state to choose which kind of error to
 * report.
 */
package org.melnodex.jungleadventure.ad.wanwei;

import android.app.Activity;
import android.content.Context;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

import org.melnodex.jungleadventure.ad.DDAdChannel;
import org.melnodex.jungleadventure.ad.DDAdError;
import org.melnodex.jungleadventure.ad.DDAdState;
import org.melnodex.jungleadventure.ad.DDRewardVideoAdBase;
import org.melnodex.jungleadventure.ad.DDRewardVideoAdListener;

public class WanWeiRewardVideoAd extends DDRewardVideoAdBase implements OWRewardedAdListener {
	private OWRewardedAd mRewardVideoAd = null;
	
	public WanWeiRewardVideoAd(Context _context, DDRewardVideoAdListener _listener) {
		super(_context, _listener);
		channel = DDAdChannel.WANWEI;
	}
	
	@Override
	public boolean hasLoadedAd() {
		if(mRewardVideoAd != null) {
			return mRewardVideoAd.isReady();
		}
		return false;
	}
	
	@Override
	public void initAd(String _appId, String _codeId) {
		codeId = _codeId;
		// mainActive must be an Activity here, since it is cast for the SDK constructor.
		mRewardVideoAd = new OWRewardedAd((Activity)mainActive, codeId, this);
	}

	@Override
	public void loadAd() {
		// Loading is skipped when the ad is already ready or initAd has not run. In both cases
		// adState is left unchanged and no callback fires.
		if(mRewardVideoAd != null && !mRewardVideoAd.isReady()) {
			adState = DDAdState.AD_STATE_LOADING;
			mRewardVideoAd.loadAd();
		}
	}

	@Override
	public void onAdClick(String tag) {
		listener.onVideoClicked(channel);
	}

	@Override
	public void onAdClose(String tag, OnewayAdCloseType closeType) {
		adState = DDAdState.AD_STATE_NONE;
		listener.onAdClose(channel);
	}


	@Override
	public void onAdFinish(String placementId, OnewayAdCloseType result, String reward) {
		// Only COMPLETED grants a reward and only SKIPPED reports a skip. Any other close type
		// sends neither, and the state is reset in every case.
		if(result == OnewayAdCloseType.COMPLETED) {
			listener.onVideoReward(channel, true, "", 0);
		} else if(result == OnewayAdCloseType.SKIPPED) {
			listener.onSkippedVideo(channel);
		}
		adState = DDAdState.AD_STATE_NONE;
	}

	@Override
	public void onAdReady() {
		listener.onAdLoaded(channel);			
	}

	@Override
	public void onAdShow(String tag) {
		adState = DDAdState.AD_STATE_PLAYING;
		listener.onAdShow(channel);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mRewardVideoAd != null) {
			mRewardVideoAd.destory();
			adState = DDAdState.AD_STATE_NONE;
		}
	}

	@Override
	public void onSdkError(OnewaySdkError error, String message) {
		// Example: an error during show, after playAd has set PLAYING, goes to onPlayVideoError.
		// The same error while the state is NONE is dropped and only resets the state.
		if(adState == DDAdState.AD_STATE_PLAYING) {
			listener.onPlayVideoError(channel, error.ordinal(), message);
		} else if(adState == DDAdState.AD_STATE_LOADING) {
			listener.onAdLoadError(channel, error.ordinal(), message);
		}
		adState = DDAdState.AD_STATE_NONE;
	}

	@Override
	public void playAd() {
		// If initAd has not run, nothing happens and the listener is not told.
		if(mRewardVideoAd != null) {
			if(mRewardVideoAd.isReady()) {
				adState = DDAdState.AD_STATE_PLAYING;
				mRewardVideoAd.show((Activity) mainActive, "reward");
			} else {
				listener.onPlayVideoError(channel, DDAdError.RV_AD_ERR_NOTLOADED.Code(), DDAdError.RV_AD_ERR_NOTLOADED.Msg());
			}
		}
		
	}
	
}
