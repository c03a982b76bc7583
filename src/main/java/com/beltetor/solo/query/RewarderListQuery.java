package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * Query for the users who rewarded one business object (bizId); the reward kind is in type.
 */
public class RewarderListQuery extends BaseQuery {

    public Long bizId;

}
