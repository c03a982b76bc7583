/*
 * Holds the route path string used to open the short-video playlist.
 */
package com.beltetor.solo.plugin.minivideo;

public class PlaylistRoute {
    public static final String PLAYLIST_PATH = "/short_video/playlist";
}
