package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 登记设备所用的推送平台（type：0 小米推送，1 个推）
 */
public class CreatePushInfoRequest implements Serializable {

    private Long userId;

    private String deviceId;

    private Integer type;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
