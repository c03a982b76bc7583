package com.beltetor.solo.query;

/**
 * User search; filterRecommend set to 1 leaves the recommended users out of the result.
 */
public class UserSearchQuery extends SearchQuery {

    public Integer filterRecommend;

}
