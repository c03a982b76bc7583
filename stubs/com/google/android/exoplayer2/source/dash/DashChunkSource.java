// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): DASH chunk source.
package com.google.android.exoplayer2.source.dash;

public interface DashChunkSource {
    interface Factory {
    }
}
