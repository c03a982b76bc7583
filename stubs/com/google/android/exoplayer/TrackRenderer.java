// Stand-in for ExoPlayer 1 (r1.5 API, not served): renders one kind of track. In the stand-in the player renders
// through the platform media player, so renderers only carry their source and listener.
package com.google.android.exoplayer;

public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {
    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
    }
}
