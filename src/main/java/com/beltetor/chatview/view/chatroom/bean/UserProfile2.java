/*
 * Mutable user profile used by member lists and follow buttons: MemberListConverter fills the ID,
 * remark, nickname, avatar and role icon from group attributes, and FollowedUtils reads the
 * relationship and rewrites it after a follow or unfollow succeeds.
 */
package com.beltetor.chatview.view.chatroom.bean;

import com.beltetor.chatview.dto.ChatViewUserRelationship;

public class UserProfile2 {

    public static final String CLASS_TAG = "a";

    private String userId;

    private String nickName;

    private String avatarUrl;

    private String roleIcon;

    private String remark;

    /**
     * Defaults to NONE, so a fresh profile renders as not followed; FollowedUtils ignores clicks
     * while this is null.
     */
    private ChatViewUserRelationship relationship = ChatViewUserRelationship.NONE;

    public ChatViewUserRelationship getRelationship() {
        return relationship;
    }

    public void setRelationship(ChatViewUserRelationship relationship) {
        this.relationship = relationship;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * FollowedUtils parses this with Long.parseLong, so follow actions need it to be a numeric
     * string.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getRoleIcon() {
        return roleIcon;
    }

    public void setRoleIcon(String roleIcon) {
        this.roleIcon = roleIcon;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
