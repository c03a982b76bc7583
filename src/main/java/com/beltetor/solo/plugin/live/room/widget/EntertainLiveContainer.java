/*
 * Builds the live-room overlay for a LiveViewActivity. It inflates one of two layouts, wires the
 * buttons, chat input, loading cover and top bar, and exposes these views to the activity through
 * the LiveRoomWidgets getters. Four visibility modes (initViews, showInputMode, showDialogMode,
 * bindViews) are built from three group setters. Keyboard events from the root layout and the
 * DialogHelper show and dismiss listeners switch between these modes. Actions go to the activity's
 * livePresenter and liveChatPresenter, gated by the loading state and roomConfig.isMuted. While
 * attached to a window it receives user-list and mic-link events from the event bus.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.chatview.view.chatroom.view.ChatRoomView;
import com.beltetor.liverewardview.TuoAnimateView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.callback.LiveRoomWidgets;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.events.AcceptMicLinkEvent;
import com.beltetor.solo.plugin.live.room.events.LiveUserListEvent;
import com.beltetor.solo.plugin.live.room.presenters.DialogHelper;
import com.beltetor.solo.plugin.live.room.show.LiveViewActivity;
import com.beltetor.solo.plugin.live.room.util.ScreenUtil;
import com.beltetor.solo.plugin.live.room.viewHolder.UserIconViewHolder;
import com.beltetor.solo.selfwidget.ViewLiveHeartLayout;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalRecyclerViewWidget;

public class EntertainLiveContainer extends RelativeLayout implements View.OnClickListener, LiveRoomWidgets, KeyboardWatcherRelativeLayout.InputMethodListener {
    private LiveRoomState roomConfig;

    private LiveBaseResponse liveResponse;

    private LiveViewActivity liveActivity;

    /**
     * Ticks left in the start countdown; each run of the startCountDown task decrements it once,
     * and nothing else reassigns it.
     */
    private int countDown = 7;

    protected ViewLiveTopInfo topInfo;

    private ImageView msgButton;

    private ImageView handsButton;

    private ImageView rewardButton;

    protected DialogHelper dialogHelper;

    private ImageView exitButton;

    private ImageView moreButton;

    private TextView countDownText;

    private HorizontalRecyclerViewWidget userListView;

    private KeyboardWatcherRelativeLayout rootLayout;

    private ViewLiveLoading loadingView;

    private ViewLiveInputMsgWidget inputMsgWidget;

    private TuoAnimateView animateView;

    private EffectUserInfoView effectUserInfoView;

    private LinearLayout rewardPushLayout;

    private InputMethodManager inputMethodManager;

    private ViewLiveHeartLayout heartLayout;

    private ChatRoomView chatRoomView;

    /**
     * The context is cast to LiveViewActivity, so it must be one. Screen direction 2 selects
     * container_enter_live_land and any other value selects container_enter_live. The fields are
     * assigned before findViews because it reads roomConfig, liveResponse and liveActivity.
     */
    public EntertainLiveContainer(Context context, LiveRoomState roomConfig, LiveBaseResponse liveResponse) {
        super(context);
        if (liveResponse.getScreenDirection() == 2) {
            inflate(context, R.layout.container_enter_live_land, this);
        } else {
            inflate(context, R.layout.container_enter_live, this);
        }
        this.roomConfig = roomConfig;
        this.liveResponse = liveResponse;
        liveActivity = (LiveViewActivity) context;
        findViews();
    }

    /**
     * Runs once after inflation to look up every child and attach listeners. The loading cover
     * starts showing at once, with the user outline icon, or null when the response has no user
     * outline.
     */
    private void findViews() {
        topInfo = (ViewLiveTopInfo) findViewById(R.id.view_live_top_info);
        countDownText = (TextView) findViewById(R.id.tv_entertain_live_count_down);
        rewardPushLayout = (LinearLayout) findViewById(R.id.view_live_reward_push);
        inputMsgWidget = (ViewLiveInputMsgWidget) findViewById(R.id.view_input_msg_widget);
        inputMsgWidget.hideButtons();
        effectUserInfoView = (EffectUserInfoView) findViewById(R.id.effect_userInfo_view);
        animateView = (TuoAnimateView) findViewById(R.id.animate_view);
        animateView.setOnEffectFinishListener(liveActivity.onEffectFinishListener);
        chatRoomView = (ChatRoomView) findViewById(R.id.chat_list);
        loadingView = (ViewLiveLoading) findViewById(R.id.view_live_loading);
        heartLayout = (ViewLiveHeartLayout) findViewById(R.id.heart_layout);
        exitButton = (ImageView) findViewById(R.id.iv_exit);
        msgButton = (ImageView) findViewById(R.id.iv_control_msg);
        handsButton = (ImageView) findViewById(R.id.iv_control_hands);
        rewardButton = (ImageView) findViewById(R.id.iv_control_reward);
        moreButton = (ImageView) findViewById(R.id.iv_more);
        rootLayout = (KeyboardWatcherRelativeLayout) findViewById(R.id.rel_root);
        userListView = (HorizontalRecyclerViewWidget) findViewById(R.id.rcv_user);
        dialogHelper = new DialogHelper(getContext());
        setClickListeners(moreButton, msgButton, handsButton, rewardButton, exitButton, rootLayout);
        loadingView.showLoadingWithBackground(liveResponse.getUserOutlineResponse() == null ? null : liveResponse.getUserOutlineResponse().getIconPath(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                liveActivity.livePresenter.onDialogShown();
            }
        });
        topInfo.bindTeacher(liveResponse.getUserOutlineResponse());

        topInfo.showSharePoints(liveResponse.getTotalHotScore());
        topInfo.setNumInRoom(liveResponse.getWatchCount());
        topInfo.setTopInfoClickListener(new ViewLiveTopInfo.TopInfoListener() {
            @Override
            public void onRewardClick() {
                dialogHelper.showEnterRewardList(roomConfig.roomId);
            }

            @Override
            public void onTeacherInfoClick() {
                liveActivity.livePresenter.showLinkRequest(roomConfig, roomConfig.userId);
            }
        });
        // Reward is hidden for the room's own user and hands-up is hidden outside free mode;
        // setControlsVisible applies the same two rules again later.
        if (roomConfig.isSelf) {
            rewardButton.setVisibility(GONE);
        }

        if (!roomConfig.isFreeMode) {
            handsButton.setVisibility(GONE);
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
            public void onSend(String msg) {
                liveActivity.liveChatPresenter.sendMessage(msg);
            }
        });
        dialogHelper.setFragmentManager(liveActivity.getSupportFragmentManager());
        // Showing any DialogHelper dialog switches the overlay to dialog mode, and dismissing one
        // restores the full layout.
        dialogHelper.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                initViews();
            }
        });
        dialogHelper.setShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                showDialogMode();
            }
        });
        // 用户列表宽度设为屏幕宽度的一半
        ViewGroup.LayoutParams params = userListView.getLayoutParams();
        // Integer division, so a 1080-pixel-wide screen gives a 540-pixel list.
        params.width = DisplayUtils.getScreenWidth() / 2;
        userListView.setLayoutParams(params);
        userListView.setViewHolderType(UserIconViewHolder.class);
        // In free mode the hands button is shown again. It is marked selected for the room's own
        // user when callingCount is above zero; a null count counts as none.
        if (roomConfig.isFreeMode) {
            handsButton.setVisibility(VISIBLE);
            if (roomConfig.isSelf && liveResponse.getCallingCount() != null && liveResponse.getCallingCount() > 0) {
                handsButton.setSelected(true);
            }
        }
    }

    private void setClickListeners(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    /**
     * Compares the tapped view by identity against the stored fields. A tap on the root layout,
     * outside the controls, closes the input box and the keyboard.
     */
    @Override
    public void onClick(View v) {
        if (v == moreButton) {
            dialogHelper.showProgressDialog(roomConfig);
        } else if (v == msgButton) {
            // loading 中不可以发送弹幕
            if (loadingView.isLoading()) {
                return;
            }
            if (checkCanTalk()) {
                inputMsgWidget.setVisibility(VISIBLE);
                inputMsgWidget.focusInput();
                // Forces the keyboard open. If the resulting size change passes the watcher's
                // threshold, onKeyboardShown applies input mode again.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                showInputMode();
            }
        } else if (v == handsButton) {
            // loading 中不可以连麦
            if (loadingView.isLoading()) {
                return;
            }
            if (checkCanTalk()) {
                dialogHelper.showAudienceDialog(roomConfig);
                liveActivity.livePresenter.setDialogHelper(dialogHelper);
            }
        } else if (v == rewardButton) {
            dialogHelper.showPropDialog(getContext(), roomConfig.roomId);
        } else if (v == rootLayout) {
            inputMsgWidget.setVisibility(GONE);
            inputMethodManager.hideSoftInputFromWindow(inputMsgWidget.getWindowToken(), 0);
            if (checkCanTalk()) {
                // The role tip receives the current roleTipShown flag and a label chosen by
                // isTeacherMode. The flag is then set to true, so only the first tap passes false.
                liveActivity.liveChatPresenter.showRoleTip(roomConfig.roleTipShown, roomConfig.isTeacherMode ? "\u8bb2\u5e08" : "\u4e3b\u64ad");
                if (!roomConfig.roleTipShown) {
                    roomConfig.roleTipShown = !roomConfig.roleTipShown;
                }
            }
        } else if (v == exitButton) {
            liveActivity.beginQuitProcess();
        }
    }

    /**
     * Shows the muted tip and returns false when roomConfig.isMuted. The message, hands-up and
     * role-tip paths all check this first.
     */
    public boolean checkCanTalk() {
        if (roomConfig.isMuted) {
            liveActivity.liveChatPresenter.showMutedTip();
        }
        return !roomConfig.isMuted;
    }

    /**
     * Runs a self-reposting task on a Handler bound to the calling thread's Looper, so the call
     * must come from a thread with a Looper. With countDown at 7, runs one second apart show 5, 4,
     * 3, 2, 1, then the fixed start text. The seventh run hides the text and stops reposting.
     * Every run also calls loadingView.showLoading().
     */
    public void startCountDown() {
        countDownText.setVisibility(VISIBLE);
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingView.showLoading();
                countDown--;
                if (countDown > 1) {
                    countDownText.setText("" + (countDown - 1));
                    handler.postDelayed(this, 1000);
                } else if (countDown == 1) {
                    countDownText.setText("\u5f00\u59cb\u76f4\u64ad");
                    handler.postDelayed(this, 1000);
                } else if (countDown == 0) {
                    countDownText.setVisibility(GONE);
                    handler.removeCallbacks(this);
                }
            }
        });
    }

    /**
     * 键盘隐藏的时候被调用
     */
    @Override
    public void onKeyboardHidden() {
        // Reacts only when ScreenUtil.isCurrentProcessName returns true for the activity's class
        // name; otherwise the keyboard change is ignored.
        if (ScreenUtil.isCurrentProcessName(liveActivity.getClass().getName())) {
            if (inputMsgWidget != null) {
                inputMsgWidget.setVisibility(View.GONE);
            }
            // 显示主页面组件
            initViews();
        }
    }

    /**
     * 键盘弹起的时候调用
     */
    @Override
    public void onKeyboardShown() {
        if (ScreenUtil.isCurrentProcessName(liveActivity.getClass().getName())) {
            // 输入状态显示聊天界面
            showInputMode();
        }
    }

    /**
     * Full mode: top info, user list, stream quality, chat and controls are all visible.
     */
    @Override
    public void initViews() {
        setMainViewsVisible(true);
        setChatVisible(true);
        setControlsVisible(true);
    }

    /**
     * Only chat stays visible. moreButton is hidden last because setMainViewsVisible always makes
     * it visible.
     */
    public void showInputMode() {
        setMainViewsVisible(false);
        setChatVisible(true);
        setControlsVisible(false);
        moreButton.setVisibility(View.GONE);
    }

    /**
     * Keeps the top info, user list and stream quality visible but hides chat and the bottom
     * controls.
     */
    public void showDialogMode() {
        setMainViewsVisible(true);
        setChatVisible(false);
        setControlsVisible(false);
    }

    /**
     * Hides all three groups, but moreButton stays visible because setMainViewsVisible always
     * shows it.
     */
    @Override
    public void bindViews() {
        setMainViewsVisible(false);
        setChatVisible(false);
        setControlsVisible(false);
    }

    public void dismissDialogs() {
        dialogHelper.dismissAll();
    }

    /**
     * Toggles the top info, the user list and the activity's stream-quality view together;
     * moreButton is set visible whatever the argument.
     */
    public void setMainViewsVisible(boolean isVisible) {
        topInfo.setVisibility(isVisible ? VISIBLE : GONE);
        moreButton.setVisibility(VISIBLE);
        userListView.setVisibility(isVisible ? VISIBLE : GONE);
        liveActivity.getStreamQuality().setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Passing true still shows hands-up only in free mode and reward only when the room is not the
     * user's own.
     */
    public void setControlsVisible(boolean isVisible) {
        msgButton.setVisibility(isVisible ? VISIBLE : GONE);
        handsButton.setVisibility(isVisible && roomConfig.isFreeMode ? VISIBLE : GONE);
        rewardButton.setVisibility(isVisible && !roomConfig.isSelf ? VISIBLE : GONE);
    }

    public void setChatVisible(boolean isVisible) {
        chatRoomView.setVisibility(isVisible ? VISIBLE : GONE);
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
        return topInfo;
    }

    @Override
    public EffectUserInfoView getEffectUserInfo() {
        return effectUserInfoView;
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
    public ChatRoomView getChatRoomView() {
        return chatRoomView;
    }

    /**
     * This layout has no time clock, so callers receive null.
     */
    @Override
    public ViewLiveTimeClock getLiveTimeClock() {
        return null;
    }

    /**
     * Hides the loading cover and closes the keyboard, but leaves the input box's visibility and
     * the current mode as they are.
     */
    @Override
    public void resetViews() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputMsgWidget.getWindowToken(), 0);
        }
    }

    @Override
    public void setHandsUpSelected(boolean b) {
        handsButton.setSelected(b);
    }

    /**
     * Acts only when the input box is open: it closes the keyboard, hides the box and returns to
     * full mode.
     */
    @Override
    public void releaseViews() {
        if (inputMsgWidget.getVisibility() == View.VISIBLE) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(inputMsgWidget.getWindowToken(), 0);
            }
            inputMsgWidget.setVisibility(View.GONE);
            initViews();
        }
    }

    /**
     * Because registration follows window attachment, the onEvent handlers receive events only
     * while the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }

    /**
     * Replaces the user list contents. In teacher mode the top bar's room count becomes the list
     * size, replacing the watch count set from the response.
     */
    public void onEvent(final LiveUserListEvent event) {
        userListView.setDataList(event.getUsers());
        userListView.notifyDataSetChanged();
        if (roomConfig.isTeacherMode) {
            topInfo.setNumInRoom((long) event.getUsers().size());
        }
    }

    /**
     * Accepting a mic link restores full mode and closes the open dialogs through dismissAll.
     */
    public void onEvent(AcceptMicLinkEvent event) {
        initViews();
        dismissDialogs();
    }
}
