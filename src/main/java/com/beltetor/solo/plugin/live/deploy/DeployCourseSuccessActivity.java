/*
 * Shows the result screen after a course is deployed, reusing the text views and buttons of
 * TeacherSuccessActivity. A pre-deployed course is set up at once with a single button into course
 * management. Otherwise a teacher-info check runs first, and its Boolean picks between a share
 * action and a prompt to complete the teacher profile. Leaving by back or the sub button reopens
 * course management with targetPosition taken from position.
 */
package com.beltetor.solo.plugin.live.deploy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.widget.ForwardTextPopup;
import com.beltetor.solo.plugin.live.apply.TeacherSuccessActivity;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

@Description(name = "【讲师】发布课程成功界面")
@Route(path = "/live/deploy_course_success")
public class DeployCourseSuccessActivity extends TeacherSuccessActivity {
    /**
     * Used as the business id when fetching the share text and as the id given to the share popup.
     */
    @Autowired
    protected long courseItemId;
    @Autowired
    protected boolean isPreDeploy = false;

    /**
     * Value passed as targetPosition when leaving; 0 unless the pre-deploy branch of init sets it
     * to 1.
     */
    private int position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("发布课程");

        // These texts show straight away; init later replaces the center text and, for pre-deploy,
        // the main description.
        tvMainDesc.setText("课程发布成功!");
        tvSubBtn.setText("查看我的课程");
        tvQuestion.setVisibility(View.GONE);

        // A pre-deployed course does not need the teacher check. Otherwise init runs only on business
        // success. Until then no button has a listener, including tvSubBtn.
        if (isPreDeploy) {
            init(false);
            return;
        }
        LiveApiClient.getInstance().checkTeacherInfo(new OkHttpRequestCallBack<Boolean>() {
            @Override
            public void onBizSuccess(Boolean response) {
                init(response);
            }
        });
    }

    private void init(boolean checkTeacherValid) {
        setCenterText("结果");
        if (isPreDeploy) {
            tvMainBtn.setText("查看课程管理");
            tvSubBtn.setVisibility(View.GONE);
            tvMainDesc.setText("课程已保存到“待发布”");
            tvSubDesc.setText("你可以在“课程管理”查看、编辑");

            position = 1;
            tvMainBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens course management without the clear-top flag that onBackPressed uses,
                    // and leaves this screen open.
                    startActivity(Router.buildPostcard("/live/course_management").withInt("targetPosition", 1).getIntent(DeployCourseSuccessActivity.this));
                }
            });
        } else {
            if (checkTeacherValid) {
                tvSubDesc.setText("课程新鲜出炉，快分享给学员吧！");

                tvMainBtn.setText("分享给学员");

                tvMainBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The query pairs courseItemId with bizNo 3; the returned forward text is
                        // shown in a popup anchored to the bottom of the content view.
                        LiveQuery liveQuery = new LiveQuery();
                        liveQuery.bizId = courseItemId;
                        liveQuery.bizNo = 3;

                        LiveApiClient.getInstance().getForwardText(DeployCourseSuccessActivity.this, liveQuery, new OkHttpRequestCallBack<ForwardTextResponse>() {
                            @Override
                            public void onBizSuccess(ForwardTextResponse response) {
                                ForwardTextPopup forwardTextPopup =
                                        new ForwardTextPopup(DeployCourseSuccessActivity.this, response, courseItemId, true);
                                forwardTextPopup.setAnalyseContentType("【讲师】发布课程成功界面");
                                forwardTextPopup.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                            }
                        });
                    }
                });
            } else {
                SpannableString spannableString = new SpannableString("请完善讲师资料，有助于提高课程曝光力，从\n而获得更多的学员哦！");
                // Span indices 1 to 7 colour characters 1 through 6 of the message;
                // INCLUSIVE_EXCLUSIVE lets text inserted at the start join the span but not text
                // inserted at the end.
                spannableString.setSpan(new ForegroundColorSpan(DisplayUtils.parseHexColor("#ff9e55")), 1, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvSubDesc.setText(spannableString);

                tvMainBtn.setText("完善讲师资料，提高课程曝光");


                tvMainBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.buildPostcard("/live/teacher_profile_edit").navigation();
                    }
                });
            }
        }

        // Set in every branch, but for pre-deploy the sub button is hidden, so this only matters
        // in the teacher-check path.
        tvSubBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // With FLAG_ACTIVITY_CLEAR_TOP, a course management activity already in the task has the
        // activities above it closed; super.onBackPressed then closes this screen too.
        Intent intent = Router.buildPostcard("/live/course_management").withInt("targetPosition", position).getIntent(DeployCourseSuccessActivity.this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }
}
