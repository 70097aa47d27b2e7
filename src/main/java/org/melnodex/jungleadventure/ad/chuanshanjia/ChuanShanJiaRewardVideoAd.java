/*
 * Requests and shows a reward video through the open ad SDK. initAd stores the code id and obtains
 * a TTAdNative from TTAdManagerHolder, so that holder must be initialized first or get throws.
 * playAd sends an asynchronous request. onRewardVideoAdLoad stores the ad, registers this object
 * as its interaction and download listener, notifies the listener, and posts the show to the UI
 * thread. The mttRewardVideoAd field acts as a busy marker: playAd returns early while it is
 * non-null, and it is cleared after the show runs, on close, and on completion.
 */
package org.melnodex.jungleadventure.ad.chuanshanjia;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.melnodex.jungleadventure.ad.DDAdChannel;
import org.melnodex.jungleadventure.ad.DDAdConfig;
import org.melnodex.jungleadventure.ad.DDAdError;
import org.melnodex.jungleadventure.ad.DDRewardVideoAdBase;
import org.melnodex.jungleadventure.ad.DDRewardVideoAdListener;

public class ChuanShanJiaRewardVideoAd extends DDRewardVideoAdBase implements TTAdNative.RewardVideoAdListener, TTAppDownloadListener, TTRewardVideoAd.RewardAdInteractionListener {
	private TTAdNative mTTAdNative = null;
	private TTRewardVideoAd mttRewardVideoAd = null;
	/**
	 * Set true on the first onDownloadActive and reset to false in onIdle.
	 */
	private boolean mHasShowDownloadActive = false;
	
	public ChuanShanJiaRewardVideoAd(Context context, DDRewardVideoAdListener listener) {
		super(context, listener);
		this.channel = DDAdChannel.CHUANSHANJIA;
	}

	@Override
	public void initAd(String appId, String codeId) {
		this.codeId = codeId;
		// Throws RuntimeException if TTAdManagerHolder.init has not run yet.
		mTTAdNative = TTAdManagerHolder.get().createAdNative(mainActive);
	}

	@Override
	public void loadAd() {
	}

	@Override
	public void playAd() {
		// Skips the request while an ad is still held, which is the window between
		// onRewardVideoAdLoad and the posted show.
		if( mttRewardVideoAd != null) return;
		
		// Asks for one vertical ad with a reward of one unit. The user id comes from the base
		// class's param field.
		AdSlot.Builder builder = new AdSlot.Builder().
				setCodeId(this.codeId).                 //广告位id
                setAdCount(1).                                                     //请求广告数量
                setSupportDeepLink(true).                                          //是否支持deeplink
                setImageAcceptedSize(DDAdConfig.AD_WIDTH, DDAdConfig.AD_HEIGHT).                    //图片的尺寸，单位px
                setRewardName("金币").                                   //奖励的名称
                setRewardAmount(1).
                setUserID(this.param).                                                  //用户id
                setMediaExtra("media_extra").                                      //附加参数
                setOrientation(TTAdConstant.VERTICAL);                              //期望视频的播放方向
		
		// The result comes back asynchronously, through onRewardVideoAdLoad on success or onError
		// on failure.
		mTTAdNative.loadRewardVideoAd(builder.build(), this);
	}
	
	@Override
	public boolean hasLoadedAd() {
		// Always true, because playAd both requests and shows, so there is no separate preloaded
		// state to check.
		return true;
	}
	
	@Override
	public void onError(int code, String reason) {
		this.listener.onAdLoadError(this.channel, code, reason);
	}

	@Override
	public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
		
		mttRewardVideoAd = ttRewardVideoAd;
		mttRewardVideoAd.setRewardAdInteractionListener(this);
		mttRewardVideoAd.setDownloadListener(this);
		
		// The listener hears onAdLoaded before the ad is shown.
		this.listener.onAdLoaded(this.channel);
		
		((Cocos2dxActivity)mainActive).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mttRewardVideoAd.showRewardVideoAd((Activity)mainActive, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");	
				// Clearing the field here lets the next playAd send a new request.
				mttRewardVideoAd = null;
			}	
		});
	}

	@Override
	public void onRewardVideoCached() {
	}

	@Override
	public void onAdShow() {
		this.listener.onAdShow(this.channel);
	}

	@Override
	public void onAdVideoBarClick() {
		this.listener.onVideoClicked(this.channel);
	}

	@Override
	public void onAdClose() {
		this.listener.onAdClose(this.channel);	
		mttRewardVideoAd = null;
	}

	@Override
	public void onVideoComplete() {
		this.listener.onVideoComplete(this.channel);
		mttRewardVideoAd = null;
	}

	@Override
	public void onVideoError() {
		// Playback errors carry DDAdError.NONE's code and message rather than any detail from the
		// SDK.
		this.listener.onPlayVideoError(this.channel, DDAdError.NONE.Code(), DDAdError.NONE.Msg());
	}

	@Override
	public void onRewardVerify(boolean result, int rewardAmount, String rewardName) {
		// Passes the SDK's verification result, reward name and amount straight through.
		this.listener.onVideoReward(this.channel, result, rewardName, rewardAmount);
	}

	@Override
	public void onSkippedVideo() {
		this.listener.onSkippedVideo(this.channel);
	}

	@Override
	public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!mHasShowDownloadActive) {
        	mHasShowDownloadActive = true;
        }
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
		mHasShowDownloadActive = false;
	}

	@Override
	public void onInstalled(String fileName, String appName) {
	}
}
