package com.beltetor.solo.view.userdetail.event;

/**
 * 用户主页的头部进入（attach）或离开（detach）屏幕，页面据此显示或隐藏吸顶标题栏
 */
public class UserHomePageHeaderEvent {

    private final String pageId;

    private final boolean attach;

    /** 当前用户是否已关注主页的用户 */
    private final boolean focused;

    private final Long userId;

    public UserHomePageHeaderEvent(String pageId, boolean attach, boolean focused, Long userId) {
        this.pageId = pageId;
        this.attach = attach;
        this.focused = focused;
        this.userId = userId;
    }

    public String getPageId() {
        return pageId;
    }

    public boolean isAttach() {
        return attach;
    }

    public boolean isFocused() {
        return focused;
    }

    public Long getUserId() {
        return userId;
    }
}
