package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 推荐的用户：附带推荐理由与类型。
 */
public class RecommendUserOutlineResponse extends UserOutlineResponse implements Serializable {

    private String recommendReason;
    private String recommendType;

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }
}
