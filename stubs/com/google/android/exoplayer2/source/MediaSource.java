// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): a source of media for the player.
package com.google.android.exoplayer2.source;

public interface MediaSource {
    /** Reports load events of a source (the stand-in reports none). */
    interface EventListener {
    }
}
