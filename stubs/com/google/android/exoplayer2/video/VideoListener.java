// Stand-in for ExoPlayer 2 (2.8-era API; the served 2.14 dropped it): video size and first-frame callbacks.
package com.google.android.exoplayer2.video;

public interface VideoListener {
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onRenderedFirstFrame();
}
