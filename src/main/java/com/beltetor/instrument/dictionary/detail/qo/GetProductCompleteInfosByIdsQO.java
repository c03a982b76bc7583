/*
 * Request body for the POST that fetches complete product info for a list of product ids.
 * SeriesDetailRepository.getSeriesComleteInfo passes it unchanged to SeriesDetailApi. Every field
 * is set through the constructor, and there is no no-argument constructor.
 */
package com.beltetor.instrument.dictionary.detail.qo;

import java.io.Serializable;
import java.util.List;

public class GetProductCompleteInfosByIdsQO implements Serializable {
    /**
     * The fields are package-private, so code in this package can read or write them without the
     * accessors.
     */
    List<Long> ids;
    Boolean needScoreInfo;
    Long seriesId;

    public GetProductCompleteInfosByIdsQO(List<Long> ids, Boolean needScoreInfo, Long seriesId) {
        this.ids = ids;
        this.needScoreInfo = needScoreInfo;
        this.seriesId = seriesId;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Boolean getNeedScoreInfo() {
        return needScoreInfo;
    }

    public void setNeedScoreInfo(Boolean needScoreInfo) {
        this.needScoreInfo = needScoreInfo;
    }

    public Long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(Long seriesId) {
        this.seriesId = seriesId;
    }
}
