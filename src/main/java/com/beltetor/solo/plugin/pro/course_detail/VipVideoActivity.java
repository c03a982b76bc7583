/*
 * Plays a VIP lesson video full screen in landscape. onCreate reads the chapter, lesson and
 * business type from the LearningProgressState singleton, then asks CourseViewModel for the lesson
 * info of the current user. The observer is built with the empty page widget, whose retry listener
 * repeats the same request. On success a VipVideoFragment built from the response replaces the
 * container's content.
 */
package com.beltetor.solo.plugin.pro.course_detail;

import android.arch.lifecycle.ViewModelProvider;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.finger_lib_livedata_emptypage.DefaultEmptyPageWidget;
import com.beltetor.finger_lib_livedata_emptypage.FingerResultObserver;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.Viewmodel.CourseViewModel;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.LearningProgressState;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【VIP】上课界面_正课")
@Route(path = "/member/pratice_course")
public class VipVideoActivity extends CommonActionBar {

    private long mChapterId;
    private int mBizType;
    private long mLessonId;
    private CourseViewModel viewModel;
    private long mPlanId;
    private DefaultEmptyPageWidget emptyPageWidget;

    /**
     * Navigates by route path alone with no extras, so LearningProgressState must already hold the
     * chapter and lesson when the activity is created.
     */
    public static void start() {
        Router.buildPostcard("/member/pratice_course")
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_video);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //设置页面模式为横屏模式
        ButterKnife.bind(VipVideoActivity.this);
        hideActionBar();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
        // The widget has to be found before getDataFromServer runs, because the observer is
        // constructed with it.
        emptyPageWidget = (DefaultEmptyPageWidget) this.findViewById(R.id.empty_page_widget);
        emptyPageWidget.setRetryListener(new DefaultEmptyPageWidget.RetryListener() {
            @Override
            public void retry() {
                getDataFromServer();
            }
        });
        mChapterId = LearningProgressState.getInstance().getChapterId();
        mLessonId = LearningProgressState.getInstance().getLessonId();
        mBizType = LearningProgressState.getInstance().getBizType();
        // The provider scopes the ViewModel to this activity, so the same CourseViewModel is
        // returned across configuration changes.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(CourseViewModel.class);
        getDataFromServer();
    }

    private void getDataFromServer() {
        // Each call, retries included, attaches a new observer bound to this activity's lifecycle
        // to the LiveData returned by loadLessonInfo.
        viewModel.loadLessonInfo(ServiceManager.getInstance().getAccountService().getUserId(), mChapterId, mLessonId)
                .observe(this, new FingerResultObserver<VipLessonInfoResponse>(emptyPageWidget) {

                    @Override
                    protected void onSuccess(VipLessonInfoResponse response) {
                        handleLessonInfo(response);
                    }

                    protected void handleLessonInfo(VipLessonInfoResponse lessonInfoResponse) {
                        // A null response is ignored, leaving the container as it was.
                        if (lessonInfoResponse == null) {
                            return;
                        }
                        mPlanId = lessonInfoResponse.getPlanId();
                        VipVideoFragment videoFragment = VipVideoFragment.newInstance(lessonInfoResponse.getContentCover(),
                                lessonInfoResponse.getBizContent(), mChapterId, mLessonId, 1, lessonInfoResponse);
                        // replace, rather than add, means a later success, for example after a
                        // retry, swaps out the old fragment instead of stacking another on top.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.rl_container, videoFragment).commit();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Portrait is requested on the way out, undoing the landscape request made in onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onDestroy();
    }
}
