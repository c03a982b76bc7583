package com.beltetor.solo.event;

/**
 * Posted after the unread private messages of one conversation were marked read, so the unread
 * count is reloaded.
 */
public class UnreadClearedEvent {
}
