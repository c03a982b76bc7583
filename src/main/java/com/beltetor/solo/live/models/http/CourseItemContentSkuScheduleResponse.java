/*
 * Describes one content SKU schedule for display by extending
 * CourseItemBaseContentSkuScheduleResponse. It adds attachment and evaluation counts, a live list,
 * replay and evaluation flags, playback orientation, the live device, extra key-value info and a
 * live file path. Content, cover and SKU type are overridden to read and write fields declared
 * here. Four integer flags start at 0 instead of null, and the class has no logic beyond getters
 * and setters.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.IdNamePair;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CourseItemContentSkuScheduleResponse extends CourseItemBaseContentSkuScheduleResponse implements Serializable {
    private Integer attachmentCount;
    /**
     * These fields back the overridden content, cover and SKU type accessors. Because calls
     * dispatch to the overrides, code holding a base-class reference also reads and writes these
     * fields.
     */
    private String content;
    private String cover;
    private List<IdNamePair> liveList;
    /**
     * The 0/1 flags are Integer with a default of 0, so they read 0 until set, though a setter may
     * still store null.
     */
    private Integer isAdjusted = 0;
    private Integer isCanWatchReplay = 0;
    /**
     * evaluationCount has no default and stays null until set, unlike isEvaluated.
     */
    private Integer evaluationCount;
    private Integer screenDirection = 0;//视频播放屏幕的横竖屏(0、竖 1、横)
    private Integer skuType;
    private Integer isEvaluated = 0;//是否评价
    private Integer liveDevice;//直播开播设备(1:摄像头;2:音频; 3: 虚拟数字人)
    /**
     * Free-form string map stored by reference, with no key set defined in this class. It is null
     * until set.
     */
    private Map<String, String> extendInfo;
    private String liveFilePath;

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    public Integer getAttachmentCount() {
        return attachmentCount;
    }

    public void setAttachmentCount(Integer attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    @Override
    public String getCover() {
        return cover;
    }

    @Override
    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<IdNamePair> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<IdNamePair> liveList) {
        this.liveList = liveList;
    }

    public Integer getIsAdjusted() {
        return isAdjusted;
    }

    public void setIsAdjusted(Integer isAdjusted) {
        this.isAdjusted = isAdjusted;
    }

    public Integer getIsCanWatchReplay() {
        return isCanWatchReplay;
    }

    public void setIsCanWatchReplay(Integer isCanWatchReplay) {
        this.isCanWatchReplay = isCanWatchReplay;
    }

    public Integer getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(Integer evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    public Integer getScreenDirection() {
        return screenDirection;
    }

    public void setScreenDirection(Integer screenDirection) {
        this.screenDirection = screenDirection;
    }

    @Override
    public Integer getSkuType() {
        return skuType;
    }

    @Override
    public void setSkuType(Integer skuType) {
        this.skuType = skuType;
    }

    public Integer getIsEvaluated() {
        return isEvaluated;
    }

    public void setIsEvaluated(Integer isEvaluated) {
        this.isEvaluated = isEvaluated;
    }

    public Integer getLiveDevice() {
        return liveDevice;
    }

    public void setLiveDevice(Integer liveDevice) {
        this.liveDevice = liveDevice;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getLiveFilePath() {
        return liveFilePath;
    }

    public void setLiveFilePath(String liveFilePath) {
        this.liveFilePath = liveFilePath;
    }
}
