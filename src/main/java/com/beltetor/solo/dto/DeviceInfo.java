package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 交给 H5 页面的设备信息。
 */
public class DeviceInfo implements Serializable {

    private String osVersion;
    private String versionName;
    private int versionCode;
    private String model;

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }


    public DeviceInfo() {
    }

    public DeviceInfo(String osVersion, String versionName, int versionCode, String model) {
        this.osVersion = osVersion;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.model = model;
    }
}
