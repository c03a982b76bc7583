/*
 * Abstract live-room activity that loads the room's setup data, wires up presenters and the
 * streaming engine, and reacts to streaming callbacks, chat callbacks and event-bus events. At
 * startup onCreate either takes a response from the subclass or fetches one by id, and then
 * prepareLiveData builds the dialog presenter and the room state object config, which nearly every
 * later callback reads and changes. Once loginComplete creates the LiveHandler, three
 * self-rescheduling messages drive a per-second audition countdown, a host heartbeat and a
 * link-member heartbeat; beforeCloseLive removes all three and drops the handler. Lifecycle hooks
 * pause and resume publishing for a host in free mode, and phone-state events reuse the same pause
 * and restart paths.
 */
package com.beltetor.solo.plugin.live.room.show;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.UserIconResponse;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.CounterEvent;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.IndexHolderEvent;
import com.beltetor.solo.event.PhoneStateEvent;
import com.beltetor.solo.event.PlainEvent;
import com.beltetor.solo.live.models.http.HostClosedResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.live.models.http.StudentClosedResponse;
import com.beltetor.solo.live.util.LiveHandler;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.api.EntertainmentLiveHttpApi;
import com.beltetor.solo.plugin.live.room.callback.LiveDialogView;
import com.beltetor.solo.plugin.live.room.callback.LiveEventListener;
import com.beltetor.solo.plugin.live.room.callback.LiveRoomView;
import com.beltetor.solo.plugin.live.room.dto.LiveNoticeTexts;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.events.IndexedValueEvent;
import com.beltetor.solo.plugin.live.room.events.LinkStatusEvent;
import com.beltetor.solo.plugin.live.room.events.LiveHeadClickEvent;
import com.beltetor.solo.plugin.live.room.events.UserOutlineEvent;
import com.beltetor.solo.plugin.live.room.presenters.BaseLivePresenter;
import com.beltetor.solo.plugin.live.room.presenters.LiveChatPresenter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;

/**
 * 处理 ZegoLiveRoom event 回调事件
 */
public abstract class LiveProcessActivity extends LiveBaseActivity implements LiveEventListener {

    /**
     * Message codes for heartBeatHandler. Each start method removes its own pending code before
     * sending it, so only one chain per code is queued at a time.
     */
    private static final int MSG_KICK_OFF = 2;//试听计时
    private static final int MSG_ANCHOR_BEAT = 3;//主播心跳
    private static final int MSG_LINKER_BEAT = 4;//连麦成员心跳

    /**
     * Set once by closingLive. doOnRestart checks both, so returning to this screen after closing
     * has begun closes again and relaunches the intent instead of resuming.
     */
    private boolean isClosing = false;
    private Intent closingIntent;

    /**
     * Assigned in prepareLiveData from the subclass hook and used by almost every callback below.
     */
    public LiveDialogView livePresenter;

    @Override
    protected int getContentViewId() {
        // A direction value of 2 selects the landscape layout; any other value gets the portrait
        // one.
        if (initResponse.getScreenDirection() == 2) {
            return R.layout.aty_base_live_land;
        }
        return R.layout.aty_base_live;
    }

    @Override
    protected LiveRoomView getLiveChatPresenter() {
        return new LiveChatPresenter(this);
    }

    /**
     * Builds the shared room state from the initial response. It is called once, in
     * prepareLiveData, right after the presenter is created.
     */
    protected abstract LiveRoomState getLiveConfig(LiveBaseResponse response);

    protected abstract LiveDialogView getLivePresenter(LiveBaseResponse response);

    protected abstract void initLiveViewPresenter();

    protected abstract long getLiveId();

    /**
     * May return null. onCreate then fetches the response over HTTP, using getLiveId as the key.
     */
    protected abstract LiveBaseResponse getLiveBaseResponse();

    protected LiveBaseResponse initResponse;

    protected LiveRoomState config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.post(new CounterEvent(8));
        initResponse = getLiveBaseResponse();

        // There are two start paths: synchronous setup when the subclass already holds a response,
        // or asynchronous setup that runs after the request succeeds.
        if (initResponse != null) {
            prepareLiveData();
        } else {
            getLiveResponseByLiveId(getLiveId());
        }
    }

    /**
     * Order matters here. The presenter and config must exist before initView and the view
     * presenter use them, and isLiveBegin is set last. Until that point, onBackPressed takes the
     * default action and onDestroy skips beforeCloseLive.
     */
    private void prepareLiveData() {
        livePresenter = getLivePresenter(initResponse);
        config = getLiveConfig(initResponse);

        initView();
        initLiveViewPresenter();
        initOrientation(initResponse.getScreenDirection());
        initZego(String.valueOf(initResponse.getScheduleId()), String.valueOf(initResponse.getLiveId()), config.isSelf);

        // Connected but not on Wi-Fi posts IndexHolderEvent(0). This class's own handler then
        // rechecks the mobile connection and enables the dialog.
        if (DeviceUtils.isWifiOrMobileConnected()) {
            if (!DeviceUtils.isWifiConnected()) {
                EventBusUtils.post(new IndexHolderEvent(0));
            }
        }

        livePresenter.onDialogShown();
        isLiveBegin = true;
    }

    /**
     * On success this runs the same prepareLiveData path. On failure it calls onBackPressed, which
     * takes the default back action because isLiveBegin is still false, and it posts
     * enterLivingMiss.
     */
    private void getLiveResponseByLiveId(long scheduleId) {
        EntertainmentLiveHttpApi.getInstance().getEntertainmentLive(this, scheduleId, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object bizResult) {
                // Assumes the API delivers a LiveBaseResponse as the business result.
                handleInitResponse((LiveBaseResponse) bizResult);
            }

            public void handleInitResponse(LiveBaseResponse liveResponse) {
                initResponse = liveResponse;
                prepareLiveData();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                onBackPressed();
                EventBusUtils.post(new DefaultEvent(DefaultEvent.EventType.enterLivingMiss));
            }
        }, this);


    }


    @Override
    public LiveNoticeTexts getConstantMessages() {
        // Falls back to an empty LiveNoticeTexts, so callers never receive null when the room has
        // no notice.
        if (config.notice != null) {
            return config.notice;
        } else {
            return new LiveNoticeTexts();
        }
    }


    /**
     * The handler is created here, so the start methods for the heartbeat and countdown do nothing
     * before login completes. The login result goes to a different presenter call for the host
     * than for other roles.
     */
    @Override
    public void loginComplete(boolean isSuccess) {
        Logger2.log("TAG_LIVE", "LiveProcessActivity->enterComplete: " + isSuccess);

        heartBeatHandler = new LiveHandler(handlerListener);

        if (config.isSelf) {
            livePresenter.setDialogVisible(isSuccess);
        } else {
            livePresenter.setDialogCancelable(isSuccess);
        }
    }

    @Override
    public void publishComplete(String streamID, boolean isSuccess) {
        Logger2.log("TAG_LIVE", "LiveProcessActivity->publishComplete: " + isSuccess);

        // A success marks the link as requested. The host then announces the live start in chat. A
        // non-host shows a dialog and starts the link heartbeat only if that dialog's callback
        // reports success.
        if (isSuccess) {
            config.isLinkRequested = true;
            if (config.isSelf) {
                liveChatPresenter.notifyLiveStart();
            } else {
                livePresenter.showCallbackDialog(new BaseLivePresenter.ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        Logger2.log("TAG_LIVE", "\u8fde\u9ea6\u6210\u529f, \u5f00\u59cb\u8fde\u9ea6\u6210\u5458\u5fc3\u8df3");
                        startLinkingHeartBeat();
                    }

                    @Override
                    public void onFailure(boolean hasCode) {
                        Logger2.log("TAG_LIVE", "\u8fde\u9ea6\u5931\u8d25");
                    }
                });
            }
        } else {
            config.isLinkRequested = false;
        }
    }

    @Override
    public void playComplete(String streamID, boolean isSuccess) {
        Logger2.log("TAG_LIVE", "LiveProcessActivity->playComplete: " + isSuccess);

        // Keeps isTeacher equal to the play result.
        if (isSuccess) {
            config.isTeacher = true;
        } else {
            config.isTeacher = false;
        }
    }

    @Override
    public void onChatError(int what, String errorMsg) {
        // Error code 4 offers a retry. Any other code is handled the same way as a failed login.
        if (what == 4) {
            livePresenter.showRetryDialog();
        } else {
            if (config.isSelf) {
                livePresenter.setDialogVisible(false);
            } else {
                livePresenter.setDialogCancelable(false);
            }
        }
    }

    //--------handler

    private LiveHandler heartBeatHandler;

    protected boolean isLiveBegin() {
        return isLiveBegin;
    }

    /**
     * Becomes true at the end of prepareLiveData and is never reset here.
     */
    protected boolean isLiveBegin = false;
    private boolean isLivePaused = false;

    /**
     * Each handled case reschedules itself, which turns one sendEmptyMessage call into a repeating
     * timer.
     */
    private LiveHandler.MessageListener handlerListener = new LiveHandler.MessageListener() {
        @Override
        public void onMessage(Message msg) {
            // Messages delivered after beforeCloseLive has cleared the handler are ignored.
            if (heartBeatHandler == null) return;

            switch (msg.what) {
                case MSG_KICK_OFF:
                    // One tick per second. With the default of 180 and a count starting at 0,
                    // ticks 1 through 180 reschedule, and tick 181 exceeds the limit, calls
                    // auditionExit and ends the chain.
                    kickOffSeconds++;
                    if (kickOffSeconds > leftAuditionTime) {
                        auditionExit();
                    } else {
                        heartBeatHandler.sendEmptyMessageDelayed(MSG_KICK_OFF, 1000);
                    }
                    break;
                case MSG_ANCHOR_BEAT:
                    // Quality is shown only while a profile exists and the screen is visible, but
                    // the chain keeps rescheduling either way.
                    if (UserSession.getInstance().getProfile() != null) {
                        if (isCurrentActivityVisible) {
                            livePresenter.showStreamQuality(streamQuality);
                        }
                    }
                    if (heartBeatHandler != null) {
                        // The configured interval is multiplied by 1000 to get milliseconds, so a
                        // value of 5 schedules the next beat after 5000 ms.
                        heartBeatHandler.sendEmptyMessageDelayed(MSG_ANCHOR_BEAT, ((long) (ServiceConfig.getInstance().getLive_host_heartbeat_interval_time() * 1000)));
                    }
                    break;
                case MSG_LINKER_BEAT:
                    // Once isLinkRequested is false, nothing is rescheduled, so the link heartbeat
                    // chain stops by itself.
                    if (config.isLinkRequested) {
                        if (heartBeatHandler != null) {
                            livePresenter.showLongChoice(new BaseLivePresenter.ResultCallback<Long>() {

                                @Override
                                public void onSuccess(Long result) {

                                }

                                @Override
                                public void onFailure(boolean isStreamExist) {
                                    // If the stream still exists, the current link stream is torn
                                    // down through onStreamDisconnect using roomTitle, and pending
                                    // link beats are cleared. Otherwise only a network warning is
                                    // shown.
                                    if (isStreamExist) {
                                        onStreamDisconnect(config.roomTitle);
                                        ToastHelper.showTitleToast("\u7531\u4e8e\u60a8\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u7a33\u5b9a\uff0c\u73b0\u5df2\u65ad\u5f00\u8fde\u9ea6");
                                        heartBeatHandler.removeMessages(MSG_LINKER_BEAT);
                                    } else {
                                        ToastHelper.showTitleToast("\u7f51\u7edc\u73af\u5883\u5dee,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                                    }
                                }
                            });
                            if (heartBeatHandler != null) {
                                heartBeatHandler.sendEmptyMessageDelayed(MSG_LINKER_BEAT, ((long) (ServiceConfig.getInstance().getLive_calling_user_heartbeat_interval_time() * 1000)));
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Removing before sending means repeated calls restart the beat instead of stacking parallel
     * chains.
     */
    public void startAnchorBeat() {
        if (heartBeatHandler != null) {
            heartBeatHandler.removeMessages(MSG_ANCHOR_BEAT);
            heartBeatHandler.sendEmptyMessage(MSG_ANCHOR_BEAT);
        }
    }

    /**
     * The limit is stored even when the handler does not exist yet, but in that case no countdown
     * starts.
     */
    public void startKickOff(Long leftAuditionTime) {
        this.leftAuditionTime = leftAuditionTime;
        if (heartBeatHandler != null) {
            heartBeatHandler.removeMessages(MSG_KICK_OFF);
            heartBeatHandler.sendEmptyMessage(MSG_KICK_OFF);
        }
    }

    private void startLinkingHeartBeat() {
        if (heartBeatHandler != null) {
            heartBeatHandler.removeMessages(MSG_LINKER_BEAT);
            heartBeatHandler.sendEmptyMessage(MSG_LINKER_BEAT);
        }
    }

    private void stopLinkingHeartBeat() {
        if (heartBeatHandler != null) {
            heartBeatHandler.removeMessages(MSG_LINKER_BEAT);
        }
    }

    //---------lifecycle

    @Override
    public void onBackPressed() {
        // Once the live has begun, back goes through the quit confirmation instead of finishing
        // the activity straight away.
        if (isLiveBegin()) {
            beginQuitProcess();
        } else {
            super.onBackPressed();
        }
    }


    public void onEvent(CommonStateEvent event) {
        // An HTTP 401 state closes the live immediately.
        if (event.getState() == CommonStateEvent.CommonState.HandleHttp401) {
            Logger2.log("TAG_LIVE", "---- receive CommonStateEvent -> HandleHttp401 ----");
            closeLive();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        config.isMuted = true;
    }

    @Override
    public void beforeCloseLive() {
        Logger2.log("TAG_LIVE", "---- executing beforeCloseLive ----");
        if (!config.isSelf) {
            liveChatPresenter.leaveChatRoom();
        }
        super.beforeCloseLive();

        if (heartBeatHandler != null) {
            heartBeatHandler.removeMessages(MSG_KICK_OFF);
            heartBeatHandler.removeMessages(MSG_ANCHOR_BEAT);
            heartBeatHandler.removeMessages(MSG_LINKER_BEAT);
            heartBeatHandler = null;
        }
    }

    @Override
    public void showServerNotice(String msg) {
        // Server notices are shown only to the host.
        if (config.isSelf) {
            ToastHelper.showTitleToast(msg);
        }
    }

    @Override
    public void onJoinPublish(final String streamID) {
        // The link-choice dialog appears only while the screen is visible and the anchor is not
        // hidden. Removing this user's link request and clearing isLinking happen in every case.
        if (isCurrentActivityVisible && !config.isHidden) {
            prepareForConnect();
            livePresenter.showUserChoice(streamID, new BaseLivePresenter.ResultCallback<Long>() {
                @Override
                public void onSuccess(Long price) {
                    // The choice result is stored in price, with the stream id in roomTitle and
                    // the user's nick in roomNotice; onStreamDisconnect later reads these back.
                    config.roomTitle = streamID;
                    config.price = price;
                    config.roomNotice = UserSession.getInstance().getUserNick();
                    config.isLinkRequested = true;
                }

                @Override
                public void onFailure(boolean isStreamExist) {

                }
            });
            Logger2.log("TAG_LIVE", "LiveProcessActivity onJoinPublish --> \u8fde\u9ea6\u6210\u529f \u5f00\u59cb\u63a8\u6d41\uff08 streamId: " + streamID + "\uff09");
        }
        liveChatPresenter.removeLinkRequest(String.valueOf(UserSession.getInstance().getTokenUserId()));
        config.isLinking = false;
    }


    @Override
    public void onStreamConnect(UserIconResponse resource, String streamId) {
        // A non-host that already has a link ignores further stream connects, and everyone ignores
        // them while the anchor is hidden.
        if (!config.isSelf) {
            if (config.isLinkRequested) {
                return;
            }
        }

        if (config.isHidden) {
            return;
        }

        prepareForConnect();

        config.roomTitle = streamId;
        // Here price receives the remote user's id and roomNotice their nickname.
        // sendLinkEndMessage later receives this same pair.
        config.price = resource.getUserId();
        config.roomNotice = resource.getUserNick();
        livePresenter.showTwoTextDialog(config.isSelf, streamId, resource.getIconPath());

        Logger2.log("TAG_LIVE", "LiveProcessActivity onStreamConnect --> \u8fde\u9ea6\u6210\u529f \u5f00\u59cb\u62c9\u6d41\uff08 isAnchor: " + config.isSelf + " streamId: " + streamId + "\uff09");
    }

    @Override
    public void onStreamDisconnect(String currentStreamId) {
        // The end message is skipped for a null id and for the id equal to startTime as text. For
        // example, with startTime 123, stream "123" sends nothing, while stream "abc" sends it.
        if (currentStreamId != null && !currentStreamId.equals(String.valueOf(config.startTime))) {
            liveChatPresenter.sendLinkEndMessage(config.roomNotice, config.price);
        }

        // A null id falls back to String.valueOf(roomTitle), which yields "null" when roomTitle is
        // also null.
        livePresenter.showNamedDialog(currentStreamId == null ? String.valueOf(config.roomTitle) : currentStreamId, config.isLinkRequested);

        config.roomTitle = null;
        // The host keeps isLinkRequested; only other roles reset it.
        if (!config.isSelf) {
            config.isLinkRequested = false;
        }
        config.isTeacher = false;

        stopLinkingHeartBeat();
    }

    @Override
    protected void onRestart() {
        Logger2.log("TAG_LIVE", "----LiveActivity onRestart ----");
        super.onRestart();
        doOnRestart();
    }

    /**
     * If closing has already begun, this closes and relaunches the saved intent. Otherwise, after
     * one second, a host in free mode announces the start again, clears the paused flag and
     * resumes publishing with the current share and gift flags.
     */
    private void doOnRestart() {
        if (isLiveBegin()) {
            if (isClosing && closingIntent != null) {
                closeLive();
                startActivity(closingIntent);
                return;
            }
            if (this.heartBeatHandler != null) {
                this.heartBeatHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (config.isSelf && config.isFreeMode) {
                            liveChatPresenter.notifyLiveStart();
                            isLivePaused = false;
                            resumePublish(config.isShareEnabled, config.isGiftEnabled);
                        }
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onPause() {
        Logger2.log("TAG_LIVE", "---- LiveProcessActivity onPause ----");
        super.onPause();
        doOnPause();
    }

    private void doOnPause() {
        // config can still be null here when the response is being fetched asynchronously, hence
        // the null check before closing an active link.
        if (config != null && config.canLink()) {
            livePresenter.closeLink(config.roomTitle, config.price, config.isSelf);
        }
    }

    @Override
    public void onStop() {
        Logger2.log("TAG_LIVE", "---- LiveProcessActivity onStop ----");
        super.onStop();
        doOnStop();
    }

    /**
     * The mirror of doOnRestart. After one second, a host in free mode announces a pause, sets
     * isLivePaused and stops publishing. Nothing is posted if login has not created the handler
     * yet.
     */
    private void doOnStop() {
        if (heartBeatHandler != null) {
            heartBeatHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (config.isSelf && config.isFreeMode) {
                        liveChatPresenter.notifyLivePause();
                        isLivePaused = true;
                        pausePublish();
                    }
                }
            }, 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume re-runs the restart path only for a host whose publishing was paused by doOnStop.
        if (isLivePaused && config.isSelf) {
            doOnRestart();
        }
    }

    @Override
    protected void onDestroy() {
        Logger2.log("TAG_LIVE", " ---- onDestroy ----");
        // Teardown runs only if setup finished. Pending HTTP calls tagged with this activity are
        // cancelled in every case.
        if (isLiveBegin()) {
            beforeCloseLive();
        }
        OkHttpUtils.getInstance().cancel(this);
        super.onDestroy();
    }

    @Override
    public void onAnchorBack() {
        // The anchor's return clears the hidden state set by onAnchorException, closes any active
        // link and shows a dialog keyed by startTime.
        config.isHidden = false;
        if (config.canLink()) {
            livePresenter.closeLink(config.roomTitle, config.price, config.isSelf);
        }
        livePresenter.showFlagDialog(config.isSelf, String.valueOf(config.startTime));
    }

    @Override
    public void onAnchorException(boolean fatal) {
        // A host whose own screen is visible ignores anchor exceptions.
        if (config.isSelf) {
            if (isCurrentActivityVisible) {
                return;
            }
        }

        liveChatPresenter.onAnchorLeave();
        if (config.canLink()) {
            livePresenter.closeLink(config.roomTitle, config.price, config.isSelf);
        }
        // A non-fatal exception hides the anchor, which blocks onJoinPublish and onStreamConnect
        // until onAnchorBack clears it.
        if (!fatal) {
            config.isHidden = true;
            livePresenter.showTextDialog(String.valueOf(config.startTime));
        }
    }

    @Override
    public void onAnchorClosedLive(StudentClosedResponse resource) {
        // The audience gets the closed screen through audienceClose, while the host closes the
        // live directly.
        if (!config.isSelf) {
            audienceClose(resource);
        } else {
            closeLive();
        }
    }

    @Override
    public void onUnActive(HostClosedResponse resource) {
        livePresenter.showHostClosed(config.isSelf, resource);
    }

    @Override
    public void onGroupDismiss() {
        // In teacher mode, dismissing the group ends the session: the audience sees the closed
        // screen and the host closes the live. Otherwise only the dialogs are reset.
        if (config.isTeacherMode) {
            if (!config.isSelf) {
                audienceClose(null);
            } else {
                closeLive();
            }
        } else {
            livePresenter.resetDialogs();
        }
    }

    public void beginQuitProcess() {
        if (isLiveBegin()) {
            // After confirmation, the exit path is chosen by role. Declining does nothing.
            livePresenter.showVoidConfirm(config.isSelf, new BaseLivePresenter.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    if (config.isSelf) {
                        anchorExit();
                    } else {
                        audienceExit();
                    }
                }

                @Override
                public void onFailure(boolean isStreamExist) {

                }
            });
        }
    }


    public void auditionExit() {
        // Cancels a pending link request before the audition dialog is dismissed.
        if (config.isLinking) {
            livePresenter.stopLinkRequest();
            liveChatPresenter.removeLinkRequest(String.valueOf(UserSession.getInstance().getTokenUserId()));
        }
        livePresenter.onDialogDismissed();
    }

    /**
     * audienceExit and audienceClose do the same cleanup (withdraw a pending request, then close
     * an active link). They differ only in the final presenter call.
     */
    public void audienceExit() {
        if (config.isLinking) {
            liveChatPresenter.removeLinkRequest(String.valueOf(UserSession.getInstance().getTokenUserId()));
            livePresenter.stopLinkRequest();
        }
        if (config.isLinkRequested) {
            livePresenter.closeLink(config.roomTitle, config.price, config.isSelf);
        }
        livePresenter.hideDialog();
    }

    public void audienceClose(StudentClosedResponse response) {
        if (config.isLinking) {
            liveChatPresenter.removeLinkRequest(String.valueOf(UserSession.getInstance().getTokenUserId()));
            livePresenter.stopLinkRequest();
        }
        if (config.isLinkRequested) {
            livePresenter.closeLink(config.roomTitle, config.price, config.isSelf);
        }
        livePresenter.showStudentClosed(response);
    }

    public void anchorExit() {
        livePresenter.dismissDialog();
    }

    @Override
    public void closingLive(final Intent intent) {
        // The guard makes repeated closing calls start the intent and close only once.
        if (!this.isClosing) {
            this.isClosing = true;
            this.closingIntent = intent;
            startActivity(intent);
            closeLive();
        }
    }

    @Override
    public LiveRoomState getLiveConfig() {
        return config;
    }

    public void onEvent(LiveHeadClickEvent liveHeadClickEvent) {
        // A head click with a known user id opens a link request dialog for that user.
        if (liveHeadClickEvent != null && liveHeadClickEvent.getOtherUserId() != null) {
            livePresenter.showLinkRequest(config, liveHeadClickEvent.getOtherUserId());
        }
    }

    public void onEvent(LinkStatusEvent linkStatusEvent) {
        // Active status forbids the user in chat; inactive status lifts the restriction.
        if (linkStatusEvent.isActive()) {
            liveChatPresenter.forbidUser(linkStatusEvent.getUserId().toString(), linkStatusEvent.getNickname());
        } else {
            liveChatPresenter.liftUser(linkStatusEvent.getUserId().toString(), linkStatusEvent.getNickname());
        }
    }

    public void onEvent(IndexedValueEvent indexedValueEvent) {
        // Only the first default-seat event marks recording and announces the anchor role, with
        // the text chosen by isTeacherMode. Every event still updates the dialog code.
        if (!config.isRecording && indexedValueEvent.getSeat() == IndexedValueEvent.defaultSeat) {
            config.isRecording = true;
            if (config.isTeacherMode) {
                liveChatPresenter.notifyAnchorRole("\u8bb2\u5e08");
            } else {
                liveChatPresenter.notifyAnchorRole("\u4e3b\u64ad");
            }
        }

        livePresenter.showDialogCode(indexedValueEvent.getSeat());
    }

    public void onEvent(PlainEvent plainEvent) {
        // Sends the first-play chat message once, and only for non-host roles.
        if (!config.isPlaying && !config.isSelf) {
            config.isPlaying = true;
            liveChatPresenter.sendFirstPlayMessage();
        }
    }

    public void onEvent(UserOutlineEvent userOutlineEvent) {
        // Level 8 starts a link request; any other level cancels it and withdraws this user's
        // request.
        if (userOutlineEvent.getLevel() == 8) {
            ToastHelper.showTitleToast("\u4f60\u6b63\u5728\u8bf7\u6c42\u89c6\u8baf\u8fde\u9ea6");
            config.isLinking = true;
            liveChatPresenter.requestLink();
        } else {
            ToastHelper.showTitleToast("\u4f60\u5df2\u53d6\u6d88\u89c6\u8baf\u8fde\u9ea6");
            config.isLinking = false;
            liveChatPresenter.removeLinkRequest("" + UserSession.getInstance().getTokenUserId());
            liveChatPresenter.cancelLinkRequest();
        }
    }

    public void onEvent(IndexHolderEvent event) {
        //移动网络已连接时提示
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mdata = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Acts only when the mobile network is connected and the event index is 0.
        if (mdata != null && mdata.isConnected() && event.index == 0) {
            livePresenter.setDialogEnabled(config.isSelf);
        }
    }

    public void onEvent(PhoneStateEvent event) {
        // State 2 seen while visible and not already flagged sets isCalling and runs the pause
        // path. State 0 seen while flagged and visible runs the restart path and clears the flag.
        // All other states are ignored.
        switch (event.getState()) {
            case 0:
                if (isCalling) {
                    if (isCurrentActivityVisible) {
                        doOnRestart();
                        isCalling = false;
                    }
                }
                break;
            case 2:
                if (!isCalling) {
                    if (isCurrentActivityVisible) {
                        isCalling = true;
                        doOnPause();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Remaining audition seconds: 180 until startKickOff replaces the value.
     */
    private Long leftAuditionTime = 180L;
    /**
     * Count of countdown ticks, starting at 0.
     */
    private int kickOffSeconds;

    /**
     * Set and cleared only by the phone-state handler, so pause and restart are each triggered
     * once per call.
     */
    private boolean isCalling = false;

}
