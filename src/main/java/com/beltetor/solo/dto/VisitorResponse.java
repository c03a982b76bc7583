package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;

public class VisitorResponse implements Serializable {

    private Date gmtCreate;
    private Integer visits;
    private UserOutlineResponse userOutlineResponse;
    private PostsInfoResponse params;

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Integer getVisits() {
        return visits;
    }

    public void setVisits(Integer visits) {
        this.visits = visits;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public PostsInfoResponse getParams() {
        return params;
    }

    public void setParams(PostsInfoResponse params) {
        this.params = params;
    }
}
