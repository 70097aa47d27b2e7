/*
 * Stand-in for the DuoMeng SDK's table of view ids (the ad SDK is not rebuilt here): the views of
 * the app's own layout activity_dmportrait_ad.
 */
package com.dm.sdk.res;

import org.melnodex.jungleadventure.R;

public final class IdRes {

    public static final int rela_show_video = R.id.rela_show_video;
    public static final int video_ver = R.id.video_ver;
    public static final int lea_mute = R.id.lea_mute;
    public static final int img_mute_controller = R.id.img_mute_controller;
    public static final int pb_count_time = R.id.pb_count_time;
    public static final int lea_bottom = R.id.lea_bottom;
    public static final int image_ads_logo = R.id.image_ads_logo;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_app_open_tip = R.id.tv_app_open_tip;
    public static final int tv_get_reward = R.id.tv_get_reward;
    public static final int tv_open = R.id.tv_open;
    public static final int lea_finish = R.id.lea_finish;
    public static final int img_ads_finish_logo = R.id.img_ads_finish_logo;
    public static final int tv_finish_title = R.id.tv_finish_title;
    public static final int tv_finish_content = R.id.tv_finish_content;
    public static final int tv_finish_open = R.id.tv_finish_open;
    public static final int img_close = R.id.img_close;
}
