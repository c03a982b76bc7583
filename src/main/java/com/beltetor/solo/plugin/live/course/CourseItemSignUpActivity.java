/*
 * Payment screen for one course item, built on CommonSignUpActivity. doPreSignUp creates the order
 * from courseId and skuId. doSignUpConfirm then submits that order's id together with the chosen
 * coupon, payment way and purse flag. After payment, the sign-up success screen opens. Pressing
 * back asks for confirmation before leaving.
 */
package com.beltetor.solo.plugin.live.course;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseSignUpConfirm;
import com.beltetor.solo.live.models.http.CourseSignUpRequest;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.live.models.http.PrePayOrder;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.widget.LivePlainCustomAlertDialog;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonSignUpActivity;

@Description(name = "【直播课】支付界面")
@Route(path = "/live/course_item_sign_up")
public class CourseItemSignUpActivity extends CommonSignUpActivity {
    /**
     * -1 marks a missing course id.
     */
    @Autowired
    protected long courseId = -1;
    @Autowired
    protected long skuId;

    @Override
    public void doPreSignUp(OkHttpRequestCallBack<PrePayOrder> callBack) {
        CourseSignUpRequest request = new CourseSignUpRequest();
        request.setCourseItemId(courseId);
        request.setSkuId(skuId);
        LiveApiClient.getInstance().signUpCourse(this, request, callBack, this);
    }

    /**
     * Requires order to be set, which means pre-sign-up has already succeeded, or getOrderId
     * throws. A coupon id is sent only when a coupon is selected.
     */
    @Override
    public void doSignUpConfirm(OkHttpRequestCallBack<PayOrderConfirmResponse> callBack) {
        CourseSignUpConfirm confirm = new CourseSignUpConfirm();
        if (mCoupon != null) {
            confirm.setUserCouponId(mCoupon.getId());
        }
        confirm.setOrderId(order.getOrderId());
        confirm.setCourseItemId(courseId);
        confirm.setPayWay(payWay);
        confirm.setUsePurse(usePurchase);
        confirm.setSkuId(skuId);
        LiveApiClient.getInstance().confirmCourseSignUp(this, confirm, callBack, this);
    }

    /**
     * Runs the base success handling first, then opens the success screen for this course and sku.
     */
    @Override
    public void paySuccess() {
        super.paySuccess();
        startActivity(IntentUtils.getCourseSignUpSuccessIntent(this, courseId, skuId));
    }

    @Override
    public int getBizType() {
        return 13;
    }

    /**
     * super.onBackPressed is not called, so back never closes the screen directly. "确定离开" opens
     * the order list and finishes, while "继续支付" only dismisses the dialog. Touching outside the
     * dialog does not dismiss it.
     */
    @Override
    public void onBackPressed() {
        new LivePlainCustomAlertDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setDialogMessage("你还未完成支付，课程名额将不会保留，请尽快到「订单记录」中完成支付哦！")
                .setCancelText("继续支付")
                .setCancelTextColor(R.color.color_orange)
                .setConfirmText("确定离开")
                .setConfirmTextColor(R.color.color_1)
                .setButtonListener(new LivePlainCustomAlertDialog.ButtonListener() {
                    @Override
                    public void onConfirm(LivePlainCustomAlertDialog dialog) {
                        dialog.dismiss();
                        startActivity(IntentUtils.getSignUpOrderIntent(CourseItemSignUpActivity.this));
                        finish();
                    }

                    @Override
                    public void onCancel(LivePlainCustomAlertDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }
}
