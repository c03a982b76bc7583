package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class MusicMiniInfoResponse implements Serializable {

    private Long musicId;
    private String title;
    private String singer;
    private String coverPic;
    private Integer fileType;
    private List<String> instrumentTags;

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

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public List<String> getInstrumentTags() {
        return instrumentTags;
    }

    public void setInstrumentTags(List<String> instrumentTags) {
        this.instrumentTags = instrumentTags;
    }
}
