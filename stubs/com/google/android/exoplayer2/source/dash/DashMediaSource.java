// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): a DASH source (played from its manifest URI).
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.UriMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource extends UriMediaSource {
    public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
                           DashChunkSource.Factory chunkSourceFactory, Handler eventHandler,
                           MediaSource.EventListener eventListener) {
        super(manifestUri, manifestDataSourceFactory);
    }
}
