package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * Query for users and works near a position: latitude, longitude, the search distance and an
 * optional sex filter.
 */
public class LocationQuery extends BaseQuery {

    public double lat;

    public double lng;

    public int distance;

    public Integer sex;

}
