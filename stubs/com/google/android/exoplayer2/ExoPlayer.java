// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): the ExoPlayer interface.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    /** @deprecated Use {@link Player.EventListener}. */
    @Deprecated
    interface EventListener extends Player.EventListener {
    }

    void prepare(MediaSource mediaSource);

    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);
}
