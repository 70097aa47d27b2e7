/*
 * Enumerates ad error codes with messages, grouped by range: 0 for unknown, 101 to 103 for reward
 * video and 201 to 204 for splash. Code() and Msg() expose the pair.
 */
package org.melnodex.jungleadventure.ad;

public enum DDAdError
{
    /*  0 --- 100 未知**/
    NONE("未知错误", 0),                    // 未知错误
    /*  100 --- 200 激励广告错误**/
    RV_AD_ERR_EXPIRETIME("广告过期", 101),
    RV_AD_ERR_NOTLOADED("没有加载好的广告", 102),
    RV_AD_ERR_SDK_VER_ERR("系统版本过高", 103),
    /*  200 --- 300 开屏广告错误**/
    SP_AD_ERR_NOTINIT("没有初始广告对象", 201),
    SP_AD_ERR_NOTLOADED("没有加载好的广告", 202),
    SP_AD_ERR_CHANNEL_ERR("未知渠道", 203),
    SP_AD_ERR_SDK_VER_ERR("系统版本过高", 204);

    private String msg;
    private int code;

    DDAdError(String msg, int code) {  // 必须是private的，否则编译错误
        this.msg = msg;
        this.code = code;
    }
    /**
     * DDSplashAdManager sends SP_AD_ERR_CHANNEL_ERR's code, 203, to script as the event code when
     * no splash ad exists for the channel.
     */
    public int Code() {
        return  code;
    }
    public String Msg() {
        return msg;
    }
}
