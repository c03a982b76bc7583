package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 修改用户资料的请求：只发送设置了的字段
 */
public class UserProfileRequest implements Serializable {

    private Long userId;

    private String userNick;

    private String iconPath;

    private Integer sex;

    private String birthday;

    private String userDesc;

    private String province;

    private String city;

    private List<IdNamePair> userTags;

    private Long onOff;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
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

    public List<IdNamePair> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<IdNamePair> userTags) {
        this.userTags = userTags;
    }

    public Long getOnOff() {
        return onOff;
    }

    public void setOnOff(Long onOff) {
        this.onOff = onOff;
    }
}
