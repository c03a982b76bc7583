// Stand-in for the ZegoLiveRoom SDK (live video rooms): audio/video settings, picked by a preset level.
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {
    // preset levels 0..5: capture/encode size (landscape), frame rate and bitrate
    private static final int[][] PRESETS = {
            {320, 240, 15, 300000},
            {352, 288, 15, 400000},
            {640, 360, 15, 600000},
            {960, 540, 15, 1200000},
            {1280, 720, 15, 1500000},
            {1920, 1080, 15, 3000000},
    };

    private int videoEncodeResolutionWidth;
    private int videoEncodeResolutionHeight;
    private int videoCaptureResolutionWidth;
    private int videoCaptureResolutionHeight;
    private int videoFPS;
    private int videoBitrate;

    public ZegoAvConfig(int level) {
        int[] preset = PRESETS[Math.max(0, Math.min(PRESETS.length - 1, level))];
        videoEncodeResolutionWidth = videoCaptureResolutionWidth = preset[0];
        videoEncodeResolutionHeight = videoCaptureResolutionHeight = preset[1];
        videoFPS = preset[2];
        videoBitrate = preset[3];
    }

    public void setVideoEncodeResolution(int width, int height) {
        videoEncodeResolutionWidth = width;
        videoEncodeResolutionHeight = height;
    }

    public void setVideoCaptureResolution(int width, int height) {
        videoCaptureResolutionWidth = width;
        videoCaptureResolutionHeight = height;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void setVideoFPS(int fps) {
        videoFPS = fps;
    }

    public int getVideoEncodeResolutionWidth() {
        return videoEncodeResolutionWidth;
    }

    public int getVideoEncodeResolutionHeight() {
        return videoEncodeResolutionHeight;
    }

    public int getVideoCaptureResolutionWidth() {
        return videoCaptureResolutionWidth;
    }

    public int getVideoCaptureResolutionHeight() {
        return videoCaptureResolutionHeight;
    }

    public int getVideoFPS() {
        return videoFPS;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }
}
