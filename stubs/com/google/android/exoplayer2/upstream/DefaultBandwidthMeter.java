// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): estimates the bandwidth from the transfers it is told of.
package com.google.android.exoplayer2.upstream;

import android.os.SystemClock;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
    private long bitrateEstimate = NO_ESTIMATE;
    private long startMs;
    private long bytes;

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @Override
    public synchronized void onTransferStart(Object source, DataSpec dataSpec) {
        startMs = SystemClock.elapsedRealtime();
        bytes = 0;
    }

    @Override
    public synchronized void onBytesTransferred(Object source, int bytesTransferred) {
        bytes += bytesTransferred;
    }

    @Override
    public synchronized void onTransferEnd(Object source) {
        long elapsedMs = SystemClock.elapsedRealtime() - startMs;
        if (elapsedMs > 0) {
            bitrateEstimate = bytes * 8000 / elapsedMs;
        }
    }
}
