/*
 * Enumerates the states an ad passes through (none, loading, loaded, playing), each with a label
 * and a numeric code. The label has no getter, so only Code() is exposed.
 */
package org.melnodex.jungleadventure.ad;

public enum DDAdState {
    // 未知
    AD_STATE_NONE("默认",0),
    // 加载广告中
    AD_STATE_LOADING("加载中",1),
    // 加载广告完成
    AD_STATE_LOADED("加载完成", 2),
    // 广告播放中
    AD_STATE_PLAYING("播放中", 3);
    private String name;
    private int code;

    DDAdState(String name, int code) {  // 必须是private的，否则编译错误
        this.name = name;
        this.code = code;
    }
    public int Code() {
        return code;
    }
}
