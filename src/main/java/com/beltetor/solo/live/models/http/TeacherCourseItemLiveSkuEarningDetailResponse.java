/*
 * Adds a list of mixed per-student earning rows and a total count to the full earning detail. One
 * response thus carries the schedule breakdown inherited from the parent as well as these rows.
 * The count is stored independently of the list size.
 */
package com.beltetor.solo.live.models.http;

import java.util.List;

public class TeacherCourseItemLiveSkuEarningDetailResponse extends TeacherCourseItemSkuEarningDetailResponse {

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
