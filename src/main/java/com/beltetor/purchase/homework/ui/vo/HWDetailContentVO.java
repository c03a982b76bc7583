package com.beltetor.purchase.homework.ui.vo;

/**
 * 作业内容/作业要求：小标题和正文
 */
public class HWDetailContentVO {
    private String title;
    private String desc;

    public HWDetailContentVO(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
