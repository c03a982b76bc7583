package com.beltetor.solo.plugin.pro.chapter.event;

import java.io.Serializable;

/**
 * Posted once the study time recorded when leaving a training video has been synced. type is the
 * sequence of the chapter the video belongs to.
 */
public class VideoQuitEvent implements Serializable {

    private int type;

    public VideoQuitEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
