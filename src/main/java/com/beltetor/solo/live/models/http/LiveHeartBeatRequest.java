package com.beltetor.solo.live.models.http;

import com.beltetor.solo.live.models.model.CourseItemZegoStreamQuality;

public class LiveHeartBeatRequest {
    /**
     * 推流质量
     */
    private CourseItemZegoStreamQuality courseItemZegoStreamQuality;

    public CourseItemZegoStreamQuality getCourseItemZegoStreamQuality() {
        return courseItemZegoStreamQuality;
    }

    public void setCourseItemZegoStreamQuality(CourseItemZegoStreamQuality courseItemZegoStreamQuality) {
        this.courseItemZegoStreamQuality = courseItemZegoStreamQuality;
    }
}
