/*
 * Extends the goods base response with three nested parts: user icon data, a perform record and a
 * user outline. Each part starts null and is filled only through its setter, so a reader must
 * expect null for any part that was never set.
 */
package com.beltetor.solo.dto.goods;

import com.beltetor.solo.dto.UserIconResponse;
import com.beltetor.solo.dto.UserOutlineResponse;

public class GoodsInfoDetailResponse extends GoodsBaseResponse{
    private UserIconResponse userIconResponse;

    private GoodsPerformRecordResponse goodsPerformRecord;

    private UserOutlineResponse userOutlineResponse;

    public UserIconResponse getUserIconResponse() {
        return userIconResponse;
    }

    public void setUserIconResponse(UserIconResponse userIconResponse) {
        this.userIconResponse = userIconResponse;
    }

    public GoodsPerformRecordResponse getGoodsPerformRecord() {
        return goodsPerformRecord;
    }

    public void setGoodsPerformRecord(GoodsPerformRecordResponse goodsPerformRecord) {
        this.goodsPerformRecord = goodsPerformRecord;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }
}
