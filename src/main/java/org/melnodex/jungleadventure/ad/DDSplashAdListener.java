package org.melnodex.jungleadventure.ad;

/**
 * Splash ad callbacks. The manager treats load, click and show as events; every other callback
 * ends the splash.
 */
public interface DDSplashAdListener {

    // 加载成功
    abstract void onSplashAdLoad(DDAdChannel channel);
    // 加载失败
    abstract void onLoadError(DDAdChannel channel, int errCode, String errMsg);
    // 加载超时
    abstract void onLoadTimeout(DDAdChannel channel);
    // 播放错误
    abstract void onPlayError(DDAdChannel channel, int errCode, String errMsg);
    // 播放跳过
    abstract void onAdSkip(DDAdChannel channel);
    // 播放完成
    abstract void onPlayTimeOver(DDAdChannel channel);
    // 广告点击
    abstract void onAdClicked(DDAdChannel channel);
    // 广告展现
    abstract void onAdShow(DDAdChannel channel);
}
