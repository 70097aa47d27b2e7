/*
 * Adapts a third-party reward video SDK to the game's reward-video base class and forwards each
 * SDK callback to the shared DDRewardVideoAdListener, tagged with the BAIDU channel. Nothing is
 * prepared ahead of time: initAd only stores the code id, loadAd does nothing, and playAd creates,
 * loads and shows a new SDK ad in a single call.
 */
package org.melnodex.jungleadventure.ad.baidu;

import android.content.Context;

import com.baidu.mobads.rewardvideo.RewardVideoAd;

import org.melnodex.jungleadventure.ad.DDAdChannel;
import org.melnodex.jungleadventure.ad.DDRewardVideoAdBase;
import org.melnodex.jungleadventure.ad.DDRewardVideoAdListener;

public class BaiDuRewardVideoAd extends DDRewardVideoAdBase implements RewardVideoAd.RewardVideoAdListener {
	private RewardVideoAd mRewardVideoAd = null;
	
	public BaiDuRewardVideoAd(Context context, DDRewardVideoAdListener listener) {
		super(context, listener);
		this.channel = DDAdChannel.BAIDU;
	}

	@Override
	public void initAd(String appId, String codeId) {
		this.codeId = codeId;
	}

	@Override
	public void loadAd() {
	}

	@Override
	public void playAd() {
		// Each play creates a new SDK object and replaces the previous reference. show is called
		// right after load, without waiting for a load callback.
		mRewardVideoAd = new RewardVideoAd(mainActive, codeId, this, false);
		mRewardVideoAd.load();
		mRewardVideoAd.show();
	}

	@Override
	public void playCompletion() {
		// The reward is reported as granted, with an empty reward name and an amount of 0.
		this.listener.onVideoReward(channel, true, "", 0);
	}

	@Override
	public void onVideoDownloadSuccess() {		
	}

	@Override
	public void onVideoDownloadFailed() {
	}

	@Override
	public void onAdShow() {
		this.listener.onAdShow(this.channel);
	}

	@Override
	public void onAdClick() {
		this.listener.onVideoClicked(this.channel);
	}

	@Override
	public void onAdClose(float playScale) {
		this.listener.onAdClose(this.channel);
	}

	@Override
	public void onAdFailed(String reason) {
		// Every failure is reported with error code 0 and the SDK's reason text.
		this.listener.onAdLoadError(this.channel, 0, reason);
	}

	@Override
	public boolean hasLoadedAd() {
		// Always true, because loading happens inside playAd rather than beforehand.
		return true;
	}
}
