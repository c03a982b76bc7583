/*
 * Serializable record of perform progress for a goods item: total and finished counts, a status
 * code, a recent time, a description, the last schedule id and a SKU type. Every field is a
 * wrapper type or String, so each can hold null unless an initializer gives it a starting value.
 */
package com.beltetor.solo.dto.goods;

import java.io.Serializable;

public class GoodsPerformRecordResponse implements Serializable {

    /**
     * Both counts start at 0 rather than null, so a fresh instance reads as zero performances. A
     * setter can still store null.
     */
    private Integer totalPerformCount = 0;

    private Integer finishedPerformCount =0;

    /**
     * The only status named in this class is PERFORM_STATUS_CONSTANT.PERFORMING, which has the
     * value 2. The field is null until set.
     */
    private Integer performStatus;

    private String recentPerformTime;

    private Long lastScheduleId;

    private String performDesc;

    private Integer skuType;

    public Integer getTotalPerformCount() {
        return totalPerformCount;
    }

    public void setTotalPerformCount(Integer totalPerformCount) {
        this.totalPerformCount = totalPerformCount;
    }

    public Integer getFinishedPerformCount() {
        return finishedPerformCount;
    }

    public void setFinishedPerformCount(Integer finishedPerformCount) {
        this.finishedPerformCount = finishedPerformCount;
    }

    public Integer getPerformStatus() {
        return performStatus;
    }

    public void setPerformStatus(Integer performStatus) {
        this.performStatus = performStatus;
    }

    public String getRecentPerformTime() {
        return recentPerformTime;
    }

    public void setRecentPerformTime(String recentPerformTime) {
        this.recentPerformTime = recentPerformTime;
    }

    public Long getLastScheduleId() {
        return lastScheduleId;
    }

    public void setLastScheduleId(Long lastScheduleId) {
        this.lastScheduleId = lastScheduleId;
    }

    public String getPerformDesc() {
        return performDesc;
    }

    public void setPerformDesc(String performDesc) {
        this.performDesc = performDesc;
    }

    public Integer getSkuType() {
        return skuType;
    }

    public void setSkuType(Integer skuType) {
        this.skuType = skuType;
    }

    /**
     * Named values for performStatus. PERFORMING is the only one defined.
     */
    public interface PERFORM_STATUS_CONSTANT {
        int PERFORMING = 2;
    }
}
