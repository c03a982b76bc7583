/*
 * A mutable holder for one page: its cover image path, tab name, description and click listener,
 * with public fields and matching accessors.
 */
package com.beltetor.solo.widgetlibrary.zoomviewpager;

import android.view.View;

public class ZoomViewPagerVO {
    public String coverPath;
    public String tabName;
    public String desc;
    public View.OnClickListener onClickListener;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * A null-aware equality check over coverPath, tabName and desc only. The click listener is
     * ignored, so two items that differ only in their listener compare equal. compareData itself
     * must not be null.
     */
    public boolean compare(ZoomViewPagerVO compareData){
        return (compareData.coverPath==null ? this.coverPath==null : compareData.coverPath.equals(this.coverPath))
                &&(compareData.tabName==null ? this.tabName==null : compareData.tabName.equals(this.tabName))
                &&(compareData.desc==null ? this.desc==null : compareData.desc.equals(this.desc));
    }
}
