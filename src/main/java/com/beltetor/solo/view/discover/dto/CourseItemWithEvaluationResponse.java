/*
 * Serializable holder that pairs one course item with its best evaluation and a list of user
 * icons, so a discovery list entry can be rendered from one object. It only stores the three
 * references it is given and copies or defaults none of them, so the icon list is null until it is
 * set.
 */
package com.beltetor.solo.view.discover.dto;

import com.beltetor.solo.dto.UserIconResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.EvaluationResponse;

import java.io.Serializable;
import java.util.List;

//
//发现LIVE项item
//
public class CourseItemWithEvaluationResponse implements Serializable{

    /**
     * Icons of users shown with the item; the holder sets no limit on their number or order.
     */
    private List<UserIconResponse> userIconResponseList;
    private EvaluationResponse bestEvaluation;//最好的评价

    private CourseItemInfoResponse courseItemInfoResponse;//item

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

    public CourseItemInfoResponse getCourseItemInfoResponse() {
        return courseItemInfoResponse;
    }

    public void setCourseItemInfoResponse(CourseItemInfoResponse courseItemInfoResponse) {
        this.courseItemInfoResponse = courseItemInfoResponse;
    }

}
