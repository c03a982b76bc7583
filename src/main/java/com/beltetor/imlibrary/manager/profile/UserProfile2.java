package com.beltetor.imlibrary.manager.profile;

import com.tencent.imsdk.TIMUserProfile;

/**
 * IM 用户资料：id、昵称、头像
 */
public class UserProfile2 {

    private String userId;

    private String nickName;

    private String faceUrl;

    public UserProfile2() {
    }

    public UserProfile2(TIMUserProfile profile) {
        if (profile != null) {
            this.userId = profile.getIdentifier();
            this.nickName = profile.getNickName();
            this.faceUrl = profile.getFaceUrl();
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
