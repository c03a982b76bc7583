/*
 * Maps the six share channels to a numeric code, a channel string and a display label. fromValue
 * turns a stored code back into a constant, and getForwardTypeDesc turns one into the text shown
 * to users.
 */
package com.beltetor.solo.dto;

public enum ForwardType {
    solo(0, "solo"),
    weibo(1, "weibo"),
    wechat_timeline(2, "wechatTimeline"),
    wechat_session(3, "wechatSession"),
    qq_session(4, "qqSession"),
    qq_zone(5, "qZone");

    private int value;
    private String channel;

    ForwardType(int value, String stringValue) {
        this.value = value;
        this.channel = stringValue;
    }

    /**
     * Scans every constant for a matching code. An unknown code such as 6 throws
     * IllegalArgumentException rather than returning null.
     */
    public static ForwardType fromValue(int value) {
        for (ForwardType forwardType : ForwardType.values()) {
            if (value == forwardType.getValue()) {
                return forwardType;
            }
        }
        throw new IllegalArgumentException("Invalid value: " + value);
    }

    public String getChannel() {
        return this.channel;
    }

    public int getValue() {
        return value;
    }

    /**
     * Compares the numeric codes, so only the constant with code 0 answers true.
     */
    public boolean isSolo() {
        return this.getValue() == ForwardType.solo.getValue();
    }

    /**
     * Switches on the numeric code, not the constant. A code outside 0 to 5 would fall through
     * every case and return the empty string.
     */
    public String getForwardTypeDesc() {
        String share = "";
        switch (value) {
            case 0:
                share = "finger";
                break;
            case 1:
                share = "新浪微博";
                break;
            case 2:
                share = "朋友圈";
                break;
            case 3:
                share = "微信好友";
                break;
            case 4:
                share = "QQ";
                break;
            case 5:
                share = "QQ空间";
                break;
        }
        return share;
    }
}
