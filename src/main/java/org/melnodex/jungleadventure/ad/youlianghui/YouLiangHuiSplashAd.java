/*
 * Fetches a YouLiangHui splash ad without showing it and then displays it once it has loaded,
 * forwarding SDK callbacks to the splash listener tagged YOULIANGHUI. Control runs from initAd to
 * load and fetchAdOnly; onADLoaded then calls play. play checks that the SplashAD exists and that
 * adState is LOADED. It then clears the container, reveals the splash view and calls showAd.
 * Dismissal resets to NONE and reports onPlayTimeOver, and a failed fill reports onLoadError.
 */
package org.melnodex.jungleadventure.ad.youlianghui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.melnodex.jungleadventure.ad.DDAdChannel;
import org.melnodex.jungleadventure.ad.DDAdConfig;
import org.melnodex.jungleadventure.ad.DDAdError;
import org.melnodex.jungleadventure.ad.DDAdState;
import org.melnodex.jungleadventure.ad.DDSplashAdBase;
import org.melnodex.jungleadventure.ad.DDSplashAdListener;

public class YouLiangHuiSplashAd extends DDSplashAdBase implements SplashADListener {

    protected SplashAD splashAD = null;

    public YouLiangHuiSplashAd(Context context, View splashView, FrameLayout splashContainer, DDSplashAdListener listener) {
        super(context, splashView, splashContainer, listener);
        channel = DDAdChannel.YOULIANGHUI;
    }

    /**
     * 初始化广告并加载
     * @param appId 未使用
     * @param codeId 广告池Id
     */
    @Override
    protected void initAd(String appId, String codeId) {
        this.codeId = codeId;
        load();
    }

    /**
    * 加载开屏广告
    */
    @Override
    protected void load() {
        // LOADED is set before the fetch, so play's state check passes even before onADLoaded.
        adState = DDAdState.AD_STATE_LOADED;
        // The splash timeout comes from DDAdConfig, and this instance receives the callbacks.
        splashAD = new SplashAD((Activity)mainActive, codeId, this, DDAdConfig.AD_SPLASH_TIME_OUT);
        mSplashContainer.removeAllViews();
        // fetchAdOnly only loads the ad; display waits for onADLoaded, which calls play.
        splashAD.fetchAdOnly();
    }

    /**
     * 广告被点击
     */
    @Override
    public void onADClicked() {
        listener.onAdClicked(channel);
    }

    /**
     * 广告关闭
     */
    @Override
    public void onADDismissed() {
        // Back to NONE, so a later play() reports not-loaded.
        adState = DDAdState.AD_STATE_NONE;
        listener.onPlayTimeOver(channel);
    }

    /**
     * 广告曝光
     */
    @Override
    public void onADExposure() {
    }

    /**
     * 广告加载成功
     */
    @Override
    public void onADLoaded(long expireTime) {
        adState = DDAdState.AD_STATE_LOADED;
        listener.onSplashAdLoad(channel);
        // The ad is shown as soon as it loads; the LOADED state was set just above.
        play();
    }

    /**
     * 广告开始播放
     */
    @Override
    public void onADPresent() {
        adState = DDAdState.AD_STATE_PLAYING;
        listener.onAdShow(channel);
    }

    @Override
    public void onADTick(long millisUntilFinished) {

    }

    /**
     * 加载广告失败
     */
    @Override
    public void onNoAD(AdError error) {
        // After a failed fill play() would report not-loaded, because the state is NONE.
        adState = DDAdState.AD_STATE_NONE;
        listener.onLoadError(channel, error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 播放广告
     */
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
        // The container is cleared again because it was last cleared before the fetch.
        mSplashContainer.removeAllViews();
        mSplashView.setVisibility(View.VISIBLE);
        splashAD.showAd(mSplashContainer);
    }
}
