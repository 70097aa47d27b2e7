/*
 * Callbacks a reward-video ad uses to report load, play, show, click, completion, close, skip and
 * reward events, each tagged with its channel. DDRewardVideoAdManager implements them and forwards
 * most of them to script.
 */
package org.melnodex.jungleadventure.ad;

public interface DDRewardVideoAdListener {

    /**
     * 连接服务失败调用
     * @param errCode   错误ID
     * @param errMsg    错误提示
     */
    void onAdLoadError(DDAdChannel channel, int errCode, String errMsg);

    /**
     * 成功加载广告后的回调
     */
    void onAdLoaded(DDAdChannel channel);

    /**
     * 播放失败错误回调
     */
    void onPlayVideoError(DDAdChannel channel, int errCode, String errMsg);

    /**
     * 广告被展示回调
     */
    void onAdShow(DDAdChannel channel);

    /**
     * 广告被点击回调
     */
    void onVideoClicked(DDAdChannel channel);

    /**
     * 视频播放完成回调
     */
    void onVideoComplete(DDAdChannel channel);

    /**
     * 视频广告被关闭回调
     */
    void onAdClose(DDAdChannel channel);

    /**
     * 跳过视频回调
     */
    void onSkippedVideo(DDAdChannel channel);

    /**
     * 视频验证
     * @param rewardVerify
     */
    void onVideoReward(DDAdChannel channel, boolean rewardVerify, String rewardName, int rewardAmount);
}
