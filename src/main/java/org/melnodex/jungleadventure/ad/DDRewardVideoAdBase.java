/*
 * Base for one network's reward-video ad. Subclasses implement initAd, loadAd, playAd and
 * hasLoadedAd, while this class holds the shared context, listener, channel, code id, server param
 * and state. DDRewardVideoAdManager constructs a subclass and calls initAd once, then calls loadAd
 * and playAd on demand. It finds instances by comparing getChannel and getCodeId.
 */
package org.melnodex.jungleadventure.ad;

import android.content.Context;

public abstract class DDRewardVideoAdBase
{

    /**
     * Defaults to NONE. A subclass has to set its own channel, because the manager's lookup
     * compares against this field and never matches NONE for a real request.
     */
    protected DDAdChannel channel = DDAdChannel.NONE;    // 广告渠道(穿山甲,多盟,优量汇,百度)
    protected String codeId;                            // 广告code
    protected String param;                             // 服务器下发数据
    protected DDAdState adState = DDAdState.AD_STATE_NONE; // 广告状态
    protected boolean hasCachedAd = false;                // 是否有缓存广告
    protected Context mainActive = null;
    protected  DDRewardVideoAdListener listener = null;    // 广告监听回调

    public DDRewardVideoAdBase(Context context, DDRewardVideoAdListener listener) {
        mainActive = context;
        this.listener = listener;
    }

    public DDAdChannel getChannel() {
        return this.channel;
    }
    public String getCodeId() {
        return codeId;
    }

    /**
     * 初始化广告
     * @param appId  app的appId，需前去广告平台查看
     * @param codeId 广告代码，需前去广告平台查看
     */
    public abstract void initAd(String appId, String codeId);

    /**
     * 加载广告，具体加载的内容请看子类
     */
    public abstract void loadAd();

    /**
     * 播放广告，具体播放的内容请看子类
     */
    public abstract void playAd();

    /**
     * 是否有加载好的广告
     */
    public abstract boolean hasLoadedAd();

    /**
     * The manager calls this and updateParam just before playAd, but only for CHUANSHANJIA and
     * BAIDU, so one instance can play several code ids on those channels.
     */
    public void updateCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void updateParam(String param) {
        this.param = param;
    }

}
