package com.beltetor.solo.plugin.community.hot.data.dto;

import java.io.Serializable;
import java.util.List;

public class HotPageMusicInfoResponse implements Serializable {

    private Integer musicCount;
    private List<String> covers;

    public Integer getMusicCount() {
        return musicCount;
    }

    public void setMusicCount(Integer musicCount) {
        this.musicCount = musicCount;
    }

    public List<String> getCovers() {
        return covers;
    }

    public void setCovers(List<String> covers) {
        this.covers = covers;
    }
}
