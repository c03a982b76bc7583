/*
 * Lets a teacher move one scheduled live class to a new start time while keeping its planned
 * length. The class info arrives as an intent extra and is read first; a reusable request is then
 * built from it, and the server callback is prepared. Picking a time fills in the new range and
 * arms the confirm button. Confirming in a dialog sends the request. On success, a TimeWindow
 * event with the returned value is posted and the screen closes. On failure, a warning shows and
 * the button greys out until another time is picked.
 */
package com.beltetor.solo.plugin.live.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.data.Type;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseItemScheduleAdjustRequest;
import com.beltetor.solo.live.models.http.TeacherWaitLiveResponse;
import com.beltetor.solo.live.util.LiveDisplayUtils;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.manage.holder.TimeWindow;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;

import java.util.Date;

@Route(path = "/live/adjust_date")
public class LiveAdjustDateActivity extends LiveActionBar {

    private RelativeLayout rlLiveAdjustDatePast;
    private TextView tvLiveAdjustDatePastDate;
    private Button btnLiveAdjustDateConfirm;
    private RelativeLayout rlLiveAdjustDateAdjust;
    private TextView tvLiveAdjustDateAdjustDate;
    private TextView tvLiveAdjustDateWarn;

    private LiveApiClient liveManager;
    /**
     * The range text last shown to the user, reused as the confirmation dialog's message.
     */
    private String adjustStringDate;

    /**
     * Read from the "adjustDateInfo" extra; the extra must be present because both the labels and
     * the request are built from it.
     */
    private TeacherWaitLiveResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_adjust_date);
        // init must run first because initRequest reads response. callBack is assigned after init,
        // but it is only used once the user confirms, so it is set by then.
        init();
        initRequest();
        initCallback();
    }

    private void init() {
        setCenterText("调整上课时间");
        response = (TeacherWaitLiveResponse) getIntent().getSerializableExtra("adjustDateInfo");
        rlLiveAdjustDatePast = (RelativeLayout) findViewById(R.id.rl_live_adjust_date_past);
        tvLiveAdjustDatePastDate = (TextView) findViewById(R.id.tv_live_adjust_date_past_date);
        btnLiveAdjustDateConfirm = (Button) findViewById(R.id.btn_live_adjust_date_confirm);
        rlLiveAdjustDateAdjust = (RelativeLayout) findViewById(R.id.rl_live_adjust_date_adjust);
        tvLiveAdjustDateAdjustDate = (TextView) findViewById(R.id.tv_live_adjust_date_adjust_date);
        tvLiveAdjustDateWarn = (TextView) findViewById(R.id.tv_live_adjust_date_warn);

        // The original plan is shown as a full start date-time, a dash, and only the end time.
        tvLiveAdjustDatePastDate.setText(DateUtils.formatDateTime(response.getPlanningStartTime()) + "-" + DateUtils.formatTime(response.getPlanningEndTime()));
        rlLiveAdjustDateAdjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap, with both date and time fields.
                TimePickerDialog timePickerDialog = LiveDisplayUtils.createTimePicker(Type.ALL, true, new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerDialog, long l) {
                        final Date newStartDate = new Date(l);
                        // The new end is the picked start plus the planned length: a 19:00–20:30
                        // plan is 90 minutes long, so picking 21:00 shows 21:00–22:30.
                        adjustStringDate = DateUtils.formatDateTime(newStartDate) + "-" + DateUtils.formatTime(new Date(l + response.getPlanningEndTime().getTime() - response.getPlanningStartTime().getTime()));
                        tvLiveAdjustDateAdjustDate.setText(adjustStringDate);
                        // A fresh pick clears any warning left by an earlier failed attempt.
                        tvLiveAdjustDateWarn.setVisibility(View.GONE);
                        btnLiveAdjustDateConfirm.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.shape_red_btn_round_corner));
                        // The confirm action is installed only after a time is picked, and each
                        // pick replaces it with one capturing the latest start. Setting a click
                        // listener also makes the button clickable again after a failure disabled
                        // it.
                        btnLiveAdjustDateConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialogFactory.createDialogWithTitleOnly(LiveAdjustDateActivity.this, "新的直播时间为", adjustStringDate, new CustomAlertDialog.CustomDialogClickListener() {
                                    @Override
                                    public void onConfirmClicked(CustomAlertDialog dialog) {
                                        // The same request object is reused for every attempt;
                                        // only the start time changes, and the ids set in
                                        // initRequest stay fixed.
                                        request.setAdjustedStartTime(newStartDate);
                                        liveManager.adjustCourseItemSchedule(LiveAdjustDateActivity.this, callBack, request);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancelClicked(CustomAlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        });
                    }
                });
                timePickerDialog.show(getSupportFragmentManager(), "adjustDate");
            }
        });
    }

    /**
     * Built once per screen from the class info and the session user, and sent on each
     * confirmation.
     */
    CourseItemScheduleAdjustRequest request;

    private void initRequest() {
        liveManager = new LiveApiClient();
        request = new CourseItemScheduleAdjustRequest();
        request.setSkuId(response.getSkuId());
        request.setScheduleId(response.getScheduleId());
        request.setCourseItemId(response.getCourseItemId());
        request.setUserId(UserSession.getInstance().getTokenUserId());
        // The adjust type comes from the intent and is 0 when the caller passes none.
        request.setAdjustType(getIntent().getIntExtra("adjustType",0));
    }

    OkHttpRequestCallBack<Long> callBack;

    private void initCallback(){
        callBack = new OkHttpRequestCallBack<Long>() {
            @Override
            public void onBizSuccess(Long newSchedule) {
                onAdjustConfirmed(newSchedule);
            }

            public void onAdjustConfirmed(Long newSchedule){
                // The event pairs the original schedule id with the value the server returned, and
                // is marked enabled before it is posted.
                TimeWindow event = new TimeWindow(response.getScheduleId(), newSchedule);
                event.setEnabled(true);
                EventBusUtils.post(event);
                // The screen closes only after the event is posted, so listeners get the update
                // even though this activity is gone.
                finish();
            }

            @Override
            public void onBizFailure(TuoResult result) {
                // The base failure handling runs first, then this screen shows the warning and
                // disables confirming.
                super.onBizFailure(result);
                tvLiveAdjustDateWarn.setVisibility(View.VISIBLE);
                btnLiveAdjustDateConfirm.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.shape_gray_fill_round_corner));
                // The button stays unclickable until a new time is picked.
                btnLiveAdjustDateConfirm.setClickable(false);
            }
        };
    }
}
