/*
 * Serializable container for the course section of the user's learning home. It holds the courses
 * the student signed up for, their training participation, three summary counts, and two lists of
 * recommended training sets and course items. Each member is a plain field with a getter and
 * setter, with no checks or defaults.
 */
package com.beltetor.solo.view.learn_music.dto.response;

import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.UserTrainingParticipateResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.StudentSignupCourseItemSkuResponse;

import java.io.Serializable;
import java.util.List;

public class UserLearningHomeCourseResponse implements Serializable {

    /**
     * Stays null until set; the getter returns the stored list itself and does not copy it.
     */
    private List<StudentSignupCourseItemSkuResponse> courseItemList;

    private UserTrainingParticipateResponse userTrainingParticipateResponse;

    /**
     * The counts are boxed Integer, so each stays null when it was never set, and unboxing that
     * null into an int throws NullPointerException. Callers should check for null or supply a
     * default before doing any arithmetic.
     */
    private Integer courseItemCount;

    private Integer organizationCount;

    private Integer participateCount;

    /**
     * The two recommendation lists have different element types: training sets here and course
     * items in recommendCourseItemList, so they cannot be merged into one list without conversion.
     */
    private List<TrainingMiniSetResponse> recommendTrainingCourseList;

    private List<CourseItemInfoResponse> recommendCourseItemList;

    public UserTrainingParticipateResponse getUserTrainingParticipateResponse() {
        return userTrainingParticipateResponse;
    }

    public void setUserTrainingParticipateResponse(UserTrainingParticipateResponse userTrainingParticipateResponse) {
        this.userTrainingParticipateResponse = userTrainingParticipateResponse;
    }

    public List<StudentSignupCourseItemSkuResponse> getCourseItemList() {
        return courseItemList;
    }

    public void setCourseItemList(List<StudentSignupCourseItemSkuResponse> courseItemList) {
        this.courseItemList = courseItemList;
    }

    public Integer getCourseItemCount() {
        return courseItemCount;
    }

    public void setCourseItemCount(Integer courseItemCount) {
        this.courseItemCount = courseItemCount;
    }

    public Integer getOrganizationCount() {
        return organizationCount;
    }

    public void setOrganizationCount(Integer organizationCount) {
        this.organizationCount = organizationCount;
    }

    public Integer getParticipateCount() {
        return participateCount;
    }

    public void setParticipateCount(Integer participateCount) {
        this.participateCount = participateCount;
    }

    public List<TrainingMiniSetResponse> getRecommendTrainingCourseList() {
        return recommendTrainingCourseList;
    }

    public void setRecommendTrainingCourseList(List<TrainingMiniSetResponse> recommendTrainingCourseList) {
        this.recommendTrainingCourseList = recommendTrainingCourseList;
    }

    public List<CourseItemInfoResponse> getRecommendCourseItemList() {
        return recommendCourseItemList;
    }

    public void setRecommendCourseItemList(List<CourseItemInfoResponse> recommendCourseItemList) {
        this.recommendCourseItemList = recommendCourseItemList;
    }
}
