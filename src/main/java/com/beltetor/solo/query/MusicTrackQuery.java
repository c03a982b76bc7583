package com.beltetor.solo.query;

/**
 * Query for one music track (musicId) and the works played on it; musicSize is the number of
 * tracks asked for on the detail page.
 */
public class MusicTrackQuery extends SearchQuery {

    public Long musicId;

    public int musicSize;

}
