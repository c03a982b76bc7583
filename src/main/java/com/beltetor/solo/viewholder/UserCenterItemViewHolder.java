/*
 * Builds the list of feature entries on the user's own center page and keeps their badges current.
 * The constructor labels each entry and hides its badges. It shows the certification entry only
 * for users without role 1, styles the badge views and routes every click to onClick, which picks
 * the target by comparing view identity. bindData refreshes the PC entry's hint, the live entry,
 * the draft count and the unpaid-order badge. It also registers the holder with EventBus so the
 * event handlers can update the help and draft badges later.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.event.IndexFlagEvent;
import com.beltetor.solo.event.LongPayloadEvent;
import com.beltetor.solo.event.IdValueEvent;
import com.beltetor.solo.event.SignalEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.SettingItemView;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.LocalPostUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.discover.Html5Activity;

import java.util.HashMap;

/**
 * 我的页面-功能入口列表
 */
@TuoViewHolder(layoutId = R.layout.vh_user_center_person_item)
public class UserCenterItemViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {

    private SettingItemView mSignUpOrder;   //报名订单
    private SettingItemView mDraftsItem;    //草稿箱
    private SettingItemView mCollectItem;   //我的收藏
    private SettingItemView mMyLevelItem;   //我的等级
    private SettingItemView mTrainingItem;  //训练记录
    private SettingItemView mMyLiveItem;    //我的 Finger LIVE
    private SettingItemView mPcItem;        //Finger电脑端
    private SettingItemView mScannerItem;   //Finger扫一扫
    private SettingItemView mHelpItem;      //帮助与反馈
    private SettingItemView mSettingV;      //达人认证

    public UserCenterItemViewHolder(View itemView) {
        super(itemView);

        // Every entry starts with both its number badge and its dot badge hidden. Later binds and
        // events switch individual badges back on.
        mSignUpOrder = (SettingItemView) itemView.findViewById(R.id.siv_signup_order);
        mSignUpOrder.setLabel("报名订单");
        mSignUpOrder.setIsShowNotificationNum(false);
        mSignUpOrder.setIsShowNotificationDot(false);

        mDraftsItem = (SettingItemView) itemView.findViewById(R.id.siv_drafts);
        mDraftsItem.setLabel("草稿箱");
        mDraftsItem.setIsShowNotificationNum(false);
        mDraftsItem.setIsShowNotificationDot(false);

        mCollectItem = (SettingItemView) itemView.findViewById(R.id.siv_collect);
        mCollectItem.setLabel("我的收藏");
        mCollectItem.setIsShowNotificationNum(false);
        mCollectItem.setIsShowNotificationDot(false);

        mMyLevelItem = (SettingItemView) itemView.findViewById(R.id.siv_my_level);
        mMyLevelItem.setLabel("我的等级");
        mMyLevelItem.setIsShowNotificationNum(false);
        mMyLevelItem.setIsShowNotificationDot(false);

        mTrainingItem = (SettingItemView) itemView.findViewById(R.id.siv_training);
        mTrainingItem.setLabel("训练记录");
        mTrainingItem.setIsShowNotificationNum(false);
        mTrainingItem.setIsShowNotificationDot(false);

        mMyLiveItem = (SettingItemView) itemView.findViewById(R.id.siv_my_live);
        mMyLiveItem.setLabel("我的 Finger LIVE");
        mMyLiveItem.setIsShowNotificationNum(false);
        mMyLiveItem.setIsShowNotificationDot(false);

        mPcItem = (SettingItemView) itemView.findViewById(R.id.siv_pc);
        mPcItem.setLabel("Finger电脑端");
        mPcItem.setIsShowNotificationNum(false);
        mPcItem.setIsShowNotificationDot(false);

        mScannerItem = (SettingItemView) itemView.findViewById(R.id.siv_scanner);
        mScannerItem.setLabel("Finger扫一扫");
        mScannerItem.setIsShowNotificationNum(false);
        mScannerItem.setIsShowNotificationDot(false);

        mHelpItem = (SettingItemView) itemView.findViewById(R.id.siv_help);
        mHelpItem.setLabel("帮助与反馈");
        mHelpItem.setIsShowNotificationNum(false);
        mHelpItem.setIsShowNotificationDot(false);

        mSettingV = (SettingItemView) itemView.findViewById(R.id.siv_v);
        // The role is checked only here, so a role change shows only when a new holder is created.
        // The divider below the entry is shown or hidden together with it.
        if (!UserSession.getInstance().hasRole(1)) {
            mSettingV.setVisibility(View.VISIBLE);
            mSettingV.setLabel("达人认证");
            mSettingV.setIsShowNotificationNum(false);
            itemView.findViewById(R.id.line_siv_v).setVisibility(View.VISIBLE);
        } else {
            mSettingV.setVisibility(View.GONE);
            itemView.findViewById(R.id.line_siv_v).setVisibility(View.GONE);
        }

        // Varargs helpers apply the same change to each listed entry. Each entry's badge view is
        // used directly from its getter.
        setBackgroundColor(mPcItem, mSettingV, mCollectItem, mDraftsItem, mScannerItem, mTrainingItem, mMyLevelItem, mMyLiveItem, mSignUpOrder);
        setTextColor(mPcItem, mSettingV, mCollectItem, mDraftsItem, mScannerItem, mTrainingItem, mMyLevelItem, mMyLiveItem, mSignUpOrder);
        setOnClickListener(mPcItem, mHelpItem, mSettingV, mCollectItem, mDraftsItem, mScannerItem, mTrainingItem, mMyLevelItem, mMyLiveItem, mSignUpOrder);
    }

    @Override
    public void bindData(int position, Object vo, Context context) {
        // Goes through EventBusUtils.registerSticky. The onEvent and onEventMainThread handlers
        // below receive events only through this registration.
        EventBusUtils.registerSticky(this);
        // The dot and hint appear when the stored last update time is older than the one in the
        // service config. For example, stored 100 and config 200 shows them, while equal values
        // hide them.
        if (AppPreferences.getMarketLastUpdateTime() < ServiceConfig.getInstance().getMarket_last_update_time()) {
            mPcItem.setIsShowNotificationDot(true);
            mPcItem.setIsShowNotificationString(true, "电脑端发帖");
        } else {
            mPcItem.setIsShowNotificationDot(false);
            mPcItem.setIsShowNotificationString(false, "");
        }

        if (ServiceConfig.getInstance().hideLive()) {
            mMyLiveItem.setVisibility(View.GONE);
        }

        // The draft count is read from local storage on every bind and does not depend on the
        // value object.
        setDraftNum();

        // Anything that is not a HashMap leaves the order badge untouched, and so does a missing
        // or empty waitPayOrderCount entry. A value such as "2" is shown as text in color_4.
        if (vo instanceof HashMap) {
            HashMap<String, String> waitPayOrderCount = (HashMap<String, String>) vo;
            if (!TextUtils.isEmpty(waitPayOrderCount.get("waitPayOrderCount"))) {
                mSignUpOrder.setIsShowNotificationStringWithColor(true, waitPayOrderCount.get("waitPayOrderCount"), R.color.color_4);
            }
        }
    }

    /**
     * Dispatches on view identity. A view that matches none of these fields does nothing.
     */
    @Override
    public void onClick(View v) {
        if (mPcItem == v) {
            context.startActivity(IntentUtils.getHtml5Intent(ApiUrlBuilder.getFingerWebH5Url(), context));
        } else if (mHelpItem == v) {
            Router.navigateTo("/user/mine_setting_faq");
        } else if (mSettingV == v) {
            Html5Activity.startH5(ApiUrlBuilder.getIconVApplyUrl());
        } else if (mScannerItem == v) {
            Router.buildPostcard("/scan/main").navigation();
        } else if (mTrainingItem == v) {
            Router.navigateTo("/user/center_training");
        } else if (mCollectItem == v) {
            context.startActivity(IntentUtils.getCollectCenterIntent(context));
        } else if (mDraftsItem == v) {
            context.startActivity(IntentUtils.getPostDraftBoxIntent(context));
        } else if (mMyLevelItem == v) {
            context.startActivity(IntentUtils.getUserLevelSystemIntent(context));
        } else if (mMyLiveItem == v) {
            context.startActivity(IntentUtils.getMyEnterLiveIntent(context));
        } else if (mSignUpOrder == v) {
            context.startActivity(IntentUtils.getSignUpOrderIntent(context));
        }
    }

    /**
     * Badge views get a white background here and color_1 text in the next helper.
     */
    private void setBackgroundColor(SettingItemView... items) {
        for (SettingItemView item : items) {
            item.getNotificationNumView().setBackgroundColor(DisplayUtils.getColorValue(R.color.white));
        }
    }

    private void setTextColor(SettingItemView... items) {
        for (SettingItemView item : items) {
            item.getNotificationNumView().setTextColor(DisplayUtils.getColorValue(R.color.color_1));
        }
    }

    private void setOnClickListener(View... items) {
        for (View item : items) {
            item.setOnClickListener(this);
        }
    }

    /**
     * The help badge shows the event's number for values of 1 or more, and 0 or below hides it.
     * The handler runs on the main thread because it touches views.
     */
    public void onEventMainThread(LongPayloadEvent event) {
        if (event.value >= 1) {
            mHelpItem.setNotificationNumViewNum(event.value);
            mHelpItem.setIsShowNotificationNum(true);
        } else {
            mHelpItem.setIsShowNotificationNum(false);
        }
    }

    /**
     * Treats the event id as the draft count. For example, id 3 shows "3", while id 0 passes false
     * and hides the string.
     */
    public void onEvent(IdValueEvent event) {
        mDraftsItem.setIsShowNotificationString(event.getId() != 0, "" + event.getId());
    }

    /**
     * When the flag is set, shows one more than the number the draft badge view currently holds,
     * so 4 becomes "5". A false flag changes nothing.
     */
    public void onEvent(IndexFlagEvent event) {
        if (event.isFlag()) {
            mDraftsItem.setIsShowNotificationString(true, "" + (mDraftsItem.getNotificationNumView().getNumber() + 1));
        }
    }

    /**
     * Any SignalEvent recounts drafts from local storage, replacing whatever the id or flag events
     * set.
     */
    public void onEventMainThread(SignalEvent signalEvent) {
        setDraftNum();
    }

    /**
     * Shows the local post count as text only when it is non-zero. Storage is read twice, once for
     * the test and once for the text.
     */
    private void setDraftNum() {
        mDraftsItem.setIsShowNotificationString(LocalPostUtils.getLocalPostCount() != 0, "" + LocalPostUtils.getLocalPostCount());
    }
}
