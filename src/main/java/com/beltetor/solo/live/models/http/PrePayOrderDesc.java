package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class PrePayOrderDesc implements Serializable {
    private static final long serialVersionUID = 1L;

    private String icon;

    private String label;

    private String value;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
