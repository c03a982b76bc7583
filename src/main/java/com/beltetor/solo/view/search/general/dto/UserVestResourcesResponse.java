package com.beltetor.solo.view.search.general.dto;

import java.io.Serializable;

/**
 * 搜索建议页的一个运营位：标题与跳转地址。
 */
public class UserVestResourcesResponse implements Serializable {

    private String title;
    private String target;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
