/*
 * Wraps the YouLiangHui RewardVideoAD and forwards its callbacks to the shared listener, tagged
 * with the YOULIANGHUI channel. hasLoadedAd and playAd use one test: adLoaded is true, the ad has
 * not been shown, and isBeforeExpiry holds. When playAd finds no usable ad, it reports a play
 * error and calls loadAd. adState goes to LOADING in loadAd, LOADED in onADLoad and PLAYING on
 * show. It returns to NONE on close, completion or error.
 */
package org.melnodex.jungleadventure.ad.youlianghui;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Date;

import org.melnodex.jungleadventure.DDApplication;
import org.melnodex.jungleadventure.ad.DDAdChannel;
import org.melnodex.jungleadventure.ad.DDAdConfig;
import org.melnodex.jungleadventure.ad.DDAdError;
import org.melnodex.jungleadventure.ad.DDAdState;
import org.melnodex.jungleadventure.ad.DDRewardVideoAdBase;
import org.melnodex.jungleadventure.ad.DDRewardVideoAdListener;

/**
 * Reward video wrapper for the YouLiangHui channel. adLoaded, not hasCachedAd, decides whether an ad
 * can be played.
 */
public class YouLiangHuiRewardVideoAd extends DDRewardVideoAdBase implements RewardVideoADListener {

    private RewardVideoAD rewardVideoAD = null;
    /**
     * Set only by onADLoad. Cleared by onADClose, onVideoComplete and onError.
     */
    private boolean adLoaded = false;

    public YouLiangHuiRewardVideoAd(Context context, DDRewardVideoAdListener listener) {
        super(context, listener);
        channel = DDAdChannel.YOULIANGHUI;
    }

    @Override
    public boolean hasLoadedAd() {
        // Stays false unless all three checks pass; for example, a loaded ad that has already been
        // shown gives false.
        boolean isCached = false;
        if(rewardVideoAD != null){
            if(adLoaded){
                if(!rewardVideoAD.hasShown()){
                    if (isBeforeExpiry()) {
                        isCached = true;
                    }else{
                        DDApplication.showDebugText("优量汇激励视频","过期了");
                    }
                }else{
                    DDApplication.showDebugText("优量汇激励视频","广告还在展示");
                }
            }else{
                DDApplication.showDebugText("优量汇激励视频","adLoaded = " + (adLoaded ? "true" : "false"));
            }
        }

        DDApplication.showDebugText("优量汇激励视频","是否有缓存广告?  " + ( isCached ? "是" : "没有缓存"));
        return isCached;
    }

    /**
     * True while the loaded ad has more than DDAdConfig.DELTA_TM left before it expires, on the
     * elapsedRealtime clock.
     */
    private boolean isBeforeExpiry() {
        // Example: with an expire timestamp of 600000 and DELTA_TM of 1000, this is true while
        // elapsedRealtime is below 599000.
        return SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - DDAdConfig.DELTA_TM);
    }

    @Override
    public void initAd(String appId, String codeId) {
        this.codeId = codeId;

        // Creating the object does not load it. Callbacks come to this instance, and loading waits
        // for loadAd.
        rewardVideoAD = new RewardVideoAD(mainActive, codeId, this, true);
    }

    @Override
    public void loadAd() {
        // A reload starts from NONE or LOADED, and it is skipped while a loaded ad still has more
        // than one second left. An expired ad is reloaded even though adLoaded is still true.
        if(rewardVideoAD != null && (adState == DDAdState.AD_STATE_NONE || adState == DDAdState.AD_STATE_LOADED)){
            if(adLoaded){
                if (isBeforeExpiry()){
                    return;
                }
            }

            // LOADING is set before loadAD so that onError reports a failure as a load error.
            adState = DDAdState.AD_STATE_LOADING;
            rewardVideoAD.loadAD();
        }
    }

    @Override
    public void onADClick() {
        DDApplication.showDebugText("优量汇激励视频","广告回调 onADClick");
        listener.onVideoClicked(channel);
    }

    @Override
    public void onADClose() {
        DDApplication.showDebugText("优量汇激励视频","广告回调 onADClose");
        adLoaded = false;
        hasCachedAd = false;
        adState = DDAdState.AD_STATE_NONE;
        listener.onAdClose(channel);
    }

    @Override
    public void onADExpose() {
        DDApplication.showDebugText("优量汇激励视频","广告回调 onADExpose");
    }

    @Override
    public void onADLoad() {
        adLoaded = true;
        adState = DDAdState.AD_STATE_LOADED;
        // Turns the elapsedRealtime expiry into wall-clock time as now + (expiry − elapsed).
        // Example: now 1000000, expiry 500000 and elapsed 200000 give 1300000, which is 300 s
        // ahead. The value is used only for the debug text.
        long expireTime = System.currentTimeMillis() + rewardVideoAD.getExpireTimestamp() - SystemClock.elapsedRealtime();
        String expDate = "expireTime = " + new Date(expireTime);
        DDApplication.showDebugText("优量汇激励视频","广告回调 缓存成功onADLoad " + expDate);
        DDApplication.showDebugText("优量汇激励视频","eCPMLevel = " + rewardVideoAD.getECPMLevel());
        listener.onAdLoaded(channel);
    }

    @Override
    public void onADShow() {
        adState = DDAdState.AD_STATE_PLAYING;
        DDApplication.showDebugText("优量汇激励视频","广告回调 onADShow");
        listener.onAdShow(channel);
    }

    @Override
    public void onError(AdError error) {
        DDApplication.showDebugText("优量汇激励视频","优量汇广告onError  errCode: " + error.getErrorCode() + " errMsg: " + error.getErrorMsg());
        hasCachedAd = false;
        adLoaded = false;
        // Routed by state: PLAYING goes to onPlayVideoError and LOADING goes to onAdLoadError. In
        // NONE or LOADED only the flags and the state are reset.
        if(adState == DDAdState.AD_STATE_PLAYING){
            listener.onPlayVideoError(channel, error.getErrorCode(), error.getErrorMsg());
        }else if(adState == DDAdState.AD_STATE_LOADING){
            listener.onAdLoadError(channel, error.getErrorCode(), error.getErrorMsg());
        }
        adState = DDAdState.AD_STATE_NONE;
    }

    @Override
    public void onReward() {
        DDApplication.showDebugText("优量汇激励视频","广告回调 onReward");
        listener.onVideoReward(channel, true, "", 0);
    }

    @Override
    public void onVideoCached() {
        // Neither adState nor the listener is touched here, because onADLoad has already reported
        // the load.
        hasCachedAd = true;
        DDApplication.showDebugText("优量汇激励视频","广告回调 缓存成功onVideoCached");
    }

    @Override
    public void onVideoComplete() {
        DDApplication.showDebugText("优量汇激励视频","广告回调 onVideoComplete");
        // adLoaded is cleared on completion, so the same ad is not offered again even before
        // onADClose.
        adLoaded = false;
        adState = DDAdState.AD_STATE_NONE;
        listener.onVideoComplete(channel);
    }

    @Override
    public void playAd() {
        // Before initAd, playAd returns silently without calling the listener.
        if (rewardVideoAD == null) {
            return;
        }

        if(adLoaded){
            // An ad that has already been shown falls through with no listener call and no reload.
            if(!rewardVideoAD.hasShown()){
                //检查广告对象是否过期
                if (isBeforeExpiry()) {
                    DDApplication.showDebugText("优量汇激励视频","广告开始播放");
                    // PLAYING is set before showAD, so an error during display is reported as a
                    // play error.
                    adState = DDAdState.AD_STATE_PLAYING;
                    rewardVideoAD.showAD((Activity) mainActive);
                }else{
                    listener.onPlayVideoError(channel, DDAdError.RV_AD_ERR_EXPIRETIME.Code(), DDAdError.RV_AD_ERR_EXPIRETIME.Msg());
                    DDApplication.showDebugText("优量汇激励视频","广告过期了，没有可以播放的广告");
                    // The reload goes ahead because adLoaded is still true but the expiry check
                    // now fails.
                    this.loadAd();
                }
            }
        }else{
            //广告还没加载好
            loadAd();
            // loadAd runs first, so if a request started, the listener already sees adState as
            // LOADING when this error arrives.
            listener.onPlayVideoError(channel, DDAdError.RV_AD_ERR_NOTLOADED.Code(), DDAdError.RV_AD_ERR_NOTLOADED.Msg());
            DDApplication.showDebugText("优量汇激励视频","没有可以播放的广告");
        }
    }
}
