/*
 * Maps each ad network to a display name and a numeric id from 0 to 4, with NONE as id 0. The
 * managers turn ids that arrive from script into constants with getChannelById, and use getName
 * for debug text.
 */
package org.melnodex.jungleadventure.ad;

public enum DDAdChannel
{
    NONE("未知", 0),                    // 未知
    CHUANSHANJIA("穿山甲", 1),          // 穿山甲
    DUOMENG("多盟",2),                  // 多盟
    YOULIANGHUI("优量汇", 3),            // 优量汇
    BAIDU("百度", 4);                         // 百度
    private String name;
    private int id;

    DDAdChannel(String name, int id) {  // 必须是private的，否则编译错误
        this.name = name;
        this.id = id;
    }

    /**
     * Scans values() in declaration order. An unknown id such as 7 falls back to NONE rather than
     * null, so callers can always call getName() and getId() on the result.
     */
    public static DDAdChannel getChannelById(int id) {
        DDAdChannel[] channels = DDAdChannel.values();
        for(DDAdChannel channel: channels) {
            if(channel.getId() == id) {
                return channel;
            }
        }
        return DDAdChannel.NONE;
    }

    /**
     * Unlike getChannelById, this returns null for an id that matches no constant.
     */
    public static String getName(int id) {
        for (DDAdChannel channel : DDAdChannel.values()) {
            if (channel.getId() ==id) {
                return channel.name;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
