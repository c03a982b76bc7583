/*
 * Drives one entertainment live room, hosting or watching: each dialog-named method sends a
 * request through the shared `EntertainmentLiveHttpApi` instance and routes the result to
 * `liveView` (chat, stream, link and close actions) or `liveUi` (loading, reload and dialog
 * states). Entry runs `onDialogShown` → `connectChat` (fetch signature, init chat, start the host
 * stream, attach existing student streams), then `setDialogVisible` for the host or
 * `setDialogCancelable` for a viewer. Host and linker heartbeats share `heartBeatFailCount` and
 * give up on the third system failure in a row. Most failures either close the room or show a
 * reload state.
 */
package com.beltetor.solo.plugin.live.room.presenters;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.TaskExecutor;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.TencentTlsUser;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CommonConfirmedAmountRewardResponse;
import com.beltetor.solo.live.models.http.CreateEntertainmentLiveRequest;
import com.beltetor.solo.live.models.http.EntertainmentShieldRequest;
import com.beltetor.solo.live.models.http.HostClosedResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.live.models.http.LiveUserCallingResponse;
import com.beltetor.solo.live.models.http.LiveUserInfoResponse;
import com.beltetor.solo.live.models.http.StudentClosedResponse;
import com.beltetor.solo.live.models.http.TeacherBadNetRequest;
import com.beltetor.solo.live.models.model.CourseItemZegoStreamQuality;
import com.beltetor.solo.plugin.live.room.api.EntertainmentLiveHttpApi;
import com.beltetor.solo.plugin.live.room.callback.LiveControl;
import com.beltetor.solo.plugin.live.room.callback.LiveStateView;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.events.IndexedValueEvent;
import com.beltetor.solo.plugin.live.widget.LivePlainCustomAlertDialog;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class EntertainLivePresenter extends BaseLivePresenter {
    /**
     * Running score total, seeded from `liveInfo` and increased by `showRewardConfirm`.
     */
    private Long totalHotScore;
    private boolean isLowDevice;
    private boolean isHostUser;
    private boolean fromReconnect;
    private EntertainmentLiveHttpApi liveRoomManager;

    public EntertainLivePresenter(Context context, LiveBaseResponse liveInfo, LiveControl liveView, LiveStateView liveUi,
                                  boolean fromReconnect) {
        this.context = context;
        this.liveInfo = liveInfo;
        this.liveView = liveView;
        this.liveUi = liveUi;
        this.liveRoomManager = EntertainmentLiveHttpApi.getInstance();
        this.totalHotScore = liveInfo.getTotalHotScore();
        this.fromReconnect = fromReconnect;
        Integer liveDevice = liveInfo.getLiveDevice();
        // Null, 0 or 1 count as a low device, for example 2 gives false. Only the host's value
        // reaches `startLive`.
        this.isLowDevice = liveDevice == null || liveDevice == 0 || liveDevice == 1;
        // True when the logged-in user is the live's owner.
        isHostUser = UserSession.getInstance().getTokenUserId() == liveInfo.getUserId();
    }

    /**
     * Loading is cleared later by `setDialogVisible` or `setDialogCancelable` on success, or
     * replaced by the reload state on failure.
     */
    @Override
    public void onDialogShown() {
        liveUi.onLoading();
        connectChat();
    }

    @Override
    public void onDialogDismissed() {

    }

    /**
     * Fetches a fresh signature and re-initialises chat with a null callback, so no stream is
     * restarted afterwards. Every failure here closes the room.
     */
    @Override
    public void showRetryDialog() {
        liveRoomManager.getTencentTlsUser(context, new OkHttpRequestCallBack() {

            @Override
            public void onBizSuccess(Object responseData) {
                handleTlsUser((TencentTlsUser) responseData);
            }

            public void handleTlsUser(TencentTlsUser tencentTlsUser) {
                liveView.initChat(liveInfo.getChatRoomId(), tencentTlsUser.getSig(), null);
            }

            @Override
            public void onBizFailure(TuoResult result) {
                Logger2.log("TAG_LIVE", "doReLogin onBizFailure:" + result.getMsg());
                super.onBizFailure(result);
                liveView.closeLive();
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                Logger2.log("TAG_LIVE", "doReLogin onSystemFailure:" + errorMsg);
                super.onSystemFailure(errorCode, errorMsg);
                liveView.closeLive();
            }

            @Override
            public boolean need401RedirectToLogin() {
                TaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        liveView.closeLive();
                    }
                });
                return super.need401RedirectToLogin();
            }
        });
    }

    /**
     * First step of entry: the signature must arrive before chat can start, and chat must succeed
     * before any stream is pulled.
     */
    public void connectChat() {
        liveRoomManager.getTencentTlsUser(this.context, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object responseData) {
                handleTlsUser((TencentTlsUser) responseData);
            }

            public void handleTlsUser(TencentTlsUser tencentTlsUser) {
                liveView.initChat(liveInfo.getChatRoomId(), tencentTlsUser.getSig(), new BaseLivePresenter.ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        Logger2.log("TAG_LIVE", "EntertainLivePresenter --> 聊天室初始化成功");
                        // Low-device mode is requested only when this user hosts the room; the
                        // completion listener runs after the host stream starts.
                        liveView.startLive(String.valueOf(liveInfo.getHostStreamId()), isHostUser && isLowDevice, new LiveControl.CompletionListener() {
                            @Override
                            public void onComplete() {
                                // Attaches each student already linked in the room: one small view
                                // and one link per stream id. For example, two ids open two views,
                                // and a null or empty list adds none.
                                if (CollectionUtils.isNotEmpty(liveInfo.getStudentStreamIds())) {
                                    for (Long studentStreamId : liveInfo.getStudentStreamIds()
                                            ) {
                                        liveUi.openSmallVideoView(null, true, false);
                                        // Passes false here, whereas `showUserChoice` passes true
                                        // when linking the current user's own stream.
                                        liveView.startLink(String.valueOf(studentStreamId), false);
                                    }
                                }
                            }
                        });
                    }

                    // Chat failure always shows reload, whatever the flag says.
                    @Override
                    public void onFailure(boolean isExitLive) {
                        Logger2.log("TAG_LIVE", "EntertainLivePresenter --> 聊天室初始化失败");
                        liveUi.onWaitingReload();
                    }
                });
            }

            // A business failure ends the room, while the system failure below only shows reload
            // so the user can retry.
            @Override
            public void onBizFailure(TuoResult result) {
                Logger2.log("TAG_LIVE", "getSig onBizFailure:" + result.getMsg());
                super.onBizFailure(result);
                liveView.closeLive();
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                Logger2.log("TAG_LIVE", "getSig onSystemFailure:" + errorMsg);
                super.onSystemFailure(errorCode, errorMsg);
                liveUi.onWaitingReload();
            }

            @Override
            public boolean need401RedirectToLogin() {
                TaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        liveView.closeLive();
                    }
                });
                return super.need401RedirectToLogin();
            }
        });
    }

    /**
     * With confirmation, only the confirm button reaches the callback and cancel just dismisses.
     * Without it, success fires at once with null.
     */
    @Override
    public void showVoidConfirm(boolean withConfirm, final ResultCallback<Void> resultCallback) {
        Logger2.log("TAG_LIVE", "EntertainLivePresenter doBeginQuitProcess");
        if (withConfirm) {
            new LivePlainCustomAlertDialog.Builder(context).setDialogTitle("注意")
                    .setDialogMessage("确认是否关闭直播间？").setConfirmText("确定").setCancelText("取消")
                    .setButtonListener(new LivePlainCustomAlertDialog.ButtonListener() {
                        @Override
                        public void onConfirm(LivePlainCustomAlertDialog alertDialog) {
                            alertDialog.dismiss();
                            resultCallback.onSuccess(null);
                        }

                        @Override
                        public void onCancel(LivePlainCustomAlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    }).build().show();
        } else {
            resultCallback.onSuccess(null);
        }
    }

    /**
     * Host entry result: on success, the live is created on the server, and its response flows
     * through `hostEnterCallback` into `doAfterHostStart`, `closeLive` or the reload state.
     */
    @Override
    public void setDialogVisible(boolean isSuccess) {
        Logger2.log("TAG_LIVE", "EntertainLivePresenter --> doHostEnterComplete 主播进入直播间 isSuccess: " + isSuccess);
        if (!isSuccess) {
            liveUi.onWaitingReload();
            return;
        }
        liveUi.onStopLoading();

        // Must run before the request, because `hostEnterCallback` is null until the first call
        // builds it.
        initHostCallback();
        CreateEntertainmentLiveRequest createEntertainmentLiveRequest = new CreateEntertainmentLiveRequest();
        createEntertainmentLiveRequest.setUserId(UserSession.getInstance().getTokenUserId());
        createEntertainmentLiveRequest.setCourseId(liveInfo.getCourseId());
        createEntertainmentLiveRequest.setScheduleId(liveInfo.getScheduleId());
        liveRoomManager.createEntertainmentLive(context, createEntertainmentLiveRequest, hostEnterCallback, context);
    }


    /**
     * Viewer entry result: no server request is made, and success hands straight to
     * `doAfterStudentStart`.
     */
    @Override
    public void setDialogCancelable(boolean isSuccess) {
        Logger2.log("TAG_LIVE", "EntertainLivePresenter --> doStudentEnterComplete 学生进入直播间 isSuccess: " + isSuccess);
        if (!isSuccess) {
            liveUi.onWaitingReload();
            return;
        }
        liveUi.onStopLoading();
        liveView.doAfterStudentStart();
    }

    /**
     * Requests the calling status for this live. The callback is cached, so it keeps the `helper`
     * from the first call.
     */
    @Override
    public void setDialogHelper(final DialogHelper helper) {
        if (userCallingCallback == null) {
            userCallingCallback = new OkHttpRequestCallBack() {
                @Override
                public void onBizSuccess(Object responseData) {
                    handleCalling((LiveUserCallingResponse) responseData);
                }

                public void handleCalling(LiveUserCallingResponse responseData) {
                    // A null helper discards the response.
                    if (helper != null) {
                        helper.updateCalling(responseData);
                    }
                }

                @Override
                public boolean need401RedirectToLogin() {
                    TaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            liveView.closeLive();
                        }
                    });
                    return super.need401RedirectToLogin();
                }
            };
        }
        liveRoomManager.getLiveUserCallingStatus(context, liveInfo.getLiveId(), userCallingCallback, context);
    }

    /**
     * Loads the given user's details and shows them with the room state. The cached callback keeps
     * the `roomState` captured on the first call.
     */
    @Override
    public void showLinkRequest(final LiveRoomState roomState, Long userId) {
        if (userInfoCallback == null) {
            userInfoCallback = new OkHttpRequestCallBack() {
                @Override
                public void onBizSuccess(Object responseData) {
                    handleUserInfo((LiveUserInfoResponse) responseData);
                }

                public void handleUserInfo(LiveUserInfoResponse liveUserInfoResponse) {
                    liveUi.getLiveDialog().showUserInfo(roomState, liveUserInfoResponse);
                }

                @Override
                public boolean need401RedirectToLogin() {
                    TaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            liveView.closeLive();
                        }
                    });
                    return super.need401RedirectToLogin();
                }
            };
        }
        liveRoomManager.getLiveUserDetail(context, liveInfo.getLiveId(), userId, userInfoCallback, context);
    }


    /**
     * Prefers the server's fresh closed status for the end screen, and on either kind of failure
     * falls back to the `studentClosed` passed in, so the room always reaches an end page.
     */
    @Override
    public void showStudentClosed(final StudentClosedResponse studentClosed) {
        liveRoomManager.getStudentClosedStatus(context, liveInfo.getLiveId(), new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object responseData) {
                handleStudentClosed((StudentClosedResponse) responseData);
            }

            public void handleStudentClosed(StudentClosedResponse studentClosedResponse) {
                liveView
                        .closingLive(IntentUtils.getEntertainmentStudentEndIntent(context, studentClosedResponse));
            }

            @Override
            public void onBizFailure(TuoResult result) {
                liveView
                        .closingLive(IntentUtils.getEntertainmentStudentEndIntent(context, studentClosed));
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                liveView
                        .closingLive(IntentUtils.getEntertainmentStudentEndIntent(context, studentClosed));
            }
        }, null);
    }

    /**
     * Host leaving: sends close type 1. Success shows the end page and clears the stored course
     * id, a system failure shows the end page without data, and a business failure gets only the
     * base handling, so no close happens here.
     */
    @Override
    public void dismissDialog() {
        Logger2.log("TAG_LIVE", "EntertainLivePresenter 主播离开直播间");

        if (hostCloseCallback == null) {
            hostCloseCallback = new OkHttpRequestCallBack() {
                @Override
                public void onBizSuccess(Object responseData) {
                    handleHostClosed((HostClosedResponse) responseData);
                }

                public void handleHostClosed(HostClosedResponse hostClosedResponse) {
                    Logger2.log("TAG_LIVE", "anchorPreCloseLiveCallback onBizSuccess");

                    liveView
                            .closingLive(IntentUtils.getEntertainmentTeacherEndIntent(context, hostClosedResponse));
                    // Cleared only on the success path, after the end page is requested.
                    AppPreferences.clearLivingEntertainCourseId();
                }

                @Override
                public void onSystemFailure(String errorCode, String errorMsg) {
                    Logger2.log("TAG_LIVE", "anchorPreCloseLiveCallback onSystemFailure");

                    liveView.closingLive(IntentUtils
                            .getEntertainmentTeacherEndIntent(context, (HostClosedResponse) null));
                }

                @Override
                public void onBizFailure(TuoResult result) {
                    Logger2.log("TAG_LIVE", "anchorPreCloseLiveCallback onBizFailure");
                    super.onBizFailure(result);
                }
            };
        }
        liveRoomManager.closeEntertainmentLive(context, createCloseRequest(1), hostCloseCallback, context);
    }

    @Override
    public void hideRetryDialog() {

    }

    @Override
    public void closeLink(String linkId, Long userId, boolean isOnlyEffectiveRemove) {
        // The second argument is true only when the removed user is the current user. The local
        // link stops before the server is told.
        liveView.stopLink(linkId, UserSession.getInstance().getTokenUserId() == userId);
        if (isOnlyEffectiveRemove) {
            // Null callbacks mean the deletion result is not observed.
            liveRoomManager.deleteLiveMember(context, liveInfo.getLiveId(), userId, null, null);
        } else {
            liveRoomManager.deleteLiveMember(context, liveInfo.getLiveId(), userId, null, null);
        }
    }

    @Override
    public void hideDialog() {
        liveView.closeLive();
    }

    /**
     * Seeds the total from the argument (or keeps the stored one, defaulting to 0), adds the
     * gift's score and reports styled text. Example: stored 100, null argument, gift score 20
     * gives 120 and the text "分贝值: 120".
     */
    @Override
    public void showRewardConfirm(Long totalHotScore, CommonConfirmedAmountRewardResponse giftResponse, ResultCallback<CharSequence> resultCallback) {
        if (totalHotScore != null) {
            this.totalHotScore = totalHotScore;
        }
        if (this.totalHotScore == null) {
            this.totalHotScore = 0L;
        }

        // The seeded total is kept even when nothing is reported.
        if (giftResponse == null || resultCallback == null) {
            return;
        }

        if (giftResponse.getHotScore() != null) {
            this.totalHotScore = this.totalHotScore + giftResponse.getHotScore();
        }
        SpannableString text = new SpannableString(String.format("分贝值: %d", this.totalHotScore));
        // Colours from index 4 to the end, just after the four-character label, covering the space
        // and the digits.
        text.setSpan(new ForegroundColorSpan(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.money)), 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        resultCallback.onSuccess(text);
    }

    /**
     * Sends one host heartbeat with a fresh callback, replacing the stored one on every call.
     */
    @Override
    public void showStreamQuality(CourseItemZegoStreamQuality courseItemZegoStreamQuality) {
        hostHeartBeatCallback = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object responseData) {
                handleHeartBeat((Long) responseData);
            }

            public void handleHeartBeat(Long responseData) {
                Logger2.log("TAG_LIVE", "EntertainLivePresenter->doHostHeartBeat onBizSuccess");

                heartBeatFailCount = 0;
            }

            @Override
            public void onBizFailure(TuoResult result) {
                Logger2.log("TAG_LIVE", "EntertainLivePresenter->doHostHeartBeat onBizFailure msg:" + result.getMsg());
                super.onBizFailure(result);
                // Only business status 10402 ends the room with the host end page. Other business
                // failures are logged and left to base handling.
                if (result.getStatus() == 10402) {
                    liveView
                            .closingLive(IntentUtils.getEntertainmentTeacherEndIntent(context, (HostClosedResponse) null));
                }
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                Logger2.log("TAG_LIVE", "EntertainLivePresenter->doHostHeartBeat onSystemFailure errorMsg:" + errorMsg);
                heartBeatFailCount++;
                // Tolerates two system failures in a row: counts 1 and 2 pass, and 3 shows a toast
                // and closes. The count is shared with the linker heartbeat.
                if (heartBeatFailCount > 2) {
                    ToastHelper.showErrorToast("由于您的网络状况不稳定，现已断开连接，请重新进入直播间");
                    liveView.closeLive();
                }
            }

            @Override
            public boolean need401RedirectToLogin() {
                TaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        liveView.closeLive();
                    }
                });
                return super.need401RedirectToLogin();
            }
        };
        liveRoomManager.sendLiveHeartBeat(context, liveInfo.getLiveId(), hostHeartBeatCallback, context);
    }

    /**
     * Linker heartbeat: the server's Long reply is checked against the current user, and the
     * caller learns through `onFailure` whether to leave.
     */
    @Override
    public void showLongChoice(final ResultCallback<Long> resultCallback) {
        linkerHeartBeatCallback = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object responseData) {
                handleLinkerHeartBeat((Long) responseData);
            }

            public void handleLinkerHeartBeat(Long responseData) {
                Logger2.log("TAG_LIVE", "EntertainLivePresenter->doLinkerHeartBeat" + "onBizSuccess");

                heartBeatFailCount = 0;
                // A null reply or another user's id reports `onFailure(true)`; a matching id
                // reports nothing.
                if (responseData == null || responseData != UserSession.getInstance().getTokenUserId()) {
                    resultCallback.onFailure(true);
                }
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                Logger2.log("TAG_LIVE", "EntertainLivePresenter->doLinkerHeartBeat" + "网络状况不稳定");
                heartBeatFailCount++;
                // The first two system failures report `onFailure(false)`, and from the third on
                // it reports `onFailure(true)`, e.g. counts 1, 2, 3 give false, false, true.
                if (heartBeatFailCount > 2) {
                    resultCallback.onFailure(true);
                } else {
                    resultCallback.onFailure(false);
                }
            }

            @Override
            public boolean need401RedirectToLogin() {
                TaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        liveView.closeLive();
                    }
                });
                return super.need401RedirectToLogin();
            }
        };
        liveRoomManager.sendLiveHeartBeat(context, liveInfo.getLiveId(), linkerHeartBeatCallback, context);
    }

    /**
     * Clears the dialog, then treats the server's Long reply as a user id. Only when it matches
     * the current user does it open the user's own small view with their avatar, start the link
     * and report success; otherwise the callback is never called.
     */
    @Override
    public void showUserChoice(final String linkUserStreamId, final ResultCallback<Long> resultCallback) {
        liveUi.clearDialog();
        liveRoomManager.getLiveServerTime(context, liveInfo.getLiveId(), new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object responseData) {
                handleJoinPublish((Long) responseData);
            }

            public void handleJoinPublish(Long userId) {
                Logger2.log("TAG_LIVE", "EntertainLivePresenter->doJoinPublish" + "连麦成功");
                if (userId != null && userId == UserSession.getInstance().getTokenUserId()) {
                    liveUi.openSmallVideoView(UserSession.getInstance().getProfile().getUser().getIconPath(), true, true);
                    liveView.startLink(linkUserStreamId, true);
                    resultCallback.onSuccess(userId);
                }
            }
        }, context);
    }

    /**
     * Confirms the link on the server and reports success with a null payload. Failures use only
     * the base handling, so the caller gets no result then.
     */
    @Override
    public void showCallbackDialog(final ResultCallback resultCallback) {
        Logger2.log("TAG_LIVE", "EntertainLivePresenter->doJoinPublishSuccess" + "连麦成员推流成功");
        liveRoomManager.confirmEntertainmentLive(this.context, liveInfo.getLiveId(), new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object responseData) {
                handleVoid((Void) responseData);
            }

            public void handleVoid(Void responseData) {
                resultCallback.onSuccess(responseData);
            }
        });
    }

    /**
     * Shows the first linker's small view, with video only when `isHaveVideo`, before starting
     * that stream, then clears any open dialog.
     */
    @Override
    public void showTwoTextDialog(boolean isHaveVideo, String firstLinkId, String firstUserIconPath) {
        liveUi.openSmallVideoView(firstUserIconPath, true, isHaveVideo);
        liveView.startLink(firstLinkId, false);
        liveUi.clearDialog();
    }

    @Override
    public void showNamedDialog(String userStreamId, boolean isShowSmall) {
        liveView.stopLink(userStreamId, isShowSmall);
    }

    @Override
    public void showTextDialog(String displayMsg) {
        liveUi.showAnchorException();
    }

    @Override
    public void showFlagDialog(boolean isRelease, String displayMsg) {
        liveUi.showAnchorBack();
    }

    @Override
    public void setDialogEnabled(boolean isHostUser) {
        // The parameter is used here instead of the field: a host gets no extra word in the
        // prompt, anyone else gets "观看".
        String hintHost = isHostUser ? "" : "观看";
        String message = "您当前网络环境为移动网络,是否继续" + hintHost + "直播？";
        liveUi.getLiveDialog().showAlert(message, new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog dialog) {
                // Confirm only dismisses, so streaming continues on mobile data.
                dialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog dialog) {
                // Cancel closes the room before dismissing the dialog.
                liveView.closeLive();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showDialogCode(int operationCode) {
        // The animation flag is true for any operation code other than `defaultSeat`.
        liveUi.getLiveAnimate().onAnimateChanged(operationCode != IndexedValueEvent.defaultSeat);
    }

    @Override
    public void showHostClosed(boolean isHostUser, HostClosedResponse hostClosedResponse) {
        // `hostClosedResponse` must be non-null; the host sees the teacher tip and anyone else the
        // student tip.
        AppPreferences.clearLivingCourseId();

        String userErrorMsg = isHostUser ? hostClosedResponse.getClosedTeacherTip() : hostClosedResponse.getClosedStudentTip();
        liveView.closingLive(
                IntentUtils.getLiveExceptionOutIntent(context, 2, userErrorMsg, liveInfo));
    }

    /**
     * Opens the report screen for the current user and this schedule; the 10 is passed through
     * unchanged.
     */
    @Override
    public void hideLoadingDialog() {
        context.startActivity(
                IntentUtils.getReportLiveIntent(context, UserSession.getInstance().getTokenUserId(), liveInfo.getScheduleId(),
                        10));
    }

    @Override
    public void setDialogFocusable(boolean isHostUser) {
        LiveQuery liveQuery = new LiveQuery();
        liveQuery.bizId = liveInfo.getCourseId();
        // `bizNo` is 1 for the host and 2 otherwise; on success the returned text opens the
        // forward dialog for this course.
        liveQuery.bizNo = isHostUser ? 1 : 2;
        liveRoomManager.getEntertainmentForwardText(context, liveQuery, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object responseData) {
                handleForwardText((ForwardTextResponse) responseData);
            }

            public void handleForwardText(ForwardTextResponse forwardTextResponse) {
                liveUi.getLiveDialog().showForwardDialog(forwardTextResponse, liveInfo.getCourseId(), false,
                        "【直播】娱乐直播页面", null);
            }
        });
    }

    /**
     * Sends an unshield request of type 1 for this course and live; only success shows a toast.
     */
    @Override
    public void showExitDialog() {
        EntertainmentShieldRequest shieldRequest = new EntertainmentShieldRequest();
        shieldRequest.setCourseId(liveInfo.getCourseId());
        shieldRequest.setLiveId(liveInfo.getLiveId());
        shieldRequest.setType(1);
        EntertainmentLiveHttpApi.getInstance()
                .unshieldEntertainmentUser(context, shieldRequest, new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object responseData) {
                        handleRemoved((Void) responseData);
                    }

                    public void handleRemoved(Void responseData) {
                        ToastHelper.showTitleToast("该直播已被移出热门");
                    }
                }, context);
    }

    /**
     * Same request as `showExitDialog`, sent to the shield endpoint instead.
     */
    @Override
    public void hideExitDialog() {
        EntertainmentShieldRequest shieldRequest = new EntertainmentShieldRequest();
        shieldRequest.setCourseId(liveInfo.getCourseId());
        shieldRequest.setLiveId(liveInfo.getLiveId());
        shieldRequest.setType(1);
        EntertainmentLiveHttpApi.getInstance()
                .shieldEntertainmentUser(context, shieldRequest, new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object responseData) {
                        handleMuted((Void) responseData);
                    }

                    public void handleMuted(Void responseData) {
                        ToastHelper.showTitleToast("该直播已被禁播");
                    }
                }, context);
    }

    /**
     * Like `showStudentClosed`, except that a failure closes the room directly with no end page.
     */
    @Override
    public void resetDialogs() {
        liveRoomManager.getStudentClosedStatus(context, liveInfo.getLiveId(), new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object responseData) {
                handleStudentClosed((StudentClosedResponse) responseData);
            }

            public void handleStudentClosed(StudentClosedResponse studentClosedResponse) {
                liveView
                        .closingLive(IntentUtils.getEntertainmentStudentEndIntent(context, studentClosedResponse));
            }

            @Override
            public void onBizFailure(TuoResult result) {
                liveView.closeLive();
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                liveView.closeLive();
            }
        }, null);
    }

    /**
     * Reports the host's bad network; the outcome is only logged.
     */
    @Override
    public void showBadNetwork(TeacherBadNetRequest teacherBadNetRequest) {
        EntertainmentLiveHttpApi.getInstance()
                .reportEntertainmentBadNet(context, teacherBadNetRequest, new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object responseData) {
                        handleReport((Boolean) responseData);
                    }

                    public void handleReport(Boolean isSuccess) {
                        Logger2.log("TAG_LIVE", "主播流存在问题，报告服务器成功");
                    }

                    @Override
                    public void onBizFailure(TuoResult result) {
                        super.onBizFailure(result);
                        Logger2.log("TAG_LIVE", "主播流存在问题，报告服务器失败");
                    }

                    @Override
                    public void onSystemFailure(String errorCode, String errorMsg) {
                        super.onSystemFailure(errorCode, errorMsg);
                        Logger2.log("TAG_LIVE", "主播流存在问题，报告服务器失败");
                    }
                }, context);
    }

    /**
     * Stops the live on the server with no callback, so the result is not observed.
     */
    @Override
    public void stopLinkRequest() {
        liveRoomManager.stopEntertainmentLive(context, liveInfo.getLiveId(), null, context);
    }
}
