// Stand-in for ExoPlayer 1 (r1.5 API, not served): the sample source of an HLS stream.
package com.google.android.exoplayer.hls;

import android.os.Handler;

import com.google.android.exoplayer.LoadControl;
import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.chunk.BaseChunkSampleSourceEventListener;

public final class HlsSampleSource implements SampleSource {
    public interface EventListener extends BaseChunkSampleSourceEventListener {
    }

    private final HlsChunkSource chunkSource;

    public HlsSampleSource(HlsChunkSource chunkSource, LoadControl loadControl, int bufferSizeContribution,
                           Handler eventHandler, EventListener eventListener, int eventSourceId) {
        this.chunkSource = chunkSource;
    }

    public HlsChunkSource getChunkSource() {
        return chunkSource;
    }
}
