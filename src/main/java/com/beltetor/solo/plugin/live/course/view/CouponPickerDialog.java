/*
 * Shows a picker dialog that lists coupons for one course and lets the user claim one by tapping
 * it. The constructor inflates the layout, styles the selector, registers the dialog itself as the
 * click listener for every coupon item, and then starts an asynchronous load. When the list
 * arrives, showCoupons fills the selector and tags each item view with its coupon, so onClick can
 * read the coupon back and send a claim request. A tap on the root layout dismisses the dialog.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.view.View;

import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.live.models.http.CouponReceiveRequest;
import com.beltetor.solo.live.models.http.CouponReceiveResponse;
import com.beltetor.solo.live.models.http.CourseItemTeacherSummaryResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.selfwidget.BasePicker;
import com.beltetor.solo.selfwidget.BaseSelector;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.List;

public class CouponPickerDialog extends BasePicker implements View.OnClickListener{

    private BaseSelector couponSelector;
    private Long courseId;
    private CourseItemTeacherSummaryResponse teacherSummary;

    public CouponPickerDialog(Context context,Long courseId,CourseItemTeacherSummaryResponse teacherSummary) {
        super(context);
        setContentView(R.layout.dlg_coupon_picker);
        this.courseId = courseId;
        this.teacherSummary = teacherSummary;
        couponSelector = (BaseSelector) findViewById(R.id.selector_coupon);
        couponSelector.setTitle("领取讲师优惠券");
        couponSelector.setTitleColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.deepSplitColor));
        // Item clicks land in onClick below, which depends on each item's tag being the
        // CouponInfoResponse set in showCoupons.
        couponSelector.registerItemClickListener(this);
        loadCoupons();
        findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override public void onClick(View v) {
        // The tag is the coupon attached in showCoupons. A null remaining count does not block the
        // claim; only an explicit 0 stops here with an error toast and no request.
        final CouponInfoResponse couponInfoResponse = (CouponInfoResponse) v.getTag();
        if (couponInfoResponse.getPersonalLeftGetCount() != null && couponInfoResponse.getPersonalLeftGetCount() == 0) {
            ToastHelper.showErrorToast("优惠券余量不足");
            return;
        }
        CouponReceiveRequest request = new CouponReceiveRequest();
        request.setCouponId(couponInfoResponse.getCouponId());
        request.setBizSubjectId(couponInfoResponse.getBizSubjectId());
        request.setUserId(UserSession.getInstance().getTokenUserId());
        request.setPageName("直播课程详情页");
        // On success a toast is shown and the dialog closes; the registered after-callback
        // listener calls loadCoupons again to refresh the list.
        LiveApiClient.getInstance().receiveCoupon(getContext(), request, new OkHttpRequestCallBack<CouponReceiveResponse>() {
            @Override public void onBizSuccess(CouponReceiveResponse result) {
                ToastHelper.showTitleToast("领取成功");
                dismiss();
            }
        }.addAfterCallbackListener(new AfterCallbackListener() {
            @Override public void execute(TuoResult tuoResult) {
                loadCoupons();
            }
        }));

    }

    private void loadCoupons() {
        LiveApiClient.getInstance().listCoupons(getContext(), courseId, new OkHttpRequestCallBack<List<CouponInfoResponse>>() {
            @Override public void onBizSuccess(List<CouponInfoResponse> result) {
                showCoupons(result);
            }
        });
    }

    private void showCoupons(List<CouponInfoResponse> result) {
        // A null or empty response leaves the current items untouched. Otherwise the old items are
        // cleared first, so a reload after a claim does not duplicate entries.
        if (CollectionUtils.isNotEmpty(result)) {
            couponSelector.clearSelection();
            for (CouponInfoResponse couponInfoResponse : result) {
                ISelectorCouponImpl iSelectorCoupon = new ISelectorCouponImpl(getContext(),couponInfoResponse);
                iSelectorCoupon.setTag(couponInfoResponse);
                couponSelector.addSelection(iSelectorCoupon);
            }
        }
    }
}
