/*
 * Event holding the id of a score to delete; MyMusicTrackFragment receives it on the main thread.
 */
package com.beltetor.solo.plugin.score.mine;

public class EventDeleteScore {
    long scoreId;

    public EventDeleteScore(long scoreId) {
        this.scoreId = scoreId;
    }

    public long getScoreId() {
        return scoreId;
    }

    public void setScoreId(long scoreId) {
        this.scoreId = scoreId;
    }
}
