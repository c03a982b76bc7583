/*
 * Playback events for a listener; onPlayerError receives a url string and onPlayerSeekTo receives
 * a position as a long.
 */
package com.beltetor.media.listener;

/**
 * 描述：PlayerListener
 */
public interface PlayerListener {

    void onPlayerStart();

    void onPlayerResume();

    void onPlayerPause();

    void onPlayerStop();

    void onPlayerStopByAccident();

    void onPlayerReady();

    void onPlayerError(String url);

    void onPlayerLoading();

    void onPlayerSeekTo(long pos);

    void onPlayerReplay();
}
