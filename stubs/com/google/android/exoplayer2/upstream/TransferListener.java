// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): is told of data transfers.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
    void onTransferStart(Object source, DataSpec dataSpec);

    void onBytesTransferred(Object source, int bytesTransferred);

    void onTransferEnd(Object source);
}
