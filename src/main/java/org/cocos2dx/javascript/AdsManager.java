package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.melnodex.jungleadventure.ad.chuanshanjia.TTAdManagerHolder;

/**
 * All ad state lives on the single instance from getInstance, so the static entry points and every
 * listener callback read and write the same fields.
 */
public class AdsManager {
    /**
     * Load timeout in milliseconds, passed to every splash load in this class.
     */
    private static final int AD_TIME_OUT = 3000;


    /**
     * Channel numbers shared with JS: each dispatcher compares against them, and every JS callback
     * passes one of them back as its first argument.
     */
    private static final int ADS_CHUANSANJIA = 1;
    private static final int ADS_DUOMENG = 2;
    private static final int ADS_YOULIANGHUI = 3;



    /**
     * Splash result codes sent to JS. Codes passed to splashAdCallBack end the splash and hide its
     * view; codes passed to splashAdEventCallBack report progress and leave the splash up.
     */
    private static int splash_load_fail = 1;    //开屏广告加载失败
    private static int splash_load_err = 2;      //开屏广告加载错误
    private static int splash_load_suc = 3;      //开屏广告加载成功
    private static int splash_load_timeout = 4;  //开屏广告加载超时



    /**
     * Playback codes: skip, countdown end and click go through splashAdCallBack and close the
     * splash, while show (14) only goes through splashAdEventCallBack.
     */
    private static int splash_play_timeout = 12;   //开屏广告倒计时结束
    private static int splash_play_fail = 10;    //开屏广告播放失败
    private static int splash_play_skip = 11;   //开屏广告播放跳过
    private static int splash_play_clicked = 13;   //开屏广告被点击
    private static int splash_play_show = 14;   //开屏广告展示

    /**
     * Download progress codes for splash ads whose interaction type is a download, all sent
     * through splashAdEventCallBack.
     */
    private static int splash_download_active=21;

    private static int splash_download_fail=22;

    private static int splash_download_finish =23;

    private static int splash_Installed=24;



    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static AdsManager mInstance = null;

    /**
     * The same object is cast to DDApplication, Cocos2dxActivity, AppActivity and Activity in
     * different methods, so the context given to init must be all of these types, or those casts
     * throw ClassCastException.
     */
    private Context mainActive =null;

    /**
     * Assigned inside the UI-thread runnable posted by init, so it stays null until that runnable
     * has run; the channel 1 reward and splash loads dereference it.
     */
    private TTAdNative mTTAdNative = null;
    private String ttState = "";

    /**
     * Holds the last loaded channel 1 reward ad. playChuanShanJiaAds clears it after showing, so
     * each loaded ad plays at most once.
     */
    private TTRewardVideoAd mttRewardVideoAd = null;
    /**
     * Makes the channel 1 download-start event reach JS once per download; onIdle resets it.
     */
    private boolean mHasShowDownloadActive = false;
    private RewardVideoAD rewardVideoAD = null;
    /**
     * Set by the channel 3 onADLoad and cleared on close, video complete or error; the
     * availability and play checks require it.
     */
    private boolean adLoaded;
    /**
     * Safety margin in milliseconds subtracted from the channel 3 expiry time, so an ad counts as
     * expired one second before the SDK's deadline.
     */
    private long delta_tm = 1000;

    /**
     * Screen width in dp and height from UIUtils, set by init; before init they keep these
     * defaults. They are only used as the express view size for channel 1 splash loads.
     */
    private float mMaxWidth = 720;
    private float mMaxHeight = 1280;
    private com.dm.sdk.ads.c.a splashAD;
    /**
     * Created by initDuoMengAds; the channel 2 availability and load paths skip their work while
     * it is null.
     */
    private com.dm.sdk.ads.b.a rewardVideoAd;
    private SplashAD splashADYLH = null;
    /**
     * mSplashView is the inflated splash layout added to the main frame layout; mSplashContainer
     * is the FrameLayout inside it where each channel's splash content is placed.
     */
    private FrameLayout mSplashContainer;
    private View mSplashView;



    /**
     * Guard against overlapping reward loads. Each flag is set just before its SDK load call and
     * cleared in that channel's onError and onVideoCached callbacks.
     */
    private boolean ylhAdsLoading = false;
    private boolean dmAdsLoading = false;

    /**
     * Lazily creates the single instance; every other method reaches shared state through it.
     */
    public static AdsManager getInstance() {
        if (mInstance == null) {
            mInstance = new AdsManager();
        }
        return mInstance;
    }

    /**
     * Must run before any other method here: it stores the context, computes the express view size
     * and posts the SDK and splash view setup to the UI thread.
     */
    public void init(Context  aup_mainActive){
        mainActive =aup_mainActive;
        // Width comes from UIUtils in dp, while height comes from a separate UIUtils helper that
        // takes the DDApplication.
        float svw =  org.cocos2dx.javascript.utils.UIUtils.getScreenWidthDp(mainActive);
        mMaxWidth = svw;
        mMaxHeight = org.cocos2dx.javascript.utils.UIUtils.getHeight((org.melnodex.jungleadventure.DDApplication) mainActive);

        // The setup runs asynchronously on the UI thread, so mTTAdNative and the splash views are
        // still null when init returns.
        getCocos2dxActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //初始化TTAdManager
                TTAdManagerHolder.init(getInstance().mainActive);
                //创建TTAdNative对象
                mTTAdNative = TTAdManagerHolder.get().createAdNative(getInstance().mainActive);
                // The splash view is kept hidden in the main layout until a splash ad shows in its
                // container.
                mSplashView = LayoutInflater.from(mainActive).inflate(org.melnodex.jungleadventure.R.layout.activity_splash, null);
                // The container is looked up inside the inflated layout by its id; the splash load
                // methods clear it and fill it with new ad content.
                mSplashContainer = (FrameLayout) mSplashView.findViewById(org.melnodex.jungleadventure.R.id.splash_container);
                // INVISIBLE keeps the view laid out in the main frame layout but not drawn; the
                // splash loaders set it VISIBLE and splashAdCallBack hides it again.
                mSplashView.setVisibility(View.INVISIBLE);
                ((org.melnodex.jungleadventure.DDApplication) mainActive).getMainFrameLayout().addView(mSplashView);
            }
        });
        Log.i("穿山甲初始化" , "chuanShanJiaInit");
    }

    /**
     * This reads mInstance directly, so init must already have run or this throws
     * NullPointerException.
     */
    public static void reqSdkPermission(){
        // TTAdManagerHolder.get() is called with no null check here, so this also relies on the
        // TTAdManagerHolder.init call posted by init having run.
        TTAdManagerHolder.get().requestPermissionIfNecessary((Context) mInstance.mainActive);
    }

    /**
     * Casts the stored context; every runOnUiThread and runOnGLThread call in this class goes
     * through it.
     */
    public static Cocos2dxActivity getCocos2dxActivity(){
        return (Cocos2dxActivity)getInstance().mainActive;
    }

    /**
     * Dispatches on the channel number; any value other than 1, 2 or 3 returns false without
     * touching any SDK.
     */
    public static boolean hasLoadedAds(int channel) {
        if (channel == ADS_CHUANSANJIA) {
            return getInstance().hasLoadedAdsByChuanShanJia();
        }else if (channel == ADS_DUOMENG) {
            return getInstance().hasLoadedAdsByDuoMeng();
        }else if (channel == ADS_YOULIANGHUI) {
            return getInstance().hasLoadedAdsByYoulianghui();
        }

        return false;
    }

    /**
     * Always reports true for channel 1, whether or not mttRewardVideoAd currently holds an ad.
     */
    private boolean hasLoadedAdsByChuanShanJia() {
        return true;
    }

    private boolean hasLoadedAdsByDuoMeng() {

        // hasAds is true only when rewardVideoAd exists and its c() returns true.
        boolean hasAds = rewardVideoAd != null &&  rewardVideoAd.c();

        // The availability check doubles as a reload trigger: with no ad ready and no load already
        // running, it starts a new load before returning false.
        if (rewardVideoAd != null && !this.dmAdsLoading && !hasAds) {
            loadDuoMengAds();
        }
        org.melnodex.jungleadventure.DDApplication.showDebugText("多盟激励视频", "是否有多盟缓存广告?  " + (hasAds ? "是" : "没有缓存"));

        return hasAds;
    }

    /**
     * Returns true only for a loaded channel 3 ad that hasn't been shown and is more than delta_tm
     * from expiry; every false path except the shown-ad one may start a reload.
     */
    private boolean hasLoadedAdsByYoulianghui() {
        boolean hasAds = false;
        if (adLoaded && rewardVideoAD != null) {
            // A shown ad can't be played again, so hasAds stays false and no reload starts while
            // it is still displayed.
            if (rewardVideoAD.hasShown()) {
                org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "广告还在展示");
            } else {
                // Both sides use the elapsedRealtime clock. Example: expiry 600000, now 598500:
                // 598500 < 599000, so the ad is usable; at now 599200 it counts as expired.
                if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta_tm)) {
                    hasAds = true;
                } else {
                    org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "过期了");
                    // The expiry-reload path calls loadYoulianghuiAds without checking
                    // ylhAdsLoading.
                    loadYoulianghuiAds();
                }
            }
        } else {
            org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "adLoaded = " + (adLoaded ? "true" : "false"));
            // Nothing loaded yet: a load starts only if none is already running, so repeated
            // availability checks don't stack requests.
            if (!this.ylhAdsLoading) {
                loadYoulianghuiAds();
            }
        }
        org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "是否有缓存广告?  " + (hasAds ? "是" : "没有缓存"));

        return hasAds;
    }

    /**
     * appId, posId, amount and s are used by channel 1 only; channels 2 and 3 take their ids from
     * their init methods and ignore these arguments.
     */
    public static void loadAdsByType(int channel, String appId,String posId,int amount,String s){
        if (channel == ADS_CHUANSANJIA) {
            org.melnodex.jungleadventure.DDApplication.showDebugText("开始加载穿山甲广告");

            getInstance().loadChuanShanJiaAds(appId,posId,amount,s);
        }else if (channel == ADS_DUOMENG) {
            org.melnodex.jungleadventure.DDApplication.showDebugText("多盟激励视频", "开始加载多盟广告");

            getInstance().loadDuoMengAds();
        }else if (channel == ADS_YOULIANGHUI) {
            org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "开始加载优量汇广告");

            getInstance().loadYoulianghuiAds();
        }
    }

    /**
     * appId becomes the code id, posId the reward name, amount the reward amount and s the user
     * id. The result reaches JS through onAdsLoaded or onAdsLoadError.
     */
    private void loadChuanShanJiaAds(String appId,String posId,int amount,String s){
        org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲广告","执行  loadChuanSanJiaAds");
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(appId) //广告代码位ID
                .setAdCount(1) //请求广告数量
                .setSupportDeepLink(true)
                .setImageAcceptedSize(720, 1280)
                .setRewardName(posId) //视频广告激励奖励名称
                .setRewardAmount(amount)//视频广告激励奖励数量
                .setUserID(s)//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向：纵向
                .build();

        // mTTAdNative must already be set by init's UI-thread runnable, otherwise this throws
        // NullPointerException.
        getInstance().mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲广告", "穿山甲请求广告onError" + getInstance().ttState);
                // The SDK error code and message go to JS as
                // adsMgr.androidVideoLoadError(1,code,"message") with the message escaped.
                getInstance().onAdsLoadError(getInstance().ADS_CHUANSANJIA,code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲广告", "视频广告的素材加载完毕onRewardVideoAdLoad");

                // The ad is stored before JS hears of the load, so a play request made in response
                // to androidVideoLoaded finds it.
                getInstance().mttRewardVideoAd = ad;
                // Maps SDK events to JS: completion sends androidVideoPlayFinish, a video error
                // sends androidVideoPlayError, and a verified reward sends
                // androidVideoRewardVerify. Show and skip go to onAdsShow and onAdsSkipped, which
                // have empty bodies, and close only logs.
                getInstance().mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲广告", "视频广告播放");

                        getInstance().onAdsShow(getInstance().ADS_CHUANSANJIA);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲广告", "onAdVideoBarClick");

                    }
                    @Override
                    public void onAdClose() {
                        org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲广告", "穿山甲广告播放完毕点击关闭");
                    }
                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲广告", "穿山甲广告播放完毕onVideoComplete");

                        getInstance().onAdsComplete(getInstance().ADS_CHUANSANJIA);
                    }
                    @Override
                    public void onVideoError() {
                        org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲广告", "穿山甲广告播放错误onVideoError");

                        getInstance().onAdsError(getInstance().ADS_CHUANSANJIA);
                    }
                    //视频广告奖励验证回调
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲广告", "广告奖励：  verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);

                        getInstance().onAdsRewardVerify(getInstance().ADS_CHUANSANJIA,rewardVerify,rewardName,rewardAmount);
                    }
                    @Override
                    public void onSkippedVideo() {
                        org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲广告", "广告奖励onSkippedVideo");

                        getInstance().onAdsSkipped(getInstance().ADS_CHUANSANJIA);
                    }
                });
                // Only download start, finish and install are forwarded to JS; pause and failure
                // have empty handlers.
                getInstance().mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        getInstance().mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Example: progress callbacks arrive many times during one download, but
                        // only the first sends androidAdsDownloadActive(1) until onIdle clears the
                        // flag.
                        if (!getInstance().mHasShowDownloadActive) {
                            getInstance().mHasShowDownloadActive = true;  //只通知一次下载开始
                            getInstance().onAdsDownloadActive(getInstance().ADS_CHUANSANJIA);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        getInstance().onAdsDownloadInstalled(getInstance().ADS_CHUANSANJIA);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        getInstance().onAdsDownloadFinished(getInstance().ADS_CHUANSANJIA);
                    }
                });
                // Sent last, after both listeners are attached to the stored ad.
                getInstance().onAdsLoaded(getInstance().ADS_CHUANSANJIA);
            }

            @Override
            public void onRewardVideoCached() {
                org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲广告", "视频资源缓存到本地的回调onRewardVideoCached");
            }
        });
    }

    /**
     * Does nothing while rewardVideoAd is null, and then leaves dmAdsLoading untouched.
     */
    private void loadDuoMengAds() {
        org.melnodex.jungleadventure.DDApplication.showDebugText("多盟激励视频", "加载多盟广告");

        if (rewardVideoAd != null) {
            this.dmAdsLoading = true;
            // dmAdsLoading is set before this call, and the channel 2 onError or onVideoCached
            // callback clears it again.
            rewardVideoAd.a();
        }

    }

    /**
     * The state string only feeds the debug text; the load itself needs a non-null rewardVideoAD
     * created by initYoulianghuiAds.
     */
    private void loadYoulianghuiAds() {
        String state = "rewardVideoAD != null ? ";
        if (rewardVideoAD != null) {
            state = state + "true";
        } else {
            state = state + "false";
        }
        org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "广告加载 loadYoulianghuiAds  " + state);

        if (rewardVideoAD != null) {
            this.ylhAdsLoading = true;
            rewardVideoAD.loadAD();
        }
    }

    // 转义后放入JS字符串字面量
    private static String escapeJs(String s) {
        // Callers wrap the result in double quotes, so a null argument arrives in JS as the string
        // "null".
        if (s == null) {
            return "null";
        }
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again. Example: a"b becomes a\"b, and a line break becomes the two characters
        // \n.
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Every JS notification here is posted with runOnGLThread, the thread the Cocos JS engine runs
     * on, so it may run after this method returns.
     */
    private void onAdsLoaded(final int channel) {
        getInstance().getCocos2dxActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String l_sBuff = "adsMgr.androidVideoLoaded"+"("+channel+");";

                Cocos2dxJavascriptJavaBridge.evalString(l_sBuff);
            }
        });
    }
    /**
     * Channels 2 and 3 call this with rewardVerify true, an empty name and amount 0, giving
     * adsMgr.androidVideoRewardVerify(3,"",0);.
     */
    private void onAdsRewardVerify(final int channel, final boolean rewardVerify, final String rewardName, final int rewardAmount) {
        getInstance().getCocos2dxActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Only a verified reward reaches the JS call, with the channel, the escaped reward
                // name and the amount.
                if (rewardVerify) {
                    String l_sBuff = "adsMgr.androidVideoRewardVerify"+"("+channel+",\"" + escapeJs(rewardName) + "\"," + rewardAmount + ");";

                    Cocos2dxJavascriptJavaBridge.evalString(l_sBuff);
                }
            }
        });
    }
    /**
     * Example: channel 3, code 5004, message no ad builds adsMgr.androidVideoLoadError(3,5004,"no
     * ad"); with the message escaped through escapeJs.
     */
    private void onAdsLoadError(final int channel, final int errorCode, final String errorMsg) {
        getInstance().getCocos2dxActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String l_sBuff = "adsMgr.androidVideoLoadError"+"(" +channel+","+ errorCode+ ",\""+escapeJs(errorMsg) +"\"" + ");";

                Cocos2dxJavascriptJavaBridge.evalString(l_sBuff);
            }
        });
    }
    /**
     * Reached from channel 1 download start and from the click callbacks of channels 2 and 3.
     */
    private void onAdsDownloadActive(final int channel) {
        getInstance().getCocos2dxActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String l_sBuff = "adsMgr.androidAdsDownloadActive("+channel +");";
                Cocos2dxJavascriptJavaBridge.evalString(l_sBuff);

            }
        });
    }
    private void onAdsDownloadInstalled(final int channel) {
        getInstance().getCocos2dxActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String l_sBuff = "adsMgr.androidAdsDownloadInstalled("+channel +");";
                Cocos2dxJavascriptJavaBridge.evalString(l_sBuff);

            }
        });
    }
    private void onAdsDownloadFinished(final int channel) {
        getInstance().getCocos2dxActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String l_sBuff = "adsMgr.androidAdsDownloadFinished("+channel +");";
                Cocos2dxJavascriptJavaBridge.evalString(l_sBuff);

            }
        });
    }

    /**
     * Used both for playback errors reported by an SDK and by the play methods when no playable ad
     * is ready, so JS sees both cases as androidVideoPlayError.
     */
    private void onAdsError(final int channel) {
        getInstance().getCocos2dxActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String l_sBuff = "adsMgr.androidVideoPlayError"+"("+channel +");";

                Cocos2dxJavascriptJavaBridge.evalString(l_sBuff);
            }
        });
    }
    /**
     * Show and skip events reach these methods but are not forwarded to JS.
     */
    private void onAdsShow(final int channel) {
    }

    private void onAdsSkipped(final int channel) {
    }

    /**
     * Channel 1 calls this on video completion, while channels 2 and 3 call it when the ad closes.
     */
    private void onAdsComplete(final int channel) {
        getInstance().getCocos2dxActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String l_sBuff = "adsMgr.androidVideoPlayFinish"+"("+channel+");";
                Cocos2dxJavascriptJavaBridge.evalString(l_sBuff);
            }
        });
    }

    /**
     * Unknown channel numbers fall through with no JS callback.
     */
    public static void playAdsByType(int channel){

        if (channel == ADS_CHUANSANJIA) {
            org.melnodex.jungleadventure.DDApplication.showDebugText("开始播放穿山甲广告");

            getInstance().playChuanShanJiaAds();
        }else if (channel == ADS_DUOMENG) {
            org.melnodex.jungleadventure.DDApplication.showDebugText("多盟激励视频", "开始播放多盟广告");

            getInstance().playDuoMengAds();
        }else if (channel == ADS_YOULIANGHUI) {
            org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "开始播放优量汇广告");
            getInstance().playYoulianghuiAds();
        }
    }

    /**
     * Uses the same loaded, not-shown and expiry checks as hasLoadedAdsByYoulianghui; on failure
     * it reports a play error to JS and starts a reload.
     */
    private void playYoulianghuiAds() {
        if (this.adLoaded && this.rewardVideoAD != null) {
            // If the ad was already shown, nothing happens and JS receives no callback.
            if (!this.rewardVideoAD.hasShown()) {
                if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta_tm)) {
                    org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频","广告开始播放");

                    // showAD gets the context cast to AppActivity.
                    rewardVideoAD.showAD(((AppActivity) mainActive));
                } else {
                    // The error goes to JS before the reload starts, so JS learns the play failed
                    // without waiting for the new load.
                    getInstance().onAdsError(getInstance().ADS_YOULIANGHUI);
                    org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频","广告过期了，没有可以播放的广告");
                    loadYoulianghuiAds();
                }
            }
        } else {
            // This branch reloads before reporting the error, the reverse of the expired branch
            // above.
            loadYoulianghuiAds();
            getInstance().onAdsError(getInstance().ADS_YOULIANGHUI);
            org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频","没有可以播放的广告");
        }
    }

    /**
     * With no stored ad, nothing happens and JS receives no callback.
     */
    private void playChuanShanJiaAds(){
        if(mttRewardVideoAd != null){
            getInstance().getCocos2dxActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread and uses the customize-scenes type with a fixed scene
                    // name.
                    getInstance().mttRewardVideoAd.showRewardVideoAd(getCocos2dxActivity(),  TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    // Cleared right after showing, so a second play needs a new load, and JS hears
                    // of the load through androidVideoLoaded again.
                    getInstance().mttRewardVideoAd = null;
                    org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲广告展示","mttRewardVideoAd不为空，开始播放");

                }
            });
        }

    }

    /**
     * rewardVideoAd is dereferenced with no null check, so initDuoMengAds must have run before
     * this.
     */
    private void playDuoMengAds() {
        org.melnodex.jungleadventure.DDApplication.showDebugText("多盟激励视频", "播放多盟广告");

        // When c() returns true, b() is called; otherwise a play error goes to JS and a() is
        // called.
        if (getInstance().rewardVideoAd.c()) {
            org.melnodex.jungleadventure.DDApplication.showDebugText("多盟激励视频", "开始展示多盟广告");
            rewardVideoAd.b();
        } else {
            getInstance().onAdsError(getInstance().ADS_DUOMENG);
            org.melnodex.jungleadventure.DDApplication.showDebugText("多盟激励视频", "没有可以播放的多盟广告");
            // a() is called directly here, so unlike loadDuoMengAds, dmAdsLoading is not set.
            rewardVideoAd.a();
        }
    }

    /**
     * Creates the channel 2 reward object with the DDApplication context and a listener routing
     * its events to the JS helpers, then starts the first load.
     */
    public void initDuoMengAds(String appId,String posId){
        org.melnodex.jungleadventure.DDApplication.showDebugText("多盟激励视频", "多盟广告初始");

        rewardVideoAd = new com.dm.sdk.ads.b.a((org.melnodex.jungleadventure.DDApplication) mainActive,appId,posId, new com.dm.sdk.ads.b.b(){
            @Override
            public void onADShow() {
                org.melnodex.jungleadventure.DDApplication.showDebugText("多盟激励视频", "多盟广告onADShow");
                getInstance().onAdsShow(getInstance().ADS_DUOMENG);
            }

            @Override
            public void onADClick() {
                org.melnodex.jungleadventure.DDApplication.showDebugText("多盟激励视频", "多盟广告onADClick");
                // A click is reported to JS as a download-active event.
                getInstance().onAdsDownloadActive(getInstance().ADS_DUOMENG);

            }

            @Override
            public void onADClose() {
                org.melnodex.jungleadventure.DDApplication.showDebugText("多盟激励视频", "多盟广告onADClose");

                // Closing the ad is reported as play finish, since onVideoComplete here only logs.
                getInstance().onAdsComplete(getInstance().ADS_DUOMENG);
            }

            @Override
            public void onError(com.dm.sdk.d.a.a adError) {
                org.melnodex.jungleadventure.DDApplication.showDebugText("多盟激励视频", "多盟广告onError" + "  errCode: " + adError.a() + " errMsg: " + adError.b());
                getInstance().onAdsLoadError(getInstance().ADS_DUOMENG,adError.a(),adError.b());
                // Clearing the flag lets the next availability check start another load.
                dmAdsLoading = false;
            }

            @Override
            public void onReward() {
                org.melnodex.jungleadventure.DDApplication.showDebugText("多盟激励视频", "多盟广告onReward");

                // The listener passes no reward name or amount, so JS gets an empty name and 0.
                getInstance().onAdsRewardVerify(getInstance().ADS_DUOMENG,true,"",0);
            }

            @Override
            public void onVideoCached() {
                org.melnodex.jungleadventure.DDApplication.showDebugText("多盟激励视频", "多盟广告缓存成功");

                // JS is told the ad is loaded before dmAdsLoading is cleared.
                getInstance().onAdsLoaded(getInstance().ADS_DUOMENG);
                dmAdsLoading = false;
            }

            @Override
            public void onVideoComplete() {
                org.melnodex.jungleadventure.DDApplication.showDebugText("多盟激励视频", "多盟广告onVideoComplete");
            }
        });
        // Runs only after rewardVideoAd is assigned, so loadDuoMengAds finds it non-null.
        loadDuoMengAds();
    }

    /**
     * Initializes the channel 3 SDK with APPID, creates the reward object for posId with a
     * listener that keeps adLoaded and ylhAdsLoading current, and starts the first load.
     */
    public void initYoulianghuiAds(String APPID,String posId) {
        org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频",("优量汇广告初始 APPID: " + APPID) + "   code: " + posId);
        // The SDK is initialized with the app id before the reward object is created.
        GDTADManager.getInstance().initWith(mainActive, APPID);

        rewardVideoAD = new RewardVideoAD(mainActive, posId, new RewardVideoADListener() {

            @Override
            public void onADClick() {
                org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "广告回调 onADClick");
                getInstance().onAdsDownloadActive(getInstance().ADS_YOULIANGHUI);
            }

            @Override
            public void onADClose() {
                org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "广告回调 onADClose");
                getInstance().onAdsComplete(getInstance().ADS_YOULIANGHUI);
                // Close ends this ad's life: adLoaded is cleared so availability checks trigger a
                // reload.
                adLoaded = false;
            }

            @Override
            public void onADExpose() {
                org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "广告回调 onADExpose");
            }

            @Override
            public void onADLoad() {
                // adLoaded is set here, while ylhAdsLoading stays set until onVideoCached or
                // onError.
                adLoaded = true;
                // Converts the elapsedRealtime-based expiry to a wall-clock Date for the debug
                // text. Example: 1800000 ms left gives a time 30 minutes from now.
                String expireTime = "expireTime = " + new Date(System.currentTimeMillis() + rewardVideoAD.getExpireTimestamp()- SystemClock.elapsedRealtime());

                org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "广告回调 缓存成功" + "onADLoad " + expireTime);
                org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "eCPMLevel = " + rewardVideoAD.getECPMLevel());
                getInstance().onAdsLoaded(getInstance().ADS_YOULIANGHUI);

            }

            @Override
            public void onError(AdError adError) {
                org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "优量汇广告onError" + "  errCode: " + adError.getErrorCode() + " errMsg: " + adError.getErrorMsg());
                getInstance().onAdsLoadError(getInstance().ADS_YOULIANGHUI,adError.getErrorCode(),adError.getErrorMsg());
                // Both flags are cleared so the next availability check or play request starts a
                // new load.
                ylhAdsLoading = false;
                adLoaded = false;
            }

            @Override
            public void onReward() {
                org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "广告回调 onReward");
                // Same fixed arguments as channel 2: verified, empty name, amount 0.
                getInstance().onAdsRewardVerify(getInstance().ADS_YOULIANGHUI,true,"",0);
            }

            @Override
            public void onADShow() {
                org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "广告回调 onADShow");
                getInstance().onAdsShow(getInstance().ADS_YOULIANGHUI);

            }

            @Override
            public void onVideoCached() {
                // Loading counts as finished only when the video is cached, not at onADLoad.
                ylhAdsLoading = false;
                org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "广告回调 " + "缓存成功" + "onVideoCached");
            }

            @Override
            public void onVideoComplete() {
                org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇激励视频", "广告回调 onVideoComplete");
                // Clearing adLoaded at video completion makes availability checks report false and
                // start a reload.
                adLoaded = false;
            }
        }, true);

        // Runs after rewardVideoAD is assigned, so the load is not skipped.
        loadYoulianghuiAds();
    }
    /**
     * Marks the splash as showing on DDApplication before dispatching; the flag is cleared only by
     * splashAdCallBack. For channel 1, posId is passed as the code id and appId is ignored.
     */
    public static void playSplashAd(int channel,String appId, String posId) {
        org.melnodex.jungleadventure.DDApplication.showDebugText("广告", "播放开屏广告(playSplashAd)  渠道: " + channel);

        ((org.melnodex.jungleadventure.DDApplication)getInstance().mainActive).setShowSplash(true);

        // Unknown channels leave the splash flag set and start no load.
        if (channel == getInstance().ADS_CHUANSANJIA) {

            getInstance().loadChuanShanJiaSplashAd(posId,false);
        } else if (channel == getInstance().ADS_DUOMENG) {
            getInstance().loadDuomengSplashAd(appId, posId);
        } else if (channel == getInstance().ADS_YOULIANGHUI) {
            getInstance().loadYoulianghuiSplashAd(posId);
        }
    }
    /**
     * Runs on the UI thread. The result arrives through the splash listener: terminal outcomes go
     * to splashAdCallBack and progress events go to splashAdEventCallBack.
     */
    private void loadChuanShanJiaSplashAd(String appId,boolean b) {
        org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲开屏广告", "loadChuanShanJiaSplashAd");

        getInstance().getCocos2dxActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdSlot adSlot = null;
                // With b true, the express view size from init is added to the request; with
                // false, only the 1080x1920 image size is set.
                if(b){
                    adSlot  = new AdSlot.Builder()
                            .setCodeId(appId)
                            .setSupportDeepLink(true)
                            .setImageAcceptedSize(1080, 1920)
                            .setExpressViewAcceptedSize(mMaxWidth,mMaxHeight)
                            .build();
                }else{
                    adSlot  = new AdSlot.Builder()
                            .setCodeId(appId)
                            .setSupportDeepLink(true)
                            .setImageAcceptedSize(1080, 1920)
                            .build();

                }

                // Requires mTTAdNative from init; AD_TIME_OUT makes the SDK call onTimeout after
                // 3000 ms without a result.
                mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲开屏广告", "errCode: " + code + "  errMsg: " + message);
                        getInstance().splashAdCallBack(getInstance().ADS_CHUANSANJIA,getInstance().splash_load_err);
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        // A null ad returns without any callback, so neither JS nor the splash
                        // flag is updated.
                        if (ad == null) {
                            return;
                        }
                        //获取SplashView
                        View view = ad.getSplashView();
                        // Old content is removed before the new splash view is added, and the
                        // hidden wrapper is shown only when both views exist.
                        if (view != null && mSplashContainer != null) {
                            mSplashContainer.removeAllViews();
                            //把SplashView 添加到ViewGroup中
                            mSplashContainer.addView(view);
                            mSplashView.setVisibility(View.VISIBLE);
                        } else {
                            // The load-fail code closes the splash, but the interaction listener
                            // below is still attached.
                            getInstance().splashAdCallBack(getInstance().ADS_CHUANSANJIA,getInstance().splash_load_fail);
                        }
                        // Click, skip and countdown end close the splash through splashAdCallBack;
                        // show only notifies JS and leaves it up.
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲开屏广告" , "开屏广告点击");
                                getInstance().splashAdCallBack(getInstance().ADS_CHUANSANJIA,getInstance().splash_play_clicked);

                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲开屏广告" , "开屏广告展示");
                                getInstance().splashAdEventCallBack(getInstance().ADS_CHUANSANJIA,getInstance().splash_play_show);

                            }

                            @Override
                            public void onAdSkip() {
                                org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲开屏广告" , "开屏广告跳过");
                                getInstance().splashAdCallBack(getInstance().ADS_CHUANSANJIA,getInstance().splash_play_skip);
                            }

                            @Override
                            public void onAdTimeOver() {
                                org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲开屏广告" , "开屏广告倒计时结束");
                                getInstance().splashAdCallBack(getInstance().ADS_CHUANSANJIA,getInstance().splash_play_timeout);
                            }
                        });
                        // Download events are wired only when the ad's interaction type is a
                        // download.
                        if (ad.getInteractionType() ==  TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            ad.setDownloadListener(new TTAppDownloadListener() {
                                // Each listener keeps its own flag, so each splash ad reports its
                                // first download progress to JS once.
                                boolean downloadActiveShown = false;
                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    if (!downloadActiveShown) {
                                        downloadActiveShown = true;
                                        org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲开屏广告" , "下载中...");
                                        getInstance().splashAdEventCallBack(getInstance().ADS_CHUANSANJIA,getInstance().splash_download_active);

                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                    org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲开屏广告" , "下载暂停...");
                                }

                                @Override
                                public void onIdle() {

                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲开屏广告" , "下载完成...");
                                    getInstance().splashAdEventCallBack(getInstance().ADS_CHUANSANJIA,getInstance().splash_download_finish);
                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                    org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲开屏广告" , "下载失败...");
                                    getInstance().splashAdEventCallBack(getInstance().ADS_CHUANSANJIA,getInstance().splash_download_fail);
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {
                                    org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲开屏广告" , "安装完成...");
                                    getInstance().splashAdEventCallBack(getInstance().ADS_CHUANSANJIA,getInstance().splash_Installed);


                                }
                            });
                        }
                    }

                    @Override
                    public void onTimeout() {
                        org.melnodex.jungleadventure.DDApplication.showDebugText("穿山甲开屏广告" ,"开屏广告加载超时");
                        getInstance().splashAdCallBack(getInstance().ADS_CHUANSANJIA,getInstance().splash_load_timeout);
                    }
                }, AD_TIME_OUT);
            }
        });


    }
    /**
     * Runs on the UI thread: creates the channel 2 splash object with the 3000 ms timeout and a
     * listener, clears the container, then passes the container to b().
     */
    private void loadDuomengSplashAd(String appId, String positionId) {

        getInstance().getCocos2dxActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                org.melnodex.jungleadventure.DDApplication.showDebugText("多盟开屏广告", "加载多盟开屏广告 loadDuomengSplashAd");
                splashAD = new com.dm.sdk.ads.c.a(((Activity)mainActive),
                        appId,
                        positionId,
                        new com.dm.sdk.ads.c.b(){
                            @Override
                            public void onAdLoaded(long expireTime) {
                                org.melnodex.jungleadventure.DDApplication.showDebugText("多盟开屏广告", "onAdLoaded");
                                // The wrapper becomes visible on load; its content was placed in
                                // the container by b().
                                mSplashView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onNoAd(com.dm.sdk.d.a.a adError) {
                                org.melnodex.jungleadventure.DDApplication.showDebugText("多盟开屏广告", "errCode: " + adError.a() + "  errMsg: " + adError.b());
                                // No ad closes the splash with the load-error code 2.
                                getInstance().splashAdCallBack(getInstance().ADS_DUOMENG,getInstance().splash_load_err);
                            }

                            @Override
                            public void onAdFilled() {
                                org.melnodex.jungleadventure.DDApplication.showDebugText("多盟开屏广告" , "开屏⼴告被下发");
                            }

                            @Override
                            public void onAdPresent() {
                                org.melnodex.jungleadventure.DDApplication.showDebugText("多盟开屏广告" , "开屏广告展示");
                                getInstance().splashAdEventCallBack(getInstance().ADS_DUOMENG,getInstance().splash_play_show);
                            }

                            @Override
                            public void onAdClicked() {
                                org.melnodex.jungleadventure.DDApplication.showDebugText("多盟开屏广告" , "开屏广告点击");
                                getInstance().splashAdCallBack(getInstance().ADS_DUOMENG,getInstance().splash_play_clicked);
                            }

                            @Override
                            public void onAdDismissed() {
                                org.melnodex.jungleadventure.DDApplication.showDebugText("多盟开屏广告" ,"onAdDismissed");
                                // Dismissal is reported with code 4, splash_load_timeout, the same
                                // code as channel 1's load timeout.
                                getInstance().splashAdCallBack(getInstance().ADS_DUOMENG,getInstance().splash_load_timeout);

                            }
                        }, AD_TIME_OUT);
                // Old splash content is removed before the new ad uses the container.
                mSplashContainer.removeAllViews();
                org.melnodex.jungleadventure.DDApplication.showDebugText("多盟开屏广告", "加载多盟开屏广告 fetchAndShowIn");
                splashAD.b(mSplashContainer);
            }
        });

    }
    /**
     * Same flow as channel 2: build the channel 3 splash ad with the 3000 ms timeout, clear the
     * container, then fetch and show into it.
     */
    private void loadYoulianghuiSplashAd(String positionId) {

        getInstance().getCocos2dxActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇开屏广告", "加载优量汇开屏广告 loadYoulianghuiSplashAd");
                splashADYLH = new SplashAD(((Activity)mainActive), positionId, new SplashADListener() {
                    @Override
                    public void onADDismissed() {
                        org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇开屏广告" ,"onAdDismissed");

                        // Dismissal also maps to code 4, splash_load_timeout, as for channel 2.
                        getInstance().splashAdCallBack(getInstance().ADS_YOULIANGHUI,getInstance().splash_load_timeout);
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇开屏广告", "errCode: " + adError.getErrorCode() + "  errMsg: " + adError.getErrorMsg());
                        getInstance().splashAdCallBack(getInstance().ADS_YOULIANGHUI,getInstance().splash_load_err);
                    }

                    @Override
                    public void onADPresent() {
                        org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇开屏广告" , "开屏广告展示");
                        getInstance().splashAdEventCallBack(getInstance().ADS_YOULIANGHUI,getInstance().splash_play_show);
                    }

                    @Override
                    public void onADClicked() {
                        org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇开屏广告" , "开屏广告点击");
                        getInstance().splashAdCallBack(getInstance().ADS_YOULIANGHUI,getInstance().splash_play_clicked);

                    }

                    @Override
                    public void onADTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onADExposure() {

                    }

                    @Override
                    public void onADLoaded(long expireTime) {
                        org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇开屏广告", "onAdLoaded");
                        mSplashView.setVisibility(View.VISIBLE);
                    }
                }, AD_TIME_OUT);
                // Cleared before fetchAndShowIn so the new ad is the only content in the
                // container.
                mSplashContainer.removeAllViews();

                org.melnodex.jungleadventure.DDApplication.showDebugText("优量汇开屏广告", "加载优量汇开屏广告 fetchAndShowIn");
                //开屏广告容器
                splashADYLH.fetchAndShowIn(mSplashContainer);

            }
        });
    }

    /**
     * For splash events that leave the ad up (show and download progress); calls the JS global
     * SplashAdEventCallBack(channel,event) only when it is truthy.
     */
    private void splashAdEventCallBack(final int channel, final  int event) {
        getInstance().getCocos2dxActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Example: channel 3 showing its ad builds
                // if(SplashAdEventCallBack){SplashAdEventCallBack(3,14);}.
                String l_sBuff = "if(SplashAdEventCallBack){";
                l_sBuff += "SplashAdEventCallBack(" + channel + "," + event + ");}";
                Cocos2dxJavascriptJavaBridge.evalString(l_sBuff);
            }
        });
    }

    /**
     * Calls the JS global SplashAdCallBack with the closing code; only splashAdCallBack calls it,
     * after the view has been scheduled to hide.
     */
    private void splashAdFinishCallBack(final int channel, final  int event) {
        getInstance().getCocos2dxActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String l_sBuff = "if(SplashAdCallBack){";
                l_sBuff += "SplashAdCallBack(" + channel + "," + event + ");}";
                Cocos2dxJavascriptJavaBridge.evalString(l_sBuff);
            }
        });
    }
    /**
     * Ends a splash: view cleanup is posted to the UI thread, the splash flag is cleared at once
     * on the caller's thread, and JS is notified through a GL-thread post, so the three steps may
     * finish in any order.
     */
    private void splashAdCallBack(final int channel, final  int event) {
        getInstance().getCocos2dxActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing the ad's views before hiding the wrapper leaves the container empty for
                // the next splash load.
                mSplashContainer.removeAllViews();
                mSplashView.setVisibility(View.INVISIBLE);
            }
        });

        ((org.melnodex.jungleadventure.DDApplication)getInstance().mainActive).setShowSplash(false);

        splashAdFinishCallBack(channel,event);

    }

}
