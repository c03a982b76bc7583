package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * Query for works (opus): by id, by tag name, or the feed of a user.
 */
public class OpusInfoQuery extends BaseQuery {

    public Long opusId;

    public String tagName;

}
