package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * Query for post waterfalls and post comments. The lastGmt values are the time stamps of the last
 * post already shown, so the server continues after it.
 */
public class PostInfoQuery extends BaseQuery {

    public Long postId;

    public Long subForumId;

    public String tagName;

    public long orderType;

    public long lastGmtCreated;

    public long lastGmtModified;

}
