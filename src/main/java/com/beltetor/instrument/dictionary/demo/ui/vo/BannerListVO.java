/*
 * Wraps a list of banner responses in a view object; convert builds one around a given list.
 */
package com.beltetor.instrument.dictionary.demo.ui.vo;

import com.beltetor.instrument.dictionary.demo.bo.BannerResponse;

import java.util.List;

public class BannerListVO {

    private List<BannerResponse> dataList;

    public List<BannerResponse> getDataList() {
        return dataList;
    }

    public void setDataList(List<BannerResponse> dataList) {
        this.dataList = dataList;
    }

    /**
     * The list is stored as given, so null stays null and later changes to the caller's list show
     * through.
     */
    public static BannerListVO convert(List<BannerResponse> bannerResponses) {
        BannerListVO bannerListVO = new BannerListVO();
        bannerListVO.setDataList(bannerResponses);
        return bannerListVO;
    }
}
