/*
 * Builds the course live room overlay: it inflates a portrait or landscape layout, wires its
 * controls, top info bar, chat list, clock and dialogs, and forwards user actions to the hosting
 * LiveViewActivity's presenters. The layout moves between four visibility states (full, input,
 * dialog, all hidden) through initViews, showInputLayout, showDialogLayout and bindViews. Clicks,
 * keyboard events, dialog show and dismiss, and bus events drive these changes. A LiveHandler
 * posts a one-second tick that advances the clock until resetViews removes the pending tick, and
 * bus events arrive only between attach and detach.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beltetor.chatview.view.chatroom.view.ChatRoomView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.liverewardview.TuoAnimateView;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.live.util.LiveHandler;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.callback.LiveRoomWidgets;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.events.AcceptMicLinkEvent;
import com.beltetor.solo.plugin.live.room.events.LiveUserListEvent;
import com.beltetor.solo.plugin.live.room.presenters.DialogHelper;
import com.beltetor.solo.plugin.live.room.show.LiveViewActivity;
import com.beltetor.solo.plugin.live.room.util.ScreenUtil;
import com.beltetor.solo.plugin.live.room.viewHolder.UserIconViewHolder;
import com.beltetor.solo.plugin.live.widget.LivePlainCustomAlertDialog;
import com.beltetor.solo.selfwidget.ViewLiveHeartLayout;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalRecyclerViewWidget;

/**
 * @description: 课程直播容器
 */
public class CourseLiveContainer extends RelativeLayout implements View.OnClickListener, LiveRoomWidgets, KeyboardWatcherRelativeLayout.InputMethodListener {

    /**
     * The what code for the self-repeating clock message; resetViews removes pending messages with
     * this code to stop the loop.
     */
    private static final int MSG_CLOCK_TICK = 1;

    //控件
    private ImageView msgControl, handsControl, rewardControl, exitControl, moreControl;
    private HorizontalRecyclerViewWidget userList;
    private KeyboardWatcherRelativeLayout rootLayout;
    private ViewLiveLoading loadingView;
    private ViewLiveInputMsgWidget inputMsgWidget;
    private ViewLiveHeartLayout heartLayout;
    private LinearLayout rewardPushLayout;
    private ViewLiveTopInfo topInfoView;
    private ViewLiveTimeClock timeClock;
    private UserInfoWaterMark waterMark;

    //数据
    private LiveRoomState liveParams;
    private LiveInfoResponse liveInfo;
    private LiveViewActivity liveActivity;
    private InputMethodManager inputMethodManager;
    //Dialog
    protected DialogHelper dialogHelper;

    private TuoAnimateView animateView;
    private EffectUserInfoView effectUserInfo;
    private ChatRoomView chatRoomView;

    private Handler clockHandler;
    /**
     * Each tick first schedules the next one 1000 ms later and then advances the clock, so the
     * loop keeps running until the pending message is removed; the null check stops it when no
     * handler has been created.
     */
    private LiveHandler.MessageListener clockCallback = new LiveHandler.MessageListener() {
        public void onMessage(Message msg) {
            if (clockHandler == null) {
                return;
            }
            switch (msg.what) {
                case MSG_CLOCK_TICK:
                    clockHandler.sendEmptyMessageDelayed(MSG_CLOCK_TICK, 1000);
                    if (timeClock != null) {
                        timeClock.tick();
                    }
                    break;
            }
        }
    };

    public CourseLiveContainer(Context context, LiveRoomState params, LiveInfoResponse liveInfo) {
        super(context);
        //横屏
        if (liveInfo.getScreenDirection() == 2) {
            inflate(context, R.layout.container_course_live_land, this);
        } else {
            inflate(context, R.layout.container_course_live, this);
        }
        this.liveParams = params;
        this.liveInfo = liveInfo;
        // The context must be a LiveViewActivity, otherwise this cast throws ClassCastException;
        // the container calls that activity's presenters and views throughout.
        liveActivity = (LiveViewActivity) context;

        // Both fields must be assigned before this call, because setUpViews reads liveParams and
        // liveInfo throughout.
        setUpViews();
    }

    private void setUpViews() {

        msgControl = (ImageView) findViewById(R.id.iv_control_msg);
        handsControl = (ImageView) findViewById(R.id.iv_control_hands);
        rewardControl = (ImageView) findViewById(R.id.iv_control_reward);
        exitControl = (ImageView) findViewById(R.id.iv_exit);
        moreControl = (ImageView) findViewById(R.id.iv_more);
        userList = (HorizontalRecyclerViewWidget) findViewById(R.id.rcv_user);
        rootLayout = (KeyboardWatcherRelativeLayout) findViewById(R.id.rel_root);

        loadingView = (ViewLiveLoading) findViewById(R.id.view_live_loading);
        heartLayout = (ViewLiveHeartLayout) findViewById(R.id.heart_layout);
        inputMsgWidget = (ViewLiveInputMsgWidget) findViewById(R.id.view_input_msg_widget);
        topInfoView = (ViewLiveTopInfo) findViewById(R.id.view_live_top_info);
        rewardPushLayout = (LinearLayout) findViewById(R.id.view_live_reward_push);
        timeClock = (ViewLiveTimeClock) findViewById(R.id.tv_time_counter);
        // dialogHelper is still null at this point and is created further down; these callbacks
        // read the field only when they fire, not when they are bound.
        timeClock.bind(liveInfo, new ViewLiveTimeClock.ClockListener() {
            @Override
            public void onTick(Long onLineSeconds, boolean isVideoInterrupted) {
                dialogHelper.updateStatus(onLineSeconds, isVideoInterrupted);
            }

            @Override
            public void onStart() {
                // The course-start dialog is shown only when the activity has its constant
                // messages available.
                if (liveActivity.getConstantMessages() != null) {
                    dialogHelper.showCourseStart(liveActivity.getConstantMessages().getCourseStartMessage());
                }
            }

            @Override
            public void onEnd() {
                liveActivity.liveChatPresenter.onCourseEnd(liveParams.isSelf);
            }
        });

        effectUserInfo = (EffectUserInfoView) findViewById(R.id.effect_userInfo_view);
        waterMark = (UserInfoWaterMark) findViewById(R.id.user_info_watermark);
        // When liveParams.isSelf is false the watermark shows the current session's token user id;
        // otherwise it is removed from the layout.
        if (!liveParams.isSelf) {
            waterMark.setVisibility(VISIBLE);
            waterMark.showWatermark(liveInfo.getScreenDirection(), String.valueOf(UserSession.getInstance().getTokenUserId()), true);
        } else {
            waterMark.setVisibility(View.GONE);
        }

        animateView = (TuoAnimateView) findViewById(R.id.animate_view);
        animateView.setOnEffectFinishListener(liveActivity.onEffectFinishListener);
        chatRoomView = (ChatRoomView) findViewById(R.id.chat_list);

        dialogHelper = new DialogHelper(getContext());


        setClickListeners(moreControl, msgControl, handsControl, rewardControl, exitControl, rootLayout);

        // The background icon is the user outline's icon path, or null when the response has no
        // user outline; tapping the loading view notifies the live presenter.
        loadingView.showLoadingWithBackground(liveInfo.getUserOutlineResponse() == null ? null : liveInfo.getUserOutlineResponse().getIconPath(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                liveActivity.livePresenter.onDialogShown();
            }
        });

        //top
        topInfoView.bindTeacher(liveInfo.getUserOutlineResponse());
        topInfoView.showSharePoints(liveInfo.getTotalHotScore());
        topInfoView.setNumInRoom(liveInfo.getWatchCount());
        topInfoView.setTopInfoClickListener(new ViewLiveTopInfo.TopInfoListener() {
            @Override
            public void onTeacherInfoClick() {
                liveActivity.livePresenter.showLinkRequest(liveParams, liveParams.userId);
            }

            @Override
            public void onRewardClick() {
                dialogHelper.showRewardList(liveParams.roomId);
            }
        });

        //发送打赏道具和举手功能是否可以开放
        if (liveParams.isSelf) {
            rewardControl.setVisibility(View.GONE);
        }

        // Hands control is hidden outside free mode here and shown again by the free-mode block at
        // the end of this method.
        if (!liveParams.isFreeMode) {
            handsControl.setVisibility(View.GONE);
        }

        rootLayout.setInputMethodListener(this);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputMsgWidget.setListener(new ViewLiveInputMsgWidget.InputActionListener() {
            @Override
            public void onUnderstand() {
                liveActivity.liveChatPresenter.sendUnderstand();
            }

            @Override
            public void onMisunderstand() {
                liveActivity.liveChatPresenter.sendMisunderstand();
            }

            @Override
            public void onSend(String content) {
                liveActivity.liveChatPresenter.sendMessage(content);
            }
        });

        dialogHelper.setFragmentManager(liveActivity.getSupportFragmentManager());
        // Dismissing any helper dialog restores the full layout, and showing one switches to the
        // dialog layout, which hides chat and bottom controls.
        dialogHelper.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                initViews();
            }
        });
        dialogHelper.setShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                showDialogLayout();
            }
        });

        // The user icon strip takes half the screen width, for example 540 px on a 1080 px wide
        // screen.
        ViewGroup.LayoutParams layoutParams = userList.getLayoutParams();
        layoutParams.width = DisplayUtils.getScreenWidth() / 2;
        userList.setLayoutParams(layoutParams);
        userList.setViewHolderType(UserIconViewHolder.class);


        //连麦控制区域显隐
        if (liveParams.isFreeMode) {
            handsControl.setVisibility(View.VISIBLE);
            if (liveParams.isSelf) {
                // In free mode the own user's hands button starts selected when at least one call
                // is pending; a null count leaves it unselected.
                if (liveInfo.getCallingCount() != null && liveInfo.getCallingCount() > 0) {
                    handsControl.setSelected(true);
                }
            }
        }
    }

    /**
     * Every passed view must be non-null, and all of them share this container's onClick, which
     * tells them apart by reference.
     */
    private void setClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }


    public void startClock() {
        Logger2.log("TAG_LIVE", "LiveViewActivity->startClock");
        // Non-self viewers get the inline clock made visible when it is hidden; if it is already
        // visible or isSelf is set, the dialog helper shows the clock instead. In both cases a new
        // handler starts the tick loop at once.
        if (!timeClock.isClockVisible() && !liveParams.isSelf) {
            timeClock.setVisibility(View.VISIBLE);
        } else {
            dialogHelper.showTimeClock(timeClock);
        }
        clockHandler = new LiveHandler(clockCallback);
        clockHandler.sendEmptyMessage(MSG_CLOCK_TICK);
    }

    @Override
    public void onClick(View view) {
        if (view == moreControl) {

            dialogHelper.showProgressDialog(liveParams);

        } else if (view == msgControl) {

            // Clicks are ignored while the loading view is still loading.
            if (loadingView.isLoading()) {
                return;
            }

            //先检查是否有互动权限
            if (!canInteract()) {
                showLeaveDialog();
                return;
            }
            // canInteract and canSendMessage show their own tips on failure; only a failed
            // interaction check also opens the leave dialog.
            if (canSendMessage()) {
                inputMsgWidget.setVisibility(VISIBLE);
                inputMsgWidget.focusInput();
                // The keyboard is forced open and the layout switches to input mode, which hides
                // top and bottom controls while chat stays visible.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                showInputLayout();
            }

        } else if (view == handsControl) {
            if (loadingView.isLoading()) {
                return;
            }
            //先检查
            if (!canInteract()) {
                showLeaveDialog();
                return;
            }
            if (canSendMessage()) {
                dialogHelper.showAudienceDialog(liveParams);

                // The presenter is handed this dialog helper after the audience dialog opens.
                liveActivity.livePresenter.setDialogHelper(dialogHelper);  //显示观众列表

            }
        } else if (view == rewardControl) {

            dialogHelper.showPropDialog(getContext(), liveParams.roomId);

        } else if (view == rootLayout) {

            // Tapping the background closes the input box and keyboard; then, if the user is not
            // muted, it shows a role tip labelled "讲师" in teacher mode or "主播" otherwise.
            inputMsgWidget.setVisibility(GONE);
            inputMethodManager.hideSoftInputFromWindow(inputMsgWidget.getWindowToken(), 0);

            if (canSendMessage()) {
                liveActivity.liveChatPresenter.showRoleTip(liveParams.roleTipShown, liveParams.isTeacherMode ? "讲师" : "主播");
                // The first tip is passed roleTipShown false, after which the flag is set to true,
                // so every later call passes true.
                if (!liveParams.roleTipShown) {
                    liveParams.roleTipShown = !liveParams.roleTipShown;
                }
            }
        } else if (view == exitControl) {
            liveActivity.beginQuitProcess();

        }
    }


    //先检查是不是禁言
    public boolean canSendMessage() {

        // Returns false only when the user is muted, and shows the muted tip as a side effect.
        if (liveParams.isMuted) {//禁言
            liveActivity.liveChatPresenter.showMutedTip();
        }

        return !liveParams.isMuted;
    }

    public boolean canInteract() {

        // Returns true when isOwner or isSelf is set; otherwise it shows the no-permission tip and
        // returns false.
        if (!liveParams.isSelf && !liveParams.isOwner) {
            liveActivity.liveChatPresenter.showNoPermissionTip();
        }

        return liveParams.isOwner || liveParams.isSelf;

    }

    private void showLeaveDialog() {

        // Confirming hides the presenter's retry dialog before dismissing; cancelling only
        // dismisses.
        dialogHelper.showPlainAlert(new LivePlainCustomAlertDialog.ButtonListener() {
            @Override
            public void onConfirm(LivePlainCustomAlertDialog dialog) {
                liveActivity.livePresenter.hideRetryDialog();
                dialog.dismiss();
            }

            @Override
            public void onCancel(LivePlainCustomAlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onKeyboardHidden() {
        // Keyboard events change the layout only when ScreenUtil reports this activity's class
        // name as current; otherwise the state is left untouched.
        boolean activityShow = ScreenUtil.isCurrentProcessName(liveActivity.getClass().getName());
        if (activityShow) {
            if (null != inputMsgWidget) {
                inputMsgWidget.setVisibility(GONE);
            }

            initViews();
        }
    }

    @Override
    public void onKeyboardShown() {

        boolean activityShow = ScreenUtil.isCurrentProcessName(liveActivity.getClass().getName());
        if (activityShow) {
            showInputLayout();
        }
    }


    /**
     * Full state: top controls, chat and bottom controls are all shown, with each control's mode
     * and role rules applied inside the setters.
     */
    @Override
    public void initViews() {
        setTopControlsVisible(true);
        setChatVisible(true);
        setBottomControlsVisible(true);
    }

    public void showInputLayout() {
        setTopControlsVisible(false);
        setChatVisible(true);
        setBottomControlsVisible(false);
        // This must follow setTopControlsVisible, which always sets the more button visible.
        moreControl.setVisibility(GONE);
    }

    public void showDialogLayout() {
        setTopControlsVisible(true);
        setChatVisible(false);
        setBottomControlsVisible(false);
    }

    @Override
    public void bindViews() {
        // All three groups are hidden, but the more button stays visible because
        // setTopControlsVisible always shows it.
        setTopControlsVisible(false);
        setChatVisible(false);
        setBottomControlsVisible(false);
    }

    public void dismissDialog() {
        dialogHelper.dismissAll();
    }

    public void setTopControlsVisible(boolean visible) {
        topInfoView.setVisibility(visible ? VISIBLE : GONE);
        moreControl.setVisibility(VISIBLE);
        // The clock shows only when visible is true and the room is in teacher mode; top
        // visibility also drives the activity's stream quality view.
        timeClock.setVisibility((visible && liveParams.isTeacherMode) ? VISIBLE : GONE);
        userList.setVisibility(visible ? VISIBLE : GONE);
        liveActivity.getStreamQuality().setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBottomControlsVisible(boolean visible) {
        msgControl.setVisibility(visible ? VISIBLE : GONE);
        // Hands needs free mode and reward needs a non-self user, so visible true can still leave
        // either of them gone.
        handsControl.setVisibility((visible && liveParams.isFreeMode) ? VISIBLE : GONE);
        rewardControl.setVisibility((visible && !liveParams.isSelf) ? VISIBLE : GONE);
    }

    public void setChatVisible(boolean visible) {
        chatRoomView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public DialogHelper getDialogHelper() {
        return dialogHelper;
    }

    @Override
    public LinearLayout getLiveRewardPush() {

        return rewardPushLayout;
    }

    @Override
    public ViewLiveLoading getLiveLoading() {
        return loadingView;
    }

    @Override
    public ViewLiveTopInfo getLiveTopInfo() {

        return topInfoView;
    }

    @Override
    public EffectUserInfoView getEffectUserInfo() {
        return effectUserInfo;
    }

    @Override
    public ViewLiveHeartLayout getLiveHeartLayout() {

        return heartLayout;
    }

    @Override
    public TuoAnimateView getAnimateView() {

        return animateView;
    }

    @Override
    public ViewLiveTimeClock getLiveTimeClock() {
        return timeClock;
    }

    @Override
    public ChatRoomView getChatRoomView() {

        return chatRoomView;
    }

    @Override
    public void resetViews() {
        // Removing the pending tick ends the self-repeating clock loop; clockHandler is kept, and
        // startClock creates a new one.
        if (clockHandler != null) {
            clockHandler.removeMessages(MSG_CLOCK_TICK);
        }

        if (loadingView != null) {
            loadingView.showBackground();
        }

        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputMsgWidget.getWindowToken(), 0);
        }
    }

    @Override
    public void setHandsUpSelected(boolean selected) {
        handsControl.setSelected(selected);
    }

    @Override
    public void releaseViews() {
        // Acts only while the input box is shown: it closes the keyboard, hides the box and
        // restores the full layout.
        if (inputMsgWidget.getVisibility() == VISIBLE) {   //输入框
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(inputMsgWidget.getWindowToken(), 0);
            }
            inputMsgWidget.setVisibility(GONE);
            initViews();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment, so the onEvent methods below receive bus
        // events only while the container is attached.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }

    public void onEvent(LiveUserListEvent event) {
        // The list is replaced with the event's users and redrawn; in teacher mode the room count
        // becomes the list size, so 12 users show 12.
        userList.setDataList(event.getUsers());
        userList.notifyDataSetChanged();
        //上课的时候更新人气数
        if (liveParams.isTeacherMode) {
            topInfoView.setNumInRoom((long) event.getUsers().size());
        }
    }

    public void onEvent(AcceptMicLinkEvent event) {
        // Accepting a mic link restores the full layout and closes the helper's dialogs through
        // dismissAll.
        initViews();
        dismissDialog();
    }

}
