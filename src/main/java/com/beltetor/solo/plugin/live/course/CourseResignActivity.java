/*
 * Asks the user why a course is being dropped and submits the chosen reason. onCreate adds one
 * checkable row per fixed reason, tagged with its index; tapping a row stores that index and
 * unchecks the others. Submitting sends the selected reason text with the course id and the
 * current user id, and a successful reply shows a toast and closes the screen. The back key is
 * blocked, so leaving the screen depends on a successful submit or on the missing-course check at
 * start.
 */
package com.beltetor.solo.plugin.live.course;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseCancelReasonCreateRequest;
import com.beltetor.solo.live.widget.SelfTextCkb;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;

@Route(path = "/live/course_resign")
public class CourseResignActivity extends CommonActionBar {

    /**
     * Array position is also the row tag and the child position, so this order ties each row to
     * the text sent.
     */
    private String[] possible_reasons = {"计划有变，无法上课", "身体不适", "任性，不想上了", "课程信息编辑有问题，重新提交", "其它原因"};
    private LinearLayout ll_resign_reasons;
    private Button btn_submit;
    private long courseId;
    /**
     * Starts at 0, so submitting without tapping a row sends the first reason.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_course_resign);

        setCenterText("退课原因");
        ll_resign_reasons = (LinearLayout) findViewById(R.id.ll_resign_reasons);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // -1 marks a missing courseId extra.
        courseId = getIntent().getLongExtra("courseId", -1);
        if (courseId == -1) {
            ToastHelper.showErrorToast("获取课程信息失败");
            finish();
        }

        for (int i = 0; i < possible_reasons.length; i++) {
            SelfTextCkb selfTextCkb = new SelfTextCkb(this);
            selfTextCkb.setContent(possible_reasons[i]);
            // The click listener uses this tag as a child position, so rows must be added in array
            // order to an otherwise empty container.
            selfTextCkb.setTagAndClickListener(i, onClickListener);
            ll_resign_reasons.addView(selfTextCkb);
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseCancelReasonCreateRequest request = new CourseCancelReasonCreateRequest();
                request.setCancelReason(possible_reasons[index]);
                request.setCourseId(courseId);
                request.setUserId(UserSession.getInstance().getTokenUserId());
                LiveApiClient.getInstance().createCourseCancelReason(CourseResignActivity.this, request, callBack, CourseResignActivity.this);
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Keeps single choice: the tapped row is checked and every other row is unchecked.
            index = (int) view.getTag();
            SelfTextCkb selfTextCkb = (SelfTextCkb) ll_resign_reasons.getChildAt(index);
            selfTextCkb.setChecked(true);
            for (int i = 0; i < possible_reasons.length; i++) {
                if (i != index) {
                    selfTextCkb = (SelfTextCkb) ll_resign_reasons.getChildAt(i);
                    selfTextCkb.setChecked(false);
                }
            }
        }
    };

    /**
     * Only the success path is handled here; on other outcomes the screen stays open.
     */
    private OkHttpRequestCallBack<Void> callBack = new OkHttpRequestCallBack<Void>() {
        @Override
        public void onBizSuccess(Void data) {
            onSubmitSuccess(data);
        }

        public void onSubmitSuccess(Void data) {
            ToastHelper.showSuccessToast("提交成功");
            CourseResignActivity.this.finish();
        }
    };

    @Override
    public void onBackPressed() {
        // Doesn't call super, so the back key never closes the screen.
        ToastHelper.showErrorToast("请提交退课原因");
    }
}
