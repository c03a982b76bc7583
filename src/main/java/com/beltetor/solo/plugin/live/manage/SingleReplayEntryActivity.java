/*
 * Entry screen for watching one lesson's replay. The two ids come from the launching Intent
 * through the generated injector. loadData asks LiveApiClient for console data, and onSuccess
 * stores the response in data, binds every view and attaches click listeners. onClick then uses
 * data to open playback, attachments, the evaluation list, the evaluation form or the course
 * detail. The evaluation form is started with request code 21, and a successful result hides the
 * evaluate button.
 */
package com.beltetor.solo.plugin.live.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseItemContentSkuScheduleResponse;
import com.beltetor.solo.live.models.http.StudentCourseItemCommonConsoleResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.manage.holder.TimeWindow;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.SettingItemView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.ActivityWithClickableErrorPage;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@Route(path = "/live/single_replay")
public class SingleReplayEntryActivity extends ActivityWithClickableErrorPage<StudentCourseItemCommonConsoleResponse> implements View.OnClickListener {
    /**
     * Filled by the injector from the long extra of the same name; stays 0 when the extra is
     * absent, because the current value is the default.
     */
    @Autowired
    protected long courseItemId;
    @Autowired
    protected long scheduleId;

    private SimpleDraweeView sdvBackImg;
    private ImageView ivClose;
    private ImageView ivPlayButton;
    private TextView tvDesc;
    private TextView tvCourseName;
    private TextView tvScheduleName;
    private TextView tvScheduleDesc;
    private TextView tvAttachmentCount;
    private LinearLayout llAttachment;
    private LinearLayout llReplay;
    private SettingItemView itemEvaluation;
    private Button btnEvaluation;
    private Button btnBuy;
    private ImageView ivReplayLiveHelp;
    private RelativeLayout relCourseInfoContainer;
    /**
     * Assigned in onSuccess before any listener is attached, so the onClick branches that read it
     * can only run after a successful load.
     */
    private StudentCourseItemCommonConsoleResponse data;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.aty_single_live_entry;
    }

    @Override
    public void loadData(OkHttpRequestCallBack<StudentCourseItemCommonConsoleResponse> callBack) {
        // Hides the action bar, then requests console data for the injected ids, passing the
        // callback it was given through unchanged.
        getSupportActionBar().hide();
        LiveApiClient.getInstance().getStudentCourseItemConsole(this, scheduleId, courseItemId, callBack);
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack<StudentCourseItemCommonConsoleResponse> requestCallBack,
                             final StudentCourseItemCommonConsoleResponse info) {
        this.data = info;
        sdvBackImg = (SimpleDraweeView) findViewById(R.id.sdv_back_img);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivPlayButton = (ImageView) findViewById(R.id.iv_play_button);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvCourseName = (TextView) findViewById(R.id.tv_course_name);
        tvScheduleName = (TextView) findViewById(R.id.tv_schedule_name);
        tvScheduleDesc = (TextView) findViewById(R.id.tv_schedule_desc);
        tvAttachmentCount = (TextView) findViewById(R.id.tv_attachment_count);
        llAttachment = (LinearLayout) findViewById(R.id.ll_attachment);
        llReplay = (LinearLayout) findViewById(R.id.ll_replay);
        itemEvaluation = (SettingItemView) findViewById(R.id.item_evaluation);
        btnEvaluation = (Button) findViewById(R.id.btn_evaluation);
        btnBuy = (Button) findViewById(R.id.btn_buy);
        ivReplayLiveHelp = (ImageView) findViewById(R.id.iv_replay_live_help);
        relCourseInfoContainer = (RelativeLayout) findViewById(R.id.rel_course_info_container);
        // The views passed here are the ones onClick compares against; btnBuy and ivReplayLiveHelp
        // get their own anonymous listeners further down.
        setViewClickListeners(ivClose, ivPlayButton, llAttachment, llReplay, itemEvaluation, btnEvaluation, relCourseInfoContainer);
        ImageLoader.load(sdvBackImg, info.getCover());
        // With no sequence, tvDesc keeps whatever text the layout gives it.
        if (info.getSequence() != null) {
            tvDesc.setText(String.format("观看第%s节回放", NumberFormatter.toChineseNumber(info.getSequence())));
        }
        // For example, a name of "X" with a content count of 12 produces "X(共12节)".
        tvCourseName.setText(String.format("%s(共%d节)", info.getName(), info.getCourseItemContentCount()));
        tvScheduleName.setText(info.getBasicDesc());
        tvScheduleDesc.setText(info.getContent());
        tvAttachmentCount.setText(String.format("下载课件 %d", info.getAttachmentCount()));

        // This first visibility comes only from whether isEvaluated is null; the isCanEvaluate
        // block below overrides it for the values 0, 1 and 2, and leaves it as is otherwise.
        btnEvaluation.setVisibility(info.getIsEvaluated() == null ? View.GONE : View.VISIBLE);
        // The buy button is shown only when isBuyCourseItem equals 0; null or any other value
        // hides it.
        if (info.getIsBuyCourseItem() != null && info.getIsBuyCourseItem() == 0) {
            btnBuy.setVisibility(View.VISIBLE);
            btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a relationCourseItemId entry the click does nothing; the entry must
                    // be a decimal number, since Long.valueOf parses it and throws
                    // NumberFormatException otherwise.
                    if (info.getExtendInfo() != null && info.getExtendInfo().get("relationCourseItemId") != null) {
                        String relationCourseItemId = info.getExtendInfo().get("relationCourseItemId");
                        Router.buildPostcard("/live/teach_shop_detail")
                                .withLong("courseId", Long.valueOf(relationCourseItemId))
                                .withLong("courseStatus", 1)
                                .withString("operatePage", "【直播课】上课控制台")
                                .navigation();
                    }

                }
            });
        } else {
            btnBuy.setVisibility(View.GONE);
        }
        itemEvaluation.setIsShowArrow(true);
        itemEvaluation.setIsShowNotificationNum(true);
        itemEvaluation.setIsShowNotificationDot(false);
        itemEvaluation.setLabel("查看评价");
        itemEvaluation.setIconResId(com.beltetor.solo.host.R.drawable.icon_live_entry_tab_content);
        // A null evaluation count is shown as 0 rather than being left unset.
        if (info.getEvaluationCount() != null) {
            itemEvaluation.getNotificationNumView().setNumber(info.getEvaluationCount());
        } else {
            itemEvaluation.getNotificationNumView().setNumber(0);
        }
        itemEvaluation.getNotificationNumView().setTextColor(DisplayUtilDoNotUseEverAgin.getColor(this, R.color.deepSplitColor));
        itemEvaluation.getNotificationNumView().setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(this, R.color.white));

        ivReplayLiveHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send the same urlExtra, for example
                // "?isFeedbackCommit=1#/live?courseItemId=5&scheduleId=9" for ids 5 and 9; only a
                // non-null liveFilePath is added as urlTarget.
                if (info.getLiveFilePath() != null) {
                    Router.buildPostcard("/user/mine_setting_faq")
                            .withString("urlExtra", "?isFeedbackCommit=1#/live?courseItemId=" + info.getCourseItemId() + "&scheduleId=" + info.getScheduleId())
                            .withString("urlTarget", info.getLiveFilePath())
                            .navigation();
                }else{
                    Router.buildPostcard("/user/mine_setting_faq")
                            .withString("urlExtra", "?isFeedbackCommit=1#/live?courseItemId=" + info.getCourseItemId() + "&scheduleId=" + info.getScheduleId())
                            .navigation();
                }
            }
        });

//        判断是否可以评价
        if (info.getIsCanEvaluate() != null) {
            // Value 0 hides the button; 1 and 2 show it clickable with different styles and
            // labels; any other non-null value keeps the visibility set from isEvaluated.
            if (info.getIsCanEvaluate() == 0) {
                btnEvaluation.setVisibility(View.GONE);
            } else if (info.getIsCanEvaluate() == 1) {
                btnEvaluation.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.dw_radius_3_color_4));
                btnEvaluation.setTextColor(DisplayUtils.getColorValue(this, R.color.color_10));
                btnEvaluation.setVisibility(View.VISIBLE);
                btnEvaluation.setClickable(true);
                btnEvaluation.setText("去评价");
            } else if (info.getIsCanEvaluate() == 2) {
                btnEvaluation.setVisibility(View.VISIBLE);
                btnEvaluation.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.dw_radius_3_color_10_stroke_1_color_7));
                btnEvaluation.setTextColor(DisplayUtils.getColorValue(this, R.color.color_1));
                btnEvaluation.setClickable(true);
                btnEvaluation.setText("追加评价");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivClose) {
            finish();
        } else if (v == ivPlayButton) {
            // Builds playback input from the cover, the response's schedule id and the injected
            // courseItemId, then starts playback through the view's context.
            CourseItemContentSkuScheduleResponse controlData = new CourseItemContentSkuScheduleResponse();
            controlData.setCover(data.getCover());
            controlData.setScheduleId(data.getScheduleId());
            controlData.setCourseItemId(courseItemId);
            v.getContext().startActivity(IntentUtils.getSinglePlaybackIntent(v.getContext(), controlData, data.getUserOutlineResponse(),
                    data.getScreenDirection(), true, true));
        } else if (v == llAttachment) {
            // Passes the content id with a fixed mode argument of 2.
            startActivity(IntentUtils.getAttachmentWithModeIntent(this, data.getCourseItemContentId(), 2));
        } else if (v == llReplay) {
            // Same as the play button, but it also copies screenDirection into the control data
            // and starts playback from this activity.
            CourseItemContentSkuScheduleResponse controlData = new CourseItemContentSkuScheduleResponse();
            controlData.setCover(data.getCover());
            controlData.setScreenDirection(data.getScreenDirection());
            controlData.setScheduleId(data.getScheduleId());
            controlData.setCourseItemId(courseItemId);
            startActivity(IntentUtils.getSinglePlaybackIntent(this, controlData, data.getUserOutlineResponse(),
                    data.getScreenDirection(), true, true));
        } else if (v == itemEvaluation) {
            // A null skuType is passed as 0.
            startActivity(IntentUtils.getEvaluationListFullIntent(this, data.getCourseItemId(), 2, 2, 0L, data.getSkuType() != null ? data.getSkuType() : 0));
        } else if (v == btnEvaluation) {
            // Value 1 opens a new evaluation with mode 0 and no evaluation id, and 2 opens one
            // with mode 1 and the existing evaluationId. Any other value does nothing. Both use
            // request code 21, which onActivityResult checks.
            if (data.getIsCanEvaluate() != null) {
                if (data.getIsCanEvaluate() == 1) {
                    startActivityForResult(IntentUtils.getSingleReplayEvaluationIntent(this, data.getCourseItemId(), data.getScheduleId(), 0, null), 21);
                } else if (data.getIsCanEvaluate() == 2) {
                    startActivityForResult(IntentUtils.getSingleReplayEvaluationIntent(this, data.getCourseItemId(), data.getScheduleId(), 1, data.getEvaluationId()), 21);
                }
            }
        } else if (v == relCourseInfoContainer) {
            startActivity(IntentUtils.getTeachShopDetailIntent(this, data.getCourseItemId()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 21 hides the button; data is not reloaded, so it keeps its
        // earlier isCanEvaluate value.
        if (resultCode == Activity.RESULT_OK && requestCode == 21) {
            btnEvaluation.setVisibility(View.GONE);
        }
    }


    /**
     * Receiving a TimeWindow calls the base class's firstLoadData, which goes through loadData
     * again and rebinds the screen in onSuccess.
     */
    public void onEvent(TimeWindow timeWindow) {
        firstLoadData();
    }
}
