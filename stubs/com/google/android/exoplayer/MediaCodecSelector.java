// Stand-in for ExoPlayer 1 (r1.5 API, not served): picks decoders (the platform player picks them).
package com.google.android.exoplayer;

public interface MediaCodecSelector {
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
