// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): the track groups of a source.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length = 0;
}
