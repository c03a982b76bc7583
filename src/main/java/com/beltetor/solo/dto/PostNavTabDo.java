package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class PostNavTabDo implements Serializable {

    private List<PostNavTabResponse> dataList;

    public List<PostNavTabResponse> getDataList() {
        return dataList;
    }

    public void setDataList(List<PostNavTabResponse> dataList) {
        this.dataList = dataList;
    }
}
