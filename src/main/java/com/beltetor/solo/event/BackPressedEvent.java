package com.beltetor.solo.event;

/**
 * Posted when a training screen is left with the back key, so holders showing download state can
 * refresh it.
 */
public class BackPressedEvent {
}
