/*
 * Shows the end screen for a live session that closed early or unexpectedly. onCreate hides the
 * action bar, reads the serialized live info and a close reason from the intent, then initView
 * loads a background from the user's icon and sets the icon and title for each reason. Reason 0
 * means the audition ended and also reports finishLive for the schedule. Reason 1 means the live
 * ended. Reason 2 means it was banned and posts a ButtonStatusEvent. The coupon button fetches
 * usable audition coupons into a reused picker. The enroll button opens audition sign-up and
 * closes this screen. initCallBack asks whether the coupon row and a notice dialog should be
 * shown.
 */
package com.beltetor.solo.plugin.live.room;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.api.AuditionCouponApi;
import com.beltetor.solo.live.models.http.AuditionEndResponse;
import com.beltetor.solo.live.models.http.CourseItemAuditionCouponResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.event.ButtonStatusEvent;
import com.beltetor.solo.plugin.live.course.view.AuditionCouponPicker;
import com.beltetor.solo.plugin.live.room.api.LiveRoomHttpApi;
import com.beltetor.solo.plugin.live.widget.LivePlainCustomAlertDialog;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;

@Route(path = "/live/exception_out")
public class LiveExceptionOutActivity extends CommonActionBar {
    @Autowired(required = false)
    public Integer closeReason;
    @Autowired
    public LiveBaseResponse liveInfoResponse;
    private SimpleDraweeView sdv_back_img;
    private RelativeLayout rl_use_coupon;
    private TextView tv_close_title;
    private TextView tv_use_coupon;
    private ImageView iv_error_close_img;
    private ImageView iv_close_btn;
    private TextView tv_enroll_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_live_exception_end);
        getSupportActionBar().hide();
        // Must precede initView, which branches on closeReason and liveInfoResponse.
        getDataFromIntent();
        initView();

    }

    /**
     * Created on the first non-empty coupon response and reused for later taps.
     */
    private AuditionCouponPicker auditionCouponPicker;

    private void getDataFromIntent() {
        liveInfoResponse = (LiveBaseResponse) getIntent().getSerializableExtra("liveInfoResponse");
        // The value comes from the "timeoutReason" extra; -1 when absent matches none of the
        // branches in initView, so the layout's default icon and title remain.
        closeReason = getIntent().getIntExtra("timeoutReason", -1);
    }

    private void initView() {
        sdv_back_img = (SimpleDraweeView) findViewById(R.id.sdv_back_img);
        tv_close_title = (TextView) findViewById(R.id.tv_close_title);
        tv_use_coupon = (TextView) findViewById(R.id.tv_use_coupon);
        rl_use_coupon = (RelativeLayout) findViewById(R.id.rl_use_coupon);
        iv_error_close_img = (ImageView) findViewById(R.id.iv_error_close_img);
        iv_close_btn = (ImageView) findViewById(R.id.iv_close_btn);
        tv_enroll_btn = (TextView) findViewById(R.id.tv_sign_up_btn);

        if (liveInfoResponse != null && liveInfoResponse.getUserOutlineResponse() != null) {
            // Appends a fixed query suffix to the icon path and loads it at half the screen width
            // and half the visible height.
            String imgUrl = liveInfoResponse.getUserOutlineResponse().getIconPath() + "?imageMogr2/blur/40x8";
            FrescoImageUtil.loadThumbnailDefault(sdv_back_img, imgUrl, DisplayUtils.getScreenWidth() / 2, DisplayUtils.getVisibleHeight() / 2);

        }
        tv_use_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coupons are requested for the schedule of the current live info, with null as
                // the second argument.
                AuditionCouponApi.getInstance().getPreUseCoupon(LiveExceptionOutActivity.this, null, liveInfoResponse.getScheduleId(), new OkHttpRequestCallBack<CourseItemAuditionCouponResponse>() {
                    @Override
                    public void onBizSuccess(CourseItemAuditionCouponResponse data) {
                        // A null response or an empty coupon list leaves the screen unchanged,
                        // with no picker shown.
                        if (data == null || CollectionUtils.isEmpty(data.getUserCouponWithScheduleResponseList())){
                            return;
                        }
                        if (auditionCouponPicker == null) {
                            auditionCouponPicker = new AuditionCouponPicker(LiveExceptionOutActivity.this);
                        }
                        auditionCouponPicker.setCoupons(data.getUserCouponWithScheduleResponseList()).show();
                    }
                });
            }
        });
        tv_enroll_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a LiveInfoResponse carries a course item id; for other LiveBaseResponse
                // types the tap does nothing.
                if (liveInfoResponse instanceof LiveInfoResponse) {
                    startActivity(IntentUtils.getCourseAuditionSignUpIntent(v.getContext(),
                            ((LiveInfoResponse) liveInfoResponse).getCourseItemId(),
                            liveInfoResponse.getSkuId(),
                            liveInfoResponse.getScheduleId()));
                    // Closes this screen after starting sign-up, so going back does not return
                    // here.
                    finish();
                }
            }
        });
        if (closeReason == 0) {
            iv_error_close_img.setBackgroundResource(com.beltetor.solo.host.R.drawable.live_time_out);
            tv_close_title.setText("试听已结束");
            if (liveInfoResponse != null) {
                // Only the audition-ended case reports finishLive, with no callback, and only when
                // live info is present.
                LiveRoomHttpApi.getInstance().finishLive(this, liveInfoResponse.getScheduleId(), null, this);
            }
        } else if (closeReason == 1) {
            iv_error_close_img.setBackgroundResource(com.beltetor.solo.host.R.drawable.live_forbiddened);
            tv_close_title.setText("直播已结束");
        } else if (closeReason == 2) {
            iv_error_close_img.setBackgroundResource(com.beltetor.solo.host.R.drawable.live_forbiddened);
            tv_close_title.setText("直播已被禁");
            // Action code 5 is broadcast over EventBus for any subscriber of ButtonStatusEvent.
            ButtonStatusEvent buttonStatusEvent = new ButtonStatusEvent();
            buttonStatusEvent.setAction(5);
            EventBusUtils.post(buttonStatusEvent);
        }
        iv_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void initCallBack() {
        if (liveInfoResponse == null) {
            return;
        }
        // Returns early without live info. Otherwise the coupon row is shown only when
        // showAudition is true. A non-empty audition description opens a single-button dialog that
        // cannot be dismissed by touching outside it.
        AuditionCouponApi.getInstance().getAuditionEnd(LiveExceptionOutActivity.this, liveInfoResponse.getScheduleId(), new OkHttpRequestCallBack<AuditionEndResponse>() {
            @Override
            public void onBizSuccess(AuditionEndResponse data) {
                if (data!=null){
                    if (data.getShowAudition()){
                        rl_use_coupon.setVisibility(View.VISIBLE);
                    }else{
                        rl_use_coupon.setVisibility(View.GONE);
                    }
                    if (StringUtils2.isNotEmpty(data.getAuditionDesc())){
                        new LivePlainCustomAlertDialog.Builder(LiveExceptionOutActivity.this)
                                .setDialogTitle("试听券提醒")
                                .setDialogMessage(data.getAuditionDesc())
                                .setConfirmText("好的，我知道了")
                                .setShowCancel(false)
                                .setCanceledOnTouchOutside(false)
                                .setButtonListener(new LivePlainCustomAlertDialog.DismissingListener())
                                .build()
                                .show();
                    }
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the error image and portrait shows it again; any other orientation
        // leaves it as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            iv_error_close_img.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            iv_error_close_img.setVisibility(View.VISIBLE);
        }
    }


}
