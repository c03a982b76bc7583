/*
 * Holds the header data for a detail view: an image view type, a title, tag strings, three
 * Attribute values, a list of action tags and a selected index, all read and written through plain
 * accessors.
 */
package com.beltetor.instrument.dictionary.detail.bo;

import java.util.List;

public class HeadStructure {
    /**
     * Boxed, so it is null until set.
     */
    private Integer imageViewType;
    private String title;// 标题
    private List<String> tagList;

    /**
     * Launch date, guide price and color are held as Attribute objects rather than plain text.
     */
    private Attribute launchDate;
    private Attribute guidePrice;
    private Attribute color;
    private List<ActionTag> actionTagList;

    /**
     * The only field with a starting value: 0 until setSelectIndex is called; nothing here checks
     * it against any list size.
     */
    private int selectIndex = 0;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getImageViewType() {
        return imageViewType;
    }

    public void setImageViewType(Integer imageViewType) {
        this.imageViewType = imageViewType;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public Attribute getLaunchDate() {
        return launchDate;
    }

    public void setLaunchDate(Attribute launchDate) {
        this.launchDate = launchDate;
    }

    public Attribute getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(Attribute guidePrice) {
        this.guidePrice = guidePrice;
    }

    public Attribute getColor() {
        return color;
    }

    public void setColor(Attribute color) {
        this.color = color;
    }

    public List<ActionTag> getActionTagList() {
        return actionTagList;
    }

    public void setActionTagList(List<ActionTag> actionTagList) {
        this.actionTagList = actionTagList;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
