/*
 * Body of the POST that adds a series to a user's collection. DetailActivity builds it from the
 * routed seriesId and the account's user id.
 */
package com.beltetor.instrument.dictionary.detail.qo;

public class PostCollectionSeriesQO {
    private Long productSeriesId;
    private Long userId;

    /**
     * No no-argument constructor exists, so both ids must be supplied together.
     */
    public PostCollectionSeriesQO(Long productSeriesId, Long userId) {
        this.productSeriesId = productSeriesId;
        this.userId = userId;
    }

    public Long getProductSeriesId() {
        return productSeriesId;
    }

    public void setProductSeriesId(Long productSeriesId) {
        this.productSeriesId = productSeriesId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
