package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * Query for live courses, schedules, earnings and evaluations. bizId and bizNo name the object and
 * the role a forward text is asked for.
 */
public class LiveQuery extends BaseQuery {

    public Long bizId;

    public int bizNo;

    public int bizType;

    public long courseItemId;

    public int courseItemLevel;

    public long scheduleId;

    public Long skuId;

    public int status;

    public int evaluationType;

    public Long relationEvaluationId;

    public LiveQuery() {
    }

    public LiveQuery(int evaluationType, Long relationEvaluationId) {
        this.evaluationType = evaluationType;
        this.relationEvaluationId = relationEvaluationId;
    }

    public LiveQuery(long scheduleId, int evaluationType, Long relationEvaluationId) {
        this.scheduleId = scheduleId;
        this.evaluationType = evaluationType;
        this.relationEvaluationId = relationEvaluationId;
    }

    public Long getBizId() {
        return bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public long getCourseItemId() {
        return courseItemId;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public int getType() {
        return type;
    }

    public int getEvaluationType() {
        return evaluationType;
    }

    public Long getRelationEvaluationId() {
        return relationEvaluationId;
    }
}
