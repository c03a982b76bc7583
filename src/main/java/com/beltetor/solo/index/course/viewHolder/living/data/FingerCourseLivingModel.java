/*
 * Extends the course item response with one nullable timestamp field, which is set and read
 * through a plain setter and getter.
 */
package com.beltetor.solo.index.course.viewHolder.living.data;

import com.beltetor.solo.live.models.http.CourseItemInfoResponse;

public class FingerCourseLivingModel extends CourseItemInfoResponse {
    /**
     * Boxed Long, so it stays null until set, and callers must check it before unboxing.
     */
    private Long recentLiveDateTimeStamp;

    public Long getRecentLiveDateTimeStamp() {
        return recentLiveDateTimeStamp;
    }

    public void setRecentLiveDateTimeStamp(Long recentLiveDateTimeStamp) {
        this.recentLiveDateTimeStamp = recentLiveDateTimeStamp;
    }
}
