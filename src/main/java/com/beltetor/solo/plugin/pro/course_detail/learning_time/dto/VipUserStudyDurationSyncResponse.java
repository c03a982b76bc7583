/*
 * Serializable payload returned by the study-duration sync call, describing what that upload
 * unlocked in the study plan. The flags are boxed Integers, so each can be null when absent, and
 * the chapter index list can be null too.
 */
package com.beltetor.solo.plugin.pro.course_detail.learning_time.dto;

import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanChapterResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 同步刷题记录返回结果
 */
public class VipUserStudyDurationSyncResponse implements Serializable {

    /**
     * 后续章节是否都解锁
     */
    private Integer hasUnlockStudyPlanAllChapter;

    /**
     * 是否调整计划能获取到下一章节
     */
    private Integer canAdjustStudyPlanGetMoreChapter;

    /**
     * Chapter details of the study plan sent back with the sync result; can be null.
     */
    private VipUserStudyPlanChapterResponse vipUserStudyPlanChapterResponse;

    /**
     * 解锁的章节index
     */
    private List<Integer> unlockChapterIndexList;

    /**
     * Returns the stored Integer as is, so callers must handle null before unboxing it.
     */
    public Integer getHasUnlockStudyPlanAllChapter() {
        return hasUnlockStudyPlanAllChapter;
    }

    public void setHasUnlockStudyPlanAllChapter(Integer hasUnlockStudyPlanAllChapter) {
        this.hasUnlockStudyPlanAllChapter = hasUnlockStudyPlanAllChapter;
    }

    public Integer getCanAdjustStudyPlanGetMoreChapter() {
        return canAdjustStudyPlanGetMoreChapter;
    }

    public void setCanAdjustStudyPlanGetMoreChapter(Integer canAdjustStudyPlanGetMoreChapter) {
        this.canAdjustStudyPlanGetMoreChapter = canAdjustStudyPlanGetMoreChapter;
    }

    public VipUserStudyPlanChapterResponse getVipUserStudyPlanChapterResponse() {
        return vipUserStudyPlanChapterResponse;
    }

    public void setVipUserStudyPlanChapterResponse(VipUserStudyPlanChapterResponse vipUserStudyPlanChapterResponse) {
        this.vipUserStudyPlanChapterResponse = vipUserStudyPlanChapterResponse;
    }

    /**
     * Returns the stored list reference itself; null when the response had none.
     */
    public List<Integer> getUnlockChapterIndexList() {
        return unlockChapterIndexList;
    }

    public void setUnlockChapterIndexList(List<Integer> unlockChapterIndexList) {
        this.unlockChapterIndexList = unlockChapterIndexList;
    }
}
