package com.beltetor.solo.plugin.pro.homework.dto;

import com.beltetor.solo.plugin.pro.course_detail.training.dto.MusicSimpleResponse;

import java.io.Serializable;
import java.util.Map;

/**
 * The homework question of a chapter. type 3 carries an audio url in content, type 4 a video url.
 */
public class VipHomeworkInfoResponse implements Serializable {

    private Long id;
    private String title;
    private String des;
    private Integer type;
    private String content;
    private String cover;
    private String backgroundPic;
    private Map<String,Object> extendInfo;
    private MusicSimpleResponse musicSimpleResponse;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public Map<String,Object> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String,Object> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public MusicSimpleResponse getMusicSimpleResponse() {
        return musicSimpleResponse;
    }

    public void setMusicSimpleResponse(MusicSimpleResponse musicSimpleResponse) {
        this.musicSimpleResponse = musicSimpleResponse;
    }
}
