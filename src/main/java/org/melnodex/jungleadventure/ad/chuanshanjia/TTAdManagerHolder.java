/*
 * Initializes the ad SDK once per process and hands out its manager. Both init overloads go
 * through doInit, which calls TTAdSdk.init only while sInit is false. get throws RuntimeException
 * until that has happened, so init has to run before any ad class calls createAdNative.
 */
package org.melnodex.jungleadventure.ad.chuanshanjia;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
	private static boolean sInit;
	
    private static TTAdConfig buildConfig(Context context, String codeId) {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("丛林之巅")
                .paid(false) //是否为付费应用
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //关闭调试日志
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(true) //是否支持多进程，true支持
                .needClearTaskReset()  
                .build();
    }
	
    private static void doInit(Context context, String codeId) {
        // After the first successful call sets the flag, later calls are ignored whatever code id
        // they pass, so the first config stays in effect.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context, codeId));
            sInit = true;
        }
    }
	
	public static void init(Context context) {
        doInit(context, "YOUR_APP_ID");
	}
	
	public static void init(Context context, String codeId) {
        doInit(context, codeId);
	}
	
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        // Only reached after init, so TTAdSdk has been initialized with the config from
        // buildConfig.
        return TTAdSdk.getAdManager();
    }
}
