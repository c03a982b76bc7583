/*
 * A course payment screen that also carries a live scheduleId. It reuses the parent's order and
 * confirmation requests, but reads courseId and skuId from the intent again just before the order
 * is created. On payment success it records an analytics event, marks the payment as done, fetches
 * live info for scheduleId and opens the live course screen built from that response. The screen
 * closes through a listener attached to that request's callback.
 */
package com.beltetor.solo.plugin.live.course;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.live.models.http.PrePayOrder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

@Route(path = "/live/course_audition_sign_up")
public class CourseAuditionSignUpActivity extends CourseItemSignUpActivity {
    /**
     * Filled from the intent extra "scheduleId". It stays 0 when the extra is absent, and that
     * value is then passed to the live-info request.
     */
    @Autowired
    protected long scheduleId;

    @Override
    public void doPreSignUp(OkHttpRequestCallBack<PrePayOrder> callBack) {
        // Reads both ids again from the intent, using the same defaults as the parent's fields (-1
        // and 0). This overwrites anything set since injection, before the parent builds and sends
        // the sign-up request.
        courseId = getIntent().getLongExtra("courseId", -1);
        skuId = getIntent().getLongExtra("skuId", 0);
        super.doPreSignUp(callBack);
    }

    /**
     * Replaces the parent's success handling instead of calling super, so the course sign-up
     * success screen is not opened here. The reported price falls back to "0" when the order or
     * its purse amount is null. The coupon flag is "yes" only when couponDiscount is above zero.
     */
    @Override
    public void paySuccess() {
        //乐器类型
        AnalyticsManager.dispatchEvent(this, EventCatalog.paymentOrder, "INSTRUMENTATION",
                AnalyticsManager.takeParam("乐器类型", false),
                "成交价", order != null && order.getPurseAmount() != null ? String.valueOf(order.getPurseAmount().getValue()) : "0",
                "是否使用优惠券", couponDiscount.doubleValue() > 0 ? "是" : "否");
        isPaySuccess = true;
        LiveApiClient.getInstance().getLiveInfo(this, scheduleId,
                new OkHttpRequestCallBack<LiveInfoResponse>() {
                    @Override
                    public void onBizSuccess(LiveInfoResponse liveInfoResponse) {
                        startActivity(IntentUtils.getLiveCourseIntent(CourseAuditionSignUpActivity.this, liveInfoResponse));
                    }
                }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(final TuoResult response) {
                        finish();
                    }
                }), this);
    }
}
