package com.beltetor.solo.dto;

import com.beltetor.solo.vip.dto.MusicContentResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 一首曲谱：fileType 11 为图片谱，其余为 GTP 文件。
 */
public class MusicInfoResponse implements Serializable {

    private Long musicId;
    private String title;
    private String singer;
    private String coverPic;
    private String filePath;
    private Integer fileType;
    private Integer bizType;
    private Integer status;
    private boolean mine;
    private List<String> instrumentTags;
    private List<String> typeTags;
    private List<MusicContentResponse> musicContents;
    private Map<String, String> extMap;
    private Integer musicScore;
    private Integer source;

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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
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

    public List<MusicContentResponse> getMusicContents() {
        return musicContents;
    }

    public void setMusicContents(List<MusicContentResponse> musicContents) {
        this.musicContents = musicContents;
    }

    public Map<String, String> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, String> extMap) {
        this.extMap = extMap;
    }

    public Integer getMusicScore() {
        return musicScore;
    }

    public void setMusicScore(Integer musicScore) {
        this.musicScore = musicScore;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }
}
