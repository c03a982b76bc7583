/*
 * Shows a teacher's entry console for one scheduled live session. It loads the session's wait
 * state, then uses the returned status to decide whether the entry bar is shown, what its button
 * says and what a tap does. The inner fragment owns the list and starts every load through the
 * DataLoadListener set in initFragment. That listener calls listTeacherWaitLive with the shared
 * query and callBack, and callBack stores the response, updates the bar and hands the response
 * back to the fragment. onResume and pull-to-refresh both reload through fragment.initData, and
 * EventBus posts can switch query.scheduleId to another session or open the scan-success screen.
 */
package com.beltetor.solo.plugin.live.manage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.event.SyncEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.live.models.http.TeacherWaitLiveResponse;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.manage.fragment.TeacherLiveEntryInnerFragment;
import com.beltetor.solo.plugin.live.manage.holder.TimeWindow;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;

/**
 * 老师端直播间入口
 */
@Description(name = "【直播课】上课控制台")
@Route(path = "/live/teacher_entry_course")
public class TeacherLiveEntryActivity extends LiveActionBar {

    /**
     * Copied into query.scheduleId in initFragment; after that the query, which
     * onEvent(TimeWindow) can change, decides which session each request targets.
     */
    @Autowired
    protected long scheduleId;

    private TextView tvTeacherLiveHint;
    private Button btnTeacherLiveEntry;
    private LinearLayout llTeacherLiveEntry;
    private ImageView ivArrowLeftWhite;
    private SwipeRefreshLayout mPtrFrame;
    /**
     * Last response delivered to callBack, null until the first load succeeds; the click handlers,
     * the onEvent methods and onResume all read it.
     */
    private TeacherWaitLiveResponse teacherWaitLiveResponse;
    private TeacherLiveEntryInnerFragment fragment;
    private Button btnTeacherLiveComputerEntry;
    /**
     * Assigned in initCallback, after initFragment has installed the data provider; the provider
     * reads this field only when a load runs, so it must be set before the fragment's first
     * initData in onResume.
     */
    OkHttpRequestCallBack<TeacherWaitLiveResponse> callBack;
    private LiveApiClient liveManager;
    /**
     * Shared request parameters; its scheduleId is what every request and navigation in this
     * activity sends.
     */
    private LiveQuery query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_live_entry);
        // Paired with the unregister in onDestroy, so the onEvent methods receive TimeWindow and
        // SyncEvent posts only while the activity exists.
        EventBusUtils.register(this);
        init();
        initFragment();
        initCallback();
        initPtr();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            // The layout provides its own back arrow, wired below to finish(), so the default bar
            // is hidden.
            getSupportActionBar().hide();
        }
        tvTeacherLiveHint = (TextView) findViewById(R.id.tv_teacher_live_first_hint);
        btnTeacherLiveEntry = (Button) findViewById(R.id.btn_teacher_live_entry);
        llTeacherLiveEntry = (LinearLayout) findViewById(R.id.ll_teacher_live_entry);
        ivArrowLeftWhite = (ImageView) findViewById(R.id.iv_arrow_left_white);
        btnTeacherLiveComputerEntry = (Button) findViewById(R.id.btn_teacher_live_computer_entry);
        ivArrowLeftWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        liveManager = new LiveApiClient();
        query = new LiveQuery();
    }

    private void initFragment() {
        query.scheduleId = scheduleId;
        fragment = new TeacherLiveEntryInnerFragment();
        // executePendingTransactions runs the commit synchronously, so the fragment is already
        // attached when setShowAllLoadedFooter and setDataProvider are called on it.
        getSupportFragmentManager().beginTransaction().add(R.id.frg_teacher_live_entry, fragment).commit();
        getSupportFragmentManager().executePendingTransactions();
        fragment.setShowAllLoadedFooter(false);
        fragment.setDataProvider(new DataLoadListener() {
            @Override
            public void initDataProvider(boolean showLoading) {
                liveManager.listTeacherWaitLive(TeacherLiveEntryActivity.this, query, callBack, TeacherLiveEntryActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a stored response whose userId is set and differs from the signed-in user's, the
        // screen closes; a null userId skips the check.
        if (teacherWaitLiveResponse != null) {
            if (teacherWaitLiveResponse.getUserId() != null && UserSession.getInstance().getTokenUserId() != teacherWaitLiveResponse.getUserId()) {
                this.finish();
            }
        }
        // Runs on every resume, including the first one after onCreate, which is what sends the
        // initial request.
        fragment.initData();
    }

    private void initPtr() {
        mPtrFrame = (SwipeRefreshLayout) findViewById(R.id.ptr_container);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The spinner stops at once rather than when the response arrives, because the
                // request runs asynchronously through the provider.
                fragment.initData();
                mPtrFrame.setRefreshing(false);
            }
        });
    }

    private void initCallback() {
        callBack = new OkHttpRequestCallBack<TeacherWaitLiveResponse>() {
            @Override
            public void onBizSuccess(TeacherWaitLiveResponse response) {
                handleWaitLive(response);
            }

            // Stores the response first so the click and event handlers see it, applies the
            // optional hint, sets up the bar by status, then passes the response to the fragment.
            public void handleWaitLive(TeacherWaitLiveResponse response) {
                teacherWaitLiveResponse = response;

                // 处理描述信息
                if (response.getExtendInfo() != null && response.getExtendInfo().get("desc") != null) {
                    tvTeacherLiveHint.setVisibility(View.VISIBLE);
                    tvTeacherLiveHint.setText((CharSequence) response.getExtendInfo().get("desc"));
                    // descColor may carry a 0x or 0X prefix, which is stripped before '#' is added
                    // so Color.parseColor accepts it; for example 0xFF3300 becomes #FF3300. The
                    // colour is only read when desc is present.
                    String descColor = (String) response.getExtendInfo().get("descColor");
                    if (descColor != null) {
                        if (descColor.startsWith("0x") || descColor.startsWith("0X")) {
                            descColor = descColor.substring(2);
                        }
                        tvTeacherLiveHint.setTextColor(Color.parseColor("#" + descColor));
                    }
                }

                // A status not listed below leaves the bar exactly as it was, and the response
                // still reaches the fragment.
                switch (teacherWaitLiveResponse.getStatus()) {
                    // Statuses -100 and 1 behave the same. A null or 1 liveDevice sends the button
                    // into the enterRoom flow. Any other device value shows a preview button that
                    // opens the room without updating the status.
                    case -100:
                        if (teacherWaitLiveResponse.getLiveDevice() == null || teacherWaitLiveResponse.getLiveDevice() == 1) {
                            buttonOn("回到直播间");
                            btnTeacherLiveComputerEntry.setVisibility(View.GONE);
                            enterRoom();
                        } else {
                            buttonOn("电脑端已开播，点击此处使用手机预览");
                            btnTeacherLiveComputerEntry.setVisibility(View.GONE);
                            btnTeacherLiveEntry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    computerLiveEnterRoom();
                                }
                            });
                        }
                        break;
                    case -4:
                        // Statuses -4 and -1 behave the same. Only an isCanLiveAgain of exactly 1
                        // shows the restart button, which opens the adjust-date intent with 2;
                        // null or other values hide the bar.
                        if (teacherWaitLiveResponse.getIsCanLiveAgain() != null && teacherWaitLiveResponse.getIsCanLiveAgain() == 1) {
                            buttonOn("重新开课");
                            btnTeacherLiveComputerEntry.setVisibility(View.GONE);
                            btnTeacherLiveEntry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(IntentUtils.getAdjustDateIntent(TeacherLiveEntryActivity.this, teacherWaitLiveResponse, 2));
                                }
                            });
                        } else {
                            llTeacherLiveEntry.setVisibility(View.GONE);
                        }
                        break;
                    // Statuses -3, -2 and 2 hide the whole entry bar.
                    case -3:
                        llTeacherLiveEntry.setVisibility(View.GONE);
                        break;
                    case -2:
                        llTeacherLiveEntry.setVisibility(View.GONE);
                        break;
                    case -1:
                        if (teacherWaitLiveResponse.getIsCanLiveAgain() != null && teacherWaitLiveResponse.getIsCanLiveAgain() == 1) {
                            buttonOn("重新开课");
                            btnTeacherLiveComputerEntry.setVisibility(View.GONE);
                            btnTeacherLiveEntry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(IntentUtils.getAdjustDateIntent(TeacherLiveEntryActivity.this, teacherWaitLiveResponse, 2));
                                }
                            });
                        } else {
                            llTeacherLiveEntry.setVisibility(View.GONE);
                        }
                        break;
                    case 0:
                        // An isCanStart of 0 shows a grey, non-clickable button. A value of 1
                        // offers phone live through enterRoom and also reveals the computer-entry
                        // button. Other values leave the bar untouched.
                        if (teacherWaitLiveResponse.getIsCanStart() == 0) {
                            buttonOff("开课前15分钟内可以开启直播间");
                        } else if (teacherWaitLiveResponse.getIsCanStart() == 1) {
                            buttonOn("使用手机直播");
                            enableComputerLive();
                            enterRoom();
                        }
                        break;
                    case 1:
                        if (teacherWaitLiveResponse.getLiveDevice() == null || teacherWaitLiveResponse.getLiveDevice() == 1) {
                            buttonOn("回到直播间");
                            btnTeacherLiveComputerEntry.setVisibility(View.GONE);
                            enterRoom();
                        } else {
                            buttonOn("电脑端已开播，点击此处使用手机预览");
                            btnTeacherLiveComputerEntry.setVisibility(View.GONE);
                            btnTeacherLiveEntry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    computerLiveEnterRoom();
                                }
                            });
                        }
                        break;
                    case 2:
                        llTeacherLiveEntry.setVisibility(View.GONE);
                        break;
                }
                // Reached for every status, including the ones not listed in the switch.
                fragment.receiveData(teacherWaitLiveResponse, true, true);
            }

            @Override
            public void onBizFailure(TuoResult failureResponse) {
                super.onBizFailure(failureResponse);

            }
        };
    }

    /**
     * Acts only when the post's start equals the loaded session's id. Its end then becomes
     * query.scheduleId, so the reload, room entry and scan navigation all target that session.
     * When enabled is true, the list is cleared before reloading.
     */
    public void onEvent(TimeWindow timeWindow) {
        if (timeWindow.getStart() == teacherWaitLiveResponse.getScheduleId()) {
            query.scheduleId = timeWindow.getEnd();
            if (timeWindow.getEnabled()) {
                fragment.clearList();
            }
            fragment.initData();
        }
    }

    /**
     * Every SyncEvent opens the scan-success route with the current query session and the
     * response's course item. A null liveDevice is passed as 1, the same default handleWaitLive
     * uses.
     */
    public void onEvent(SyncEvent event) {
        Router.buildPostcard("/live/teacher_scan_success")
                .withLong("scheduleId", query.scheduleId)
                .withLong("courseItemId", teacherWaitLiveResponse.getCourseItemId())
                .withInt("liveDevice", teacherWaitLiveResponse.getLiveDevice() == null ? 1 : teacherWaitLiveResponse.getLiveDevice()).navigation();
    }

    /**
     * Shows the bar with a red button and the given label. The caller sets the click behaviour
     * separately.
     */
    private void buttonOn(String text) {
        llTeacherLiveEntry.setVisibility(View.VISIBLE);
        btnTeacherLiveEntry.setBackgroundColor(DisplayUtils.getColorValue(this, R.color.btnRed));
        btnTeacherLiveEntry.setText(text);
    }

    /**
     * Marks the button non-clickable, then shows it grey using the host module's colour resource
     * and the one-argument getColorValue overload.
     */
    private void buttonOff(String text) {
        btnTeacherLiveEntry.setClickable(false);
        llTeacherLiveEntry.setVisibility(View.VISIBLE);
        btnTeacherLiveEntry.setBackgroundColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.grayFillColor));
        btnTeacherLiveEntry.setText(text);
    }

    /**
     * Installs the phone-entry tap handler. A tap first marks the session status 1 on the server.
     * On success it fetches the live info: a null or 0 screenDirection opens the orientation
     * route, and any other value opens the live course screen directly.
     */
    private void enterRoom() {
        btnTeacherLiveEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns early when ClickUtil reports a repeat tap within its 1500 ms window, so
                // one tap sends one status update.
                if (ClickUtil.isFastClick(1500)) {
                    return;
                }
                LiveApiClient.getInstance().updateStatus(TeacherLiveEntryActivity.this, query.scheduleId, 1, new OkHttpRequestCallBack<Void>() {
                    @Override
                    public void onBizSuccess(Void voidTuoResult) {
                        LiveApiClient.getInstance().getLiveInfoById(TeacherLiveEntryActivity.this, query.scheduleId, new OkHttpRequestCallBack<LiveInfoResponse>() {

                            @Override
                            public void onBizSuccess(LiveInfoResponse response) {
                                if (response.getScreenDirection() == null || response.getScreenDirection() == 0) {
                                    Router.buildPostcard("/live/orientation").
                                            withLong("scheduleId", query.scheduleId).
                                            withLong("courseItemId", teacherWaitLiveResponse.getCourseItemId()).
                                            navigation();
                                } else {
                                    startActivity(IntentUtils.getLiveCourseIntent(TeacherLiveEntryActivity.this, response));
                                }

                            }
                        });
                    }

                    // A business failure reloads the wait state, so the button matches the
                    // server's current status.
                    @Override
                    public void onBizFailure(TuoResult failureResponse) {
                        super.onBizFailure(failureResponse);
                        fragment.initData();
                    }

                    // System or network failures only show a toast; unlike business failures they
                    // skip the superclass handling and do not reload.
                    @Override
                    public void onSystemFailure(String errMsg, String method) {
                        ToastHelper.showErrorToast("网络异常");
                    }
                }.setCacheResult(false));

            }
        });
    }

    /**
     * Preview path for a session whose liveDevice is neither null nor 1. It skips the status
     * update and opens the live course screen with the fetched info. Repeat taps are dropped using
     * ClickUtil's default window, and a business failure reloads the wait state.
     */
    private void computerLiveEnterRoom() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        LiveApiClient.getInstance().getLiveInfoById(this, query.scheduleId, new OkHttpRequestCallBack<LiveInfoResponse>() {

            @Override
            public void onBizSuccess(LiveInfoResponse response) {
                startActivity(IntentUtils.getLiveCourseIntent(TeacherLiveEntryActivity.this, response));
            }

            @Override
            public void onBizFailure(TuoResult failureResponse) {
                super.onBizFailure(failureResponse);
                fragment.initData();
            }
        });
    }

    /**
     * Shows the computer-entry button. A tap opens a title-only dialog pointing to the web
     * version, with the cancel button hidden. The confirm button, relabelled before showing,
     * dismisses the dialog and starts the intent from IntentUtils.getFingerTvLoginIntent.
     */
    private void enableComputerLive() {
        btnTeacherLiveComputerEntry.setVisibility(View.VISIBLE);
        btnTeacherLiveComputerEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlertDialog dialog = AlertDialogFactory.createDialogWithTitleOnly(TeacherLiveEntryActivity.this,
                        "请访问Lumen网页版", "http://www.lumen.example/static/web", new CustomAlertDialog.CustomDialogClickListener() {
                            @Override
                            public void onConfirmClicked(CustomAlertDialog dialog) {
                                dialog.dismiss();
                                startActivity(IntentUtils.getFingerTvLoginIntent(TeacherLiveEntryActivity.this));
                            }

                            @Override
                            public void onCancelClicked(CustomAlertDialog dialog) {

                            }
                        });
                dialog.setConfirmText("扫一扫");
                dialog.setCancelVisible(false);
                dialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
