/*
 * Serializable data for one quick-know class block: a title, link and icon, a flag about resource
 * titles, and the list of resources shown under the block. It has only plain fields with getters
 * and setters, and no validation or defaults.
 */
package com.beltetor.solo.quick_know.dto;

import java.io.Serializable;
import java.util.List;

public class QuickKnowClassResponse implements Serializable {

    private String title; //标题名称
    private String link;

    private String icon; //icon url

    /**
     * Boxed, so it is null when unset; unbox it only after a null check.
     */
    private Integer showResourceTitle;

    private List<QuickKnowResourceResponse> quickKnowResourceList;

    public Integer getShowResourceTitle() {
        return showResourceTitle;
    }

    public void setShowResourceTitle(Integer showResourceTitle) {
        this.showResourceTitle = showResourceTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<QuickKnowResourceResponse> getQuickKnowResourceList() {
        return quickKnowResourceList;
    }

    public void setQuickKnowResourceList(List<QuickKnowResourceResponse> quickKnowResourceList) {
        this.quickKnowResourceList = quickKnowResourceList;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Names the ints 0 and 1; nothing in this class compares showResourceTitle against them.
     */
    public interface ShowTitleState {

        int HIDDEN = 0;
        int VISIBLE = 1;
    }
}
