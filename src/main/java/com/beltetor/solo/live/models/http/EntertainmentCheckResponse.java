package com.beltetor.solo.live.models.http;

public class EntertainmentCheckResponse {
    /**
     * 0:可以开播 1:正在直播中 2:身份未认证
     */
    private Integer status;

    /**
     * 正在进行的直播id
     */
    private Long bizId;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }
}
