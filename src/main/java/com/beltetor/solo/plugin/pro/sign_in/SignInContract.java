/*
 * Defines the roles of the sign-in screen. The presenter loads a plan's clock-in data or performs
 * a clock-in. The view shows the data or a share panel.
 */
package com.beltetor.solo.plugin.pro.sign_in;

import android.support.annotation.NonNull;

import com.beltetor.solo.base.LoadingView;
import com.beltetor.solo.plugin.pro.sign_in.data.dto.VipStudyPlanClockDataResponse;

public interface SignInContract {
    interface View2 extends LoadingView {
        /**
         * 展示打卡数据.
         */
        void showSignInData(@NonNull VipStudyPlanClockDataResponse clockDataResponse);


        /**
         * 展示分享对话框
         */
        void showSharePanel();
    }

    /**
     * loadClockData takes a boxed Long, which the repository unboxes, so it must not be null.
     * clockIn takes a primitive long.
     */
    interface Presenter extends com.beltetor.solo.base.Presenter<SignInContract.View2> {
        /**
         * 获取打卡数据
         */
        void loadClockData(Long planId);


        /**
         * 打卡
         */
        void clockIn(long planId);
    }

}
