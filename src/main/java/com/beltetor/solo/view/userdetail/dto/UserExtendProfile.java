/*
 * Groups the optional extra sections of a user's profile page: level, organization tab, teacher
 * tab, course layout, learning statistics, and a flag for showing recommended users. Each section
 * is an independent reference that stays null until set. A consumer can therefore test which
 * sections are present. UserNewProfile nests this object beside the basic UserProfile.
 */
package com.beltetor.solo.view.userdetail.dto;

import com.beltetor.solo.view.learn_music.dto.response.UserLearningHomeStatisticsResponse;

import java.io.Serializable;

public class UserExtendProfile implements Serializable {

    //等级
    private Level userLevelResponse;

    //机构tab显示信息
    private OrganizationTabResponse organizationTabResponse;

    //老师tab显示信息
    private TeacherTabResponse teacherTabResponse;

    //是否展现推荐用户
    private boolean showRecommendUser;

    //课程
    private CourseItemLayoutResponse courseItemLayoutResponse;

    //学习数据
    private UserLearningHomeStatisticsResponse userLearningHomeStatisticsResponse;

    /**
     * Null when the profile carries no organization section.
     */
    public OrganizationTabResponse getOrganizationTabResponse() {
        return organizationTabResponse;
    }

    /**
     * A primitive boolean, so it reads false rather than null when never set, unlike every other
     * member here.
     */
    public boolean isShowRecommendUser() {
        return showRecommendUser;
    }

    public void setShowRecommendUser(boolean showRecommendUser) {
        this.showRecommendUser = showRecommendUser;
    }

    public void setOrganizationTabResponse(OrganizationTabResponse organizationTabResponse) {
        this.organizationTabResponse = organizationTabResponse;
    }

    public TeacherTabResponse getTeacherTabResponse() {
        return teacherTabResponse;
    }

    public void setTeacherTabResponse(TeacherTabResponse teacherTabResponse) {
        this.teacherTabResponse = teacherTabResponse;
    }

    /**
     * The course layout keeps its own total apart from its list, so read the count from there
     * rather than from the list size.
     */
    public CourseItemLayoutResponse getCourseItemLayoutResponse() {
        return courseItemLayoutResponse;
    }

    public void setCourseItemLayoutResponse(CourseItemLayoutResponse courseItemLayoutResponse) {
        this.courseItemLayoutResponse = courseItemLayoutResponse;
    }

    public UserLearningHomeStatisticsResponse getUserLearningHomeStatisticsResponse() {
        return userLearningHomeStatisticsResponse;
    }

    public void setUserLearningHomeStatisticsResponse(UserLearningHomeStatisticsResponse userLearningHomeStatisticsResponse) {
        this.userLearningHomeStatisticsResponse = userLearningHomeStatisticsResponse;
    }

    public Level getUserLevelResponse() {
        return userLevelResponse;
    }

    public void setUserLevelResponse(Level userLevelResponse) {
        this.userLevelResponse = userLevelResponse;
    }
}
