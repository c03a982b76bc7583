package com.beltetor.purchase.homework.ui.vo;

/**
 * 区块标题：标题和可选的说明（为 null 时不显示）
 */
public class HWHeaderVO {
    private String title;
    private String desc;

    public HWHeaderVO(String title, String desc) {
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
