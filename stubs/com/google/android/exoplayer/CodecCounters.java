// Stand-in for ExoPlayer 1 (r1.5 API, not served): decoder counters.
package com.google.android.exoplayer;

public final class CodecCounters {
    public int codecInitCount;
    public int codecReleaseCount;
    public int inputBufferCount;
    public int renderedOutputBufferCount;
    public int skippedOutputBufferCount;
    public int droppedOutputBufferCount;
    public int maxConsecutiveDroppedOutputBufferCount;

    public synchronized void ensureUpdated() {
    }
}
