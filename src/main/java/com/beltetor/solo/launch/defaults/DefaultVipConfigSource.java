package com.beltetor.solo.launch.defaults;

import android.content.Context;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.config.VipConfigSource;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.LearningProgressState;
import com.beltetor.solo.plugin.pro.greet.data.StudyPlanRepository;
import com.beltetor.solo.plugin.pro.greet.data.dto.ProUserStudyPlanLockVO;

import rx.schedulers.Schedulers;

/**
 * The host's VIP source. A lesson of a study plan (the plan the tapped lesson belongs to, kept in
 * LearningProgressState) is open while the server holds the signed-in user's plan unlocked, i.e.
 * bought and still valid; no plan, another user's plan or no answer keeps it closed. The other checks
 * return false and the flags return null. Paths are null, except the purchase-success path, which is
 * an empty string.
 */
public class DefaultVipConfigSource implements VipConfigSource {
    @Override
    public boolean isExpired(long expireTime) {
        return false;
    }

    @Override
    public boolean hasAccess(Context context, String vipType) {
        return planOpen();
    }

    @Override
    public boolean canUse(Context context, String vipType) {
        return planOpen();
    }

    /** Asks the server for the lock state of the current lesson's plan (off the main thread, waiting for the answer). */
    private static boolean planOpen() {
        long planId = LearningProgressState.getInstance().getPlanId();
        if (planId <= 0) {
            return false;
        }
        try {
            TuoResult<ProUserStudyPlanLockVO> result = StudyPlanRepository.getStudyPlanLock(planId)
                    .subscribeOn(Schedulers.io()).toBlocking().first();
            return result != null && result.isSuccess() && result.getRes() != null
                    && result.getRes().getIsLocked() != null && result.getRes().getIsLocked() == 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public Boolean getPrimaryFlag() {
        return null;
    }

    @Override
    public Boolean getSecondaryFlag() {
        return null;
    }

    @Override
    public String getHeadMasterPath() {
        return null;
    }

    @Override
    public String getPurchaseSuccessPath() {
        return "";
    }

    @Override
    public String getBoughtTeacherPath() {
        return null;
    }
}
