/*
 * Drives the live room's on-screen layer on top of the process activity. It creates the view
 * presenter, passes stream, mute, link and reward events to it, and shows network warnings.
 * Rewards arrive two ways. A Timer drains the chat presenter's runway buffer and posts non-empty
 * batches to a handler, which turns them into gift banners. Effect-type rewards are queued and
 * played one at a time; the head stays queued until its effect finishes. Most callbacks null-check
 * liveViewPresenter, since it is assigned only in initLiveViewPresenter, and the timer is
 * cancelled in onDestroy.
 */
package com.beltetor.solo.plugin.live.room.show;

import android.os.Handler;
import android.os.Message;

import com.beltetor.chatview.view.chatroom.view.ChatRoomView;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.liverewardview.GiftDisplayManager;
import com.beltetor.liverewardview.GiftMessage;
import com.beltetor.liverewardview.TuoAnimateView;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.live.models.http.CommonConfirmedAmountRewardResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.live.models.http.TeacherBadNetRequest;
import com.beltetor.solo.live.util.LiveHandler;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.plugin.live.room.callback.LiveRoomPresenter;
import com.beltetor.solo.plugin.live.room.callback.LiveRoomWidgets;
import com.beltetor.solo.plugin.live.room.callback.LiveStateView;
import com.beltetor.solo.plugin.live.room.dto.RewardUserPair;
import com.beltetor.solo.plugin.live.room.events.UserOutlineEvent;
import com.beltetor.solo.plugin.live.room.presenters.BaseLivePresenter;
import com.beltetor.solo.plugin.live.room.presenters.LiveViewPresenter;
import com.beltetor.solo.plugin.live.room.widget.SmallVideoView;
import com.beltetor.solo.plugin.live.widget.LivePlainCustomAlertDialog;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.prop.reward_runway.RewardRunwayBuffer;
import com.beltetor.solo.view.prop.reward_runway.RewardRunwayInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

public abstract class LiveViewActivity extends LiveProcessActivity implements LiveStateView {

    /**
     * Message codes read by handlerListener: one carries a batch of runway entries, the other an
     * effect name to display.
     */
    private static final int MSG_UPDATE_RUNNINGWAY = 1001;
    private static final int MSG_REWARD_EFFECT = 1002;
    /**
     * Static, so it is shared by every instance of this activity and replaced whenever
     * initRewardRunningWay runs.
     */
    private static GiftDisplayManager mLPAnimationManager;
    /**
     * Computed once when the class loads, from a configured number of seconds; for example, 30
     * seconds gives 30000 ms. It is the minimum gap between two bad-network prompts in
     * onLocalBadNetwork.
     */
    private static final long show_interval = ServiceConfig.getInstance().getLive_network_interval_second() * 1000;
    protected LiveRoomPresenter liveViewPresenter;
    private Timer mTimer;
    private Handler mRunningWayHandler;
    /**
     * Period of the runway timer in milliseconds; the first run has no delay.
     */
    private long ADD_REWARD_RUNNINGWAY_TIME = 500;
    /**
     * Value of the reward's isShowEffectUser field that makes onEffectStart also show the sender's
     * gift message.
     */
    private final int EFFECT_SHOW_USER_INFO = 1;
    /**
     * Effect type that onReward puts on the effect queue; rewards with other types only go through
     * the reward confirmation.
     */
    private final int REWARD_TYPE_EFFECT = 2;

    @Override
    protected void initLiveViewPresenter() {
        // The presenter must exist before initRewardRunningWay, or showRewardView would be skipped
        // and the gift manager never attached.
        liveViewPresenter = new LiveViewPresenter(getLiveViewContainer());
        initRewardRunningWay();
    }

    private void initRewardRunningWay() {
        // The timer runs on its own thread, so it hands batches to this handler instead of calling
        // the gift manager directly.
        mRunningWayHandler = new LiveHandler(handlerListener);
        mLPAnimationManager = new GiftDisplayManager();
        if (liveViewPresenter != null) {
            liveViewPresenter.showRewardView(mLPAnimationManager);
        }
        // Prevents a second timer on a repeat call. The gift manager above is still replaced on
        // each call.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (liveChatPresenter.getRewardRunway() != null) {
                        List<RewardRunwayInfo> messages = liveChatPresenter.getRewardRunway().drain();
                        // Only non-empty batches are posted, so idle ticks send no message.
                        if (CollectionUtils.isNotEmpty(messages)) {
                            Message msg = mRunningWayHandler.obtainMessage();
                            msg.what = MSG_UPDATE_RUNNINGWAY;
                            msg.obj = messages;
                            mRunningWayHandler.sendMessage(msg);
                        }
                    }
                }
            }, 0, ADD_REWARD_RUNNINGWAY_TIME);
        }
    }

    /**
     * Effect rewards waiting to play. The head is the one currently playing. The queue is created
     * lazily by the first effect-type reward in onReward.
     */
    private Queue<RewardUserPair> effects = null;
    /**
     * Callbacks from the effect animation. Start reads the head without removing it, and finish
     * removes it and cues the next one.
     */
    public TuoAnimateView.OnEffectFinishListener onEffectFinishListener = new TuoAnimateView.OnEffectFinishListener() {
        @Override
        public void onEffectStart(Long showDisplayTime) {
            if (effects.isEmpty()) {
                return;
            }
            RewardUserPair pair = effects.element();
            CommonConfirmedAmountRewardResponse response = pair.getReward();
            //推打赏特效,根据isShowEffectUser字段决定
            Integer giftIsShow = response.getIsShowEffectUser();
            // A null flag, or any value other than 1, plays the effect without the sender's
            // message.
            if (giftIsShow != null && giftIsShow == EFFECT_SHOW_USER_INFO
                    && liveViewPresenter != null) {
                liveViewPresenter.showGiftMessage(pair, showDisplayTime);
            }
        }

        @Override
        public void onEffectFinish() {
            // Removes the effect that just ended, so the head becomes the next waiting reward, if
            // any.
            effects.poll();
            if (!effects.isEmpty()) {
                RewardUserPair tmpPair = effects.element();
                Message msg = new Message();
                msg.what = MSG_REWARD_EFFECT;
                msg.obj = tmpPair.getReward().getEffectName();
                // The 500 ms delay leaves a gap between two back-to-back effects.
                mRunningWayHandler.sendMessageDelayed(msg, 500);
            }
        }
    };

    private LiveHandler.MessageListener handlerListener = new LiveHandler.MessageListener() {
        @Override
        public void onMessage(Message msg) {
            if (MSG_UPDATE_RUNNINGWAY == msg.what) {
                List<RewardRunwayInfo> messages = (List<RewardRunwayInfo>) msg.obj;
                if (CollectionUtils.isNotEmpty(messages)) {
                    for (RewardRunwayInfo info : messages) {
                        // Index 0 is the start count and index 1 the end count. [1, 10] uses the
                        // range constructor, [5, null] shows a single count of 5, and a null start
                        // drops the entry.
                        Long[] countRangy = info.getCountRange();
                        if (countRangy[0] != null && countRangy[1] != null) {
                            mLPAnimationManager.showGift(new GiftMessage(info.getKey(),
                                    info.getUserName(),
                                    info.getGiftName(),
                                    info.getAvatarUrl(),
                                    info.getGiftIcon(), countRangy[0].intValue(),
                                    countRangy[1].intValue(), info.getRankCode()));
                        } else if (countRangy[0] != null) {
                            mLPAnimationManager.showGift(new GiftMessage(info.getKey(),
                                    info.getUserName(),
                                    info.getGiftName(),
                                    info.getAvatarUrl(),
                                    info.getGiftIcon(), countRangy[0].intValue(), info.getRankCode()));
                        }
                    }
                }
            } else if (msg.what == MSG_REWARD_EFFECT) {
                // The effect name from onReward or onEffectFinish is handed to the presenter
                // together with this activity.
                String text = (String) msg.obj;
                if (liveViewPresenter != null) {
                    liveViewPresenter.showContextText(LiveViewActivity.this, text);
                }
            }
        }
    };


    @Override
    public void onVideoSizeChanged() {
        if (liveViewPresenter != null) {
            liveViewPresenter.clearMessages();
            liveViewPresenter.onKeyboardHide();
        }
    }

    @Override
    public void onStreamAdded(String action) {
        // Acts only for viewers (not isSelf) and only when the action equals the text form of
        // config.startTime; for example, startTime 42 matches the action "42".
        if (String.valueOf(config.startTime).equals(action) && !config.isSelf) {
            if (liveViewPresenter != null) {
                liveViewPresenter.clearMessages();
            }
        }
    }

    @Override
    public void onStreamDeleted(String action) {
        // Same match as onStreamAdded, but clears the reward queue instead of the messages.
        if (String.valueOf(config.startTime).equals(action) && !config.isSelf) {
            if (liveViewPresenter != null) {
                liveViewPresenter.clearRewardQueue();
            }
        }
    }

    @Override
    public void onLoading() {
        if (liveViewPresenter != null) {
            liveViewPresenter.onKeyboardShow();
        }
    }

    @Override
    public void onWaitingReload() {
        if (liveViewPresenter != null) {
            liveViewPresenter.clearGiftQueue();
        }
    }

    @Override
    public void onStopLoading() {
        if (liveViewPresenter != null) {
            liveViewPresenter.onKeyboardHide();
        }
    }

    @Override
    public void showAnchorBack() {
        if (liveViewPresenter != null) {
            liveViewPresenter.clearMessages();
        }
    }

    @Override
    public void showAnchorException() {
        if (liveViewPresenter != null) {
            liveViewPresenter.clearRewardQueue();
        }
    }

    /**
     * These getters return null until the presenter is created, so callers get no listener during
     * that window.
     */
    @Override
    public DialogListener getLiveDialog() {
        if (liveViewPresenter == null) {
            return null;
        } else {
            return liveViewPresenter.getDialogListener();
        }
    }

    @Override
    public void clearDialog() {
        if (liveViewPresenter != null) {
            liveViewPresenter.onBackPressed();
        }
    }

    @Override
    public AnimateListener getLiveAnimate() {
        if (liveViewPresenter == null) {
            return null;
        } else {
            return liveViewPresenter.getAnimateListener();
        }
    }

    @Override
    public ClockListener getLiveClock() {
        if (liveViewPresenter == null) {
            return null;
        } else {
            return liveViewPresenter.getClockListener();
        }
    }

    @Override
    protected ChatRoomView getChatRoomView() {
        if (liveViewPresenter == null) {
            return null;
        } else {
            return liveViewPresenter.getChatRoomView();
        }
    }

    @Override
    public void openSmallVideoView(String videoUrl, boolean clickToStart,
                                   boolean isShowControl) {
        // Confirming close on the small video view closes the link, using the room title, price
        // and isSelf from config.
        smallVideoView.show(clickToStart, isShowControl, videoUrl,
                new SmallVideoView.OnCloseConfirmListener() {
                    @Override
                    public void onConfirm() {
                        livePresenter.closeLink(config.roomTitle, config.price, config.isSelf);
                    }
                });
    }

    @Override
    public void addWatchCount() {
        if (liveViewPresenter != null) {
            liveViewPresenter.onStart();
        }
    }

    @Override
    public void onForbidden() {
        // Only a viewer can be muted. The flag is set first, then open dialogs are cleared and
        // chat input is disabled.
        if (!config.isSelf) {
            config.isMuted = true;
            if (liveViewPresenter != null) {
                liveViewPresenter.onPause();
            }
            clearDialog();
            liveChatPresenter.disableChat();
        }
    }

    @Override
    public void onLifted() {
        // Undoes onForbidden for viewers; dialogs cleared then are not restored.
        if (!config.isSelf) {
            config.isMuted = false;
            liveChatPresenter.enableChat();
        }
    }

    @Override
    public void onLinkQueueChange(UserOutlineEvent event) {
        if (event == null) {
            return;
        }
        if (liveViewPresenter != null) {
            liveViewPresenter.showLinkEvent(config, event);
        }
    }

    @Override
    public void onReward(UserOutlineResponse user,
                         CommonConfirmedAmountRewardResponse response) {
        // A queue size of 1 right after adding means nothing was playing, so the effect starts
        // now. Otherwise onEffectFinish starts it when its turn comes.
        if (response.getEffectType().intValue() == REWARD_TYPE_EFFECT) {
            if (effects == null) effects = new LinkedList<>();
            effects.add(new RewardUserPair(response, user));
            if (effects.size() == 1) {
                Message msg = new Message();
                msg.what = MSG_REWARD_EFFECT;
                msg.obj = response.getEffectName();
                mRunningWayHandler.sendMessage(msg);
            }
        }
        // Runs for every reward, effect or not. On success the returned text is shown through the
        // presenter; failures show nothing.
        livePresenter.showRewardConfirm(null, response, new BaseLivePresenter.ResultCallback<CharSequence>() {
            @Override
            public void onSuccess(CharSequence result) {
                if (liveViewPresenter != null) {
                    liveViewPresenter.showCharText(result);
                }
            }

            @Override
            public void onFailure(boolean isNet) {

            }
        });
    }

    @Override
    public RewardRunwayBuffer getHunter() {
        return liveChatPresenter.getRewardRunway();
    }

    @Override
    public void onFavor() {
        // When favouring is disabled, the call does nothing at all.
        if (config.isFavorDisabled) {
            return;
        }
        if (liveViewPresenter != null) {
            liveViewPresenter.onStop();
        }
    }

    @Override
    public void closeLive() {
        // Base close logic runs first, then the room state is refreshed.
        super.closeLive();
        if (liveViewPresenter != null) {
            liveViewPresenter.refreshRoomState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (liveViewPresenter != null) {
            liveViewPresenter.refreshUserState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further runway ticks. Messages already posted to the handler are not removed here.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public void switchCamera() {
        // The front-camera switch is driven by config.isShareEnabled.
        enableFrontCam(config.isShareEnabled);
    }

    public void switchDefinition() {
        // The toast is chosen by config.isGiftEnabled, and the same flag is passed to
        // enableBetterQuality, so the message matches the mode applied.
        if (config.isGiftEnabled) {
            ToastHelper.showTitleToast("已切换为高清");
        } else {
            ToastHelper.showTitleToast("已切换为标清");
        }
        enableBetterQuality(config.isGiftEnabled);
    }

    public void enableFilter() {
        // The toast is chosen by config.isChatEnabled, and the same flag is passed to
        // enableBeauty.
        if (config.isChatEnabled) {
            ToastHelper.showTitleToast("滤镜已开启");
        } else {
            ToastHelper.showTitleToast("滤镜已关闭");
        }
        enableBeauty(config.isChatEnabled);
    }

    public void enableUI(boolean isEnable) {
        if (liveViewPresenter != null) {
            // true calls onPause on the presenter and false calls onResume.
            if (isEnable) {
                liveViewPresenter.onPause();
            } else {
                liveViewPresenter.onResume();
            }
        }
    }

    public void doReport() {
        livePresenter.hideLoadingDialog();
    }

    public void deleteHot() {
        livePresenter.showExitDialog();
    }

    public void forbiddenLive() {
        livePresenter.hideExitDialog();
    }

    public void showShare(boolean showDialog) {
        // While a link request is active and showDialog is true, a confirmation comes first; its
        // text depends on isSelf. Confirming re-enters with false, which goes straight to
        // setDialogFocusable.
        if (config.isLinkRequested && showDialog) {
            AlertDialogFactory.createDialogWithMessage(LiveViewActivity.this,
                    config.isSelf ? "跳转至第三方分享会暂时离开直播间,是否跳转？" : "您当前正在连麦中,跳转至第三方分享会导致连麦断开,是否跳转？",
                    new CustomAlertDialog.CustomDialogClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog alertDialog) {
                            showShare(false);
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    }).show();
        } else {
            livePresenter.setDialogFocusable(config.isSelf);
        }
    }

    protected abstract LiveRoomWidgets getLiveViewContainer();

    @Override
    public boolean isLandOrientation() {
        // Landscape only when the init response has a screen direction of 2; a missing response or
        // a null direction counts as portrait.
        return initResponse != null
                && initResponse.getScreenDirection() != null
                && initResponse.getScreenDirection() == 2;
    }

    @Override
    public void onTeacherBadNetwork() {
        // Which text is shown depends on config.isTeacherMode; isSelf is passed along to the chat
        // presenter.
        String error_teacher_course = "讲师当前网络异常，如果你发现直播卡顿、画面终止、没有声音等情况，可以发消息提醒讲师改善网络";
        String error_teacher_enter = "主播的网络有点卡哦~~~";
        // The long course-room text is used when config.isTeacherMode is set, and the short one
        // otherwise.
        liveChatPresenter.showBadNetworkTip(config.isSelf, config.isTeacherMode ? error_teacher_course : error_teacher_enter);
    }

    private final String ERROR_TEACHER_COURSE = "讲师当前网络异常，如果你发现直播卡顿、画面终止、没有声音等情况，可以发消息提醒讲师改善网络";
    private final String ERROR_TEACHER_ENTER = "主播的网络有点卡哦~~~";
    /**
     * Zero means no prompt has been shown yet, so the first call is never throttled.
     */
    private long lastShowTime = 0;
    /**
     * Cleared by the dialog's confirm button, after which the dialog is not shown again for this
     * activity's lifetime.
     */
    private boolean showAgain = true;
    private LivePlainCustomAlertDialog netDialog = null;

    /**
     * Shows a throttled bad-network prompt and may report the event. A visible dialog or a call
     * inside the interval returns early.
     */
    protected void onLocalBadNetwork(String str, int type) {
        if (netDialog == null)
            netDialog = new LivePlainCustomAlertDialog(LiveViewActivity.this);
        if (netDialog.isShowing())
            return;
        long nowTime = System.currentTimeMillis();
        // With an interval of 30000 ms and a last prompt at t, a call at t+10000 returns here,
        // while a call at t+31000 goes on and moves lastShowTime to t+31000.
        if (lastShowTime != 0 && nowTime - lastShowTime < show_interval) {
            return;
        } else {
            // The timestamp is stored before the showAgain check, so calls go on setting the
            // throttle window and sending reports even after the prompt is turned off.
            lastShowTime = nowTime;
        }
        // Only a positive type is reported; it becomes the request count, with the request type
        // fixed at 0 and the schedule id taken from the init response.
        if (type > 0){
            TeacherBadNetRequest request = new TeacherBadNetRequest();
            request.setScheduleId(initResponse.getScheduleId());
            request.setType(0);
            request.setCount(type);
            livePresenter.showBadNetwork(request);
        }
        if (showAgain) {
            netDialog.setDialogTitle("网络提示");
            netDialog.setDialogMessage(str);
            netDialog.setConfirmText("不再提醒");
            netDialog.setCancelText("知道了");
            // Touching outside does not close the prompt, so it must be closed with one of its two
            // buttons.
            netDialog.setCanceledOnTouchOutside(false);
            netDialog.setButtonListener(new LivePlainCustomAlertDialog.ButtonListener() {
                @Override
                public void onConfirm(LivePlainCustomAlertDialog dialog) {
                    showAgain = false;
                    dialog.dismiss();
                }

                @Override
                public void onCancel(LivePlainCustomAlertDialog dialog) {
                    dialog.dismiss();
                }
            });
            netDialog.show();
        }
    }
}
