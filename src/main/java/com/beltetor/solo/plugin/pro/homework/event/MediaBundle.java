/*
 * Mutable holder grouping three SimpleOpus upload results, one each for video, audio and cover,
 * with a URL string. All four come in through the single constructor and can be replaced later
 * through setters; none is checked, so any may be null.
 */
package com.beltetor.solo.plugin.pro.homework.event;

import com.beltetor.finger_lib_upload.SimpleOpus;

public class MediaBundle {
    private SimpleOpus videoOpus;
    private SimpleOpus audioOpus;
    private SimpleOpus coverOpus;

    private String url;

    public MediaBundle(SimpleOpus videoOpus, SimpleOpus audioOpus, SimpleOpus coverOpus, String url) {
        this.videoOpus = videoOpus;
        this.audioOpus = audioOpus;
        this.coverOpus = coverOpus;
        this.url = url;
    }

    public SimpleOpus getVideoOpus() {
        return videoOpus;
    }

    public void setVideoOpus(SimpleOpus videoOpus) {
        this.videoOpus = videoOpus;
    }

    public SimpleOpus getAudioOpus() {
        return audioOpus;
    }

    public void setAudioOpus(SimpleOpus audioOpus) {
        this.audioOpus = audioOpus;
    }

    public SimpleOpus getCoverOpus() {
        return coverOpus;
    }

    public void setCoverOpus(SimpleOpus coverOpus) {
        this.coverOpus = coverOpus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
