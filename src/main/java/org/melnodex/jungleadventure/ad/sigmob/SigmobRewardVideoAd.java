/*
 * Adapts the shared Sigmob rewarded-video singleton to the app's reward-video base class. initAd
 * builds the placement request and registers this object as the singleton's listener. loadAd and
 * playAd then act on that request, and the SDK callbacks become DDRewardVideoAdListener calls
 * tagged with the SIGMOB channel. adState moves to LOADING on load, to PLAYING on show or play
 * start, and back to NONE on close. initAd has to run before loadAd or playAd, because both read
 * rewardAdRequest.
 */
package org.melnodex.jungleadventure.ad.sigmob;

import android.app.Activity;
import android.content.Context;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import org.melnodex.jungleadventure.ad.DDAdChannel;
import org.melnodex.jungleadventure.ad.DDAdError;
import org.melnodex.jungleadventure.ad.DDAdState;
import org.melnodex.jungleadventure.ad.DDRewardVideoAdBase;
import org.melnodex.jungleadventure.ad.DDRewardVideoAdListener;

public class SigmobRewardVideoAd extends DDRewardVideoAdBase implements WindRewardedVideoAdListener {

	private WindRewardAdRequest rewardAdRequest;
	
	public SigmobRewardVideoAd(Context context, DDRewardVideoAdListener listener) {
		super(context, listener);
		channel = DDAdChannel.SIGMOB;
	}
	
	@Override
	public boolean hasLoadedAd() {
		// Before initAd there is no request, so no ad is reported as ready.
		if(rewardAdRequest != null) {
			return WindRewardedVideoAd.sharedInstance().isReady(rewardAdRequest.getPlacementId());
		}
		return false;
	}
	
	@Override
	public void initAd(String _appId, String _codeId) {
		codeId = _codeId;
		rewardAdRequest = new WindRewardAdRequest(_codeId, "", null);
		// The SDK object is a shared singleton with one listener slot, so the last instance to
		// call initAd receives every callback. The callbacks below ignore placementId and do not
		// filter by placement.
		WindRewardedVideoAd.sharedInstance().setWindRewardedVideoAdListener(this);
	}

	@Override
	public void loadAd() {
		adState = DDAdState.AD_STATE_LOADING;
		WindRewardedVideoAd.sharedInstance().loadAd((Activity) mainActive, rewardAdRequest);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the slot stops the singleton from calling back into a destroyed object.
		WindRewardedVideoAd.sharedInstance().setWindRewardedVideoAdListener(null);
	}

	@Override
	public void onVideoAdClicked(String placementId) {
		listener.onVideoClicked(channel);
	}

	@Override
	public void onVideoAdClosed(WindRewardInfo rewardInfo, String placementId) {
		adState = DDAdState.AD_STATE_NONE;
		// The reward is sent only for a completed view, and it always goes out before onAdClose,
		// so the receiver sees the reward first.
		if(rewardInfo.isComplete()) {
			listener.onVideoReward(channel, true, "", 0);	
		}
		listener.onAdClose(channel);
	}

	@Override
	public void onVideoAdLoadError(WindAdError error, String placementId) {
		// The ordinal of the SDK error enum serves as the numeric code, and the placement id is
		// passed as the message text.
		listener.onAdLoadError(channel, error.ordinal(), placementId);
	}

	@Override
	public void onVideoAdLoadSuccess(String placementId) {
		listener.onAdLoaded(channel);
	}

	@Override
	public void onVideoAdPlayEnd(String placementId) {
		listener.onVideoComplete(channel);
	}

	@Override
	public void onVideoAdPlayError(WindAdError error, String placementId) {
		listener.onPlayVideoError(channel, error.ordinal(), placementId);
	}

	@Override
	public void onVideoAdPlayStart(String placementId) {
		adState = DDAdState.AD_STATE_PLAYING;
		listener.onAdShow(channel);
	}

	@Override
	public void onVideoAdPreLoadFail(String placementId) {
		
	}

	@Override
	public void onVideoAdPreLoadSuccess(String placementId) {

	}

	@Override
	public void playAd() {
		WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
		try {
			// If initAd has not run, rewardAdRequest is null and this call throws. The exception
			// lands in the catch below and is reported as a play error instead of escaping.
			boolean isReady = rewardedVideoAd.isReady(rewardAdRequest.getPlacementId());
			if(isReady) {
				// State is set to PLAYING before show, and onVideoAdPlayStart sets it again once
				// the SDK starts playback.
				adState = DDAdState.AD_STATE_PLAYING;
				WindRewardedVideoAd.sharedInstance().show((Activity) mainActive, rewardAdRequest);
			} else {
				listener.onPlayVideoError(channel, DDAdError.RV_AD_ERR_NOTLOADED.Code(), DDAdError.RV_AD_ERR_NOTLOADED.Msg());
			}
		} catch (Exception e) {
			e.printStackTrace();
			listener.onPlayVideoError(channel, DDAdError.RV_AD_ERR_EXPIRETIME.Code(), DDAdError.RV_AD_ERR_SDK_UNKOWN_ERR.Msg());
		}
		
	}
	
}
