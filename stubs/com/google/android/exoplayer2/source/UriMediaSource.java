// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): the base of the stand-in sources: the media URI and the factory
// of the data sources that read it. The stand-in player hands the URI (and the HTTP request
// properties of the factory) to the platform media player.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public abstract class UriMediaSource implements MediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    protected UriMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public Uri getUri() {
        return uri;
    }

    public DataSource.Factory getDataSourceFactory() {
        return dataSourceFactory;
    }
}
