package com.beltetor.solo.plugin.pro.course_detail.training.dto;

import com.beltetor.solo.vip.dto.MusicContentResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Short form of a music score: id, title and cover.
 */
public class MusicSimpleResponse implements Serializable {

    private Long musicId;
    private String title;
    private String coverPic;
    private List<MusicContentResponse> musicContents;

    public Long getMusicId() {
        return musicId;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public List<MusicContentResponse> getMusicContents() {
        return musicContents;
    }

    public void setMusicContents(List<MusicContentResponse> musicContents) {
        this.musicContents = musicContents;
    }
}
