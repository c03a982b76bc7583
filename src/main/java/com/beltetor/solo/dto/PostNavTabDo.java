package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;
import java.util.List;

public class PostNavTabDo extends WaterfallBaseResp implements Serializable {

    private List<PostNavTabResponse> dataList;

    public List<PostNavTabResponse> getDataList() {
        return dataList;
    }

    public void setDataList(List<PostNavTabResponse> dataList) {
        this.dataList = dataList;
    }
}
