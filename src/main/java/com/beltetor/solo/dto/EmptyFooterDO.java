package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 空列表的底部：图标、两行文字、背景色与高度。
 */
public class EmptyFooterDO implements Serializable {

    public int emptyFooterIconResId;
    public String emptyText1;
    public String emptyText2;
    public int bgColorResId;
    public int height;
    public boolean hasButton;
    private boolean goneOrNot;

    public int getEmptyFooterIconResId() {
        return emptyFooterIconResId;
    }

    public void setEmptyFooterIconResId(int emptyFooterIconResId) {
        this.emptyFooterIconResId = emptyFooterIconResId;
    }

    public String getEmptyText1() {
        return emptyText1;
    }

    public void setEmptyText1(String emptyText1) {
        this.emptyText1 = emptyText1;
    }

    public String getEmptyText2() {
        return emptyText2;
    }

    public void setEmptyText2(String emptyText2) {
        this.emptyText2 = emptyText2;
    }

    public int getBgColorResId() {
        return bgColorResId;
    }

    public void setBgColorResId(int bgColorResId) {
        this.bgColorResId = bgColorResId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean getHasButton() {
        return hasButton;
    }

    public void setHasButton(boolean hasButton) {
        this.hasButton = hasButton;
    }

    public boolean isGoneOrNot() {
        return goneOrNot;
    }

    public void setGoneOrNot(boolean goneOrNot) {
        this.goneOrNot = goneOrNot;
    }


    public EmptyFooterDO() {
    }

    public EmptyFooterDO(int emptyFooterIconResId, String emptyText1, String emptyText2, int bgColorResId) {
        this.emptyFooterIconResId = emptyFooterIconResId;
        this.emptyText1 = emptyText1;
        this.emptyText2 = emptyText2;
        this.bgColorResId = bgColorResId;
    }
}
