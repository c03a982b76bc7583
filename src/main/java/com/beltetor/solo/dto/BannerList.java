/*
 * Wraps a list of banners in a WaterfallBaseResp, so it can be passed wherever that response type
 * is expected.
 */
package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.util.List;

public class BannerList extends WaterfallBaseResp {

    public List<BannerDO> dataList;

    public BannerList(List<BannerDO> dataList) {
        this.dataList = dataList;
    }
}
