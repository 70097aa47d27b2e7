/*
 * Creates the splash ad for one network and reports its progress to script. init inflates the
 * splash layout on the UI thread, hides it and adds it to the application's main frame layout.
 * createAdByChannelId then builds the matching ad over that view and initialises it on the UI
 * thread. Load success, click and show go to adsMgr.onSplashAdEventCallBack, while errors,
 * timeouts, skip and finish go through splashAdCallBack, which tears the view down and clears the
 * show-splash flag.
 */
package org.melnodex.jungleadventure.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.JniMsgManager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.melnodex.jungleadventure.DDApplication;
import org.melnodex.jungleadventure.R;
import org.melnodex.jungleadventure.ad.baidu.BaiDuSplashAd;
import org.melnodex.jungleadventure.ad.chuanshanjia.ChuanShanJiaSplashAd;
import org.melnodex.jungleadventure.ad.duomeng.DuoMengSplashAd;
import org.melnodex.jungleadventure.ad.youlianghui.YouLiangHuiSplashAd;

public class DDSplashAdManager implements DDSplashAdListener{
    // 开屏广告管理单例
    private static DDSplashAdManager mInstance = null;
    // 当前登载广告的Activity
    private Context mainActive  = null;

    // 广告事件常量
    private static int splash_load_fail = 1;
    private static int splash_load_err = 2;
    private static int splash_load_suc = 3;
    private static int splash_load_timeout = 4;
    /**
     * Play events use 10 and up, and load events use 1 to 4; the value sent is the second argument
     * of the script callback.
     */
    private static int splash_play_fail = 10;
    private static int splash_play_skip = 11;
    private static int splash_play_timeout = 12;
    private static int splash_play_clicked = 13;
    private static int splash_play_show = 14;

    private View mSplashView;
    private FrameLayout mSplashContainer;
    /**
     * The latest ad from createAdByChannelId; each call that finds a channel replaces it.
     */
    protected DDSplashAdBase splashAd = null;
    /**
     * 静态构造函数
     */
    public static DDSplashAdManager getInstance() {
        if(mInstance == null) {
            mInstance = new DDSplashAdManager();
        }

        return mInstance;
    }
    // 初始化
    public void init(Context context) {
        // The context is cast to both Cocos2dxActivity and DDApplication here and below, so it
        // must be both. init must also run before createAdByChannelId: the view and container
        // handed to each ad are set only inside this Runnable.
        mainActive = context;

        ((Cocos2dxActivity) mainActive).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflater = (LayoutInflater) mainActive.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mSplashView = inflater.inflate(R.layout.activity_splash, null);
                mSplashContainer = mSplashView.findViewById(R.id.splash_container);
                // Starts invisible; splashAdCallBack hides it again each time a splash ends.
                mSplashView.setVisibility(View.INVISIBLE);

                FrameLayout layout  = ((DDApplication) mainActive).getMainFrameLayout();
                layout.addView(mSplashView);
            }
        });

    }
    public void loadAdByChannelId(int channelId, String appId, String codeId) {

    }

    public void createAdByChannelId(final int channelId, final String appId, final String codeId){

        DDAdChannel channel = DDAdChannel.getChannelById(channelId);
        DDApplication.showDebugText(channel.getName(), String.format("创建开屏广告渠道  channal:%d  appId:%s  codeId:%s", channelId, appId, codeId));

        DDSplashAdBase ad = null;
        // An unknown id resolves to NONE, so no branch matches and the else branch below ends the
        // splash at once.
        if(channel == DDAdChannel.CHUANSHANJIA) {
            ad = new ChuanShanJiaSplashAd(this.mainActive, this.mSplashView, this.mSplashContainer,this);
        }
        else if(channel == DDAdChannel.DUOMENG) {
            ad = new DuoMengSplashAd(this.mainActive, this.mSplashView, this.mSplashContainer,this);
        }
        else if(channel == DDAdChannel.YOULIANGHUI) {
            ad = new YouLiangHuiSplashAd(this.mainActive, this.mSplashView, this.mSplashContainer, this);
        }
        else if(channel == DDAdChannel.BAIDU) {
            ad = new BaiDuSplashAd(this.mainActive, this.mSplashView, this.mSplashContainer, this);
        }

        // Replaces any earlier splash ad. initAd runs later on the UI thread, on the ad made by
        // this call.
        if(ad != null){
            this.splashAd = ad;
            final DDSplashAdBase createdAd = ad;
            ((DDApplication) mainActive).setShowSplash(true);
            ((Cocos2dxActivity) mainActive).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createdAd.initAd(appId, codeId);
                }
            });
        }
        else {
            // With no ad for the channel, the splash ends through the same teardown as a failed
            // load, but reports 203 as the event code.
            this.splashAdCallBack(channel, DDAdError.SP_AD_ERR_CHANNEL_ERR.Code());
        }
    }

    public void playAdByChannelId(int channelId) {

    }


    // 广告事件回调
    private void splashAdEventCallBack(DDAdChannel channel, int eventCode){
        JniMsgManager.getInstance().doJs("adsMgr.onSplashAdEventCallBack(" + channel.getId() + "," + eventCode + ");");
        // A show event also makes DDApplication hide its splash; other event codes only reach
        // script.
        if(eventCode == splash_play_show) {
            DDApplication.hideSplash();
        }
    }

    /**
     * Ends the splash. Emptying the container and hiding the view run on the UI thread, while the
     * flag and the script call run on the calling thread, so script can be told before the view is
     * actually hidden.
     */
    public void splashAdCallBack(DDAdChannel channel, int eventCode) {

        ((Cocos2dxActivity) mainActive).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSplashContainer.removeAllViews();
                mSplashView.setVisibility(View.INVISIBLE);
            }
        });

        ((DDApplication) mainActive).setShowSplash(false);
        // For example, a skip on DUOMENG produces adsMgr.onSplashAdCallBack(2,11);.
        String msg = "adsMgr.onSplashAdCallBack(" + channel.getId() + "," + eventCode + ");";
        JniMsgManager.getInstance().doJs(msg);
    }

    @Override
    public void onSplashAdLoad(DDAdChannel channel) {
        DDApplication.showDebugText(channel.getName(), "开屏广告加载成功");
        splashAdEventCallBack(channel, splash_load_suc);
    }

    @Override
    public void onLoadError(DDAdChannel channel, int errCode, String errMsg) {

        DDApplication.showDebugText(channel.getName(), String.format("开屏广告加载失败   errCode:%s  errMsg:%s", errCode, errMsg));
        // errCode and errMsg are only logged; script receives splash_load_err, 2.
        splashAdCallBack(channel, splash_load_err);
    }

    @Override
    public void onLoadTimeout(DDAdChannel channel) {

        DDApplication.showDebugText(channel.getName(), "开屏广告加载超时");
        splashAdCallBack(channel, splash_load_timeout);
    }

    @Override
    public void onPlayError(DDAdChannel channel, int errCode, String errMsg) {

        DDApplication.showDebugText(channel.getName(), String.format("开屏广告播放失败 errCode: %s  errMsg: %s", errCode, errMsg));
        splashAdCallBack(channel, splash_play_fail);

    }

    @Override
    public void onAdSkip(DDAdChannel channel) {
        DDApplication.showDebugText(channel.getName(), "开屏广告跳过");
        splashAdCallBack(channel, splash_play_skip);
    }

    @Override
    public void onPlayTimeOver(DDAdChannel channel) {
        DDApplication.showDebugText(channel.getName(), "开屏广告播放完成");
        // A normal finish is reported to script as splash_play_timeout, 12.
        splashAdCallBack(channel, splash_play_timeout);
    }

    @Override
    public void onAdClicked(DDAdChannel channel) {
        DDApplication.showDebugText(channel.getName(), "开屏广告被点击");
        // A click does not end the splash; it only sends event 13 to script.
        splashAdEventCallBack(channel, splash_play_clicked);
    }

    @Override
    public void onAdShow(DDAdChannel channel) {
        DDApplication.showDebugText(channel.getName(), "开屏广告播放");
        splashAdEventCallBack(channel, splash_play_show);
    }

}
