// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): a track selection.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
