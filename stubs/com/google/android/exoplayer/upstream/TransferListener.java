// Stand-in for ExoPlayer 1 (r1.5 API, not served): is told of data transfers.
package com.google.android.exoplayer.upstream;

public interface TransferListener {
    void onTransferStart();

    void onBytesTransferred(int bytesTransferred);

    void onTransferEnd();
}
