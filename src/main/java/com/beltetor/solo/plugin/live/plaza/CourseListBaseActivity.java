/*
 * Base for course list screens that wraps a subclass's data loader and tracks the signed-in user's
 * teacher status, which decides what the deploy-course button does. getDataProvider hands loading
 * to innerInitDataProvider and, for logged-in users, also fetches the teacher status in the
 * background. The status is fetched again with a progress indicator after a login from the
 * need-login prompt, set to 0 by a WaterfallEvent of type 9, and fetched on demand when the button
 * is tapped while it is still unknown. The activity registers on the event bus in onCreate and
 * unregisters in onDestroy. refreshTeachStatus depends on liveManager, which beforeInitView
 * creates.
 */
package com.beltetor.solo.plugin.live.plaza;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.WaterfallEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.plaza.view.CertifyInvitationDialog;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;

public abstract class CourseListBaseActivity extends SingleFragmentWithRefreshAndActionbarActivity {

    protected LiveApiClient liveManager;
    /**
     * Null until a fetch succeeds, and null makes a button tap fetch instead of act. The click
     * handler reacts to 1, 0, -1, -2, -3 and -4.
     */
    protected Integer teacherStatus;
    protected ImageView btn_deploy_course;
    protected BaseQuery baseQuery;
    /**
     * Created on the first tap while logged out and reused on later taps.
     */
    private CommonNeedLoginDialogFrament needLoginDialogFrament;


    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean fromCache) {
                // The subclass loader is fetched again on every call, and false is passed whatever
                // fromCache holds.
                innerInitDataProvider().initDataProvider(false);
                if (UserSession.getInstance().isLoggedIn()) {
                    refreshTeachStatus(false);
                }

            }

            @Override
            public void loadMoreDataProvider() {
                innerInitDataProvider().loadMoreDataProvider();
            }
        };
    }

    public abstract DataLoadListener innerInitDataProvider();

    /**
     * showLoading is true only for user-triggered refreshes. hideProgress runs from the
     * after-callback listener whether or not a progress indicator was shown.
     */
    private void refreshTeachStatus(boolean showLoading) {
        if (showLoading) {
            showProgress();
        }
        // The chained setters turn off error and system error messages and enable result caching,
        // so a failed fetch stays silent and teacherStatus keeps its old value.
        liveManager.getTeacherStatus(CourseListBaseActivity.this, new OkHttpRequestCallBack<Integer>() {

            @Override
            public void onBizSuccess(Integer mData) {
                setTeacherStatus(mData);
            }

            // Only the success path calls this, so a failure leaves a null status null and the
            // next tap retries.
            public void setTeacherStatus(Integer teacherStatus) {
                CourseListBaseActivity.this.teacherStatus = teacherStatus;
            }


        }.setDisableErrorInfo(true).setDisableSystemErrorInfo(true).setCacheResult(true).addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                hideProgress();
            }
        }), CourseListBaseActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    public void onEvent(WaterfallEvent event) {
        // Type 9 sets the status to 0, so the next tap shows the under-review toast instead of
        // starting the deploy flow.
        if (event.type == 9) {
            teacherStatus = 0;
        }
    }

    public void onEvent(CommonStateEvent event) {
        // After a login from the need-login dialog, the status is fetched with a progress
        // indicator so the next tap can act on it.
        if (event.getState() == CommonStateEvent.CommonState.LoginFromNeedLogin) {
            refreshTeachStatus(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_course_list;
    }

    @Override
    public BaseQuery getBaseQuery() {
        return baseQuery;
    }

    @Override
    public void beforeInitView() {
        liveManager = LiveApiClient.getInstance();
        baseQuery = new BaseQuery();
        setLeftImage(com.beltetor.solo.host.R.drawable.publish_return, null);

        btn_deploy_course = (ImageView) findViewById(R.id.btn_deploy_course);
        btn_deploy_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so dialogs and screens do not open twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!UserSession.getInstance().isLoggedIn()) {

                    if (needLoginDialogFrament == null) {
                        needLoginDialogFrament = new CommonNeedLoginDialogFrament();
                    }
                    needLoginDialogFrament.show(getSupportFragmentManager(), "Need Login Dialog");

                } else {

                    // An unknown status starts a fetch instead of acting; the user must tap again
                    // once it arrives.
                    if (teacherStatus == null) {
                        refreshTeachStatus(true);
                    } else if (teacherStatus == -3 || teacherStatus == -1) {
                        new CertifyInvitationDialog(CourseListBaseActivity.this, R.style.customDialogTheme).show();
                    } else if (teacherStatus == 1) {
                        // For status 1, the first tap opens the teacher manual and sets the flag.
                        // Later taps open the deploy-course screen with id 0L.
                        if (!AppPreferences.getPrefBoolean(CourseListBaseActivity.this, "teacherHandBook", false)) {
                            AppPreferences.putDefaultBoolean("teacherHandBook", true);
                            Router.buildPostcard("/live/teacher_manual")
                                    .withString("url", ApiUrlBuilder.getTeacherManualUrl(UserSession.getInstance().getTokenUserId(), true))
                                    .navigation();
                        } else {
                            startActivity(IntentUtils.getDeployCourseMainIntent(CourseListBaseActivity.this, 0L));
                        }
                    } else if (teacherStatus == 0) {
                        ToastHelper.showTextToast("你的讲师资格正在十万火急的审核中，完成后会第一时间通知你");
                    } else if (teacherStatus == -2) {
                        // -2 and -4 show the same message; any status not listed does nothing.
                        ToastHelper.showTextToast("你的讲师资格已被取消，暂时无法开课，如有疑问请向我们反馈");
                    } else if (teacherStatus == -4) {
                        ToastHelper.showTextToast("你的讲师资格已被取消，暂时无法开课，如有疑问请向我们反馈");
                    }

                }
            }
        });
    }


}
