package com.beltetor.solo.event;

/**
 * Posted when the back key is pressed while a video plays in landscape, so the player can leave
 * full screen instead of the screen closing.
 */
public class BackPressEvent {
}
