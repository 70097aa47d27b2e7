/*
 * Base for one network's splash ad. It holds the context, the shared splash view and container,
 * the listener, the code id, the state and the channel, while subclasses supply initAd, load and
 * play. DDSplashAdManager builds one subclass per createAdByChannelId call, passes in the view and
 * container it inflated in init, and calls initAd on the UI thread.
 */
package org.melnodex.jungleadventure.ad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class DDSplashAdBase
{
    // 当前登载广告的Activity
    protected Context mainActive  = null;
    /**
     * These are the manager's single inflated view and container, shared by every splash ad. The
     * manager empties the container and hides the view whenever a splash ends.
     */
    protected View mSplashView;
    protected FrameLayout mSplashContainer;

    protected String codeId;                            // 广告code
    protected DDSplashAdListener listener;              // 广告监听回调
    protected DDAdState adState = DDAdState.AD_STATE_NONE; // 广告状态
    /**
     * Defaults to NONE. Subclasses set their own value, which the manager uses as the channel in
     * script callbacks.
     */
    protected DDAdChannel channel = DDAdChannel.NONE;  // 广告渠道(穿山甲,多盟,优量汇,百度)

    public DDSplashAdBase(Context main, View splashView, FrameLayout splashContainer, DDSplashAdListener l) {
        mainActive = main;
        listener = l;
        mSplashContainer = splashContainer;
        mSplashView = splashView;
    }

    public DDAdChannel getChannel() {
        return this.channel;
    }

    /**
     * 初始化广告
     * @param appId  app的appId，需前去广告平台查看
     * @param codeId 广告代码，需前去广告平台查看
     */
    protected abstract void initAd(String appId, String codeId);

    /**
     * 加载广告，具体加载的内容请看子类
     */
    protected abstract void load();

    /**
     * 播放广告，具体播放的内容请看子类
     */
    protected abstract void play();

}
