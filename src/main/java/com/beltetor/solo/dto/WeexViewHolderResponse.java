package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Map;

/**
 * 首页模板中的 Weex 块：页面地址、高度与扩展参数（achieveType=native 时由原生渲染）
 */
public class WeexViewHolderResponse implements Serializable {
    private String url;
    private Integer height;
    private Map<String, String> extendInfo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
