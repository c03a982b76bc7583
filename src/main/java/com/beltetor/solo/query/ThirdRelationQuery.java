package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * Query for friends imported from a third-party platform; source names the platform.
 */
public class ThirdRelationQuery extends BaseQuery {

    public int source;

}
