/*
 * Bridges script calls to per-network reward-video ads and relays their events back as JavaScript.
 * The singleton from getInstance first needs init, which sets the context and an empty ad list.
 * Each createAdByChannelId call then builds, initialises and appends one ad. Later load, play and
 * has-loaded requests find that ad by channel and code id. Each ad reports back to this manager,
 * which turns the callbacks into adsMgr.* calls through JniMsgManager.doJs, escaping any string
 * arguments.
 */
package org.melnodex.jungleadventure.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.JniMsgManager;
import org.melnodex.jungleadventure.DDApplication;
import org.melnodex.jungleadventure.ad.baidu.BaiDuRewardVideoAd;
import org.melnodex.jungleadventure.ad.chuanshanjia.ChuanShanJiaRewardVideoAd;
import org.melnodex.jungleadventure.ad.duomeng.DuoMengRewardVideoAd;
import org.melnodex.jungleadventure.ad.youlianghui.YouLiangHuiRewardVideoAd;

// 激励视频广告管理对象
public class DDRewardVideoAdManager implements DDRewardVideoAdListener
{
    /**
     * Null until init runs, so create, lookup, load, play and has-loaded calls all need init
     * first. Duplicates are allowed, and lookups return the first match in insertion order.
     */
    private List<DDRewardVideoAdBase> channelAds = null;  // 广告渠道列表


    /**
     * 广告管理 单例静态对象
     */
    private static DDRewardVideoAdManager mInstance = null;
    private Context mainActive = null;    // 主Activity

    /**
     * 静态构造函数
     */
    public static DDRewardVideoAdManager getInstance() {
        // Creates the instance on the first call. Every later call returns that same object, whose
        // list and context come from init.
        if(mInstance == null) {
            mInstance = new DDRewardVideoAdManager();
        }

        return mInstance;
    }

    // 转义字符串，使其能安全地放入JS双引号字符串中
    private static String escapeJs(String s) {
        // Null stays null. Java string concatenation in the callers then writes the text null
        // between the quotes.
        if (s == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added later for quotes and line breaks
        // are not doubled again. For example, say "hi" becomes say \"hi\", and a line break
        // becomes the two characters \n.
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 根据渠道创建一个广告对象，并填充广告id
     * @param channelId 渠道ID
     * @param codeId    渠道广告代码
     * @param appId     渠道appId
     */
    public void createAdByChannelId(int channelId, String appId, String codeId){

        // An unknown id resolves to NONE, which matches no branch below, so nothing is created and
        // nothing is added to the list.
        DDAdChannel channel = DDAdChannel.getChannelById(channelId);
        DDApplication.showDebugText(channel.getName(), String.format("创建广告渠道  appId:%s  codeId:%s", appId, codeId));

        DDRewardVideoAdBase rewardVideoAdBase = null;
        if(channel == DDAdChannel.CHUANSHANJIA) {
            rewardVideoAdBase = new ChuanShanJiaRewardVideoAd(this.mainActive, this);
        }
        else if(channel == DDAdChannel.DUOMENG) {
            rewardVideoAdBase = new DuoMengRewardVideoAd(this.mainActive, this);
        }
        else if(channel == DDAdChannel.YOULIANGHUI) {
            rewardVideoAdBase = new YouLiangHuiRewardVideoAd(this.mainActive, this);
        }
        else if(channel == DDAdChannel.BAIDU) {
            rewardVideoAdBase = new BaiDuRewardVideoAd(this.mainActive, this);
        }

        // initAd runs before the ad joins the list. Each subclass receives this manager as its
        // listener, so all of its events arrive in the overrides below.
        if(rewardVideoAdBase != null){
            rewardVideoAdBase.initAd(appId, codeId);
            this.channelAds.add(rewardVideoAdBase);
        }
    }

    /**
     * 根据channel和codeId寻找符合条件的广告对象
     * 穿山甲和百度不需要判断codeId是否相等
     */
    public DDRewardVideoAdBase getRewardVideoAdByChannel(DDAdChannel channel, String codeId) {
        for (DDRewardVideoAdBase channelAd : this.channelAds) {
            if (channelAd.getChannel() == channel) {
                // For CHUANSHANJIA and BAIDU, the first ad of that channel matches any codeId.
                // Other channels also need an equal stored code id, so two ads on one channel can
                // coexist under different codes.
                if( ( channel == DDAdChannel.CHUANSHANJIA || channel == DDAdChannel.BAIDU ) ||
                        channelAd.getCodeId().equals(codeId) ) {
                    return channelAd;
                }
            }
        }
        // Null when nothing matches. Every caller here then skips the action silently.
        return null;
    }

    /**
     * 是否有加载好的广告
     * @param channelId 渠道ID
     * @param codeId    广告代码
     * @return 是否有
     */
    public boolean hasLoadedAdByChannelId(int channelId, String codeId) {
        DDAdChannel channel = DDAdChannel.getChannelById(channelId);
        DDApplication.showDebugText(channel.getName(), "请求是否缓存有广告");
        // Stays false when no ad is registered for the channel and code, so the script gets the
        // same answer as for an ad that has not loaded.
        boolean hasCacheAd = false;

        DDRewardVideoAdBase rewardVideoAdBase = this.getRewardVideoAdByChannel(channel, codeId);
        if(rewardVideoAdBase != null) {
            hasCacheAd = rewardVideoAdBase.hasLoadedAd();
            DDApplication.showDebugText(channel.getName(), String.format("是否有缓存广告 %b", hasCacheAd));
        }

        return hasCacheAd;
    }

    /**
     * 初始化广告渠道
     * @param activity
     */
    public void init(Context activity) {

        this.channelAds = new ArrayList<>();
        this.mainActive = activity;
    }

    /**
     * 请求加载广告
     * @param channelId 广告渠道ID
     * @param codeId    广告代码
     * @param param     广告参数
     */
    public void loadAdByChannelId(int channelId, String codeId, String param){
        // param is not used for loading; only playAdByChannelId passes a param on to the ad.
        DDAdChannel channel = DDAdChannel.getChannelById(channelId);
        DDApplication.showDebugText(channel.getName(), String.format("开始请求加载视频奖励广告  codeId:%s", codeId));

        DDRewardVideoAdBase rewardVideoAdBase = this.getRewardVideoAdByChannel(channel, codeId);
        if(rewardVideoAdBase != null) {
            rewardVideoAdBase.loadAd();
        }
    }

    /**
     * 播放广告
     */
    public void playAdByChannelId(int channelId, String codeId, String param){

        DDAdChannel channel = DDAdChannel.getChannelById(channelId);
        DDApplication.showDebugText(channel.getName(), String.format("开始请求播放视频奖励广告  codeId:%s", codeId));

        DDRewardVideoAdBase rewardVideoAdBase = this.getRewardVideoAdByChannel(channel, codeId);
        if(rewardVideoAdBase != null) {
            // On these two channels the found ad may have been created for another code id, so the
            // requested code and param are stored on it before it plays.
            if (rewardVideoAdBase.getChannel() == DDAdChannel.CHUANSHANJIA ||
                rewardVideoAdBase.getChannel() == DDAdChannel.BAIDU) {
                rewardVideoAdBase.updateCodeId(codeId);
                rewardVideoAdBase.updateParam(param);
            }
            rewardVideoAdBase.playAd();
        }
    }

    // 激励广告监听实现

    @Override
    public void onAdLoadError(DDAdChannel channel, int errCode, String errMsg) {

        DDApplication.showDebugText(channel.getName(), String.format("奖励视频广告 请求加载广告失败 errCode: %d errMsg: %s", errCode, errMsg));

        // The channel id and errCode go in as bare numbers and the message is escaped and quoted.
        // For example, channel 3, code 5 and the message no fill give
        // adsMgr.nativeVideoLoadErrorCallBack(3,5,"no fill");.
        JniMsgManager.getInstance().doJs("adsMgr.nativeVideoLoadErrorCallBack(" + channel.getId() + "," + errCode + ",\"" + escapeJs(errMsg) + "\");");
    }

    @Override
    public void onAdLoaded(DDAdChannel channel) {

        DDApplication.showDebugText(channel.getName(), "奖励视频广告 请求加载广告成功");
        JniMsgManager.getInstance().doJs("adsMgr.nativeVideoLoadedCallBack(" + channel.getId() + ");");
    }

    @Override
    public void onPlayVideoError(DDAdChannel channel, int errCode, String errMsg) {

        DDApplication.showDebugText(channel.getName(), String.format("奖励视频广告 播放广告错误 errCode: %d errMsg: %s", errCode, errMsg));
        JniMsgManager.getInstance().doJs("adsMgr.nativeVideoPlayErrorCallBack(" + channel.getId() + "," + errCode + ",\"" + escapeJs(errMsg) + "\");");
    }

    @Override
    public void onAdShow(DDAdChannel channel) {

        DDApplication.showDebugText(channel.getName(), "奖励视频播放展现");
        JniMsgManager.getInstance().doJs("adsMgr.nativeVideoShowCallBack(" + channel.getId() + ");");
    }

    @Override
    public void onVideoClicked(DDAdChannel channel) {
        DDApplication.showDebugText(channel.getName(), "奖励视频广告被点击");
        JniMsgManager.getInstance().doJs("adsMgr.nativeVideoClickedCallBack(" + channel.getId() + ");");
    }

    @Override
    public void onVideoComplete(DDAdChannel channel) {
        DDApplication.showDebugText(channel.getName(), "奖励视频播放完成");
        // A finished video reaches script as nativeVideoPlayFinishCallBack, with only the channel
        // id as argument.
        JniMsgManager.getInstance().doJs("adsMgr.nativeVideoPlayFinishCallBack(" + channel.getId() + ");");
    }

    @Override
    public void onAdClose(DDAdChannel channel) {
        DDApplication.showDebugText(channel.getName(), "奖励视频被关闭");
        JniMsgManager.getInstance().doJs("adsMgr.nativeVideoClosedCallBack(" + channel.getId() + ");");
    }

    @Override
    public void onSkippedVideo(DDAdChannel channel) {
        // A skip is only logged; no script callback is sent for it.
        DDApplication.showDebugText(channel.getName(), "奖励视频广告跳过");
    }

    @Override
    public void onVideoReward(DDAdChannel channel, boolean rewardVerify, String rewardName, int rewardAmount) {
        DDApplication.showDebugText(channel.getName(), "奖励视频广告播放获取奖励");
        // Only a verified reward reaches the script, as the channel id, the escaped reward name
        // and the amount.
        if (rewardVerify) {
            JniMsgManager.getInstance().doJs("adsMgr.nativeVideoRewardVerifyCallBack(" + channel.getId() + ",\"" + escapeJs(rewardName) + "\"," + rewardAmount + ");");
        }
    }
}
