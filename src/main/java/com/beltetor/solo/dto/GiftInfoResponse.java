package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 一件礼物：名称、图片、价格、特效与已送/免费数量。
 */
public class GiftInfoResponse implements Serializable {

    private Long id;
    private String name;
    private String coverPath;
    private Money price;
    private String effectIconName;
    private Integer freeCount;
    private Long rewardCount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public String getEffectIconName() {
        return effectIconName;
    }

    public void setEffectIconName(String effectIconName) {
        this.effectIconName = effectIconName;
    }

    public Integer getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(Integer freeCount) {
        this.freeCount = freeCount;
    }

    public Long getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(Long rewardCount) {
        this.rewardCount = rewardCount;
    }
}
