// Stand-in for ExoPlayer 1 (r1.5 API, not served): an HLS playlist: its URL and lines.
package com.google.android.exoplayer.hls;

import java.util.List;

public class HlsPlaylist {
    public final String baseUri;
    public final List<String> lines;

    public HlsPlaylist(String baseUri, List<String> lines) {
        this.baseUri = baseUri;
        this.lines = lines;
    }
}
