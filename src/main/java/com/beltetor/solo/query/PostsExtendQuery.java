package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * Query for recommended posts, either of one posts category or of one recommend type.
 */
public class PostsExtendQuery extends BaseQuery {

    public long postsCategoryId;

    public long orderType;

}
