/*
 * Serializable bean that pairs one course item's info with a list of user icons, a single best
 * evaluation and a total evaluation count. It only stores and returns these values; nothing here
 * derives or validates them.
 */
package com.beltetor.solo.live.models.common;

import com.beltetor.solo.dto.UserIconResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;

import java.io.Serializable;
import java.util.List;

public class CourseItemWithEvaluationResponse implements Serializable {
    private CourseItemInfoResponse courseItemInfoResponse;
    /**
     * Holds whatever list was set, possibly null; the getter returns the same reference, not a
     * copy.
     */
    private List<UserIconResponse> userIconResponseList;
    private EvaluationResponse bestEvaluation; //最佳评论
    /**
     * Defaults to 0 when never set. It is a separate count and need not match the size of any list
     * held here.
     */
    private int evaluationCount;

    public int getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(int evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    public CourseItemInfoResponse getCourseItemInfoResponse() {
        return courseItemInfoResponse;
    }

    public void setCourseItemInfoResponse(CourseItemInfoResponse courseItemInfoResponse) {
        this.courseItemInfoResponse = courseItemInfoResponse;
    }

    public List<UserIconResponse> getUserIconResponseList() {
        return userIconResponseList;
    }

    public void setUserIconResponseList(List<UserIconResponse> userIconResponseList) {
        this.userIconResponseList = userIconResponseList;
    }

    public EvaluationResponse getBestEvaluation() {
        return bestEvaluation;
    }

    public void setBestEvaluation(EvaluationResponse bestEvaluation) {
        this.bestEvaluation = bestEvaluation;
    }
}
