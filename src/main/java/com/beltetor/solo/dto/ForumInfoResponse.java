package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 一个版块(论坛)：名称、封面、提示标签、父版块与子版块。
 */
public class ForumInfoResponse implements Serializable {

    private Long forumId;
    private String forumName;
    private String forumCover;
    private Integer forumType;
    private Long fatherId;
    private String fatherForumName;
    private Integer orderType;
    private String tips;
    private String tipsBackgroundColor;
    private String forumDetailAddress;
    private List<ForumInfoResponse> childrens;
    @JSONField(serialize = false)
    private boolean selected;

    public Long getForumId() {
        return forumId;
    }

    public void setForumId(Long forumId) {
        this.forumId = forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getForumCover() {
        return forumCover;
    }

    public void setForumCover(String forumCover) {
        this.forumCover = forumCover;
    }

    public Integer getForumType() {
        return forumType;
    }

    public void setForumType(Integer forumType) {
        this.forumType = forumType;
    }

    public Long getFatherId() {
        return fatherId;
    }

    public void setFatherId(Long fatherId) {
        this.fatherId = fatherId;
    }

    public String getFatherForumName() {
        return fatherForumName;
    }

    public void setFatherForumName(String fatherForumName) {
        this.fatherForumName = fatherForumName;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTipsBackgroundColor() {
        return tipsBackgroundColor;
    }

    public void setTipsBackgroundColor(String tipsBackgroundColor) {
        this.tipsBackgroundColor = tipsBackgroundColor;
    }

    public String getForumDetailAddress() {
        return forumDetailAddress;
    }

    public void setForumDetailAddress(String forumDetailAddress) {
        this.forumDetailAddress = forumDetailAddress;
    }

    public List<ForumInfoResponse> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<ForumInfoResponse> childrens) {
        this.childrens = childrens;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * The forum as a publishing target: its father (id only known here) and itself as the leaf.
     */
    public ContentTypeForumResponse translateToContentTypeForum() {
        ContentTypeForumResponse response = new ContentTypeForumResponse();
        response.setForum(new IdNamePair(forumId, forumName, true));
        response.setFather(new IdNamePair(fatherId, fatherForumName, false));
        return response;
    }
}
