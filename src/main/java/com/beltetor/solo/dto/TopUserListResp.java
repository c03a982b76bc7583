package com.beltetor.solo.dto;

import com.beltetor.library.net.result.PaginationResult;

import java.io.Serializable;
import java.util.ArrayList;

public class TopUserListResp implements Serializable {

    private Integer type;
    private String rules;
    private TopUserResponse topUserResponse;
    private PaginationResult<ArrayList<TopUserResponse>> topUserResponseList;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public TopUserResponse getTopUserResponse() {
        return topUserResponse;
    }

    public void setTopUserResponse(TopUserResponse topUserResponse) {
        this.topUserResponse = topUserResponse;
    }

    public PaginationResult<ArrayList<TopUserResponse>> getTopUserResponseList() {
        return topUserResponseList;
    }

    public void setTopUserResponseList(PaginationResult<ArrayList<TopUserResponse>> topUserResponseList) {
        this.topUserResponseList = topUserResponseList;
    }
}
