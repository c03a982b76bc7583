package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * Query for searches: the keywords, the paging offset, the sort order and, for item searches, the
 * id and score of the last result already shown.
 */
public class SearchQuery extends BaseQuery {

    public String keywords;

    public int offset;

    public long orderType;

    public Long categoryId;

    public Long lastId;

    public Double lastScore;

    public Long lastGmtModified;

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

}
