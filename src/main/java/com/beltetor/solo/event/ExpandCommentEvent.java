package com.beltetor.solo.event;

/**
 * Asks the comment list to show its folded comments.
 */
public class ExpandCommentEvent {
}
