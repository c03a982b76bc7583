/*
 * Collects a teacher applicant's instruments, phone number, SMS code and extra text and submits
 * them. onCreate binds the views, acts on an optional identity result in biz_content, and loads
 * the category list the picker uses. The get-code tap validates the phone, calls checkCount, and
 * only on its success starts the 60-second countdown and requests the SMS. The submit tap
 * validates the fields, checks the code, then builds the create request from pickedInstruments and
 * opens the success page; a shared flag decides which callback hides the progress.
 */
package com.beltetor.solo.plugin.live.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseCategoryResponse;
import com.beltetor.solo.live.models.http.CreateTeacherV1Request;
import com.beltetor.solo.live.models.http.TeacherVerify;
import com.beltetor.solo.live.models.http.TeacherVerifyInitResponse;
import com.beltetor.solo.live.models.model.CourseIdNamePair;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.api.EntertainmentLiveHttpApi;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.zmrz.CertSuccessEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Description(name = "【讲师入驻】提交能力信息")
@Route(path = "/live/teacher_apply_ability")
public class TeacherApplyAbilityActivity extends CommonActionBar {

    private Button btn_apply;
    private EditText etPhone;
    private EditText etSms;
    //拓展信息
    private EditText et_extend;
    private TextView tvGetVerify;
    private RelativeLayout rlCategory;
    private TextView tvCategory;

    //品类
    private List<CourseCategoryResponse> mCategoryList;
    /**
     * Null until the picker returns RESULT_OK; submit iterates it, and in this class tvCategory is
     * only filled alongside it, so the empty-category check keeps submit from reaching a null
     * list.
     */
    private ArrayList<CourseIdNamePair> pickedInstruments;
    /**
     * Written by TeacherApplyAbilityActivity$$ARouter$$Autowired from the same-named extra; null
     * when the extra is missing.
     */
    @Autowired
    String biz_content;
    @Autowired
    String sign;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_teacher_apply_ability);
        setCenterText("讲师信息");
        supportReturn();

        btn_apply = (Button) findViewById(R.id.btn_apply);
        et_extend = (EditText) findViewById(R.id.etv_extend);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etSms = (EditText) findViewById(R.id.et_msg);
        tvCategory = (TextView) findViewById(R.id.tv_category);
        rlCategory = (RelativeLayout) findViewById(R.id.rl_category);
        rlCategory.setOnClickListener(this);
        rlCategory.requestFocus();
        tvGetVerify = (TextView) findViewById(R.id.tv_get_verify);
        tvGetVerify.setOnClickListener(this);
        btn_apply.setOnClickListener(this);

        // With no parsed object the identity branch is skipped and the screen opens normally.
        JSONObject jsonObject = JSON.parseObject(biz_content);
        if (jsonObject != null) {
            final String biz_no = jsonObject.getString("biz_no");
            // "passed" must be present, since the Boolean result is unboxed into a primitive.
            final boolean isResult = jsonObject.getBoolean("passed");
            if (isResult) {
                reportToServer(biz_no);
            } else {
                // A failed check sends the user back to the identify screen with the result false,
                // clearing screens above it, and closes this one.
                Router.buildPostcard("/user/identify")
                        .withBoolean("extra_auth_result", isResult)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation();
                finish();
            }
        }
        // Runs on every creation, even after finish above; a category tap before it succeeds hands
        // the picker a null list.
        LiveApiClient.getInstance().getTeacherVerifyInit(new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object bizResult) {
                handleVerifyInit((TeacherVerifyInitResponse) bizResult);
            }

            private void handleVerifyInit(TeacherVerifyInitResponse initResponse) {
                if (initResponse == null) {
                    return;
                }
                mCategoryList = initResponse.getCourseCategoryResponseList();
            }
        });
    }

    /**
     * Reports biz_no to the server; on success it reloads the user's profile, then posts
     * CertSuccessEvent and stores the profile in the session.
     */
    private void reportToServer(String biz_no) {
        OkHttpRequestCallBack courseIdNamePairOkHttpRequestCallBack = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object bizResult) {
                handleReported((Void) bizResult);
            }

            private void handleReported(Void empty) {
                UserApi.getInstance().fetchUserProfileWithDefault(TeacherApplyAbilityActivity.this, UserSession.getInstance().getTokenUserId(), new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object bizResult) {
                        handleProfileLoaded((UserProfile) bizResult);
                    }

                    private void handleProfileLoaded(UserProfile userProfile) {
                        EventBusUtils.post(new CertSuccessEvent());
                        UserSession.getInstance().setProfile(userProfile, true);
                    }
                }, this);
            }
        };
        EntertainmentLiveHttpApi.getInstance().postLiveMessage(this, biz_no, courseIdNamePairOkHttpRequestCallBack);
    }

    @Override
    public void onClick(View v) {
        if (rlCategory == v) {
            // Request code 9 must match the check in onActivityResult; the current picks go along
            // with the category list.
            startActivityForResult(IntentUtils.getInstrumentPickIntent(this, (ArrayList<CourseCategoryResponse>) mCategoryList, pickedInstruments), 9);
        } else if (tvGetVerify == v) {
            // Emptiness is checked first so the two cases show different messages.
            if (ToastHelper.showErrorIf(etPhone.getText().toString().equals(""), "请输入手机号")) {
                return;
            }
            // Needs both isMobileNumber and exactly 11 characters, so a 10-digit entry such as
            // "1381234567" fails here.
            if (ToastHelper.showErrorIf(!(StringUtils2.isMobileNumber(etPhone.getText().toString()) && etPhone.getText().toString().length() == 11), "请输入正确的手机号")) {
                return;
            }
            // The countdown and SMS request start only after this server check succeeds.
            checkCount();

        } else if (btn_apply == v) {
            if (ToastHelper.showErrorIf(StringUtils2.isEmpty(tvCategory.getText().toString()), "请选择教学乐器")) {
                // Only the missing-category case is reported to analytics.
                analyze("未选择乐器", false, "未选择乐器");
                return;
            }
            if (ToastHelper.showErrorIf(StringUtils2.isEmpty(etPhone.getText().toString()), "请输入手机号码")) {
                return;
            }
            if (ToastHelper.showErrorIf(StringUtils2.isEmpty(etSms.getText().toString()), "请输入短信验证码")) {
                return;
            }

            // Attached to the create call, which hides the progress that handleSubmit shows.
            BaseOkHttpCallback.AfterCallbackListener hideProgress = new BaseOkHttpCallback.AfterCallbackListener() {
                @Override
                public void execute(TuoResult tuoResult) {
                    hideProgress();
                }
            };

            // A one-element array lets the anonymous callbacks set and read the same flag.
            final boolean[] creating = {false};
            NewCommonServerManager.getInstance().sendGetWithParams(this, etPhone.getText().toString(), etSms.getText().toString(), new OkHttpRequestCallBack() {
                @Override
                public void onBizSuccess(Object bizResult) {
                    handleSubmit((Void) bizResult);
                }

                private void handleSubmit(Void empty) {
                    // Marks that the create call now owns the progress, so the outer
                    // after-listener leaves it showing.
                    creating[0] = true;
                    showProgress();
                    List<TeacherVerify> verifyList = new ArrayList<>();
                    // Requires pickedInstruments to be non-null; each pick becomes one
                    // TeacherVerify built from its id.
                    for (CourseIdNamePair pair : pickedInstruments) {
                        TeacherVerify verify = new TeacherVerify(pair.getId());
                        verifyList.add(verify);
                    }
                    CreateTeacherV1Request createTeacherV1Request = new CreateTeacherV1Request(etPhone.getText().toString(), et_extend.getText().toString(), verifyList);
                    LiveApiClient.getInstance().createTeacherV1(createTeacherV1Request, new OkHttpRequestCallBack() {
                        @Override
                        public void onBizSuccess(Object bizResult) {
                            handleCreated((Void) bizResult);
                        }

                        private void handleCreated(Void empty) {
                            // Closes this screen before routing, so back from the success page
                            // does not return to the form.
                            finish();
                            Router.buildPostcard("/live/teacher_apply_success").navigation();
                        }
                    }.addAfterCallbackListener(hideProgress));
                }
            }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                @Override
                public void execute(TuoResult tuoResult) {
                    // Hides progress only when the code check did not reach handleSubmit.
                    if (!creating[0]) {
                        hideProgress();
                    }
                }
            }));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data must be non-null when the result is RESULT_OK for request 9, since its extra is
        // read directly.
        if (resultCode == Activity.RESULT_OK && requestCode == 9) {
            pickedInstruments = (ArrayList<CourseIdNamePair>) data.getSerializableExtra("idNamePairArray");
            // Joins the whole list, from 0 to its size, with "/" between entries for display.
            tvCategory.setText(CollectionUtils.joinRange(pickedInstruments, 0, pickedInstruments.size(), "/"));
        }
    }

    /**
     * Asks the server about the phone number first; sendSmsVerifyCode runs only on business
     * success.
     */
    private void checkCount() {
        LiveApiClient.getInstance().fetchByString(this, etPhone.getText().toString(), new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object bizResult) {
                handleCheckCount((Void) bizResult);
            }

            private void handleCheckCount(Void empty) {
                sendSmsVerifyCode();
            }
        });
    }

    private void sendSmsVerifyCode() {
        // One handler is created lazily and reused, so its countdown state carries over between
        // sends.
        if (verifyCounter == null) {
            verifyCounter = new VerifyCountdownHandler(TeacherApplyAbilityActivity.this);
        }
        // The countdown starts before the SMS request returns, whatever its outcome.
        verifyCounter.sendEmptyMessage(0);
        NewCommonServerManager.getInstance().fetchByName(this, etPhone.getText().toString(), new OkHttpRequestCallBack() {

            @Override
            public void onBizSuccess(Object bizResult) {
                handleSmsSent((String) bizResult);
            }

            private void handleSmsSent(String empty) {
            }
        });
    }

    /**
     * Null until the first SMS send.
     */
    private Handler verifyCounter;

    // Counts the resend button down once per second, then re-enables it
    public static class VerifyCountdownHandler extends Handler {
        /**
         * Each message decrements and reschedules one second later, so the first shows "(59s)";
         * after showing "(0s)" the next message resets to 60 and re-enables the button.
         */
        private int secondsLeft = 60;
        /**
         * The weak reference keeps delayed messages from holding the activity reachable.
         */
        private WeakReference<TeacherApplyAbilityActivity> activityRef;

        public VerifyCountdownHandler(TeacherApplyAbilityActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                // Returning without rescheduling ends the countdown once the activity is gone.
                return;
            }
            TextView tvGetVerify = activityRef.get().tvGetVerify;
            if (secondsLeft > 0) {
                secondsLeft--;
                sendEmptyMessageDelayed(0, 1000);
                tvGetVerify.setEnabled(false);
                tvGetVerify.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.grayFillColor));
                tvGetVerify.setBackgroundResource(com.beltetor.solo.host.R.drawable.bg_get_verify_clicked);
                tvGetVerify.setText(String.format("重新获取(%ds)", secondsLeft));
            } else {
                secondsLeft = 60;
                tvGetVerify.setEnabled(true);
                tvGetVerify.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.color_4));
                tvGetVerify.setBackgroundResource(com.beltetor.solo.host.R.drawable.bg_get_verify);
                tvGetVerify.setText("获取短信验证码");
            }
        }
    }

    private void analyze(String category, boolean isSuccess, String failureMsg) {
        // Any exception from the analytics call is caught and printed so validation continues.
        try {
            AnalyticsManager.dispatchEvent(this, EventCatalog.submitVerify, "INSTRUMENT_CATEGORY", category, "IS_SUCCESS", isSuccess ? "1" : "0",
                    "FAILURES_MSG", failureMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
