package com.beltetor.solo.plugin.score.upload;

import com.beltetor.solo.vip.dto.MusicContentResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Body of the request that creates an uploaded (picture) score.
 */
public class ScoreCreateRequest implements Serializable {

    private Long userId;
    private String title; // 曲谱名称
    private String singer; // 演唱/作者
    private List<String> instrumentTags; // 乐器
    private List<String> typeTags; // 风格
    private Integer source; // 来源，1：用户上传
    private Integer fileType; // 文件类型，11：图片谱
    private String coverPic; // 封面
    private List<MusicContentResponse> musicContents; // 曲谱图片页

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    public List<String> getInstrumentTags() {
        return instrumentTags;
    }

    public void setInstrumentTags(List<String> instrumentTags) {
        this.instrumentTags = instrumentTags;
    }

    public List<String> getTypeTags() {
        return typeTags;
    }

    public void setTypeTags(List<String> typeTags) {
        this.typeTags = typeTags;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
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
