/*
 * Holds the header section data of the detail UI, copied from a HeadStructure in the constructor:
 * the title, image display type, tag texts, three Attribute entries, the action tags and the
 * selected position. Unlike the attribute view objects, the three Attribute fields are kept as
 * Attribute rather than flattened. Both lists are stored as the references the HeadStructure
 * getters return, with no copy made here.
 */
package com.beltetor.instrument.dictionary.detail.ui.vo;

import com.beltetor.instrument.dictionary.detail.bo.ActionTag;
import com.beltetor.instrument.dictionary.detail.bo.Attribute;
import com.beltetor.instrument.dictionary.detail.bo.HeadStructure;

import java.util.List;

public class HeadStructureHorizon {
    // 当前选择的位置
    private int selectIndex = 0;
    // 头部标题
    private String title;
    // 图片展示类型
    private Integer imageViewType;
    /**
     * Neither list is checked for null or emptiness here; readers get exactly what the
     * HeadStructure supplied.
     */
    private List<String> tagList;
    private Attribute launchDate;
    private Attribute guidePrice;
    private Attribute color;
    private List<ActionTag> actionTagList;

    /**
     * A null headStructure throws NullPointerException on the first getter call.
     */
    public HeadStructureHorizon(HeadStructure headStructure) {
        this.title = headStructure.getTitle();
        this.imageViewType = headStructure.getImageViewType();
        this.tagList = headStructure.getTagList();
        this.launchDate = headStructure.getLaunchDate();
        this.guidePrice = headStructure.getGuidePrice();
        this.color = headStructure.getColor();
        this.actionTagList = headStructure.getActionTagList();
        this.selectIndex = headStructure.getSelectIndex();
    }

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

    /**
     * No range check is made against tagList or actionTagList, so callers must keep the index
     * within whichever list it refers to.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
