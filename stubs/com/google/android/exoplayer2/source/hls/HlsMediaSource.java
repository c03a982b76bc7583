// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): an HLS source (played from its playlist URI).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.UriMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource extends UriMediaSource {
    public HlsMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory, Handler eventHandler,
                          MediaSource.EventListener eventListener) {
        super(manifestUri, dataSourceFactory);
    }
}
