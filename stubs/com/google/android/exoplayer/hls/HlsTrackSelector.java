// Stand-in for ExoPlayer 1 (r1.5 API, not served): picks HLS variants.
package com.google.android.exoplayer.hls;

public interface HlsTrackSelector {
}
