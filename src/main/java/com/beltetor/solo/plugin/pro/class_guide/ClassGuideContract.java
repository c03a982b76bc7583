/*
 * Pairs the class-guide presenter with its view: the presenter loads head-master data for a user,
 * category and plan and answers the back key, while the view renders that response, stops
 * refreshing and shows the back dialog.
 */
package com.beltetor.solo.plugin.pro.class_guide;

import com.beltetor.solo.base.LoadingView;
import com.beltetor.solo.base.Presenter;
import com.beltetor.solo.plugin.pro.pay.dto.VipHeadMasterResponse;

public interface ClassGuideContract {

    interface ClassGuidePresenter extends Presenter<ClassGuideView> {

        void fetchData(long userId, long categoryId, long planId);

        void handleBackPress();

    }

    interface ClassGuideView extends LoadingView {

        void initView();

        void stopRefreshing();

        void showDataInfo(VipHeadMasterResponse response);

        void showBackDialog(VipHeadMasterResponse headMasterResponse);

    }

}
