/*
 * Runs one course live room for the teacher and for linked students, as a presenter over the
 * LiveControl (liveView) and LiveStateView (liveUi) it is given. Entering the room is a chain of
 * steps: fetch a Tencent TLS signature, start the chat room with it, start the host stream, then
 * pull any student streams already linked. A success report from the host or the student then
 * either registers the live on the server or hands over to the view. Leaving, heartbeats,
 * linked-mic and sharing each turn a server reply into a UI call or a closing intent. Several
 * OkHttp callbacks are kept in base-class fields and built lazily, and both heartbeat paths share
 * one heartBeatFailCount, so their counts affect each other.
 */
package com.beltetor.solo.plugin.live.room.presenters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.TaskExecutor;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.TencentTlsUser;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CommonConfirmedAmountRewardResponse;
import com.beltetor.solo.live.models.http.HostClosedResponse;
import com.beltetor.solo.live.models.http.LiveCreateRequest;
import com.beltetor.solo.live.models.http.LiveHeartBeatRequest;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.live.models.http.LiveUserCallingResponse;
import com.beltetor.solo.live.models.http.LiveUserInfoResponse;
import com.beltetor.solo.live.models.http.StudentClosedResponse;
import com.beltetor.solo.live.models.http.TeacherBadNetRequest;
import com.beltetor.solo.live.models.model.CourseItemZegoStreamQuality;
import com.beltetor.solo.live.widget.ForwardTextPopup;
import com.beltetor.solo.live.widget.MakeSureDialog;
import com.beltetor.solo.plugin.live.room.api.LiveRoomHttpApi;
import com.beltetor.solo.plugin.live.room.callback.LiveControl;
import com.beltetor.solo.plugin.live.room.callback.LiveStateView;
import com.beltetor.solo.plugin.live.room.dialogs.LiveClosingDialog;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.events.IndexedValueEvent;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * 课程直播间的 presenter，处理讲师与连麦学员的直播间流程
 */

public class CourseLivePresenter extends BaseLivePresenter {

    /**
     * Shared singleton through which every server request in this presenter is sent.
     */
    private LiveRoomHttpApi roomManager;
    /**
     * Running heat total shown by showRewardConfirm. It starts from the live's total hot score and
     * may be null until the first reward arrives.
     */
    private Long hotScore;
    /**
     * True when liveDevice is null, 0 or 1; for example liveDevice 2 gives false. Only used,
     * together with isHost, as the second argument of startLive.
     */
    private boolean isPhoneDevice;
    /**
     * Set once here by comparing the token user id with the live's owner id; it does not change if
     * the session changes later.
     */
    private boolean isHost;

    /**
     * Only copies the collaborators into base-class fields and derives flags; no request is sent
     * until onDialogShown.
     */
    public CourseLivePresenter(Context mContext, LiveInfoResponse liveResponse, LiveControl living, LiveStateView ui) {
        this.context = mContext;
        this.liveInfo = liveResponse;
        this.liveView = living;
        this.liveUi = ui;
        roomManager = LiveRoomHttpApi.getInstance();
        hotScore = liveResponse.getTotalHotScore();
        Integer liveDevice = liveResponse.getLiveDevice();
        // A null device counts as a phone, so older records without the field take the phone path.
        isPhoneDevice = liveDevice == null || liveDevice == 0 || liveDevice == 1;
        isHost = UserSession.getInstance().getTokenUserId() == liveResponse.getUserId();
    }

    @Override
    public void onDialogShown() {
        // Loading stays on screen until setDialogVisible or setDialogCancelable receives success,
        // or until chat init fails and onWaitingReload replaces it.
        liveUi.onLoading();
        initLiveRoom();
    }

    /**
     * Entry chain. The TLS user request must succeed before initChat can get its sig, and chat
     * must succeed before startLive runs. Only onBizSuccess is overridden here, so request
     * failures get the default OkHttpRequestCallBack handling and the chain just stops.
     */
    public void initLiveRoom(){
        roomManager.getTencentTlsUser(context, new OkHttpRequestCallBack<TencentTlsUser>() {
            @Override
            public void onBizSuccess(TencentTlsUser data) {
                //等腾讯签名好了以后，再初始化聊天信息页面
                liveView.initChat(liveInfo.getChatRoomId(), data.getSig(), new BaseLivePresenter.ResultCallback() {
                    @Override
                    public void onSuccess(Object any) {
                        Logger2.log("TAG_LIVE", "CourseLivePresenter --> 聊天室初始化成功");
                        // The host stream id is passed as a string. The flag is true only for the
                        // host on a phone device, so a non-phone host or a student passes false.
                        liveView.startLive(String.valueOf(liveInfo.getHostStreamId()), isHost && isPhoneDevice, new LiveControl.CompletionListener() {
                            @Override
                            public void onComplete() {
                                // Runs only after the host stream has started. Each existing
                                // student stream id gets its own small view and startLink(...,
                                // false); for example, two ids give two views and two links.
                                if (CollectionUtils.isNotEmpty(liveInfo.getStudentStreamIds())) {
                                    for (Long streamId : liveInfo.getStudentStreamIds()) {
                                        liveUi.openSmallVideoView(null, true, false);
                                        liveView.startLink(String.valueOf(streamId), false);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(boolean any) {
                        // A chat failure leaves the room in waiting-reload state instead of
                        // closing it.
                        Logger2.log("TAG_LIVE", "CourseLivePresenter --> 聊天室初始化失败");
                        liveUi.onWaitingReload();
                    }
                });
            }
        });
    }

    /**
     * Re-fetches the signature and starts chat again with no result callback, so streams are not
     * restarted. Any business or system failure of the signature request closes the live after the
     * default handling runs.
     */
    @Override
    public void showRetryDialog() {
        roomManager.getTencentTlsUser(context, new OkHttpRequestCallBack<TencentTlsUser>() {
            @Override
            public void onBizSuccess(TencentTlsUser data) {
                //等腾讯签名好了以后，再初始化聊天信息页面
                liveView.initChat(liveInfo.getChatRoomId(), data.getSig(),null);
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

            // Same 401 pattern as the rest of the file: closing is posted through TaskExecutor
            // rather than run inline, and the redirect decision is left to the superclass.
            @Override
            public boolean need401RedirectToLogin() {
                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        liveView.closeLive();
                    }
                });
                return super.need401RedirectToLogin();
            }
        });
    }

    @Override
    public void setDialogVisible(boolean isSuccess) {
        // Serves as the host-enter completion. On failure it waits for a reload; on success it
        // registers the live on the server.
        Logger2.log("TAG_LIVE", "CourseLivePresenter --> doHostEnterComplete 讲师进入直播间 isSuccess: " + isSuccess);
        if (!isSuccess) {
            liveUi.onWaitingReload();
            return;
        }

        liveUi.onStopLoading();

        // Runs before hostEnterCallback is handed to createLive below.
        initHostCallback();

        // The schedule id fills the schedule, AV room and chat room fields, the last two as
        // strings. The platform is fixed at 1, and the screen direction comes from the live info.
        LiveCreateRequest request = new LiveCreateRequest();
        request.setScheduleId(liveInfo.getScheduleId());
        request.setAvRoomId(String.valueOf(liveInfo.getScheduleId()));
        request.setChatRoomId(String.valueOf(liveInfo.getScheduleId()));
        request.setUserId(UserSession.getInstance().getTokenUserId());
        request.setScreenDirection(liveInfo.getScreenDirection());
        request.setLivePlatform(1);
        roomManager.createLive(context, liveInfo.getScheduleId(), request, hostEnterCallback, context);
    }

    @Override
    public void setDialogCancelable(boolean isSuccess) {
        // Serves as the student-enter completion; unlike the host path, no server request is made
        // here.
        Logger2.log("TAG_LIVE", "CourseLivePresenter --> doStudentEnterComplete 学生进入直播间 isSuccess: " + isSuccess);
        if (!isSuccess) {
            liveUi.onWaitingReload();
            return;
        }

        liveUi.onStopLoading();

        liveView.doAfterStudentStart();
    }

    @Override
    public void showVoidConfirm(boolean closeAsHost, final ResultCallback<Void> callback) {
        // Three cases. A host leaving with the clock visible asks the server first. A host leaving
        // with the clock hidden closes at once. A non-host leaving just reports success to the
        // caller.
        if (closeAsHost && liveUi.getLiveClock().isClockVisible()) {
            // Close request built with createCloseRequest(0). Business success does nothing, so
            // only the failure statuses below change the UI.
            roomManager.closeLiveByHost(context, createCloseRequest(0), new OkHttpRequestCallBack<HostClosedResponse>() {
                @Override
                public void onBizSuccess(HostClosedResponse response) {

                }

                @Override
                public void onBizFailure(TuoResult result) {
                    // Status 7520 shows the closing dialog with false, and only "just leave" does
                    // anything (closeLive). Status 7528 shows it with true, and "close live" then
                    // reports success to the caller. Any other failure status shows nothing.
                    if (result.getStatus() == 7520) {
                        liveUi.getLiveDialog().showDialogView(new LiveClosingDialog.OnClosingListener() {
                            @Override
                            public void onJustLeave() {
                                liveView.closeLive();
                            }

                            @Override
                            public void onCloseLive() {

                            }
                        }, false);
                    } else if (result.getStatus() == 7528) {
                        liveUi.getLiveDialog().showDialogView(new LiveClosingDialog.OnClosingListener() {
                            @Override
                            public void onJustLeave() {
                                liveView.closeLive();
                            }

                            @Override
                            public void onCloseLive() {
                                callback.onSuccess(null);
                            }
                        }, true);
                    }
                }

                @Override
                public boolean need401RedirectToLogin() {
                    TaskExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            liveView.closeLive();
                        }
                    });
                    return super.need401RedirectToLogin();
                }
            }, this);
        } else if (!closeAsHost) {
            callback.onSuccess(null);
        } else {
            // Host with the clock hidden: the live is closed without a server request.
            liveView.closeLive();
        }
    }

    @Override
    public void setDialogHelper(final DialogHelper dialogHelper) {
        // The callback is built only on the first call, so it keeps the dialogHelper from that
        // call. Later calls with a different helper still update the first one.
        if (userCallingCallback == null) {
            userCallingCallback = new OkHttpRequestCallBack<LiveUserCallingResponse>() {
                @Override
                public void onBizSuccess(LiveUserCallingResponse response) {
                    if (dialogHelper != null) {
                        dialogHelper.updateCalling(response);
                    }
                }

                @Override
                public boolean need401RedirectToLogin() {
                    TaskExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            liveView.closeLive();
                        }
                    });
                    return super.need401RedirectToLogin();
                }
            };
        }
        // Fetches the live's calling list every time this runs, reusing the cached callback.
        roomManager.getLiveUserCalling(context, liveInfo.getLiveId(), userCallingCallback, context);
    }

    @Override
    public void showLinkRequest(final LiveRoomState roomState, Long userId) {
        // Cached like userCallingCallback, so roomState is captured from the first call only. The
        // userId changes per request, but the dialog always shows with the first roomState.
        if (userInfoCallback == null) {
            userInfoCallback = new OkHttpRequestCallBack<LiveUserInfoResponse>() {
                @Override
                public void onBizSuccess(LiveUserInfoResponse response) {
                    liveUi.getLiveDialog().showUserInfo(roomState, response);
                }

                @Override
                public boolean need401RedirectToLogin() {
                    TaskExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            liveView.closeLive();
                        }
                    });
                    return super.need401RedirectToLogin();
                }
            };
        }
        roomManager.getLiveUserInfo(context, liveInfo.getLiveId(), userId, userInfoCallback, context);
    }

    @Override
    public void dismissDialog() {
        // Host ending the live. The first attempt uses createCloseRequest(0) with
        // hostCloseCallback, and a failure can lead to a second attempt with createCloseRequest(1)
        // through linkCallback.
        if (hostCloseCallback == null) {
            hostCloseCallback = new OkHttpRequestCallBack<HostClosedResponse>() {
                @Override
                public void onBizSuccess(HostClosedResponse response) {

                }

                @Override
                public void onBizFailure(TuoResult result) {
                    // Status 7527 only lets the user acknowledge the server message and leave. Any
                    // other failure shows the message and, on click, resends the close with
                    // createCloseRequest(1).
                    if (result.getStatus() == 7527) {
                        new MakeSureDialog(
                                context, R.style.liveHeadDialog, "注意", result.getMsg(), (new View.OnClickListener() {
                            public void onClick(View v) {
                                liveView.closeLive();
                            }
                        })).show();
                    } else {
                        new MakeSureDialog(
                                context, R.style.liveHeadDialog, "注意", result.getMsg(), (new View.OnClickListener() {
                            public void onClick(View v) {
                                roomManager.closeLiveByHost(context, createCloseRequest(1), linkCallback, context);
                            }
                        })).show();
                    }
                }

                @Override
                public boolean need401RedirectToLogin() {
                    TaskExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            liveView.closeLive();
                        }
                    });
                    return super.need401RedirectToLogin();
                }
            };
        }

        // Built in this same call before the first request is sent, so the retry click in
        // hostCloseCallback always finds it non-null.
        if (linkCallback == null) {
            linkCallback = new OkHttpRequestCallBack<HostClosedResponse>() {
                @Override
                public void onBizSuccess(HostClosedResponse response) {
                    // On success the end screen intent is built from the server's close response.
                    // On a system failure the same intent is built with a null response, so the
                    // teacher still reaches the end screen.
                    liveView.closingLive(IntentUtils.getTeacherEndIntent(context, (LiveInfoResponse) liveInfo, response));
                }

                @Override
                public void onSystemFailure(String errorCode, String errorMsg) {
                    liveView.closingLive(IntentUtils.getTeacherEndIntent(context, (LiveInfoResponse) liveInfo, (HostClosedResponse) null));
                }

                @Override
                public boolean need401RedirectToLogin() {
                    TaskExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            liveView.closeLive();
                        }
                    });
                    return super.need401RedirectToLogin();
                }
            }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                @Override
                public void execute(TuoResult tuoResult) {
                    // Runs after this callback whatever the outcome, clearing the stored living
                    // course id.
                    AppPreferences.clearLivingCourseId();
                }

            });
        }
        roomManager.closeLiveByHost(context, createCloseRequest(0), hostCloseCallback, context);
    }

    @Override
    public void closeLink(String linkStreamId, Long linkUserId, boolean hasLinkDialog) {
        // The second argument is true only when the link being stopped belongs to the current
        // user.
        liveView.stopLink(linkStreamId, UserSession.getInstance().getTokenUserId() == linkUserId);
        // With a link dialog, this user's link record is deleted. Otherwise the live-level delete
        // is called. Both pass null callbacks, so the results are ignored.
        if (hasLinkDialog) {
            roomManager.deleteLiveUser(context, liveInfo.getLiveId(), linkUserId, null, null);
        } else {
            roomManager.deleteLive(context, liveInfo.getLiveId(), null, null);
        }
    }

    @Override
    public void hideDialog() {
        // The evaluation screen opens only when the user has signed up, isEvaluated is 0 and the
        // clock is visible. Every other combination just closes.
        if (((LiveInfoResponse)liveInfo).hasSigned() && ((LiveInfoResponse) liveInfo).getIsEvaluated() == 0
                && liveUi.getLiveClock().isClockVisible()) {
            liveView.closingLive(IntentUtils.getScheduleEvaluationIntent(context, liveInfo.getScheduleId()));
        } else {
            liveView.closeLive();
        }
    }

    @Override
    public void onDialogDismissed() {
        // Exception exit with code 0 and an empty tip.
        liveView.closingLive(IntentUtils.getLiveExceptionOutIntent(context, 0, "", liveInfo));
    }

    @Override
    public void showStudentClosed(StudentClosedResponse studentClosedResponse) {
        // Signed-up students get the student end screen built from the close response. Others get
        // the exception exit with code 1.
        if (((LiveInfoResponse)liveInfo).hasSigned()) {
            liveView.closingLive(IntentUtils.getStudentEndIntent(context, (LiveInfoResponse) liveInfo, studentClosedResponse));
        } else {
            liveView.closingLive(IntentUtils.getLiveExceptionOutIntent(context, 1, "", liveInfo));
        }
    }

    @Override
    public void stopLinkRequest() {
        // Result ignored apart from the 401 close.
        roomManager.removeLiveItem(context, liveInfo.getLiveId(), new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {

            }

            @Override
            public boolean need401RedirectToLogin() {
                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        liveView.closeLive();
                    }
                });
                return super.need401RedirectToLogin();
            }
        }, this.context);
    }

    /**
     * Intentionally does nothing for this room type.
     */
    @Override
    public void resetDialogs() {
    }

    @Override
    public void showRewardConfirm(Long mScore, CommonConfirmedAmountRewardResponse rewardResponse, ResultCallback<CharSequence> callback) {
        // A non-null mScore replaces the running total, and a null total becomes 0. Both steps run
        // even when no text is built below.
        if (mScore != null) {
            hotScore = mScore;
        }
        if (hotScore == null) {
            hotScore = 0L;
        }
        // Only reward plus callback produce text. For example, hotScore 100 and reward 20 give 120
        // and "分贝值: 120". The span starts at index 4, right after "分贝值:", so the space and the
        // number are coloured.
        if (rewardResponse != null && callback != null) {
            if (rewardResponse.getHotScore() != null) {
                hotScore += rewardResponse.getHotScore();
            }
            SpannableString chargeStr = new SpannableString(String.format("分贝值: %d", hotScore));
            ForegroundColorSpan chargeColor = new ForegroundColorSpan(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.money));
            chargeStr.setSpan(chargeColor, 4, chargeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            callback.onSuccess(chargeStr);
        }
    }

    @Override
    public void showStreamQuality(CourseItemZegoStreamQuality qualityResponse) {
        // Host heartbeat. A new callback replaces the field on every call, and each call sends the
        // current stream quality.
        hostHeartBeatCallback = new OkHttpRequestCallBack<Long>() {

            @Override
            public void onBizSuccess(Long aLong) {
                Logger2.log("TAG_LIVE", "CourseLivePresenter->doHostHeartBeat onBizSuccess");
                // Any success resets the failure count that is shared with the linker heartbeat.
                heartBeatFailCount = 0;
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                Logger2.log("TAG_LIVE", "CourseLivePresenter->doHostHeartBeat onBizFailure msg:" + tuoResult.getMsg());
                super.onBizFailure(tuoResult);
                // Only statuses 7501 and 7510 end the live; the teacher end screen is built with a
                // null close response. Other business failures only get the default handling.
                if (tuoResult.getStatus() == 7501 || tuoResult.getStatus() == 7510) {
                    liveView.closingLive(IntentUtils.getTeacherEndIntent(context, (LiveInfoResponse) liveInfo, (HostClosedResponse) null));
                }
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                Logger2.log("TAG_LIVE", "CourseLivePresenter->doHostHeartBeat errorMsg:" + errorMsg);
                //心跳很快，失败了也不做提示，多试几次
                heartBeatFailCount++;
                if (heartBeatFailCount > 2) {
                    ToastHelper.showErrorToast("由于您的网络状况不稳定，现已断开连接，请重新进入直播间");
                    liveView.closeLive();
                }
            }

            @Override
            public boolean need401RedirectToLogin() {
                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        liveView.closeLive();
                    }
                });
                return super.need401RedirectToLogin();
            }
        };

        LiveHeartBeatRequest request = new LiveHeartBeatRequest();
        request.setCourseItemZegoStreamQuality(qualityResponse);
        roomManager.sendHeartBeat(context, request, liveInfo.getLiveId(), hostHeartBeatCallback, context);
    }

    @Override
    public void showLongChoice(final ResultCallback<Long> callback) {
        // Linker heartbeat, sent through startLive. Like the host heartbeat, it builds a new
        // callback per call and shares heartBeatFailCount.
        linkerHeartBeatCallback = new OkHttpRequestCallBack<Long>() {
            @Override
            public void onBizSuccess(Long aLong) {
                Logger2.log("TAG_LIVE", "CourseLivePresenter->doLinkerHeartBeat" + "onBizSuccess");
                heartBeatFailCount = 0;
                // The server returns the user id now linked. A null id, or one that is not the
                // current user, is reported as a hard failure (onFailure(true)).
                if (aLong == null ||
                        aLong != UserSession.getInstance().getTokenUserId()) {
                    callback.onFailure(true);
                }
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                Logger2.log("TAG_LIVE", "CourseLivePresenter->doLinkerHeartBeat" + "网络状况不稳定");
                // The first two system failures report onFailure(false) and the third reports
                // onFailure(true). The count is also reset by host heartbeat successes.
                heartBeatFailCount++;
                if (heartBeatFailCount > 2) {
                    callback.onFailure(true);
                } else {
                    callback.onFailure(false);
                }
            }

            @Override
            public boolean need401RedirectToLogin() {
                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        liveView.closeLive();
                    }
                });
                return super.need401RedirectToLogin();
            }
        };
        roomManager.startLive(context, liveInfo.getLiveId(), linkerHeartBeatCallback, context);
    }

    @Override
    public void showUserChoice(final String linkStreamId, final ResultCallback<Long> callback) {
        // Clears any dialog before the request, so it is gone even if the request fails.
        liveUi.clearDialog();
        //这个就是连麦的时候那个连接麦的那个空视频
        roomManager.getLiveTimestamp(context, liveInfo.getLiveId(), new OkHttpRequestCallBack<Long>() {
            @Override
            public void onBizSuccess(Long aLong) {
                Logger2.log("TAG_LIVE", "CourseLivePresenter->doJoinPublish" + "获取连麦成员成功");
                if (aLong == UserSession.getInstance().getTokenUserId()) {
                    liveUi.openSmallVideoView(UserSession.getInstance().getProfile().getUser().getIconPath(), true, true);
                    liveView.startLink(linkStreamId, true);
                    callback.onSuccess(aLong);
                }
            }

            @Override
            public boolean need401RedirectToLogin() {
                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        liveView.closeLive();
                    }
                });
                return super.need401RedirectToLogin();
            }
        }, context);
    }

    @Override
    public void showCallbackDialog(final ResultCallback callback) {
        Logger2.log("TAG_LIVE", "CourseLivePresenter->doJoinPublishSuccess" + "连麦成员推流成功");
        // The callback is used raw, so any type of success value is accepted; success reports the
        // null Void value.
        roomManager.submitLiveAction(context, liveInfo.getLiveId(), new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void aVoid) {
                callback.onSuccess(aVoid);
            }

            @Override
            public boolean need401RedirectToLogin() {
                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        liveView.closeLive();
                    }
                });
                return super.need401RedirectToLogin();
            }
        });
    }

    @Override
    public void showTwoTextDialog(boolean isVideo, String linkStreamId, String userIcon) {
        // Remote linker: the small view opens with the given icon and video flag, and the link
        // starts with false, the opposite of the self-link in showUserChoice.
        liveUi.openSmallVideoView(userIcon, true, isVideo);
        liveView.startLink(linkStreamId, false);
        liveUi.clearDialog();
    }

    @Override
    public void showNamedDialog(String linkStreamId, boolean hasLinkDialog) {
        // hasLinkDialog is passed straight through as stopLink's second argument.
        liveView.stopLink(linkStreamId, hasLinkDialog);
    }

    @Override
    public void showTextDialog(String confirmDialog) {
        // The text argument is ignored; only the anchor-exception state is shown.
        liveUi.showAnchorException();
    }

    @Override
    public void showFlagDialog(boolean isStudent, String confirmDialog) {
        // Both arguments are ignored; only the anchor-back state is shown.
        liveUi.showAnchorBack();
    }

    @Override
    public void setDialogEnabled(boolean isSuccess) {
        // "观看" is added only when isSuccess is false, which makes the wording differ between the
        // two callers.
        String title = "您当前网络环境为移动网络,是否继续" + (isSuccess ? "" : "观看") + "直播？";
        liveUi.getLiveDialog().showAlert(title, new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog alertDialog) {
                // Confirm only dismisses. Cancel closes the live first and then dismisses.
                alertDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog alertDialog) {
                liveView.closeLive();
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void showDialogCode(int code) {
        // The animation flag is true for any code other than IndexedValueEvent.defaultSeat.
        liveUi.getLiveAnimate().onAnimateChanged(code != IndexedValueEvent.defaultSeat);
    }

    @Override
    public void showHostClosed(boolean isHost, HostClosedResponse closedResponse) {
        // Clears the stored living course id before leaving. The tip is chosen by the isHost
        // parameter, not the field, and is passed with exit code 2.
        AppPreferences.clearLivingCourseId();
        String tip = isHost ? closedResponse.getClosedTeacherTip() : closedResponse.getClosedStudentTip();
        liveView.closingLive(IntentUtils.getLiveExceptionOutIntent(context, 2, tip, (LiveInfoResponse) liveInfo));
    }

    @Override
    public void hideLoadingDialog() {
        // Opens the report screen for the current user and this schedule, with category 12.
        context.startActivity(IntentUtils.getReportLiveIntent(
                context, UserSession.getInstance().getTokenUserId(), liveInfo.getScheduleId(), 12
        ));
    }

    @Override
    public void setDialogFocusable(boolean bizNo) {
        LiveQuery liveQuery = new LiveQuery();
        liveQuery.bizId = ((LiveInfoResponse) liveInfo).getCourseItemId();
        // true maps to bizNo 1 and false to 2; bizId is the course item id.
        liveQuery.bizNo = bizNo ? 1 : 2;
        // The analytics event is sent only when a platform share is reported, using the teacher's
        // nickname, the course title and the channel.
        ForwardTextPopup.ShareCallback callback = new ForwardTextPopup.ShareCallback() {
            @Override
            public void onPlatformShared(String platform) {
                LiveInfoResponse response = (LiveInfoResponse) liveInfo;
                AnalyticsManager.dispatchEvent(
                        context.getApplicationContext(), EventCatalog.shareCourseLive,
                        "COURSE_ITEM_TEACHER_USER_NICK", response.getUserOutlineResponse().getUserNick(),
                        "COURSE_NAME", response.getCourseTitle(),
                        "SHARE_CHANNEL", platform);
            }
        };
        // The forward text is fetched first, and the forward dialog opens only on business
        // success.
        roomManager.getLiveForwardText(context, liveQuery, new OkHttpRequestCallBack<ForwardTextResponse>() {
            @Override
            public void onBizSuccess(ForwardTextResponse response) {
                liveUi.getLiveDialog().showForwardDialog(
                        response, ((LiveInfoResponse) liveInfo).getCourseItemId(), true, "【直播课】直播间", callback);
            }

            @Override
            public boolean need401RedirectToLogin() {
                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        liveView.closeLive();
                    }
                });
                return super.need401RedirectToLogin();
            }
        });
    }

    @Override
    public void hideRetryDialog() {
        // Leaves for the audition sign-up screen built from the course item, SKU and schedule ids.
        liveView.closingLive(IntentUtils.getCourseAuditionSignUpIntent(context,
                ((LiveInfoResponse) liveInfo).getCourseItemId(), liveInfo.getSkuId(), liveInfo.getScheduleId()));
    }

    @Override
    public void showBadNetwork(TeacherBadNetRequest request) {
        // Only logs the outcome of the report; a 401 closes the live like the other requests.
        roomManager.reportBadNetwork(context, request, new OkHttpRequestCallBack<Boolean>() {
            @Override
            public void onBizSuccess(Boolean data) {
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

            @Override
            public boolean need401RedirectToLogin() {
                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        liveView.closeLive();
                    }
                });
                return super.need401RedirectToLogin();
            }
        }, context);
    }

    /**
     * No exit dialog for this room type.
     */
    @Override
    public void showExitDialog() {

    }

    /**
     * Nothing to hide, matching showExitDialog.
     */
    @Override
    public void hideExitDialog() {

    }
}
