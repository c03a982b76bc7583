/*
 * Holds the profile and token of a signed-in user as built by the QQ and Weibo actions, with plain
 * getters and setters and no checks.
 */
package com.beltetor.social.model;

import com.beltetor.social.emun.Platform;

public class SocialUser {
    /**
     * Set by the QQ action; the Weibo action fills uid instead.
     */
    private String openId;
    private String nickname;
    /**
     * Stays 0 when the platform gives no recognised gender, as with a Weibo value other than m or
     * f.
     */
    private int gender;// 性别，1=男，2=女
    private String province;
    private String city;
    /**
     * The QQ and Weibo actions fill imageUrl with the profile picture and leave this field unset.
     */
    private String avatarUrl;
    private String imageUrl;
    private String uid;
    /**
     * Token string from the platform login, set by both actions.
     */
    private String accessToken;
    private Platform platform;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Platform getPlatform() {
        return platform;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }
}
