/*
 * Carries the requested sort options for a course list, one Integer per criterion: reputation,
 * latest, sold-out period and price. The fields are independent and default to null. Nothing here
 * ranks them or checks their values, so how several set criteria combine is left to the code that
 * reads them.
 */
package com.beltetor.solo.live.models.http;

/**
 * 课程排序
 */
public class CourseItemOrderRequest {

    /**
     * 用户权益排序
     */
    private Integer reputation;

    /**
     * 发布排序
     */
    private Integer latest;

    /**
     * 即将截止排序
     */
    private Integer soldOutPeriod;

    /**
     * 价格排序
     */
    private Integer price;

    public Integer getReputation() {
        return reputation;
    }

    public void setReputation(Integer reputation) {
        this.reputation = reputation;
    }

    public Integer getLatest() {
        return latest;
    }

    public void setLatest(Integer latest) {
        this.latest = latest;
    }

    public Integer getSoldOutPeriod() {
        return soldOutPeriod;
    }

    public void setSoldOutPeriod(Integer soldOutPeriod) {
        this.soldOutPeriod = soldOutPeriod;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
