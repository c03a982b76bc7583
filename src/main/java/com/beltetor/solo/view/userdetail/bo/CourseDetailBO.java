/*
 * Holds one course entry as rendered in the course search list, with its display data and the ids
 * and type codes needed to open it. SearchListActivity registers it with a CourseDetailBinder to
 * draw rows. On a tap, it reads courseItemLevel, courseItemId, lastScheduleId and
 * courseItemSkuType to choose and build the target screen. Every field is a boxed value or a
 * reference, so any of them is null until set.
 */
package com.beltetor.solo.view.userdetail.bo;

import java.util.List;

/**
 * 课程子项的model
 */
public class CourseDetailBO {

    //课程名称
    private String name;
    //课程主讲人
    private UserInfoBO teacherInfo;
    //课程的封面
    private String cover;
    //课程已经完成的课次
    private Integer finishedScheduleCount;
    //课程的总课次
    private Integer totalScheduleCount;
    //最近的上课的时间
    private String recentLessonTime;
    //是否正在上课
    private Boolean scheduleIng;

    /**
     * Tag labels for the course; the setter stores the given list itself, so later changes to that
     * list show up here.
     */
    private List<String> tags;
    //课程的item的Id
    private Long courseItemId;
    //最新课次的id
    private Long lastScheduleId;
    //课程的类别
    private Integer courseItemLevel;
    //课程的sku类型
    private Integer courseItemSkuType;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Integer getTotalScheduleCount() {
        return totalScheduleCount;
    }

    public void setTotalScheduleCount(Integer totalScheduleCount) {
        this.totalScheduleCount = totalScheduleCount;
    }

    public Integer getFinishedScheduleCount() {
        return finishedScheduleCount;
    }

    public void setFinishedScheduleCount(Integer finishedScheduleCount) {
        this.finishedScheduleCount = finishedScheduleCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecentLessonTime() {
        return recentLessonTime;
    }

    public void setRecentLessonTime(String recentLessonTime) {
        this.recentLessonTime = recentLessonTime;
    }

    public Boolean getScheduleIng() {
        return scheduleIng;
    }

    public void setScheduleIng(Boolean scheduleIng) {
        this.scheduleIng = scheduleIng;
    }

    public UserInfoBO getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(UserInfoBO teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    /**
     * Read only by the single-replay branch of the item click in SearchListActivity.
     */
    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    /**
     * Passed to both click targets in SearchListActivity, so it is needed whichever screen the
     * level picks.
     */
    public Long getLastScheduleId() {
        return lastScheduleId;
    }

    public void setLastScheduleId(Long lastScheduleId) {
        this.lastScheduleId = lastScheduleId;
    }

    /**
     * On item click a null level makes the tap do nothing, a value equal to
     * Constants.PayMode.PAY_MODE_ONE opens single replay, and any other value opens course entry.
     */
    public Integer getCourseItemLevel() {
        return courseItemLevel;
    }

    public void setCourseItemLevel(Integer courseItemLevel) {
        this.courseItemLevel = courseItemLevel;
    }

    /**
     * Read only by the course-entry branch of the item click, together with lastScheduleId.
     */
    public Integer getCourseItemSkuType() {
        return courseItemSkuType;
    }

    public void setCourseItemSkuType(Integer courseItemSkuType) {
        this.courseItemSkuType = courseItemSkuType;
    }
}
