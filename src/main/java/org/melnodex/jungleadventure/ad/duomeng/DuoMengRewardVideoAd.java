/*
 * Wraps a DuoMeng reward-video SDK object behind the app's reward-video base class and forwards
 * each SDK callback to the shared listener, tagged with the DUOMENG channel. initAd must run
 * before loadAd or playAd, because it creates the SDK object with this instance as its callback
 * target. adState goes from NONE to LOADING in loadAd, to LOADED in onVideoCached and to PLAYING
 * on show. It returns to NONE on close, completion or error. On Android 10 (Q) and later nothing
 * is created: loads are skipped and playAd reports a version error.
 */
package org.melnodex.jungleadventure.ad.duomeng;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.dm.sdk.ads.b.a;
import com.dm.sdk.ads.b.b;

import org.melnodex.jungleadventure.DDApplication;
import org.melnodex.jungleadventure.ad.DDAdChannel;
import org.melnodex.jungleadventure.ad.DDAdError;
import org.melnodex.jungleadventure.ad.DDAdState;
import org.melnodex.jungleadventure.ad.DDRewardVideoAdBase;
import org.melnodex.jungleadventure.ad.DDRewardVideoAdListener;

public class DuoMengRewardVideoAd extends DDRewardVideoAdBase implements b {

    private a rewardVideoAd = null;

    public DuoMengRewardVideoAd(Context context, DDRewardVideoAdListener listener) {
        super(context, listener);
        channel = DDAdChannel.DUOMENG;
    }

    @Override
    public boolean hasLoadedAd() {
        // On Q and later initAd never creates the SDK object, so this answers false at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return false;
        }
        // The null check short-circuits, so c() is not called before initAd has created the
        // object.
        boolean isCached = rewardVideoAd != null && rewardVideoAd.c();
        DDApplication.showDebugText("多盟激励视频","是否有多盟缓存广告?  " + ( isCached ? "是" : "没有缓存"));
        return isCached;
    }

    @Override
    public void initAd(String appId, String codeId) {
        // codeId is stored before the version check, so it is set even when no SDK object is made.
        this.codeId = codeId;
        DDApplication.showDebugText("多盟激励视频","多盟广告初始");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        // mainActive is cast to Activity, so the context given to the constructor must be an
        // Activity for this to succeed.
        rewardVideoAd = new a((Activity)mainActive, appId, codeId, this);
    }

    @Override
    public void loadAd() {
        DDApplication.showDebugText("多盟激励视频","加载多盟广告");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        // A request starts only from NONE. While LOADING, LOADED or PLAYING, repeat calls do
        // nothing, so requests never overlap.
        if(rewardVideoAd != null && adState == DDAdState.AD_STATE_NONE){
            // When c() returns true, the method returns with adState still NONE and makes no
            // request.
            if(rewardVideoAd.c()){
                return;
            }

            // LOADING is set before a() so that onError reports a failure of this request as a
            // load error.
            adState = DDAdState.AD_STATE_LOADING;
            rewardVideoAd.a();
        }
    }

    @Override
    public void onADClick() {
        DDApplication.showDebugText("多盟激励视频","多盟广告onADClick");
        listener.onVideoClicked(channel);
    }

    @Override
    public void onADClose() {
        DDApplication.showDebugText("多盟激励视频","多盟广告onADClose");
        hasCachedAd = false;
        // Going back to NONE lets the next loadAd start a new request.
        adState = DDAdState.AD_STATE_NONE;
        listener.onAdClose(channel);
    }

    @Override
    public void onADShow() {
        adState = DDAdState.AD_STATE_PLAYING;
        DDApplication.showDebugText("多盟激励视频","多盟广告onADShow");
        listener.onAdShow(channel);
    }

    @Override
    public void onError(com.dm.sdk.d.a.a error) {
       DDApplication.showDebugText("多盟激励视频","多盟广告onError  errCode: " + error.a() + " errMsg: " + error.b());
       hasCachedAd = false;
       // The error is routed by the state at the time it arrives. PLAYING goes to onPlayVideoError
       // and LOADING goes to onAdLoadError. In NONE or LOADED the listener is not told, and only
       // the state is reset.
       if(adState == DDAdState.AD_STATE_PLAYING){
           listener.onPlayVideoError(channel, error.a(), error.b());
       }else if(adState == DDAdState.AD_STATE_LOADING){
           listener.onAdLoadError(channel, error.a(), error.b());
       }
       adState = DDAdState.AD_STATE_NONE;
    }

    @Override
    public void onReward() {
        DDApplication.showDebugText("多盟激励视频","多盟广告onReward");
        listener.onVideoReward(channel, true, "", 0);
    }

    @Override
    public void onVideoCached() {
        DDApplication.showDebugText("多盟激励视频","多盟广告缓存成功");
        hasCachedAd = true;
        listener.onAdLoaded(channel);
        // LOADED is set after listener.onAdLoaded, so during that callback adState still reads
        // LOADING.
        adState = DDAdState.AD_STATE_LOADED;
    }

    @Override
    public void onVideoComplete() {
        DDApplication.showDebugText("多盟激励视频","多盟广告onVideoComplete");
        // Completion also resets to NONE, so loadAd can run again without waiting for onADClose.
        adState = DDAdState.AD_STATE_NONE;
        listener.onVideoComplete(channel);
    }

    @Override
    public void playAd() {
        DDApplication.showDebugText("多盟激励视频","播放多盟广告");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the failure is sent as a load error, not a play error.
            listener.onAdLoadError(channel, DDAdError.RV_AD_ERR_SDK_VER_ERR.Code(), DDAdError.RV_AD_ERR_SDK_VER_ERR.Msg());
            return;
        }
        // Whether to play depends only on c(); adState is not checked here.
        if (rewardVideoAd.c()) {
            DDApplication.showDebugText("多盟激励视频","开始展示多盟广告");
            adState = DDAdState.AD_STATE_PLAYING;
            rewardVideoAd.b();
        }else{
            listener.onPlayVideoError(channel, DDAdError.RV_AD_ERR_NOTLOADED.Code(), DDAdError.RV_AD_ERR_NOTLOADED.Msg());
            DDApplication.showDebugText("多盟激励视频","没有可以播放的多盟广告");
            // After the not-loaded error, a reload is attempted; it only starts if adState is
            // NONE.
            this.loadAd();
        }
    }
}
