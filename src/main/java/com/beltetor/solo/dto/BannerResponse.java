package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一组头部数据(横幅、菜单等)。
 */
public class BannerResponse implements Serializable {

    private ArrayList<WaterfallBaseResp> dataList;

    public ArrayList<WaterfallBaseResp> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<WaterfallBaseResp> dataList) {
        this.dataList = dataList;
    }


    public BannerResponse() {
    }

    public BannerResponse(ArrayList<WaterfallBaseResp> dataList) {
        this.dataList = dataList;
    }
}
