/*
 * Carries one music track response in a public field set at construction.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.MusicTrackResponse;

public class MusicTrackEvent {
    public MusicTrackResponse track;

    public MusicTrackEvent(MusicTrackResponse track) {
        this.track = track;
    }
}
