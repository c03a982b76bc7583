package com.beltetor.solo.event;

/**
 * <p>Just trigger something without any params.</p>
 *
 */
public class BareEvent {
}
