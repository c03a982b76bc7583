package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * TV login: the TV device id the signed-in phone confirms.
 */
public class TvLoginRequest implements Serializable {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
