package com.beltetor.solo.event;

/**
 * Posted when all unread marks were cleared.
 */
public class UnReadClearEvent {
}
