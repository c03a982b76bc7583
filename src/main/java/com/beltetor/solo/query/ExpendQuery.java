package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * Paged query for the post lists of one business object (for example a forum), named by bizId.
 */
public class ExpendQuery extends BaseQuery {

    public Long bizId;

    /**
     * Kind of business object bizId names (used by the training relative items).
     */
    public Integer bizType;

}
