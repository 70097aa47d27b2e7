/*
 * Holds shared ad constants: a one-second interval in milliseconds, a 720 by 1280 ad area and a
 * splash timeout.
 */
package org.melnodex.jungleadventure.ad;

public class DDAdConfig {

    public static final long DELTA_TM = 1 * 1000;      // 一秒钟时间间隔

    public static final int AD_WIDTH = 720;            // 广告区域宽度
    public static final int AD_HEIGHT = 1280;          // 广告区域高度

    public static final int AD_SPLASH_TIME_OUT = 3000;  // 超时时间

}
