// Stand-in for ExoPlayer 1 (r1.5 API, not served): a renderer with no tracks.
package com.google.android.exoplayer;

public final class DummyTrackRenderer extends TrackRenderer {
}
