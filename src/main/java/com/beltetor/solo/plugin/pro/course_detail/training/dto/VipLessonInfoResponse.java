/*
 * Holds one VIP lesson as parsed from the lesson API response: its content, its music links, its
 * plan and chapter position, and details of the lesson that follows. Every field is a boxed type,
 * so a value absent from the response stays null instead of taking a default. It is Serializable
 * because the training fragment receives it through Bundle.putSerializable.
 */
package com.beltetor.solo.plugin.pro.course_detail.training.dto;

import java.io.Serializable;

public class VipLessonInfoResponse implements Serializable {
    private Long id;//pk
    private Long chapterId;
    private String title;
    private String des;
    private Integer bizType;//业务类型
    /**
     * Passed to VipVideoTrainingFragment as its video URL argument.
     */
    private String bizContent;//业务内容
    /**
     * Passed as the cover argument alongside bizContent.
     */
    private String contentCover;//biz对应封面
    /**
     * When gtpMusicId is null, its music id opens the plain score page; its music contents fill
     * the picture score whenever it is present.
     */
    private MusicSimpleResponse musicSimpleResponse;
    /**
     * The activity copies this into its long field mPlanId and sends it with each recorded
     * learning time.
     */
    private Long planId;
    /**
     * Sent along with each learning-time record written in onStop.
     */
    private Integer chapterSequence;

    //nextinfo
    private Boolean hasNext;
    /**
     * Together with hasNext, these describe the following lesson: its id, type, chapter placement,
     * lock state and playback options.
     */
    private Long nextId;
    private Integer nextBizType;
    private Boolean nextInSameChapter;
    private Boolean nextUnLocked;
    private Long nextChapterId;
    /**
     * nextChapterSequence is a Long while chapterSequence is an Integer, so compare them by
     * numeric value, not with equals.
     */
    private Long nextChapterSequence;
    private Boolean autoPlayNext;
    private Boolean supportReplay;

    /**
     * When non-null, this takes precedence over musicSimpleResponse in ScoreNavigator and routes
     * to the GTP score page.
     */
    private Long gtpMusicId;

    public Long getGtpMusicId() {
        return gtpMusicId;
    }

    public void setGtpMusicId(Long gtpMusicId) {
        this.gtpMusicId = gtpMusicId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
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

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public String getBizContent() {
        return bizContent;
    }

    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }

    public String getContentCover() {
        return contentCover;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public MusicSimpleResponse getMusicSimpleResponse() {
        return musicSimpleResponse;
    }

    public void setMusicSimpleResponse(MusicSimpleResponse musicSimpleResponse) {
        this.musicSimpleResponse = musicSimpleResponse;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    public Long getNextId() {
        return nextId;
    }

    public void setNextId(Long nextId) {
        this.nextId = nextId;
    }

    public Integer getNextBizType() {
        return nextBizType;
    }

    public void setNextBizType(Integer nextBizType) {
        this.nextBizType = nextBizType;
    }

    public Boolean getNextInSameChapter() {
        return nextInSameChapter;
    }

    public void setNextInSameChapter(Boolean nextInSameChapter) {
        this.nextInSameChapter = nextInSameChapter;
    }

    public Boolean getNextUnLocked() {
        return nextUnLocked;
    }

    public void setNextUnLocked(Boolean nextUnLocked) {
        this.nextUnLocked = nextUnLocked;
    }

    public Long getNextChapterId() {
        return nextChapterId;
    }

    public void setNextChapterId(Long nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public Integer getChapterSequence() {
        return chapterSequence;
    }

    public void setChapterSequence(Integer chapterSequence) {
        this.chapterSequence = chapterSequence;
    }

    public Long getNextChapterSequence() {
        return nextChapterSequence;
    }

    public void setNextChapterSequence(Long nextChapterSequence) {
        this.nextChapterSequence = nextChapterSequence;
    }

    public Boolean getAutoPlayNext() {
        return autoPlayNext;
    }

    public void setAutoPlayNext(Boolean autoPlayNext) {
        this.autoPlayNext = autoPlayNext;
    }

    public Boolean getSupportReplay() {
        return supportReplay;
    }

    public void setSupportReplay(Boolean supportReplay) {
        this.supportReplay = supportReplay;
    }
}
