package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.Date;

public class LivePromotionResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private String title;

    private String description;

    /**
     * 弹窗图片
     */
    private String coverPath;

    private String promotionIconPath;

    private String promotionSmallIconPath;

    /**
     * 标题颜色
     */
    private String color;

    private Integer bizType;

    /**
     * 跳转地址
     */
    private String bizValue;

    private Date gmtCreate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getPromotionIconPath() {
        return promotionIconPath;
    }

    public void setPromotionIconPath(String promotionIconPath) {
        this.promotionIconPath = promotionIconPath;
    }

    public String getPromotionSmallIconPath() {
        return promotionSmallIconPath;
    }

    public void setPromotionSmallIconPath(String promotionSmallIconPath) {
        this.promotionSmallIconPath = promotionSmallIconPath;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public String getBizValue() {
        return bizValue;
    }

    public void setBizValue(String bizValue) {
        this.bizValue = bizValue;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
