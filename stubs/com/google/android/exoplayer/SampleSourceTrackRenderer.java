// Stand-in for ExoPlayer 1 (r1.5 API, not served): a renderer reading from sample sources.
package com.google.android.exoplayer;

public abstract class SampleSourceTrackRenderer extends TrackRenderer {
    private final SampleSource[] sources;

    public SampleSourceTrackRenderer(SampleSource... sources) {
        this.sources = sources;
    }

    public SampleSource[] getSources() {
        return sources;
    }
}
