package com.beltetor.solo.view.learn_music.dto.playback;

/**
 * Placeholder item without content.
 */
public class PlaybackPlaceholder {
}
