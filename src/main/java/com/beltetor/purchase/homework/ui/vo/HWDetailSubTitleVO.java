package com.beltetor.purchase.homework.ui.vo;

/**
 * 小标题
 */
public class HWDetailSubTitleVO {
    private String title;

    public HWDetailSubTitleVO(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
