/*
 * Holds one recorded or selected work, video or audio, as a mutable and serializable bean. It
 * keeps local file paths, the cover source, server ids, the work type and several capture flags.
 * Getters marked @JSONField(serialize = false) are left out when fastjson writes the object, so
 * options, folder path, cover resource id, local-selection path and the camera, draft and live
 * flags do not appear in JSON output. GlobleAudioPlayer keeps the Draft it is playing and opens
 * the file at getOpusPath(). clone() gives a shallow copy for callers that need a separate
 * instance.
 */
package com.beltetor.media.globle;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Draft:作品草稿相关实体
 */
public class Draft implements Serializable, Cloneable{
    private Long time;//录制时间
    /**
     * Read as a bit field; isCoverImageFromProjectRes tests bit 0.
     */
    private Long options;//配置的状态，目前只有是否是project的图片作为封面
    private Long opusId;//作品本身id
    private Long postId;//作品所属的postId
    private String folderPath;//录制时在本地产生的相关临时文件目录
    private String opusPath;//本地作品地址
    private String opusHlsPath;//本地作品hlsurl地址
    private Integer opusType;//作品类型 0:视频  1:音频
    private String coverPath;//封面支持多种类型 1、http://  2、/storage/  3、 模板的封面 R.drawable.image
    private String opusDesc;//作品描述
    private Date gmtCreate;//最后修改日期
    private String proportion;//视频:宽高比例  音频:音频时长（格式：06:11）
    private boolean isFromFrontCamera;//是否从前置摄像头录制（视频专用）
    private Integer coverPathResId;//封面本地资源（视频使用模板封面的时候）
    private boolean isFromDraft;//是草稿还是原创的录制
    private boolean isLiveRecording;//是否是直播录制完成
    /**
     * Defaults to true, so a newly built Draft counts as local until setIsLocalCnt(false) is
     * called.
     */
    private boolean isLocalCnt = true;//是否是从本地读取的作品

    public boolean getIsLocalCnt() {
        return isLocalCnt;
    }

    public void setIsLocalCnt(boolean isLocalCnt) {
        this.isLocalCnt = isLocalCnt;
    }

    @JSONField(serialize = false)
    public boolean isFromLocalFile() {
        return isFromLocalFile;
    }

    public void setIsFromLocalFile(boolean fromLocalFile) {
        isFromLocalFile = fromLocalFile;
    }

    private boolean isFromLocalFile = false;//是否从本地文件中选择的
    private String localSelectFilePath;//从本地文件中选择的文件路径
    private Integer ranking;//序号
    /**
     * Starts as an empty list, so getHashtags returns null only if setHashtags(null) was called.
     */
    private ArrayList<String> hashtags = new ArrayList<>();//作品含有的话题列表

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

    public Integer getRanking() {
        return ranking;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    @JSONField(serialize = false)
    public boolean getIsFromFrontCamera() {
        return isFromFrontCamera;
    }

    public void setIsFromFrontCamera(boolean fromFrontCamera) {
        isFromFrontCamera = fromFrontCamera;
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

    public void setIsLiveRecording(boolean liveRecording) {
        isLiveRecording = liveRecording;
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

    public ArrayList<String> getHashtags() {
        return hashtags;
    }

    public void setHashtags(ArrayList<String> hashtags) {
        this.hashtags = hashtags;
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
     * A null opusType counts as video here, and isAudio also returns true for null, so an untyped
     * draft passes both checks; opusType 1 gives isVideo false and isAudio true.
     */
    @JSONField(serialize = false)
    public boolean isVideo() {
        return opusType == null || opusType == 0;
    }

    @JSONField(serialize = false)
    public boolean isAudio() {
        return opusType == null || opusType == 1;
    }

    @JSONField(serialize = false)
    public String getLocalSelectFilePath() {
        return localSelectFilePath;
    }

    public void setLocalSelectFilePath(String localSelectFilePath) {
        this.localSelectFilePath = localSelectFilePath;
    }


    /**
     * Math.pow(2,0) is 1, so this tests bit 0: options 5 (binary 101) gives 5 & 1 = 1 and returns
     * true, options 4 gives 0 and returns false, and a null options means no flags are set.
     */
    @JSONField(serialize = false)
    public boolean isCoverImageFromProjectRes(){
        if(options==null){
            return false;
        }

        return (options&((long)Math.pow(2,0)))==(long)Math.pow(2,0);
    }


    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    /**
     * Shallow copy through Object.clone: the hashtags list and the gmtCreate Date are shared with
     * the original, so changing either one in the copy also changes it in the original. Returns
     * null only if super.clone throws CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
