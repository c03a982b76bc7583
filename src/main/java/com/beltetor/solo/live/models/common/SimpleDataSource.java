/*
 * Serializable pair of media items, one for a video and one for its cover, together with a
 * proportion string. The class only stores and returns these values.
 */
package com.beltetor.solo.live.models.common;

import java.io.Serializable;

public class SimpleDataSource implements Serializable {

    private SimpleOpus videoOpus;

    private SimpleOpus coverOpus;

    /**
     * Kept as text; nothing here parses or checks it.
     */
    private String proportion;

    public SimpleOpus getVideoOpus() {
        return videoOpus;
    }

    public void setVideoOpus(SimpleOpus videoOpus) {
        this.videoOpus = videoOpus;
    }

    public SimpleOpus getCoverOpus() {
        return coverOpus;
    }

    public void setCoverOpus(SimpleOpus coverOpus) {
        this.coverOpus = coverOpus;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
