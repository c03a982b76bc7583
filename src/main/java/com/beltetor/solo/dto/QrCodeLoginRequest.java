package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 扫码登录电视 / 网页：二维码里的设备标识和设备类型，以及要登录的用户
 */
public class QrCodeLoginRequest implements Serializable {

    private Long userId;

    private String deviceId;

    private Integer deviceType;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }
}
