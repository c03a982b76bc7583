/*
 * Shows the end-of-live-class screen for a student: the teacher's avatar, nickname, a closing tip,
 * the watch count and watch minutes over a blurred background, with buttons to leave or to go to
 * the course evaluation. onCreate takes both responses from the intent, picks a portrait or
 * landscape layout, and then either binds the end data at once or hides the content and fetches it
 * through LiveRoomHttpApi. The request callback, the loading and error helpers and bindData share
 * the view fields, so showLoading must set up the loading views before showLoadError or
 * hideLoading run. A failed load makes the background tappable to retry.
 */
package com.beltetor.solo.plugin.live.room;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.live.models.http.StudentClosedResponse;
import com.beltetor.solo.live.widget.MakeSureDialog;
import com.beltetor.solo.plugin.live.manage.holder.TimeWindow;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.api.LiveRoomHttpApi;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@Description(name = "【直播课】直播结束界面")
@Route(path = "/live/student_end")
public class LiveStudentEndActivity extends AppCompatActivity {
    @Autowired
    public StudentClosedResponse studentClosedResponse;
    @Autowired
    public LiveInfoResponse liveInfoResponse;

    private SimpleDraweeView backImage;
    private ImageView closeButton;
    private TextView recommendButton;
    private ImageView hintDot;

    private UserIconWidget userIconWidget;
    private EmojiconTextView nickText;
    private TextView closeWarningText;
    private TextView watchCountText;
    private TextView watchTimeText;

    private ImageView loadingImage;
    private TextView loadingHintText;
    private AnimationDrawable loadingAnimation = null;

    private MakeSureDialog endDialog;

    /**
     * Receives the end data fetched by requestEndInfo. On success it stores the data in
     * studentClosedResponse and follows the same showContent and bindData path that onCreate uses
     * when the data came with the intent. Either kind of failure switches the loading area to the
     * retry message.
     */
    private OkHttpRequestCallBack<StudentClosedResponse> requestCallback = new OkHttpRequestCallBack<StudentClosedResponse>() {
        @Override
        public void onBizSuccess(StudentClosedResponse onBizSuccess) {
            handleSuccess(onBizSuccess);
        }

        public void handleSuccess(StudentClosedResponse onBizSuccess) {
            studentClosedResponse = onBizSuccess;
            hideLoading();
            showContent();
            bindData();
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            super.onBizFailure(tuoResult);
            showLoadError();
        }

        @Override
        public void onSystemFailure(String errorCode, String errorMessage) {
            super.onSystemFailure(errorCode, errorMessage);
            showLoadError();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();

        // Both extras are read as Serializable objects; liveInfoResponse must be present because
        // it is dereferenced just below and throughout the screen.
        studentClosedResponse = (StudentClosedResponse) getIntent().getSerializableExtra("studentClosedResponse");
        liveInfoResponse = (LiveInfoResponse) getIntent().getSerializableExtra("liveInfoResponse");

        // A screen direction of exactly 2 selects landscape orientation and its layout; null or
        // any other value keeps the portrait layout.
        if (liveInfoResponse.getScreenDirection() != null && liveInfoResponse.getScreenDirection() == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.aty_live_member_end_land);
        } else {
            setContentView(R.layout.aty_live_member_end);
        }
        initViews();

        // Without end data, the center, header and warning views stay hidden until the request
        // succeeds.
        if (studentClosedResponse == null) {
            hideContent();
            showLoading();
            requestEndInfo();
        } else {
            showContent();
            bindData();
        }

    }

    private void requestEndInfo() {
        LiveRoomHttpApi.getInstance().getStudentClosed(this, liveInfoResponse.getLiveId(), requestCallback, this);
    }

    private void initViews() {
        backImage = (SimpleDraweeView) findViewById(R.id.sdv_back_img);
        // Passing null here only loads the background from the live's own user icon, since
        // userIconWidget and nickText are not looked up until bindData.
        showTeacherInfo(null);

        closeButton = (ImageView) findViewById(R.id.iv_close_btn);
        // Until end data is bound, the close button just finishes; bindClickListeners later
        // replaces this listener with one that may ask for confirmation.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Views are looked up here, before showTeacherInfo is called, because its teacher branch
     * writes to userIconWidget and nickText.
     */
    private void bindData() {
        userIconWidget = (UserIconWidget) findViewById(R.id.userIcon_head);
        nickText = (EmojiconTextView) findViewById(R.id.tv_user_nick);
        closeWarningText = (TextView) findViewById(R.id.tv_close_warning);
        watchCountText = (TextView) findViewById(R.id.tv_watch_count);
        watchTimeText = (TextView) findViewById(R.id.tv_watch_time_count);
        recommendButton = (TextView) findViewById(R.id.tv_recommend_btn);
        hintDot = (ImageView) findViewById(R.id.iv_hint_dot);

        // An evaluated value of 1 hides the recommend button with INVISIBLE, so it keeps its space
        // and the layout does not shift.
        if (liveInfoResponse.getIsEvaluated() != null && liveInfoResponse.getIsEvaluated() == 1) {
            recommendButton.setVisibility(View.INVISIBLE);
        }
        if (studentClosedResponse != null) {
            showTeacherInfo(studentClosedResponse.getTeacherUserOutlineResponse());
            if (studentClosedResponse.getCloseReasonType() != null) {
                // Close reason 3 hides the teacher and warning views and returns early. The watch
                // counters are then not set and bindClickListeners never runs, so the close button
                // keeps the plain finish listener from initViews and the recommend button gets no
                // listener. Reason 1 shows the tip if there is one and otherwise hides the warning
                // and its dot. Any other reason leaves the warning text as the layout provides it.
                if (studentClosedResponse.getCloseReasonType() == 3) {
                    hideClosedViews();
                    return;
                } else if (studentClosedResponse.getCloseReasonType() == 1) {
                    if (studentClosedResponse.getClosedStudentTip() != null) {
                        closeWarningText.setText(studentClosedResponse.getClosedStudentTip());
                    } else {
                        closeWarningText.setVisibility(View.GONE);
                        hintDot.setVisibility(View.GONE);
                    }
                }
            }
            watchCountText.setText(studentClosedResponse.getWatchCount() + "人");
            // The time span is divided by 60 and shown with the minutes suffix.
            watchTimeText.setText(studentClosedResponse.getTimeSpan() / 60 + "分钟");

        }

        bindClickListeners();
    }

    private void hideClosedViews() {
        userIconWidget.setVisibility(View.GONE);
        nickText.setVisibility(View.GONE);
        closeWarningText.setVisibility(View.GONE);
        hintDot.setVisibility(View.GONE);
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ask for confirmation unless the course has already been evaluated
                if (liveInfoResponse.getIsEvaluated() == null || liveInfoResponse.getIsEvaluated() != 1) {
                    // The dialog is built on the first tap and reused after that. Confirming posts
                    // a TimeWindow for the schedule, with the same id passed for both arguments,
                    // and then finishes.
                    if (endDialog == null) {
                        endDialog = new MakeSureDialog(LiveStudentEndActivity.this, R.style.liveHeadDialog, "注意", "您还没有对课程做出评价\r\n是否确定退出当前页面", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBusUtils.post(new TimeWindow(liveInfoResponse.getScheduleId(), liveInfoResponse.getScheduleId()));
                                finish();
                            }
                        });
                    }
                    endDialog.show();
                } else {
                    finish();
                }
            }
        });

        recommendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same TimeWindow event is posted before the evaluation screen for this
                // schedule is opened, and finishing keeps the back key from returning here.
                EventBusUtils.post(new TimeWindow(liveInfoResponse.getScheduleId(), liveInfoResponse.getScheduleId()));
                startActivity(IntentUtils.getScheduleEvaluationIntent(LiveStudentEndActivity.this, liveInfoResponse.getScheduleId()));
                finish();
            }
        });
    }

    private void showTeacherInfo(UserOutlineResponse teacherUserOutlineResponse) {
        if (teacherUserOutlineResponse != null) {
            if (teacherUserOutlineResponse.getIconPath() != null) {
                // Blurred teacher icon as the page background
                String url = teacherUserOutlineResponse.getIconPath() + "?imageMogr2/blur/40x8";
                // The blurred image is requested at half the screen width and half the visible
                // height.
                FrescoImageUtil.loadWatermarkedAlpha50(backImage, url, DisplayUtils.getScreenWidth() / 2, DisplayUtils.getVisibleHeight() / 2);
            }
            userIconWidget.showIcon(teacherUserOutlineResponse.parseToUserIconWidgetVO());
            nickText.setText(teacherUserOutlineResponse.getUserNick());
        } else if (liveInfoResponse != null && liveInfoResponse.getUserOutlineResponse() != null) {
            // This fallback runs when there is no teacher data. It loads only the background, from
            // the live's user icon and only for a non-empty path, and leaves the avatar and
            // nickname views untouched.
            String iconPath = liveInfoResponse.getUserOutlineResponse().getIconPath();
            if (StringUtils2.isNotEmpty(iconPath)) {
                String url = iconPath + "?imageMogr2/blur/40x8";
                FrescoImageUtil.loadWatermarkedAlpha50(backImage, url, DisplayUtils.getScreenWidth() / 2, DisplayUtils.getVisibleHeight() / 2);
            }
        }
    }

    private void hideContent() {
        this.findViewById(R.id.rel_center_layout).setVisibility(View.GONE);
        this.findViewById(R.id.ll_user_head).setVisibility(View.GONE);
        this.findViewById(R.id.tv_close_warning).setVisibility(View.GONE);
    }

    private void showContent() {
        this.findViewById(R.id.rel_center_layout).setVisibility(View.VISIBLE);
        this.findViewById(R.id.ll_user_head).setVisibility(View.VISIBLE);
        this.findViewById(R.id.tv_close_warning).setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        // The loading views and the animation are looked up only on the first call; later calls
        // reuse them and just restart the animation.
        if (loadingAnimation == null) {
            this.loadingImage = (ImageView) this.findViewById(R.id.iv_loading_animation);
            this.loadingHintText = (TextView) this.findViewById(R.id.tv_loading_hint);
            // The drawable comes from the host module's resources, and the background is cast to
            // AnimationDrawable, so that resource must be an animation list.
            this.loadingImage.setBackgroundResource(com.beltetor.solo.host.R.drawable.finger_loading_animation);
            this.loadingAnimation = (AnimationDrawable) this.loadingImage.getBackground();
        }
        this.loadingHintText.setVisibility(View.VISIBLE);
        this.loadingHintText.setText("加载中");
        this.loadingImage.setVisibility(View.VISIBLE);
        this.loadingAnimation.start();
    }

    private void showLoadError() {
        // The animation is stopped only if it is running. This method relies on showLoading having
        // run first, because that is where loadingHintText and loadingImage are set.
        if (this.loadingAnimation != null && this.loadingAnimation.isRunning()) {
            this.loadingAnimation.stop();
        }
        this.loadingHintText.setVisibility(View.VISIBLE);
        this.loadingHintText.setText("网络加载出现问题,\n\t轻触屏幕后重新加载");
        this.loadingImage.setVisibility(View.INVISIBLE);

        // Tapping the background retries by restoring the loading state and sending the same
        // request again, with the result coming back through requestCallback.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                requestEndInfo();
            }
        });
    }

    private void hideLoading() {
        if (this.loadingAnimation != null && this.loadingAnimation.isRunning()) {
            this.loadingAnimation.stop();
        }
        // Clearing the background listener ends retry-on-tap once the data has loaded, and GONE
        // removes the loading views from the layout.
        backImage.setOnClickListener(null);
        this.loadingImage.setVisibility(View.GONE);
        this.loadingHintText.setVisibility(View.GONE);
    }

}
