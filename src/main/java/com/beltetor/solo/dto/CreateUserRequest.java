package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 创建用户 / 注册 / 第三方登录的请求：账号、平台（providerId：0 手机，1 微博，2 微信，3 QQ）、资料和位置
 */
public class CreateUserRequest implements Serializable {

    private String accountNo;
    private Integer providerId;
    private String password;
    private String userNick;
    private String iconPath;
    private Integer sex;
    private String province;
    private String city;
    private Double lat;
    private Double lng;
    private String wechatUnionId;
    private String boundPhone;
    private String uniqueSmsKey;
    private String notNeedBoundPhone;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public Integer getProviderId() {
        return providerId;
    }

    public void setProviderId(Integer providerId) {
        this.providerId = providerId;
    }

    /**
     * providerId 的文字形式，未设置时为 null
     */
    public String getProviderStr() {
        return providerId == null ? null : String.valueOf(providerId);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getWechatUnionId() {
        return wechatUnionId;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }

    public String getBoundPhone() {
        return boundPhone;
    }

    public void setBoundPhone(String boundPhone) {
        this.boundPhone = boundPhone;
    }

    public String getUniqueSmsKey() {
        return uniqueSmsKey;
    }

    public void setUniqueSmsKey(String uniqueSmsKey) {
        this.uniqueSmsKey = uniqueSmsKey;
    }

    public String getNotNeedBoundPhone() {
        return notNeedBoundPhone;
    }

    public void setNotNeedBoundPhone(String notNeedBoundPhone) {
        this.notNeedBoundPhone = notNeedBoundPhone;
    }
}
