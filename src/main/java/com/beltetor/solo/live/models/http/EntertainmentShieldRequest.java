/*
 * Carries a shield action on a course or live session: both ids, a free-text reason, a reason type
 * and a numeric type. It is a plain Serializable bean whose boxed fields stay null until set.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class EntertainmentShieldRequest implements Serializable {
    private Long courseId;

    private Long liveId;

    private String shieldReason;

    /**
     * The reason type is a String while type below is an Integer, and the two are held as separate
     * values.
     */
    private String shieldReasonType;

    private Integer type;

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public String getShieldReason() {
        return shieldReason;
    }

    public void setShieldReason(String shieldReason) {
        this.shieldReason = shieldReason;
    }

    public String getShieldReasonType() {
        return shieldReasonType;
    }

    public void setShieldReasonType(String shieldReasonType) {
        this.shieldReasonType = shieldReasonType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
