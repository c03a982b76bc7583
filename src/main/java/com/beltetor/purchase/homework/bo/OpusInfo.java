/*
 * Serializable, cloneable description of one opus, video or audio, built on the Draft base class.
 * It holds the server identity, media paths, location, counters and tags, plus local flags about
 * how the opus was recorded or picked. Getters marked JSONField(serialize = false) keep values
 * such as the folder path, the options bitmask, the front-camera flag and the user nick out of
 * fastjson output. isVideo, isAudio and isCoverImageFromProjectRes derive answers from opusType
 * and options, and clone copies the object through super.clone.
 */
package com.beltetor.purchase.homework.bo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 作品结构
 */
public class OpusInfo extends com.beltetor.media.globle.Draft implements Serializable, Cloneable {
    private Long opusId;
    private Long userId;
    private Long postId;
    private String userNick;
    private Integer opusType;
    private String proportion;
    private String opusHlsPath;
    private String opusPath;
    private String coverPath;
    /**
     * Null until set; the counter object is held by reference, so changes through its add methods
     * show up here.
     */
    private OpusCounter opusCounter;
    private String province;
    private String city;
    private String district;
    private String opusDesc;
    private Date gmtCreate;
    private Date gmtModified;
    private Integer status;
    /**
     * Starts as an empty list, set in the constructor.
     */
    private ArrayList<String> hashtags;
    private Double lat;
    private Double lng;
    /**
     * Defaults to false; like the other local flags below, it is kept out of serialized output by
     * its getter's annotation.
     */
    private boolean isLiveRecording = false;
    private boolean isFromDraft = false;
    private String folderPath;
    private String localSelectFilePath;
    /**
     * A bitmask; bit 0 marks a cover taken from project resources, read by
     * isCoverImageFromProjectRes.
     */
    private Long options;
    private Integer coverPathResId;
    private Integer ranking;
    /**
     * A primitive with default false, so the getter never returns null.
     */
    private boolean isFeatured;
    private Long time;

    /**
     * The backing field is declared further down and starts as true, unlike the other boolean
     * flags.
     */
    public boolean getIsLocalCnt() {
        return isLocalCnt;
    }

    public void setIsLocalCnt(boolean isLocalCnt) {
        this.isLocalCnt = isLocalCnt;
    }

    private ArrayList<String> sysHashtags;

    /**
     * Starts as true; this is the only flag here whose getter has no serialize = false, so it is
     * serialized.
     */
    private boolean isLocalCnt=true;
    private boolean isFromLocalFile=false;
    private boolean isFromFrontCamera;

    public String getProportion() {
        return proportion;
    }
    @JSONField(serialize = false)
    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public Long getTime() {
        return time;
    }
    @JSONField(serialize = false)
    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Both tag lists start empty, so their getters return non-null until a setter is passed null.
     */
    public OpusInfo() {
        hashtags = new ArrayList<>();
        sysHashtags = new ArrayList<>();
    }

    public Integer getRanking() {
        return ranking;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    /**
     * The field defaults to false when the setter is never called.
     */
    @JSONField(serialize = false)
    public boolean getIsFromFrontCamera() {
        return isFromFrontCamera;
    }

    public void setIsFromFrontCamera(boolean isFirstOpusSelfie) {
        this.isFromFrontCamera = isFirstOpusSelfie;
    }

    @JSONField(serialize = false)
    public Integer getCoverPathResId() {
        return coverPathResId;
    }

    public void setCoverPathResId(Integer coverPathResId) {
        this.coverPathResId = coverPathResId;
    }

    @JSONField(serialize = false)
    public boolean getIsLiveRecording() {
        return isLiveRecording;
    }

    public void setIsLiveRecording(boolean isLiveRecording) {
        this.isLiveRecording = isLiveRecording;
    }

    @JSONField(serialize = false)
    public Long getOptions() {
        return options;
    }

    public void setOptions(Long options) {
        this.options = options;
    }

    public Long getOpusId() {
        return opusId;
    }

    public void setOpusId(Long opusId) {
        this.opusId = opusId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getOpusType() {
        return opusType;
    }

    public void setOpusType(Integer opusType) {
        this.opusType = opusType;
    }

    public String getOpusHlsPath() {
        return opusHlsPath;
    }

    public void setOpusHlsPath(String opusHlsPath) {
        this.opusHlsPath = opusHlsPath;
    }

    public String getOpusPath() {
        return opusPath;
    }

    public void setOpusPath(String opusPath) {
        this.opusPath = opusPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public OpusCounter getOpusCounter() {
        return opusCounter;
    }

    public void setOpusCounter(OpusCounter opusCounterVO) {
        this.opusCounter = opusCounterVO;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getOpusDesc() {
        return opusDesc;
    }

    public void setOpusDesc(String opusDesc) {
        this.opusDesc = opusDesc;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public ArrayList<String> getHashtags() {
        return hashtags;
    }

    public void setHashtags(ArrayList<String> hashtags) {
        this.hashtags = hashtags;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    @JSONField(serialize = false)
    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    @JSONField(serialize = false)
    public boolean isFromDraft() {
        return isFromDraft;
    }

    public void setFromDraft(boolean fromDraft) {
        isFromDraft = fromDraft;
    }

    /**
     * 作品是否是视频
     *
     * @return opusType 为 null 或 0（视频）时返回 true
     */
    @JSONField(serialize = false)
    public boolean isVideo() {
        return (opusType == null || opusType == 0);
    }

    /**
     * 作品是否是语音
     *
     * @return opusType 为 null 或 1（音频）时返回 true
     */
    @JSONField(serialize = false)
    public boolean isAudio()
    {
        return (opusType == null || opusType == 1);
    }

    @JSONField(serialize = false)
    public String getLocalSelectFilePath() {
        return localSelectFilePath;
    }

    public void setLocalSelectFilePath(String localSelectFilePath) {
        this.localSelectFilePath = localSelectFilePath;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean getIsFeatured() {
        return isFeatured;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException.
     */
    public void setIsFeatured(Boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    /**
     * Returns the stored ArrayList typed as List; the setter still requires an ArrayList.
     */
    public List<String> getSysHashtags() {
        return sysHashtags;
    }

    public void setSysHashtags(ArrayList<String> sysHashtags) {
        this.sysHashtags = sysHashtags;
    }

    @JSONField(serialize = false)
    public boolean isFromLocalFile() {
        return isFromLocalFile;
    }

    public void setIsFromLocalFile(boolean fromLocalFile) {
        isFromLocalFile = fromLocalFile;
    }

    // 封面来自项目资源：options 的第 0 位
    @JSONField(serialize = false)
    public boolean isCoverImageFromProjectRes() {
        // A missing bitmask counts as no flags set.
        if (options == null) {
            return false;
        }

        // Math.pow(2, 0) is 1.0 and casts to mask 1, so only the lowest bit is tested; options 5
        // (binary 101) returns true and 4 (binary 100) returns false.
        if ((options & (long)(Math.pow(2, 0))) == (long)(Math.pow(2, 0))) {
            return true;
        } else {
            return false;
        }
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    @Override
    public Object clone() {
        // Stays null if super.clone() throws, because the catch below discards the exception.
        Object object = null;
        try {
            // When this resolves to Object.clone, fields are copied by reference, so the lists,
            // dates and counter are shared with the copy.
            object = super.clone();
        } catch (Exception e) {
        }
        return object;
    }

    @JSONField(serialize = false)
    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
