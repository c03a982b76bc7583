/*
 * Carries one chapter of a study plan as delivered in pages by the chapter-list endpoint:
 * identifiers, a description, an unlock code, durations, sequence numbers, counts, a flag and the
 * chapter's content items. Every field is a boxed type, so a value missing from the response stays
 * null and callers must check before unboxing. Java serialization of the object also covers its
 * content list, which works only if the list and its items are serializable.
 */
package com.beltetor.solo.plugin.pro.chapter.dto;

import java.io.Serializable;
import java.util.List;

public class VipUserStudyPlanChapterResponse implements Serializable {

    /**
     * Identifiers are Long objects, so compare them with equals; == compares references.
     */
    private Long chapterId;
    private Long planId;
    private Long userId;
    private String des;
    private Integer unlockStatus;
    /**
     * Both durations are stored exactly as received; this class neither converts nor compares
     * them.
     */
    private Long realStudyDuration;
    private Long needStudyDuration;
    private Integer sequence;
    private Long lastChapterNeedStudyDuration;
    private Integer lastChapterSequence;
    /**
     * Stays null when the response leaves out the array, so iterate only after a null check.
     */
    private List<VipUserStudyPlanChapterContentResponse> vipUserStudyPlanChapterContentResponseList;
    private Integer attachmentCount;
    private Integer homeWorkCount;
    /**
     * A Boolean wrapper: using it directly in an if throws NullPointerException when the value is
     * absent.
     */
    private Boolean showDictionary;

    /**
     * The constants 0 and 1 sit in a nested interface, so they are implicitly public static final
     * and read as VipUserStudyPlanChapterResponse.ChapterFlags.STATE_FIRST; no field of this class
     * is typed to them.
     */
    public interface ChapterFlags{
        int STATE_FIRST = 0;
        int STATE_SECOND = 1;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Integer getUnlockStatus() {
        return unlockStatus;
    }

    public void setUnlockStatus(Integer unlockStatus) {
        this.unlockStatus = unlockStatus;
    }

    public Long getRealStudyDuration() {
        return realStudyDuration;
    }

    public void setRealStudyDuration(Long realStudyDuration) {
        this.realStudyDuration = realStudyDuration;
    }

    public Long getNeedStudyDuration() {
        return needStudyDuration;
    }

    public void setNeedStudyDuration(Long needStudyDuration) {
        this.needStudyDuration = needStudyDuration;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Long getLastChapterNeedStudyDuration() {
        return lastChapterNeedStudyDuration;
    }

    public void setLastChapterNeedStudyDuration(Long lastChapterNeedStudyDuration) {
        this.lastChapterNeedStudyDuration = lastChapterNeedStudyDuration;
    }

    public Integer getLastChapterSequence() {
        return lastChapterSequence;
    }

    public void setLastChapterSequence(Integer lastChapterSequence) {
        this.lastChapterSequence = lastChapterSequence;
    }

    public List<VipUserStudyPlanChapterContentResponse> getVipUserStudyPlanChapterContentResponseList() {
        return vipUserStudyPlanChapterContentResponseList;
    }

    public void setVipUserStudyPlanChapterContentResponseList(List<VipUserStudyPlanChapterContentResponse> vipUserStudyPlanChapterContentResponseList) {
        this.vipUserStudyPlanChapterContentResponseList = vipUserStudyPlanChapterContentResponseList;
    }

    public Integer getAttachmentCount() {
        return attachmentCount;
    }

    public void setAttachmentCount(Integer attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public Integer getHomeWorkCount() {
        return homeWorkCount;
    }

    public void setHomeWorkCount(Integer homeWorkCount) {
        this.homeWorkCount = homeWorkCount;
    }

    public Boolean getShowDictionary() {
        return showDictionary;
    }

    public void setShowDictionary(Boolean showDictionary) {
        this.showDictionary = showDictionary;
    }
}
