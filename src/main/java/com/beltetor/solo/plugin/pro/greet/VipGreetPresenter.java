/*
 * Drives the VIP greeting view. Each load method fetches from StudyPlanRepository, unwraps the
 * result with ResultTransformer and hands the object to the view through a LoadingSubscriber. The
 * two check methods use the console's lock flag and stored preference flags to decide on
 * first-time guides. attachView has to run first, because every guide check and every callback
 * reads the stored view.
 */
package com.beltetor.solo.plugin.pro.greet;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.base.BasePresenter;
import com.beltetor.solo.plugin.pro.greet.data.StudyPlanRepository;
import com.beltetor.solo.plugin.pro.greet.data.dto.ProUserStudyPlanLockVO;
import com.beltetor.solo.plugin.pro.greet.data.dto.VipUserStudyPlanConsoleResponse;
import com.beltetor.solo.rx.LoadingSubscriber;
import com.beltetor.solo.rx.ResultTransformer;

import javax.inject.Inject;

import rx.Subscription;

public class VipGreetPresenter extends BasePresenter<VipGreetContract.View2> implements VipGreetContract.Presenter {
    /**
     * Set only by attachView. The callbacks read this field when they fire, so they reach
     * whichever view was attached last.
     */
    private VipGreetContract.View2 view;

    @Inject
    public VipGreetPresenter() {
    }

    @Override
    public void attachView(VipGreetContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadDataInfo(Long planId) {
        // A null id returns at once, with no request and no view call.
        if (planId == null) {
            return;
        }
        Subscription subscription = StudyPlanRepository.getStudyPlanConsole(planId)
                .compose(new ResultTransformer<VipUserStudyPlanConsoleResponse>().createTransformer(view))
                .subscribe(new LoadingSubscriber<VipUserStudyPlanConsoleResponse>(view) {
                    @Override
                    public void onNext(VipUserStudyPlanConsoleResponse result) {
                        VipGreetPresenter.this.view.showDataInfo(result);
                    }
                });
        // The subscription is added to the inherited subscriptions collection along with the
        // presenter's other requests.
        subscriptions.add(subscription);
    }

    @Override
    public void checkFirstGuideBtn(VipUserStudyPlanConsoleResponse vipUserStudyPlanConsoleResponse) {
        // The null check comes first because comparing the Integer with 1 unboxes it, which throws
        // on null. With isLocked 1, the guide is marked as shown without being shown, so it is
        // skipped later even after the plan unlocks. With isLocked null or 0 and the flag unset,
        // the guide is shown. The flag is set only in the locked branch.
        if (vipUserStudyPlanConsoleResponse.getIsLocked() != null && vipUserStudyPlanConsoleResponse.getIsLocked() == 1) {
            StudyPlanRepository.markFirstGuideBtnShown();
        } else if (!StudyPlanRepository.isFirstGuideBtnShown()) {
            view.showFirstGuideBtn();
        }
    }

    @Override
    public void checkFirstGuideActivity(VipUserStudyPlanConsoleResponse vipUserStudyPlanConsoleResponse) {
        // Same rule as the button guide, but with its own stored flag, so the two guides are
        // tracked separately.
        if (vipUserStudyPlanConsoleResponse.getIsLocked() != null && vipUserStudyPlanConsoleResponse.getIsLocked() == 1) {
            StudyPlanRepository.markFirstGuideActivityShown();
        } else if (!StudyPlanRepository.isFirstGuideActivityShown()) {
            view.showFirstGuideActivity(vipUserStudyPlanConsoleResponse);
        }
    }

    @Override
    public void loadLockStatus(Long planId,final boolean navigate) {
        if (planId == null) {
            return;
        }
        Subscription subscription = StudyPlanRepository.getStudyPlanLock(planId)
                .compose(new ResultTransformer<ProUserStudyPlanLockVO>().createTransformer(view))
                .subscribe(new LoadingSubscriber<ProUserStudyPlanLockVO>(view) {
                    @Override
                    public void onNext(ProUserStudyPlanLockVO result) {
                        VipGreetPresenter.this.view.refreshLockStatus(result);
                        // navigate is final because the anonymous subscriber captures it. The lock
                        // display is refreshed before any navigation.
                        if (navigate) {
                            VipGreetPresenter.this.view.goToChapterView(result);
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
