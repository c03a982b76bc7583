// Stand-in for ExoPlayer 1 (r1.5 API, not served): a data source that knows its URI.
package com.google.android.exoplayer.upstream;

public interface UriDataSource extends DataSource {
    String getUri();
}
