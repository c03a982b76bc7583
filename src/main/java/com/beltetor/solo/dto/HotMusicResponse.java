package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 热门曲谱的一项。
 */
public class HotMusicResponse implements Serializable {

    private MusicInfoResponse musicInfoResponse;

    public MusicInfoResponse getMusicInfoResponse() {
        return musicInfoResponse;
    }

    public void setMusicInfoResponse(MusicInfoResponse musicInfoResponse) {
        this.musicInfoResponse = musicInfoResponse;
    }
}
