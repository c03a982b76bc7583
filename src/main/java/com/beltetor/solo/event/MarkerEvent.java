package com.beltetor.solo.event;

/**
 * <p>Just aim to mark one operated hooked.</p>
 */
public class MarkerEvent {
}
