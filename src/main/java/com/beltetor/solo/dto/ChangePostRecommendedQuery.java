package com.beltetor.solo.dto;

import com.beltetor.library.net.query.BaseQuery;

/**
 * Asks for fresh recommended posts in place of the three shown now.
 */
public class ChangePostRecommendedQuery extends BaseQuery {
    public Long postsId1;
    public Long postsId2;
    public Long postsId3;
}
