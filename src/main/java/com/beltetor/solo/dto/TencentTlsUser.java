package com.beltetor.solo.dto;

import java.io.Serializable;

public class TencentTlsUser implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * IM 帐号
     */
    private String identifier;

    /**
     * IM 登录签名
     */
    private String sig;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
