// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): SmoothStreaming chunk source.
package com.google.android.exoplayer2.source.smoothstreaming;

public interface SsChunkSource {
    interface Factory {
    }
}
