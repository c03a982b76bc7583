/*
 * Follow operations registered through ChatStatusInstance.setListener and called by FollowedUtils
 * when a follow button is clicked.
 */
package com.beltetor.chatview.view.chatroom.callback;

/**
 * 当前登录用户关注别人的动作
 * 调用该方法成功后，需刷新UI上该用户的当前关系
 **/
public interface FollowAction {

    void follow(long currentUserId, long targetUserId, FollowCallback callback);

    void unfollow(long currentUserId, long targetUserId, FollowCallback callback);

    /**
     * FollowedUtils changes the relationship only when success is true.
     */
    interface FollowCallback {
        void onResult(boolean success);
    }
}
