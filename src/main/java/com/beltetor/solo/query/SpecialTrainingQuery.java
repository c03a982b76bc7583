package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * Query for special training chapters of one category, filtered by difficulty and sorted by
 * orderType.
 */
public class SpecialTrainingQuery extends BaseQuery {

    public Long categoryId;

    public int difficultLevel;

    public long orderType;

}
