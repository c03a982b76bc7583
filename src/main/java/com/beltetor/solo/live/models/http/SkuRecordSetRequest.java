package com.beltetor.solo.live.models.http;

public class SkuRecordSetRequest {
    /**
     * 要关联回放的规格
     */
    private Long skuId;

    /**
     * 回放记录
     */
    private Long recordId;

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }
}
