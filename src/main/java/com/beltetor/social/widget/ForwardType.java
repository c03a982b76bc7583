/*
 * Sharing channels, each with a fixed numeric value and a channel key string. The enum also offers
 * a lookup by numeric value and a display label for each value.
 */
package com.beltetor.social.widget;

public enum ForwardType {
    solo(0, "solo"),
    weibo(1, "weibo"),
    wechat_timeline(2, "wechatTimeline"),
    wechat_session(3, "wechatSession"),
    qq_session(4, "qqSession"),
    qq_zone(5, "qZone");

    // 定义私有变量
    private int value;
    private String channel;

    // 构造函数，枚举类型只能为私有
    ForwardType(int nValue, String channel) {
        this.value = nValue;
        this.channel = channel;
    }

    /**
     * Scans the constants in order. A value outside 0 to 5, such as 6, throws
     * IllegalArgumentException rather than returning null.
     */
    public static ForwardType fromValue(int value) {
        for (ForwardType actionEnum : ForwardType.values()) {
            if (value == actionEnum.getValue()) {
                return actionEnum;
            }
        }
        throw new IllegalArgumentException("Invalid value: " + value);
    }

    public String getChannel() {
        return channel;
    }

    public int getValue() {
        return value;
    }

    /**
     * Compares numeric values, so only solo returns true.
     */
    public boolean isSolo() {
        return this.getValue() == solo.getValue() ? true : false;
    }

    /**
     * Switches on the numeric value. Every value from 0 to 5 has a label, so no current constant
     * reaches the empty-string default.
     */
    public String getForwardTypeDesc() {
        String retStr = "";
        switch (value) {
            case 0:
                retStr = "finger";
                break;
            case 1:
                retStr = "新浪微博";
                break;
            case 2:
                retStr = "朋友圈";
                break;
            case 3:
                retStr = "微信好友";
                break;
            case 4:
                retStr = "QQ";
                break;
            case 5:
                retStr = "QQ空间";
                break;
            default:
                break;
        }
        return retStr;
    }
}
