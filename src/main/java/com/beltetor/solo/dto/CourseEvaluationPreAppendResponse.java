package com.beltetor.solo.dto;

import com.beltetor.solo.live.models.http.EvaluationTagResponse;

import java.io.Serializable;
import java.util.List;

public class CourseEvaluationPreAppendResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 追评时可选的标签
     */
    private List<EvaluationTagResponse> tags;

    public List<EvaluationTagResponse> getTags() {
        return tags;
    }

    public void setTags(List<EvaluationTagResponse> tags) {
        this.tags = tags;
    }
}
