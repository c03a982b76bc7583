/*
 * Holds teacher summary data: a level object, a total of sold course periods, total teaching time
 * and a counter object, as a Serializable bean. CourseItemTeacherSummaryResponse extends it and
 * adds its own fields. A nested Level class pairs an icon count with an icon path.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CourseItemTeacherSummaryBaseResponse implements Serializable {

    /**
     * 老师等级
     */
    private TeacherLevelResponse teacherLevel;
    /**
     * 累计售出课时
     */
    private Long totalSoldOutPeriod;
    /**
     * 累积教学总时长
     */
    private Long totalCourseTime;

    /**
     * 已上课量+档案量
     */
    private UserTeacherMiniCounter userTeacherMiniCounter;

    public TeacherLevelResponse getTeacherLevel() {
        return teacherLevel;
    }

    public void setTeacherLevel(TeacherLevelResponse teacherLevel) {
        this.teacherLevel = teacherLevel;
    }

    public Long getTotalSoldOutPeriod() {
        return totalSoldOutPeriod;
    }

    public void setTotalSoldOutPeriod(Long totalSoldOutPeriod) {
        this.totalSoldOutPeriod = totalSoldOutPeriod;
    }

    public Long getTotalCourseTime() {
        return totalCourseTime;
    }

    public void setTotalCourseTime(Long totalCourseTime) {
        this.totalCourseTime = totalCourseTime;
    }

    public UserTeacherMiniCounter getUserTeacherMiniCounter() {
        return userTeacherMiniCounter;
    }

    public void setUserTeacherMiniCounter(UserTeacherMiniCounter userTeacherMiniCounter) {
        this.userTeacherMiniCounter = userTeacherMiniCounter;
    }

    /**
     * Static nested, so it can be created as new CourseItemTeacherSummaryBaseResponse.Level(n,
     * path) without an outer instance.
     */
    public static class Level {

        /**
         * 图标个数
         */
        private Integer iconNumber;

        private String iconPath;

        /**
         * The only constructor takes both values, so there is no no-argument way to create a
         * Level; either argument may still be null.
         */
        public Level(Integer iconNumber, String iconPath) {
            this.iconNumber = iconNumber;
            this.iconPath = iconPath;
        }

        public Integer getIconNumber() {
            return iconNumber;
        }

        public void setIconNumber(Integer iconNumber) {
            this.iconNumber = iconNumber;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

    }


}
