/*
 * A row for one of the user's trial coupons tied to a schedule. It shows the coupon name and
 * expiry date and a button labelled "使用". Tapping the button sends a use request carrying the
 * coupon id and schedule id. On success the response type picks the next request: type 1 fetches
 * live info and opens the live course, and type 2 fetches the waiting-live record and opens
 * playback. Each request starts only inside the previous one's success callback. The ISelector
 * methods are empty stubs, and the width is forced to the screen width.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.api.AuditionCouponApi;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.AuditionCouponUseRequest;
import com.beltetor.solo.live.models.http.AuditionCouponUseResponse;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.live.models.http.StudentWaitLiveResponse;
import com.beltetor.solo.live.models.http.UserCouponWithScheduleResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.selfwidget.ISelector;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

/**
 * 优惠券Selector
 */
public class ISelectorAuditionImpl extends RelativeLayout implements ISelector {

    private TextView couponValueText;
    private TextView couponDescText;
    private TextView receiveStatusText;

    public ISelectorAuditionImpl(final Context context, final UserCouponWithScheduleResponse coupon) {
        super(context);
        inflate(context, R.layout.view_coupon_selector_impl, this);

        couponValueText = (TextView) findViewById(R.id.tv_coupon_value);
        couponDescText = (TextView) findViewById(R.id.tv_coupon_desc);
        receiveStatusText = (TextView) findViewById(R.id.tv_receive_status);

        // The label is fixed here and does not change with any coupon state.
        receiveStatusText.setText("使用");

        // The expiry text depends on coupon info too; a coupon with an expire date but no info
        // shows neither name nor expiry.
        if (coupon.getCouponInfo() != null) {
            couponValueText.setText(coupon.getCouponInfo().getName());
            if (coupon.getExpireDate() != null) {
                couponDescText.setText(DateUtils.formatDate(coupon.getExpireDate()) + " 过期");
            }
        }

        receiveStatusText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without coupon info the tap does nothing and no request is sent.
                if (null != coupon.getCouponInfo()) {
                    AuditionCouponUseRequest request = new AuditionCouponUseRequest();
                    request.setUserCouponId(coupon.getId());
                    request.setScheduleId(coupon.getScheduleId());
                    // The coupon id is sent both as a separate argument and inside the request
                    // body, alongside the coupon's schedule id.
                    AuditionCouponApi.getInstance().useAuditionCoupon(context, coupon.getId(), request, new OkHttpRequestCallBack() {
                        @Override
                        public void onBizSuccess(Object data) {
                            handleUseResponse((AuditionCouponUseResponse) data);
                        }

                        public void handleUseResponse(AuditionCouponUseResponse response) {
                            // The server's type decides the next step; any type other than 1 or 2
                            // ends silently after a successful use.
                            switch (response.getType()) {
                                case 1:
                                    // Uses the schedule id returned by the server, not the
                                    // coupon's own schedule id.
                                    LiveApiClient.getInstance().getLiveInfo(context, response.getScheduleId(), new OkHttpRequestCallBack() {
                                        @Override
                                        public void onBizSuccess(Object data) {
                                            navigateToLive((LiveInfoResponse) data);
                                        }

                                        public void navigateToLive(LiveInfoResponse liveInfoResponse) {
                                            context.startActivity(IntentUtils.getLiveCourseIntent(context, liveInfoResponse));
                                        }
                                    }, context);
                                    break;
                                case 2:
                                    LiveQuery query = new LiveQuery();
                                    query.setScheduleId(response.getScheduleId());
                                    LiveApiClient.getInstance().listStudentWaitLive(context, query, new OkHttpRequestCallBack() {
                                        @Override
                                        public void onBizSuccess(Object data) {
                                            navigateToWaitLive((StudentWaitLiveResponse) data);
                                        }

                                        // This parameter is the waiting-live response and shadows
                                        // the outer use response inside this method.
                                        public void navigateToWaitLive(StudentWaitLiveResponse response) {
                                            context.startActivity(IntentUtils.getPlaybackIntent(context, response, response.getUserOutlineResponse(), response.getScreenDirection(), true));
                                        }
                                    }, context);

                                    break;
                                default:
                                    break;
                            }

                        }
                    });
                }
            }
        });
    }

    @Override
    public void onEnable() {

    }

    @Override
    public void onDisable() {

    }

    @Override
    public void onNormal() {

    }

    @Override
    public void onSelect() {

    }

    @Override
    public boolean isEnable() {
        return false;
    }

    @Override
    public boolean isSelect() {
        return false;
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces exactly the screen width while keeping the parent's height spec, the same as the
        // other selector rows.
        super.onMeasure(MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
    }


}
