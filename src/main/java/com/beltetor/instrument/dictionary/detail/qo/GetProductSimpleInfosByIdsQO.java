package com.beltetor.instrument.dictionary.detail.qo;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the get-by-ids request for product summaries.
 */
public class GetProductSimpleInfosByIdsQO implements Serializable {

    private List<Long> ids;

    public GetProductSimpleInfosByIdsQO() {
    }

    public GetProductSimpleInfosByIdsQO(List<Long> ids) {
        this.ids = ids;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
