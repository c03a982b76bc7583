/*
 * Defines both sides of the VIP greeting screen. The presenter loads a study plan's console data
 * and lock status and decides whether to show first-time guides. The view shows the results and
 * moves on to chapters or learning data.
 */
package com.beltetor.solo.plugin.pro.greet;

import android.support.annotation.NonNull;

import com.beltetor.solo.base.LoadingView;
import com.beltetor.solo.plugin.pro.greet.data.dto.ProUserStudyPlanLockVO;
import com.beltetor.solo.plugin.pro.greet.data.dto.VipUserStudyPlanConsoleResponse;

public interface VipGreetContract {
    interface Presenter extends com.beltetor.solo.base.Presenter<View2> {
        void loadDataInfo(Long planId);

        void checkFirstGuideBtn(VipUserStudyPlanConsoleResponse response);

        void checkFirstGuideActivity(VipUserStudyPlanConsoleResponse response);

        /**
         * When navigate is true, a successful load refreshes the lock display and then opens the
         * chapter view with the same lock object.
         */
        void loadLockStatus(Long planId, boolean navigate);
    }

    interface View2 extends LoadingView {
        void showDataInfo(@NonNull VipUserStudyPlanConsoleResponse vipUserStudyPlanConsoleResponse);

        void registerMenu();

        void showMenu();

        void close();

        void showFirstGuideBtn();

        void showFirstGuideActivity(VipUserStudyPlanConsoleResponse planVO);

        void refreshLockStatus(ProUserStudyPlanLockVO lockVO);

        void goToChapterView(ProUserStudyPlanLockVO lockVO);

        void goToLearningDataView();
    }
}
