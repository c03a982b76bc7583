/*
 * Runs a student's live-class screen. onCreate binds the views, adds an inner list fragment, and
 * sets a data provider that picks one of three LiveApiClient requests by skuType. Every one of
 * those requests reports to the shared callBack. On success, callBack stores the response, shows
 * the hint and the bottom bar, sets up the buy, entry and replay buttons from response flags, and
 * hands the data to the fragment. Reloads go through fragment.initData() and come from onResume,
 * pull-to-refresh, a TimeWindow event, and a successful follow after an IdHolder event.
 */
package com.beltetor.solo.plugin.live.manage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.live.models.http.StudentWaitLiveResponse;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.manage.fragment.StudentLiveEntryInnerFragment;
import com.beltetor.solo.plugin.live.manage.holder.IdHolder;
import com.beltetor.solo.plugin.live.manage.holder.TimeWindow;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.UserSession;

/**
 * 学生上课控制台
 */
@Description(name = "【直播课】上课控制台")
@Route(path = "/live/student_entry_course")
public class StudentLiveEntryActivity extends TuoActivity {
    private TextView tvStudentLiveHint;
    private Button btnStudentLiveEntry;
    private ImageView ivArrowLeftWhite;
    private SwipeRefreshLayout mPtrFrame;
    private Button btBuy;
    private Button btPlay;
    private LinearLayout llBottom;
    private StudentLiveEntryInnerFragment fragment;
    private LiveApiClient liveManager;
    private LiveQuery query;
    /**
     * Holds the last successful response; the button setup methods and their click listeners read
     * it, so they rely on onBizSuccess having stored a non-null result first.
     */
    private StudentWaitLiveResponse studentWaitLiveResponse;

    /**
     * Filled from the "scheduleId" extra and copied into query in initFragment; stays 0 when the
     * extra is absent.
     */
    @Autowired
    protected long scheduleId;

    /**
     * Selects the list request in the data provider: 1, 2 or 3 each pick a different call, and any
     * other value sends no request.
     */
    @Autowired
    protected int skuType = 1;


    /**
     * Shared by all three request variants. The provider reads this field when it is invoked, so
     * it must be assigned before the fragment first loads.
     */
    OkHttpRequestCallBack<StudentWaitLiveResponse> callBack;
    OkHttpRequestCallBack<Void> focusCallBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_live_entry);
        // Registration lets the onEvent methods below receive TimeWindow and IdHolder events;
        // onDestroy undoes it.
        EventBusUtils.register(this);

        // init must run before initFragment, because initFragment writes into the query object
        // that init creates.
        init();
        initFragment();
        initCallback();
        initPtr();
    }


    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        tvStudentLiveHint = (TextView) findViewById(R.id.tv_student_live_first_hint);
        btnStudentLiveEntry = (Button) findViewById(R.id.btn_student_live_entry);
        btBuy = (Button) findViewById(R.id.btn_student_live_buy);
        btPlay = (Button) findViewById(R.id.btn_student_play_replay);

        llBottom = (LinearLayout) findViewById(R.id.ll_bottom_bt);
        ivArrowLeftWhite = (ImageView) findViewById(R.id.iv_arrow_left_white);
        ivArrowLeftWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // This instance serves the list requests; entering a room goes through
        // LiveApiClient.getInstance() instead.
        liveManager = new LiveApiClient();
        query = new LiveQuery();
    }

    private void initFragment() {
        // Seeds the query with the routed schedule before any load; TimeWindow events may replace
        // it later.
        query.scheduleId = scheduleId;
        fragment = new StudentLiveEntryInnerFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.frg_student_live_entry, fragment).commit();
        // Runs the add at once instead of asynchronously, so the fragment is attached before the
        // setters below are called.
        getSupportFragmentManager().executePendingTransactions();
        fragment.setShowAllLoadedFooter(false);
        // The clearData flag is ignored, and loadMoreDataProvider does nothing, so the list never
        // pages.
        fragment.setDataProvider(new DataLoadListener() {
            @Override
            public void initDataProvider(boolean clearData) {
                // For example, skuType 2 sends listStudentWaitLiveByQuery, while 3 sends
                // getStudentFirstContent keyed only by the schedule id. A value such as 4 sends no
                // request at all.
                if (skuType == 1) {
                    liveManager.listStudentWaitLive(StudentLiveEntryActivity.this, query, callBack, StudentLiveEntryActivity.this);
                } else if (skuType == 2) {
                    liveManager.listStudentWaitLiveByQuery(StudentLiveEntryActivity.this, query, callBack, StudentLiveEntryActivity.this);
                } else if (skuType == 3) {
                    liveManager.getStudentFirstContent(query.getScheduleId(), callBack, StudentLiveEntryActivity.this);
                }
            }

            @Override
            public void loadMoreDataProvider() {

            }
        });
    }


    private void initPtr() {
        mPtrFrame = (SwipeRefreshLayout) findViewById(R.id.ptr_container);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fragment.initData();
                // The spinner is cleared right after the reload is requested, without waiting for
                // the response.
                mPtrFrame.setRefreshing(false);
            }
        });
    }


    private void initCallback() {
        callBack = new OkHttpRequestCallBack<StudentWaitLiveResponse>() {
            @Override
            public void onBizSuccess(StudentWaitLiveResponse result) {
                // A null result leaves the previous response and the buttons as they were.
                if (result == null) return;
                studentWaitLiveResponse = result;
                // The hint is shown only when extendInfo has a non-empty "desc" entry; this
                // callback only ever makes it visible.
                if (studentWaitLiveResponse.getExtendInfo() != null && StringUtils2.isNotEmpty((String) studentWaitLiveResponse.getExtendInfo().get("desc"))) {
                    tvStudentLiveHint.setVisibility(View.VISIBLE);
                    tvStudentLiveHint.setText((String) studentWaitLiveResponse.getExtendInfo().get("desc"));
                }
                llBottom.setVisibility(View.VISIBLE);

                // initBuyBtn must run before initEntryBtn, because statuses -2 to -4 decide the
                // bottom bar's visibility from btBuy.
                initBuyBtn();
                initEntryBtn();
                initPlayBtn();
                fragment.receiveData(result, true, true);

            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
            }
        };

        // Handles the follow request sent from onEvent(IdHolder).
        focusCallBack = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void result) {
                // 关注成功直接刷系列刷数据
                fragment.initData();
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
            }
        };

    }
    private void initPlayBtn() {
        // The replay button is shown only when the flag is exactly 1; null or any other value
        // hides it.
        if (studentWaitLiveResponse.getIsCanWatchReplay() != null && studentWaitLiveResponse.getIsCanWatchReplay() == 1) {
            btPlay.setVisibility(View.VISIBLE);
            btPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    context.startActivity(IntentUtils.getPlaybackIntent(context, studentWaitLiveResponse, studentWaitLiveResponse.getUserOutlineResponse(), studentWaitLiveResponse.getScreenDirection(), true));
                }
            });
        } else {
            btPlay.setVisibility(View.GONE);
        }
    }


    /**
     * Maps the response status to the entry button's label, state and click action. A null status
     * returns early and leaves the button untouched.
     */
    private void initEntryBtn() {
        Integer status = studentWaitLiveResponse.getStatus();
        if (status == null) return;
        switch (status) {
            // Statuses -100 and 1 both enable the button as "enter live room" and bind the
            // room-entry click.
            case -100:
            case 1:
                //进入直播间
                btnStudentLiveEntry.setEnabled(true);
                btnStudentLiveEntry.setVisibility(View.VISIBLE);
                btnStudentLiveEntry.setText("进入直播间");
                btnStudentLiveEntry.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.dw_radius_3_color_4));
                btnStudentLiveEntry.setTextColor(DisplayUtils.getColorValue(this, com.beltetor.solo.host.R.color.color_10));
                enterRoom();
                break;
            // The button stays visible but disabled, and no click listener is set here.
            case 0:
                // 尚未开启教室
                btnStudentLiveEntry.setVisibility(View.VISIBLE);
                btnStudentLiveEntry.setEnabled(false);
                btnStudentLiveEntry.setText("讲师尚未开启直播间");
                btnStudentLiveEntry.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.dw_radius_3_color_7));
                btnStudentLiveEntry.setTextColor(DisplayUtils.getColorValue(this, com.beltetor.solo.host.R.color.color_10));
                break;
            // Statuses 2 and -1 share the same handling; the label and action then depend on the
            // evaluation flag.
            case 2:
                btnStudentLiveEntry.setEnabled(true);
                btnStudentLiveEntry.setVisibility(View.VISIBLE);
                toCommentPage();
                break;
            case -1:
                btnStudentLiveEntry.setEnabled(true);
                btnStudentLiveEntry.setVisibility(View.VISIBLE);
                toCommentPage();
                break;
            // Hides the entry button, and the bottom bar stays only if the buy button is showing.
            // For example, status -4 with isBuyCourseItem 1 hides the buy button, so the whole bar
            // goes GONE.
            case -4:
                btnStudentLiveEntry.setVisibility(View.GONE);
                llBottom.setVisibility(btBuy.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                break;
            case -3:
            case -2:
                btnStudentLiveEntry.setVisibility(View.GONE);
                llBottom.setVisibility(btBuy.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                break;
            // Any other status leaves the button as an earlier response configured it.
            default:
                break;

        }
    }

    private void initBuyBtn() {
        // The buy button is shown only when isBuyCourseItem is exactly 0; null or any other value
        // hides it.
        if (studentWaitLiveResponse.getIsBuyCourseItem() != null && studentWaitLiveResponse.getIsBuyCourseItem() == 0) {
            btBuy.setVisibility(View.VISIBLE);
            btBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the course shop detail for this response's course, with a fixed
                    // courseStatus of 1 and this page's name as operatePage.
                    Router.buildPostcard("/live/teach_shop_detail")
                            .withLong("courseId", studentWaitLiveResponse.getCourseItemId())
                            .withLong("courseStatus", 1)
                            .withString("operatePage", "【直播课】上课控制台")
                            .navigation();
                }
            });
        } else {
            btBuy.setVisibility(View.GONE);
        }
    }

    private void enterRoom() {
        // The listener is bound again on every call, replacing any listener bound earlier.
        btnStudentLiveEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are dropped before any progress dialog or request starts.
                if (ClickUtil.isFastDoubleClick()) return;
                showProgress();

                OkHttpRequestCallBack<LiveInfoResponse> back = new OkHttpRequestCallBack<LiveInfoResponse>() {
                    @Override
                    public void onBizSuccess(LiveInfoResponse result) {
                        startActivity(IntentUtils.getLiveCourseIntent(StudentLiveEntryActivity.this, result));
                    }
                };
                // Hides the progress dialog shown above once the request's callback has run.
                back.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult data) {
                        hideProgress();
                    }
                });
                // Uses query.scheduleId, which a TimeWindow event may have changed from the routed
                // scheduleId.
                LiveApiClient.getInstance().getLiveInfo(view.getContext(), query.scheduleId, back, view.getContext());
            }
        });
    }


    /**
     * Switches the query to the window's end value and reloads the list for that schedule.
     */
    public void onEvent(TimeWindow timeWindow) {
        query.scheduleId = timeWindow.getEnd();
        fragment.initData();
    }


    public void onEvent(IdHolder idHolder) {
        // Follows the user given by idHolder on behalf of the session's user; on success,
        // focusCallBack reloads the list.
        UserApi.getInstance().followUserFromPage(this, UserSession.getInstance().getTokenUserId(), idHolder.getId(), null, focusCallBack, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen resumes, including the first time after onCreate, so that
        // load fills the page.
        fragment.initData();
    }

    private void toCommentPage() {
        // Flag 0 hides the button, 1 offers a first evaluation, and 2 offers an appended one. Any
        // other value leaves the button's label and listener as they were set before.
        if (studentWaitLiveResponse.getIsCanEvaluate() == 0) {
            btnStudentLiveEntry.setVisibility(View.GONE);
        } else if (studentWaitLiveResponse.getIsCanEvaluate() == 1) {
            btnStudentLiveEntry.setText("去评价");
            btnStudentLiveEntry.setVisibility(View.VISIBLE);
            btnStudentLiveEntry.setText("去评价");

            btnStudentLiveEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes 0 here and 1 in the branch below; that argument is the only
                    // difference between the two intents.
                    startActivity(IntentUtils.getEvaluationIntent(StudentLiveEntryActivity.this
                            , skuType, studentWaitLiveResponse.getCourseItemId(), studentWaitLiveResponse.getScheduleId(), studentWaitLiveResponse.getSkuId(), 0, studentWaitLiveResponse.getEvaluationId()));
                }
            });
        } else if (studentWaitLiveResponse.getIsCanEvaluate() == 2) {
            btnStudentLiveEntry.setVisibility(View.VISIBLE);
            btnStudentLiveEntry.setText("追加评价");
            btnStudentLiveEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(IntentUtils.getEvaluationIntent(StudentLiveEntryActivity.this
                            , skuType, studentWaitLiveResponse.getCourseItemId(), studentWaitLiveResponse.getScheduleId(), studentWaitLiveResponse.getSkuId(), 1, studentWaitLiveResponse.getEvaluationId()));
                }
            });
        }
    }


}
