/*
 * Event object that carries one music track response between whoever posts it and whoever
 * subscribes, with a mutable holder for it.
 */
package com.beltetor.solo.plugin.score.score.pic.event;

import com.beltetor.solo.dto.MusicTrackResponse;

public class PicScoreDataEvent {

    /**
     * Set by the constructor or the setter, and may be replaced later.
     */
    private MusicTrackResponse trackResponse;

    public PicScoreDataEvent(MusicTrackResponse trackResponse) {
        this.trackResponse = trackResponse;
    }

    public MusicTrackResponse getTrackResponse() {
        return this.trackResponse;
    }

    public void setTrackResponse(MusicTrackResponse trackResponse) {
        this.trackResponse = trackResponse;
    }
}
