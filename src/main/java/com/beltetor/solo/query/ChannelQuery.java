package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * Query for the channels of one category: the category id and the sequence of the channel list.
 */
public class ChannelQuery extends BaseQuery {

    public Long id;

    public int sequence;

}
