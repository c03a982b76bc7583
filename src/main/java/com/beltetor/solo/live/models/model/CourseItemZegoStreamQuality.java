package com.beltetor.solo.live.models.model;

import java.io.Serializable;

/**
 * Quality of the published stream, reported to the server with the host heartbeat.
 */
public class CourseItemZegoStreamQuality implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 0:优 1:良 2:中 3:差
     */
    private int quality;

    private double videoFPS;

    private double videoBitrate;

    private double audioBitrate;

    private int rtt;

    private int pktLostRate;

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public double getVideoFPS() {
        return videoFPS;
    }

    public void setVideoFPS(double videoFPS) {
        this.videoFPS = videoFPS;
    }

    public double getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(double videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public double getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(double audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public int getRtt() {
        return rtt;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public int getPktLostRate() {
        return pktLostRate;
    }

    public void setPktLostRate(int pktLostRate) {
        this.pktLostRate = pktLostRate;
    }
}
