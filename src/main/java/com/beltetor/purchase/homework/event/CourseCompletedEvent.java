/*
 * Carries a course id; the list activity sets that course's status to 0 and rebuilds its tabs,
 * which drops the red-dot badge.
 */
package com.beltetor.purchase.homework.event;

/**
 * 课程读完event
 */
public class CourseCompletedEvent {

    public CourseCompletedEvent(long courseId) {
        this.courseId = courseId;
    }

    private long courseId;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }
}
