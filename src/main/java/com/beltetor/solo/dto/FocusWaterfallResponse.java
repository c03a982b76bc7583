package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 一条用户动态：谁(userOutlineResponse)在何时做了什么(dataType)，附带帖子或评论。
 */
public class FocusWaterfallResponse implements Serializable {

    private Integer dataType;
    private String desc;
    private Date gmtCreate;
    private UserOutlineResponse userOutlineResponse;
    private List<PostWaterfallResponse> dataList;
    private PostCommentResponse data;

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public List<PostWaterfallResponse> getDataList() {
        return dataList;
    }

    public void setDataList(List<PostWaterfallResponse> dataList) {
        this.dataList = dataList;
    }

    public PostCommentResponse getData() {
        return data;
    }

    public void setData(PostCommentResponse data) {
        this.data = data;
    }
}
