package com.beltetor.media.controller;

/**
 * Listener for screen mode requests from the playback controller.
 */
public interface ScreenListener {

    /**
     * Called when zoom is requested in portrait orientation.
     */
    public void onZoomRequested();

    public void onEnterFullscreen();

    public void onExitFullscreen();

    /**
     * Current window mode; the controller acts only on 0 and 2.
     */
    public int getLastWindowModeState();
}
