package com.beltetor.solo.dto;

import com.beltetor.library.net.query.BaseQuery;

/**
 * Asks for fresh recommended items in place of the two shown now.
 */
public class ChangeItemRecommendedQuery extends BaseQuery {
    public Long itemId1;
    public Long itemId2;
}
