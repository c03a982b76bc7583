/*
 * Empty event class whose type alone serves as the signal.
 */
package com.beltetor.solo.plugin.score.event;

public class JumpToMusicTrackEvent {
}
