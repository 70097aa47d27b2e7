/*
 * Callbacks a splash ad uses to report load, timeout, error, skip, finish, click and show events.
 * DDSplashAdManager implements them and ends the splash on errors, timeout, skip and finish.
 */
package org.melnodex.jungleadventure.ad;

public interface DDSplashAdListener {

    // 加载成功
    void onSplashAdLoad(DDAdChannel channel);
    // 加载失败
    void onLoadError(DDAdChannel channel, int errCode, String errMsg);
    // 加载超时
    void onLoadTimeout(DDAdChannel channel);
    // 播放错误
    void onPlayError(DDAdChannel channel, int errCode, String errMsg);
    // 播放跳过
    void onAdSkip(DDAdChannel channel);
    // 播放完成
    void onPlayTimeOver(DDAdChannel channel);
    // 广告点击
    void onAdClicked(DDAdChannel channel);
    // 广告展现
    void onAdShow(DDAdChannel channel);
}
