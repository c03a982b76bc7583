// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): selects tracks for the player.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
