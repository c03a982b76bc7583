// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): estimates the bandwidth.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
    long NO_ESTIMATE = -1;

    long getBitrateEstimate();
}
