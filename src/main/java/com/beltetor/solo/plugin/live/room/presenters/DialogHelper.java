/*
 * Creates, shows, updates and dismisses the live room's dialogs and popups from one Context. Most
 * dialogs are built lazily on first use and kept in fields, so later calls reuse the same instance
 * and the arguments it was first built with. The closing dialog, the alert and the forward popup
 * are instead rebuilt on every call. Countdown and calling updates reach only dialogs that exist
 * and are showing, while updateOutline creates the mic link dialog if needed so the event reaches
 * it even before it is first shown.
 */
package com.beltetor.solo.plugin.live.room.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.LiveUserCallingResponse;
import com.beltetor.solo.live.models.http.LiveUserInfoResponse;
import com.beltetor.solo.live.widget.ForwardTextPopup;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.plugin.live.room.callback.LiveStateView;
import com.beltetor.solo.plugin.live.room.dialogs.CourseStartAnimationDialog;
import com.beltetor.solo.plugin.live.room.dialogs.CourseTimeClockAnimationDialog;
import com.beltetor.solo.plugin.live.room.dialogs.EnterRewardListDialog;
import com.beltetor.solo.plugin.live.room.dialogs.LiveClosingDialog;
import com.beltetor.solo.plugin.live.room.dialogs.LiveSettingDialog;
import com.beltetor.solo.plugin.live.room.dialogs.MicLinkDialog;
import com.beltetor.solo.plugin.live.room.dialogs.RewardListDialog;
import com.beltetor.solo.plugin.live.room.dialogs.UserHeadDialog;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.events.UserOutlineEvent;
import com.beltetor.solo.plugin.live.widget.LivePlainCustomAlertDialog;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.prop.PropDialog;

/**
 * 用于管理直播间各种操作的弹窗
 */
public class DialogHelper implements LiveStateView.DialogListener {
    /**
     * Used to build every dialog; showForwardDialog casts it to Activity, so it must be one when
     * that method runs.
     */
    private Context context;

    private UserHeadDialog userInfoDialog;
    private LiveSettingDialog progressDialog;
    private PopupWindow morePopup;
    private CustomAlertDialog alertDialog;
    /**
     * Replaced on each showDialogView call, so updateStatus only reaches the most recent closing
     * dialog.
     */
    private LiveClosingDialog stateDialog;
    private MicLinkDialog audienceDialog;
    private RewardListDialog rewardListDialog;
    private EnterRewardListDialog enterRewardListDialog;
    private PropDialog propDialog;
    private CourseStartAnimationDialog courseStartDialog;
    private CourseTimeClockAnimationDialog courseTimeClockDialog;
    private LivePlainCustomAlertDialog plainAlertDialog;

    /**
     * Used by showRewardList and showEnterRewardList to show their fragment dialogs, so it must be
     * set before either is called.
     */
    private FragmentManager fragmentManager;

    // 用于交给内层 Dialog
    private DialogInterface.OnShowListener showListener;
    /**
     * Set both listeners before the first showPropDialog, since they are attached only when that
     * dialog is created; showAudienceDialog attaches them on every call.
     */
    private DialogInterface.OnDismissListener dismissListener;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public void setShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 展示用户信息弹窗
     */
    @Override
    public void showUserInfo(LiveRoomState roomState, LiveUserInfoResponse userInfo) {
        // Built with the room state of the first call only; later calls just swap in the new user
        // info before showing.
        if (userInfoDialog == null) {
            userInfoDialog = new UserHeadDialog(context, null, roomState);
        }
        userInfoDialog.setUserInfo(userInfo);
        userInfoDialog.show();
    }

    /**
     * 展示课程计时弹窗
     */
    public void showTimeClock(View view) {
        // Created once and reused; each call re-anchors the animation to the given view.
        if (courseTimeClockDialog == null) {
            courseTimeClockDialog = new CourseTimeClockAnimationDialog(context);
        }
        courseTimeClockDialog.showFromView(view);
    }

    public void showAudienceDialog(LiveRoomState roomState) {
        if (audienceDialog == null) {
            audienceDialog = new MicLinkDialog(context, roomState);
        }
        // Attached here, not at creation, since updateOutline may have created the dialog first.
        audienceDialog.setOnDismissListener(dismissListener);
        audienceDialog.setOnShowListener(showListener);
        audienceDialog.show();
    }


    public void showProgressDialog(LiveRoomState roomState) {
        // The first call builds the dialog with roomState; later calls push the new state through
        // updateRoomInfo so the reused dialog is current before it shows.
        if (progressDialog == null) {
            progressDialog = new LiveSettingDialog(context, roomState);
        } else {
            progressDialog.updateRoomInfo(roomState);
        }
        progressDialog.show();
    }

    public void updateCalling(LiveUserCallingResponse response) {
        // Calling updates are dropped while the mic link dialog is hidden or not yet created.
        if (null != audienceDialog && audienceDialog.isShowing()) {
            audienceDialog.refreshRequests(response);
        }
    }

    public void showPropDialog(Context context, Long liveId) {
        // A null liveId makes this a no-op, so no dialog is created.
        if (liveId == null) {
            return;
        }

        // The dialog keeps the context and liveId of its first call; later calls with another
        // liveId reuse it, and the listeners are attached only here.
        if (propDialog == null) {
            propDialog = new PropDialog(context, liveId, 3);
            propDialog.setShowCallback(showListener);
            propDialog.setDismissCallback(dismissListener);
        }
        // Skips show when already open, so repeated taps do not re-show it.
        if (!propDialog.isShowing()) {
            propDialog.show();
        }
    }

    public void showRewardList(Long liveId) {
        if (liveId == null) {
            return;
        }

        // setLiveInfo runs once at creation, so the dialog keeps the first liveId it was given.
        if (rewardListDialog == null) {
            rewardListDialog = new RewardListDialog();
            rewardListDialog.setLiveInfo(context, liveId);
        }
        if (!rewardListDialog.isVisible()) {
            rewardListDialog.show(fragmentManager, "Finger Live ===>");
        }
        // The ranking view event is sent on every call, even when the list was already visible.
        AnalyticsManager.dispatchEvent(context, EventCatalog.viewTipRanking);
    }

    public void showEnterRewardList(Long liveId) {
        if (liveId == null) {
            return;
        }

        if (enterRewardListDialog == null) {
            enterRewardListDialog = new EnterRewardListDialog();
            enterRewardListDialog.setup(context, liveId);
        }
        if (!enterRewardListDialog.isVisible()) {
            enterRewardListDialog.show(fragmentManager, "Finger Live ===>");
        }
    }

    /**
     * 更新请求连麦列表
     */
    public void updateOutline(LiveRoomState roomState, UserOutlineEvent outlineEvent) {
        // Created here as well, so outline events reach the mic link dialog before the audience
        // dialog is ever shown.
        if (audienceDialog == null) {
            audienceDialog = new MicLinkDialog(context, roomState);
        }

        if (null != audienceDialog) {
            audienceDialog.onLinkEvent(outlineEvent);
        }

        // The user info dialog only receives the event if showUserInfo has already created it.
        if (null != userInfoDialog) {
            userInfoDialog.onRoomEvent(outlineEvent);
        }
    }

    /**
     * True only once the mic link dialog exists and reports at least one request; no dialog or a
     * count of 0 gives false.
     */
    public boolean hasPendingAmount() {
        return audienceDialog != null && audienceDialog.getRequestCount() > 0;
    }

    @Override
    public void showDialogView(LiveClosingDialog.OnClosingListener listener, boolean isInspireShowing) {
        // Each call builds a new dialog and overwrites the field, so the earlier instance is no
        // longer tracked here.
        stateDialog = new LiveClosingDialog(context, listener, isInspireShowing);
        stateDialog.show();
    }

    @Override
    public void showAlert(String msg, CustomAlertDialog.CustomDialogClickListener listener) {
        // A new alert is built for each message and listener pair rather than reusing the last
        // one.
        alertDialog = AlertDialogFactory.createDialogWithMessage(context, msg, listener);
        alertDialog.show();
    }

    public void showMorePopup(View v, final boolean isAnchor, View.OnClickListener listener) {
        // The popup is built once, so isAnchor and listener only take effect on the first call;
        // later values are ignored.
        if (morePopup == null) {
            View morePopupContainerView = LayoutInflater.from(context).inflate(R.layout.pw_more, null);
            bindClickListeners(listener,
                    morePopupContainerView.findViewById(R.id.switch_view_quality),
                    morePopupContainerView.findViewById(R.id.switch_beauty),
                    morePopupContainerView.findViewById(R.id.switch_ui),
                    morePopupContainerView.findViewById(R.id.tip_offs),
                    morePopupContainerView.findViewById(R.id.share));

            // The true argument makes the popup focusable, so it takes focus while shown.
            morePopup = new PopupWindow(morePopupContainerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setTouchable(true);
            morePopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves every touch to normal handling by the popup's own
                    // views.
                    return false;
                }
            });
            // A non-null background is set so the popup can handle outside touches and draws
            // nothing extra behind its content.
            morePopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));//设置popupwindow的背景

            // Anchors get the beauty and quality switches shown and the report entry hidden; other
            // users keep the layout's default visibility.
            if (isAnchor) {
                morePopupContainerView.findViewById(R.id.switch_beauty).setVisibility(View.VISIBLE);//美颜
                morePopupContainerView.findViewById(R.id.switch_view_quality).setVisibility(View.VISIBLE);//视频清晰度
                morePopupContainerView.findViewById(R.id.tip_offs).setVisibility(View.GONE);//举报

            }
        }

        // measure(0, 0) passes unspecified specs, so the content reports its natural width before
        // the popup is shown.
        morePopup.getContentView().measure(0, 0);//手动测量
        int popupWidth = morePopup.getContentView().getMeasuredWidth();
        // Centers the popup under the anchor view: for a 200 px popup and an 80 px anchor, -100 +
        // 40 = -60, shifting it 60 px left, then 10 dp below.
        int itemLeft = ((-popupWidth) / 2) + (v.getWidth() / 2);
        morePopup.showAsDropDown(v, itemLeft, DisplayUtils.dp2px(10.0F));
    }

    /**
     * Gives every view the same listener, so the caller tells the items apart by view id.
     */
    private void bindClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public void dismissMorePopup() {
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
    }

    @Override
    public void showForwardDialog(ForwardTextResponse forwardTextResponse, Long currentUserId, boolean isVip,
                                  String roomName, ForwardTextPopup.ShareCallback callback) {
        // A new popup is created per call and shown at the bottom of the activity's content view
        // with no offset.
        ForwardTextPopup forwardTextPopup = new ForwardTextPopup((Activity) context, forwardTextResponse, currentUserId, isVip);
        forwardTextPopup.setAnalyseContentType(roomName);
        forwardTextPopup.setCallback(callback);
        forwardTextPopup.showAtLocation(((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Closes only the audience, user info, prop and reward list dialogs that are open; the other
     * dialogs and the more popup stay as they are.
     */
    public void dismissAll() {
        if (audienceDialog != null && audienceDialog.isShowing()) {
            audienceDialog.dismiss();
        }
        if (userInfoDialog != null && userInfoDialog.isShowing()) {
            userInfoDialog.dismiss();
        }

        if (propDialog != null && propDialog.isShowing()) {
            propDialog.dismiss();
        }

        // The fragment-based lists are checked with isVisible because they have no isShowing.
        if (rewardListDialog != null && rewardListDialog.isVisible()) {
            rewardListDialog.dismiss();
        }

        if (enterRewardListDialog != null && enterRewardListDialog.isVisible()) {
            enterRewardListDialog.dismiss();
        }
    }

    /**
     * 更新状态弹窗
     */
    public void updateStatus(Long time, boolean isInspireShowing) {
        // The same time value goes to both the closing and the clock dialogs, each only while it
        // is showing.
        if (stateDialog != null && stateDialog.isShowing()) {
            stateDialog.updateCountdown(time, isInspireShowing);
        }

        if (courseTimeClockDialog != null && courseTimeClockDialog.isShowing()) {
            courseTimeClockDialog.updateTime(time, isInspireShowing);
        }
    }

    /**
     * 显示课程开始后的提示框
     */
    public void showCourseStart(String feedback) {
        // Reused across calls; each call shows the new feedback text.
        if (courseStartDialog == null) {
            courseStartDialog = new CourseStartAnimationDialog(context);
        }
        courseStartDialog.showMessage(feedback);
    }

    /**
     * 显示没有连麦权限时的弹窗
     */
    public void showPlainAlert(LivePlainCustomAlertDialog.ButtonListener buttonListener) {
        // Built once, so the buttonListener from the first call stays attached and later listeners
        // are ignored.
        if (plainAlertDialog == null) {
            plainAlertDialog = new LivePlainCustomAlertDialog.Builder(context).setDialogMessage("报名后，可以连麦、发言，课后还可以观看完整课程的回放视频").setConfirmText("去报名").setCancelText("取消").setButtonListener(buttonListener).build();
        }
        plainAlertDialog.show();
    }
}
