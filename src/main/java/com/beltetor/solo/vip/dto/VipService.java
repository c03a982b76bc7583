package com.beltetor.solo.vip.dto;

import java.io.Serializable;

/**
 * One service a VIP plan offers: icon and text.
 */
public class VipService implements Serializable {

    private String icon;
    private String service;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
