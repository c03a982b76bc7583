/*
 * Requests the login fragment and records, in popupSource, which screen made the request.
 */
package com.beltetor.solo.event;

/**
 * 登录的fragment弹出请求
 *
 */
public class NeedLoginFragmentPopupRequestEvent {
    //TODO 如果有进入登陆的新的界面、方式，可在这里增加POPUP_SOURCETYPE_XXX
    public static final int POPUP_SOURCETYPE_WATERFALL = 1;
    public static final int POPUP_SOURCETYPE_DETAIL = 2;
    public static final int POPUP_SOURCETYPE_USER_LIST = 3;

    /**
     * 发出请求方的来源
     */
    private int popupSource;

    /**
     * The source is a plain int and is not checked, so any value other than the three constants
     * passes through unchanged.
     */
    public NeedLoginFragmentPopupRequestEvent(int popupSource) {
        this.popupSource = popupSource;
    }

    public int getPopupSource() {
        return popupSource;
    }

    public void setPopupSource(int popupSource) {
        this.popupSource = popupSource;
    }

}
