/*
 * Extends the basic course earning response with a list of mixed per-student earning rows and a
 * total count. totalCount is set separately and is not derived from the list's size, so the two
 * values may differ; neither is filled or checked here.
 */
package com.beltetor.solo.live.models.http;

import java.util.List;

public class TeacherCourseItemLiveRecordSkuEarningDetailResponse extends TeacherCourseItemSkuEarningResponse {
    /**
     * 总数
     */
    private Integer totalCount;
    private List<TeacherCourseItemSkuMixEarningResponse> teacherCourseItemSkuMixEarningResponseList;

    public List<TeacherCourseItemSkuMixEarningResponse> getTeacherCourseItemSkuMixEarningResponseList() {
        return teacherCourseItemSkuMixEarningResponseList;
    }

    public void setTeacherCourseItemSkuMixEarningResponseList(List<TeacherCourseItemSkuMixEarningResponse> teacherCourseItemSkuMixEarningResponses) {
        this.teacherCourseItemSkuMixEarningResponseList = teacherCourseItemSkuMixEarningResponses;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
