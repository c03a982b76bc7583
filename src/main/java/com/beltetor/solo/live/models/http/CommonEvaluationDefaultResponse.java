/*
 * Bundles a default evaluation view: a list of evaluations, a list of tags and a total count, each
 * exposed through plain accessors.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.List;

public class CommonEvaluationDefaultResponse implements Serializable{

    /**
     * Package-private like the other two fields, so classes in this package can read or write it
     * without going through the accessors.
     */
    List<EvaluationResponse> commonEvaluationResponseList;

    List<CommonEvaluationTagResponse> commonEvaluationTagResponseList;//标签列表

    /**
     * Set independently of the lists, so it need not equal either list's size.
     */
    Integer totalCount;//总的评论数量

    public List<CommonEvaluationTagResponse> getCommonEvaluationTagResponseList() {
        return commonEvaluationTagResponseList;
    }

    public void setCommonEvaluationTagResponseList(List<CommonEvaluationTagResponse> commonEvaluationTagResponseList) {
        this.commonEvaluationTagResponseList = commonEvaluationTagResponseList;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<EvaluationResponse> getCommonEvaluationResponseList() {
        return commonEvaluationResponseList;
    }

    public void setCommonEvaluationResponseList(List<EvaluationResponse> commonEvaluationResponseList) {
        this.commonEvaluationResponseList = commonEvaluationResponseList;
    }


}
