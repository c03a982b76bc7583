/*
 * Shows the fixed list of user-center menu entries, each a SettingItemView whose label, badges and
 * padding are set once in the constructor. A single onClick serves all six entries and picks a
 * route by comparing the clicked view with the fields. The report entry's dot and its destination
 * depend on getHistoryList, which reads evaluation history from the session profile. bindData
 * registers the holder for sticky event-bus delivery, and onEventMainThread then uses
 * LongPayloadEvent values to show or hide a number badge on the help-and-feedback entry.
 */
package com.beltetor.solo.user.vh;

import android.content.Context;
import android.view.View;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.LongPayloadEvent;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.SettingItemView;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.vip.CategoryPreferences;
import com.beltetor.solo.vip.dto.VipUserCategoryLevelResponse;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.finger_vh_user_center_person_item)
public class FingerUserCenterItemViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener{

    private SettingItemView mMyProperty;
    private SettingItemView mMyReport;
    private SettingItemView mHowToLearn;
    private SettingItemView mHelpFeedback;
    private SettingItemView mSetting;
    private SettingItemView mExchange;


    public FingerUserCenterItemViewHolder(View itemView) {
        super(itemView);

        // context is inherited from BaseWaterfallViewHolder. The same 20dp padding is applied to
        // all four sides of every entry.
        int padding = DisplayUtils.getDimensionPx(context, R.dimen.dp_20);
        mMyReport = (SettingItemView) itemView.findViewById(R.id.v_my_report);
        mMyReport.setLabel("乐器测试报告");
        mMyReport.setIsShowNotificationNum(false);
        // The dot follows getHistoryList at construction time only; bindData does not recompute
        // it.
        mMyReport.setIsShowNotificationDot(CollectionUtils.isEmpty(getHistoryList()));
        mMyReport.setIsShowNotificationString(true,"免费测试");
        mMyReport.setPadding(padding,padding,padding, padding);

        mMyProperty = (SettingItemView) itemView.findViewById(R.id.v_my_property);
        mMyProperty.setLabel("我的资产");
        mMyProperty.setIsShowNotificationNum(false);
        mMyProperty.setIsShowNotificationDot(false);
        mMyProperty.setPadding(padding,padding,padding, padding);

        mHowToLearn = (SettingItemView) itemView.findViewById(R.id.v_how_to_learn);
        mHowToLearn.setLabel("如何上课");
        mHowToLearn.setIsShowNotificationNum(false);
        mHowToLearn.setIsShowNotificationDot(false);
        mHowToLearn.setPadding(padding,padding,padding, padding);

        mHelpFeedback = (SettingItemView) itemView.findViewById(R.id.v_help_feedback);
        mHelpFeedback.setLabel("帮助反馈");
        mHelpFeedback.setIsShowNotificationNum(false);
        mHelpFeedback.setIsShowNotificationDot(false);
        mHelpFeedback.setPadding(padding,padding,padding, padding);

        mSetting = (SettingItemView) itemView.findViewById(R.id.v_setting);
        mSetting.setLabel("设置");
        mSetting.setIsShowNotificationNum(false);
        mSetting.setIsShowNotificationDot(false);
        mSetting.setPadding(padding,padding,padding, padding);

        mExchange = (SettingItemView) itemView.findViewById(R.id.v_exchange);
        mExchange.setLabel("兑换码");
        mExchange.setIsShowNotificationNum(false);
        mExchange.setIsShowNotificationDot(false);
        mExchange.setPadding(padding,padding,padding, padding);

        // Badge colours are set for four entries, leaving out the report and how-to-learn entries,
        // but all six get this holder as their click listener.
        setBackgroundColor(mSetting, mHelpFeedback, mExchange,mMyProperty);
        setTextColor(mSetting, mHelpFeedback, mExchange,mMyProperty);
        setOnClickListener(mSetting, mHelpFeedback, mExchange,mMyProperty, mMyReport,mHowToLearn);
    }

    @Override
    public void bindData(int position, Object o, Context context) {
        // Registration is repeated on every bind; the matching clearSticky call is in
        // onRecyclerViewDetachedFromWindow.
        EventBusUtils.registerSticky(this);
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        // The list is leaving the window, so this holder stops receiving events.
        EventBusUtils.clearSticky(this);
    }

    /**
     * Dispatch compares identity against the six stored fields, so any other view does nothing.
     */
    @Override
    public void onClick(View v) {
        if (mMyProperty == v) {
            Router.buildPostcard("/user/mine_property").navigation();
        } else if (mHelpFeedback == v) {
            Router.navigateTo("/user/mine_setting_faq");
        } else if (mSetting == v) {
            Router.buildPostcard("/app/setting").navigation();
        } else if (mExchange == v) {
            // The exchange page URL is the current environment's server host plus a fixed path.
            String url = EnvironmentUtils.getServerHost() + "/activity/vip-exam/excode.html";
            Html5Activity.startH5(url);
        } else if (mMyReport == v) {
            // With no history, VIP users go to the evaluation guide and others to the main
            // evaluation; with history, all users go to the history list. Each route carries the
            // category id from CategoryPreferences.
            if (CollectionUtils.isEmpty(getHistoryList())) {
                if (CategoryPreferences.isVip()) {
                    Router.buildPostcard("/member/evaluation_guide")
                            .withLong("categoryId", CategoryPreferences.getCategoryId())
                            .navigation();
                } else {
                    Router.buildPostcard("/member/main_evaluation")
                            .withLong("categoryId", CategoryPreferences.getCategoryId())
                            .navigation();
                }
            } else {
                Router.buildPostcard("/member/evaluation_history")
                        .withLong("categoryId", CategoryPreferences.getCategoryId())
                        .navigation();
            }

        } else if (mHowToLearn == v) {
            //如何上课
            Router.buildPostcard("/forum/post_detail").withLong("postId", 6831163L).navigation();
        }
    }

    /**
     * Only each entry's badge background is recoloured; the entry itself is untouched.
     */
    private void setBackgroundColor(SettingItemView... itemViews) {
        for (SettingItemView itemView : itemViews) {
            itemView.getNotificationNumView().setBackgroundColor(DisplayUtils.getColorValue(R.color.white));
        }
    }

    private void setTextColor(SettingItemView... itemViews) {
        for (SettingItemView itemView : itemViews) {
            itemView.getNotificationNumView().setTextColor(DisplayUtils.getColorValue(R.color.color_1));
        }
    }

    private void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Returns null, not an empty list, when there is no profile or its list is empty. Callers
     * therefore check the result with CollectionUtils.isEmpty.
     */
    public List<VipUserCategoryLevelResponse> getHistoryList() {
        List<VipUserCategoryLevelResponse> historyList = null;
        UserProfile userProfile = UserSession.getInstance().getProfile();
        if (userProfile != null && CollectionUtils.isNotEmpty(userProfile.getVipUserCategoryLevelResponseList())) {
            historyList = userProfile.getVipUserCategoryLevelResponseList();
        }
        return historyList;
    }

    /**
     * Event-bus callback for LongPayloadEvent. A value of 1 or more shows that number on the help
     * entry, so 4 shows 4; 0 or a negative value hides the badge.
     */
    public void onEventMainThread(LongPayloadEvent event) {
        if (event.value>=1){
            mHelpFeedback.setNotificationNumViewNum(event.value);
            mHelpFeedback.setIsShowNotificationNum(true);
        }else {
            mHelpFeedback.setIsShowNotificationNum(false);
        }
    }
}
