package com.beltetor.solo.ad.dto;

import java.io.Serializable;

/**
 * 个人中心广告位的内容：标题、说明和点击后打开的地址（路由 URI）。
 */
public class UserVestResourcesResponse implements Serializable {

    private String title;
    private String des;
    private String target;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
