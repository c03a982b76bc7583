/*
 * Runs an order-confirmation screen. Subclasses send the pre-order and confirm requests and give a
 * business type; the activity shows the returned order, lets the user pick a coupon, turn wallet
 * balance on or off and choose a payment channel, then pays. onCreate wires the views with the
 * controls disabled, and initData fetches the pre-order. resolve(PrePayOrder) stores the order and
 * its amounts, draws the course data, enables the controls and applies any preselected coupon.
 * update recomputes and redraws the amount due whenever an input changes. On confirm, the screen
 * either finishes at once or hands the response to a payment object from PayFactory; onDestroy
 * asks the server to cancel an order that was not paid.
 */
package com.beltetor.solo.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.TextEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.live.models.http.PayCancelRequest;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.live.models.http.PrePayOrder;
import com.beltetor.solo.live.models.http.PrePayOrderDesc;
import com.beltetor.solo.live.models.http.PrePayOrderItemInfo;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.live.views.room.view.SignUpServiceView;
import com.beltetor.solo.live.widget.CommonOrderInfoView;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.pay.PayCallback;
import com.beltetor.solo.pay.PayFactory;
import com.beltetor.solo.pay.PayOrderBase;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;

import java.text.DecimalFormat;
import java.util.List;

public abstract class CommonSignUpActivity extends LiveActionBar {
    /**
     * Summary row that shows the last entry of the order description list; the other entries
     * become rows inside courseInfoContainer.
     */
    private ExpandSettingItemView courseAllCost;
    /**
     * Two-decimal formatter created in initData before the first request, so it is ready when
     * update first formats amounts.
     */
    private DecimalFormat df;
    /**
     * Currency label from the order amount's measure type, put in front of every amount update
     * shows.
     */
    private String RMB;
    /**
     * price is the order total and purchase the wallet balance. changeCost is the part of the
     * balance that can be applied, and priceRemain is what is still due. resolve sets all four and
     * update recomputes the last two.
     */
    private Double changeCost, price, priceRemain, purchase;
    /**
     * Coupon amount that update subtracts from price; it is also read by the analytics event in
     * showPayRetryDialog.
     */
    protected Double couponDiscount;
    private String couponDescribe;
    /**
     * Request code passed to the coupon picker and matched again in onActivityResult.
     */
    private final int REQUEST_CODE_COUPON_CHOOSE = 1;

    /**
     * Views looked up in initView and exposed to subclasses as protected fields; this class does
     * nothing else with them.
     */
    protected SimpleDraweeView sdvVipForeverIcon;
    protected TextView tvVipForeverTitle;
    protected TextView tvVipForeverDes;
    protected SimpleDraweeView sdvVipForeverTag;
    protected SwitchButton sbVipForeverSwitch;
    protected TextView tvVipForeverMoney;
    protected FlexboxLayout flVipForeverService;
    protected RelativeLayout rlVipForeverContainer;

    /**
     * Payment channel code. update checks the row for 2, 1 or 200 and names the matching channel
     * on the button; any other value disables the button. The code is also sent to PayFactory and
     * in the cancel request.
     */
    protected int payWay = 2;
    /**
     * Mirrors the balance checkbox. It is set through usingPurchase and decides whether update
     * deducts changeCost.
     */
    protected boolean usePurchase = false;
    /**
     * Set once payment succeeds; onDestroy skips the cancel request when it is true.
     */
    protected boolean isPaySuccess = false;
    /**
     * Order code from the pre-order, replaced by the confirm response's order number before a
     * third-party payment. It is used by the cancel request and the feedback link.
     */
    private String orderNo = null;
    private SwipeRefreshLayout ptr_container;
    private LinearLayout courseInfoContainer;
    protected LinearLayout llService;
    private RelativeLayout rl_first_free;
    private CheckBox ckb_use_change;
    //优惠券
    protected RelativeLayout rel_ticket;
    private TextView tv_change_num, tv_available_num, tv_coupon_desc, tv_change_cost, tv_need_to_pay, tv_no_purchase, tv_first_free_count;

    //提交订单
    protected LinearLayout llAliPay, llWechatPay, llJDPay;
    private CheckBox ckbAliPay, ckbWechatPay, ckbJDPay;
    private Button btn_pay;
    protected UserCouponInfoResponse mCoupon;
    protected PrePayOrder order;
    /**
     * Current payment handler. It is destroyed before a new one is created and again in onDestroy.
     */
    private PayOrderBase payAbstractModel;
    /**
     * Retry dialog, built on first use and then reused.
     */
    private PlainCustomAlertDialog mPayNotMatchDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_course_sign_up);
        setCenterText("确认订单");
        // initView must run before initData, because the pre-order callback writes into the views
        // it looks up.
        initView();
        initData();
    }

    /**
     * Sends the confirm request and reports to the callback. signUpConfirm only calls it once an
     * order has loaded.
     */
    public abstract void doSignUpConfirm(OkHttpRequestCallBack<PayOrderConfirmResponse> callBack);

    /**
     * Sends the pre-order request. It is called from initData and on pull-to-refresh, always with
     * prePayOrderCallback.
     */
    public abstract void doPreSignUp(OkHttpRequestCallBack<PrePayOrder> callBack);

    /**
     * Business type passed to PayFactory together with payWay to choose the payment handler.
     */
    public abstract int getBizType();

    /**
     * Looks up every view and attaches listeners. Each listener only records state and calls
     * update or a request method; the totals are computed in update.
     */
    private void initView() {
        sdvVipForeverIcon = (SimpleDraweeView) findViewById(R.id.sdv_vip_forever_icon);
        tvVipForeverTitle = (TextView) findViewById(R.id.tv_vip_forever_title);
        tvVipForeverDes = (TextView) findViewById(R.id.tv_vip_forever_des);
        sdvVipForeverTag = (SimpleDraweeView) findViewById(R.id.sdv_vip_forever_tag);
        sbVipForeverSwitch = (SwitchButton) findViewById(R.id.sb_vip_forever_switch);
        tvVipForeverMoney = (TextView) findViewById(R.id.tv_vip_forever_money);
        flVipForeverService = (FlexboxLayout) findViewById(R.id.fl_vip_forever_service);
        rlVipForeverContainer = (RelativeLayout) findViewById(R.id.rl_vip_forever_container);


        ptr_container = (SwipeRefreshLayout) findViewById(R.id.ptr_container);
        courseInfoContainer = (LinearLayout) findViewById(R.id.ll_course_info);
        courseAllCost = (ExpandSettingItemView) findViewById(R.id.course_all_cost);
        rel_ticket = (RelativeLayout) findViewById(R.id.rel_ticket);
        llAliPay = (LinearLayout) findViewById(R.id.ll_ali_pay);
        llWechatPay = (LinearLayout) findViewById(R.id.ll_wechat_pay);
        llJDPay = (LinearLayout) findViewById(R.id.ll_jd_pay);
        tv_change_num = (TextView) findViewById(R.id.tv_change_num);
        tv_change_cost = (TextView) findViewById(R.id.tv_change_cost);
        tv_need_to_pay = (TextView) findViewById(R.id.tv_need_to_pay);
        tv_no_purchase = (TextView) findViewById(R.id.tv_no_purchase);
        tv_available_num = (TextView) findViewById(R.id.tv_available_num);
        tv_coupon_desc = (TextView) findViewById(R.id.tv_coupon_desc);
        ckb_use_change = (CheckBox) findViewById(R.id.ckb_use_change);
        ckbAliPay = (CheckBox) findViewById(R.id.ckb_ali_pay);
        ckbWechatPay = (CheckBox) findViewById(R.id.ckb_wechat_pay);
        ckbJDPay = (CheckBox) findViewById(R.id.ckb_jd_pay);

        rl_first_free = (RelativeLayout) findViewById(R.id.rl_first_free);
        tv_first_free_count = (TextView) findViewById(R.id.tv_first_free_count);
        llService = (LinearLayout) findViewById(R.id.ll_service);
        btn_pay = (Button) findViewById(R.id.btn_pay);
        btn_pay.setTextColor(DisplayUtils.getColorValue(this, R.color.color_10));
        rel_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponChoose();
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 500 ms of the last one are dropped so a double tap does not send two
                // confirm requests; taps while the activity is not visible are ignored too.
                if (!ClickUtil.isFastClick(500)) {
                    if (CommonSignUpActivity.this.isCurrentActivityVisible) {
                        signUpConfirm();
                    }
                }
            }
        });
        // Fires both for user taps and for the setChecked call in resolve; either way it stores
        // the flag and redraws the totals.
        ckb_use_change.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                usingPurchase(isChecked);
            }
        });
        //支付方式
        llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each payment row only stores its code; update then sets all three checkboxes and
                // the button label from payWay.
                payWay = 1;
                update();
            }
        });
        llWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = 2;
                update();
            }
        });
        llJDPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = 200;
                update();
            }
        });
        // Pull-to-refresh reissues the pre-order request. resolve disables it after the first
        // successful load, so it serves only to retry a failed load.
        ptr_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The controls start disabled because update, the coupon picker and confirm all read
        // order, which is null until resolve runs.
        enableUI(false);
    }

    /**
     * Shared by the first load and every refresh. A successful result goes to resolve, and the
     * progress indicator is hidden after the screen is drawn.
     */
    private OkHttpRequestCallBack<PrePayOrder> prePayOrderCallback = new OkHttpRequestCallBack<PrePayOrder>() {
        @Override
        public void onBizSuccess(PrePayOrder data) {
            resolveOrder(data);
        }

        public void resolveOrder(PrePayOrder data) {
            CommonSignUpActivity.this.resolve(data);
            hideProgress();
        }

        @Override
        public void onBizFailure(TuoResult bizResult) {
            hideProgress();
            // A business failure means there is no order to pay. The server message is shown with
            // the cancel button hidden, and either button closes the activity.
            CustomAlertDialog dialog = DialogHelper2.showAlertDialogDefaultTitle(CommonSignUpActivity.this, bizResult.getMsg(), new CustomAlertDialog.CustomDialogClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog dialog) {
                    finish();
                    dialog.dismiss();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog dialog) {
                    finish();
                    dialog.dismiss();
                }
            });
            dialog.setCancelVisible(false);
            dialog.show();
        }

        @Override
        public void onSystemFailure(String s1, String s2) {
            CommonSignUpActivity.this.hideProgress();
            ToastHelper.showErrorToast("获取订单信息失败，请下拉刷新");
        }
    };

    protected void initData() {
        df = new DecimalFormat("0.00");
        showProgress();
        // The progress indicator shown here is hidden by whichever callback method runs.
        doPreSignUp(prePayOrderCallback);

    }

    /**
     * On success it passes the response to resolve(PayOrderConfirmResponse) and leaves the
     * progress indicator shown until the payment outcome is known. On failure it keeps the base
     * handling and then hides the indicator.
     */
    private OkHttpRequestCallBack<PayOrderConfirmResponse> payConfirmCallback = new OkHttpRequestCallBack<PayOrderConfirmResponse>() {
        @Override
        public void onBizSuccess(PayOrderConfirmResponse data) {
            resolveConfirm(data);
        }

        public void resolveConfirm(PayOrderConfirmResponse data) {
            CommonSignUpActivity.this.resolve(data);
        }

        @Override
        public void onBizFailure(TuoResult bizResult) {
            super.onBizFailure(bizResult);
            hideProgress();
        }


        @Override
        public void onSystemFailure(String skipCode, String errorMessage) {
            super.onSystemFailure(skipCode, errorMessage);
            hideProgress();
        }
    };


    /**
     * Shows a deduction row as a minus sign, ¥ and the free amount when the order has one, and
     * hides the row otherwise; update subtracts the same amount.
     */
    private void resolveFirstFree() {
        if (order.getFreeAmount() != null) {
            rl_first_free.setVisibility(View.VISIBLE);
            tv_first_free_count.setText("-\u00A5" + order.getFreeAmount().getPriceValue());
        } else {
            rl_first_free.setVisibility(View.GONE);
        }
    }

    private void resolve(PrePayOrder prePayOrder) {
        this.order = prePayOrder;
        orderNo = prePayOrder.getOrderCode();

        RMB = prePayOrder.getAmount().getMeasure().getTypeName();
        price = prePayOrder.getAmount().getPriceValue();
        purchase = prePayOrder.getPurseAmount().getPriceValue();
        // Derived values are reset so a reloaded order is not affected by earlier coupon or
        // balance state.
        changeCost = 0d;
        priceRemain = 0d;
        couponDiscount = 0d;
        couponDescribe = "不使用";

        // A positive balance pre-checks the box. If the box was unchecked, its listener runs
        // update right away, which works because order and the amounts are already set.
        if (purchase > 0) {
            ckb_use_change.setChecked(true);
        }

        resolveCourseData(prePayOrder);
        resolveFirstFree();
        // Draws the totals before the controls are enabled, so the first thing the user can tap
        // already shows correct amounts.
        update();

        // 更新成功才能支付
        enableUI(true);
        // Refresh is turned off once an order has loaded.
        ptr_container.setEnabled(false);

        //有优惠券id传入  处理优惠券id
        if (order.getSelectedCouponId() != null && CollectionUtils.isNotEmpty(order.getCouponInfos())) {
            for (UserCouponInfoResponse userCoupon : order.getCouponInfos()) {
                if (userCoupon.getId() != null && userCoupon.getId().longValue() == order.getSelectedCouponId().longValue()) {
                    mCoupon = userCoupon;
                    break;
                }
            }
        } else {
            //没有优惠券id传入  不使用优惠券
            mCoupon = null;
        }
        // Applies the chosen coupon, or the no-coupon state, and runs update again.
        useCoupon();
    }

    /**
     * Protected so subclasses can change how the service rows and course rows are built from the
     * order.
     */
    protected void resolveCourseData(PrePayOrder prePayOrder) {
        if (CollectionUtils.isNotEmpty(prePayOrder.getOrderServiceDescList())) {
            llService.setVisibility(View.VISIBLE);
            // Old rows are removed first so a reload does not add duplicates.
            llService.removeAllViews();
            List<PrePayOrderDesc> descList = prePayOrder.getOrderServiceDescList();
            for (int i = 0; i < descList.size(); i++) {
                PrePayOrderDesc desc = descList.get(i);
                // Null entries in the service list are skipped instead of producing empty rows.
                if (desc == null) {
                    continue;
                }
                SignUpServiceView serviceView = new SignUpServiceView(this);
                serviceView.setServiceInfo(desc.getIcon(), desc.getLabel(), desc.getValue());
                llService.addView(serviceView);
            }
        } else {
            llService.setVisibility(View.GONE);
        }
        //课程信息
        if (CollectionUtils.isEmpty(prePayOrder.getOrderItemInfoList())
                && CollectionUtils.isEmpty(prePayOrder.getOrderDescList())) {
            courseInfoContainer.setVisibility(View.GONE);
            courseAllCost.setVisibility(View.GONE);
        } else {
            courseInfoContainer.setVisibility(View.VISIBLE);
            courseInfoContainer.removeAllViews();
            if (!CollectionUtils.isEmpty(prePayOrder.getOrderItemInfoList())) {
                for (PrePayOrderItemInfo itemInfo :
                        prePayOrder.getOrderItemInfoList()) {
                    CommonOrderInfoView courseInfo = new CommonOrderInfoView(this);
                    courseInfo.setCourseCover(itemInfo.getCoverPath());
                    courseInfo.setCourseName(itemInfo.getTitle());
                    // A null description is shown as an empty string.
                    courseInfo.setDes(itemInfo.getDes() == null ? "" : itemInfo.getDes());
                    courseInfoContainer.addView(courseInfo, new LinearLayout.LayoutParams(LinearLayout
                            .LayoutParams.MATCH_PARENT, DisplayUtils.getDimensionPx(R.dimen.dp_100)));
                }
            }

            if (!CollectionUtils.isEmpty(prePayOrder.getOrderDescList())) {
                courseAllCost.setVisibility(View.VISIBLE);
                List<PrePayOrderDesc> descList = prePayOrder.getOrderDescList();
                // Every entry except the last becomes a 30dp row in the course container, and the
                // last goes into the summary row. For example, three entries give two rows plus
                // the summary.
                for (int i = 0; i < descList.size() - 1; i++) {
                    PrePayOrderDesc desc = descList.get(i);
                    ExpandSettingItemView childItem = new ExpandSettingItemView(this);
                    childItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getDimensionPx(R.dimen.dp_30)));
                    childItem.setLeftContent(desc.getLabel());
                    childItem.setLeftTextSize(DisplayUtils.getDimensionPx(R.dimen.sp_12));
                    childItem.setLeftTextColor(DisplayUtils.getColorValue(R.color.color_12));
                    childItem.setRightContent(desc.getValue());
                    childItem.setRightTextSize(DisplayUtils.getDimensionPx(R.dimen.sp_12));
                    childItem.setRightTextColor(DisplayUtils.getColorValue(R.color.color_1));
                    childItem.hideLine();
                    courseInfoContainer.addView(childItem);
                }

                PrePayOrderDesc desc = descList.get(descList.size() - 1);
                courseAllCost.setLeftContent(desc.getLabel());
                courseAllCost.setRightContent(desc.getValue());
                courseAllCost.setRightTextColor(DisplayUtils.getColorValue(R.color.color_1));
            } else {
                courseAllCost.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles the confirm response: status 1 finishes through paySuccess without a payment
     * handler, and any other status starts a third-party payment.
     */
    private void resolve(PayOrderConfirmResponse confirmResponse) {
        if (confirmResponse.getStatus() == 1) {
            //支付成功，无需第三方
            hideProgress();
            isPaySuccess = true;
            paySuccess();
        } else {
            //调用第三方支付
            orderNo = confirmResponse.getOrderNo();
            // An existing handler from an earlier confirm is destroyed before a new one replaces
            // it.
            if (payAbstractModel != null) {
                payAbstractModel.onDestroy();
            }
            // PayFactory picks the handler from the business type and payWay. Each callback hides
            // the progress indicator that signUpConfirm showed.
            payAbstractModel = PayFactory.create(getBizType(), payWay, this, new PayCallback() {
                @Override
                public void onPaySuccess(ThirdPayOrRechargeSuccessResponse data) {
                    hideProgress();
                    isPaySuccess = true;
                    paySuccess();
                }

                @Override
                public void onPayFailure() {
                    hideProgress();
                }

                //系统故障
                @Override
                public void onSystemError() {
                    hideProgress();
                    // On a system error, a dialog offers a retry, handled by
                    // retryOrderOnClickListener.
                    DialogHelper2.showIconAlertDialog(CommonSignUpActivity.this, R.drawable.training_pay_failure, R.drawable.icon_close,
                            getString(R.string.pointRetryTitle), getString(R.string.pointRetryMessage), "重试", retryOrderOnClickListener).show();
                }

                //支付未成功
                @Override
                public void onPayPending() {
                    hideProgress();
                    showPayRetryDialog();
                }
            });
            // The confirm response is handed to the handler before startPay is called.
            payAbstractModel.setConfirmResponse(confirmResponse);
            payAbstractModel.startPay();
        }
    }

    /**
     * Shown when the payment result is still pending. The analytics event is sent only when the
     * dialog is first built, because it sits inside the null check; it reports the purse amount,
     * or "0" without an order, and whether couponDiscount is positive.
     */
    private void showPayRetryDialog() {
        if (mPayNotMatchDialog == null) {
            AnalyticsManager.dispatchEvent(this, EventCatalog.paymentOrder, "INSTRUMENTATION", AnalyticsManager.takeParam("乐器类型", false), "成交价", order != null && order.getPurseAmount() != null ? String.valueOf(order.getPurseAmount().getValue()) : "0", "是否使用优惠券", couponDiscount > 0 ? "是" : "否");
            mPayNotMatchDialog = new PlainCustomAlertDialog.Builder(this)
                    .setMessage("未能获取支付结果，请刷新重试")
                    .setCanceledOnTouchOutside(false)
                    .setCancelText("刷新")
                    .setCancelColor(R.color.color_13)
                    .setConfirmText("遇到问题")
                    .setConfirmColor(R.color.color_1)
                    .setClickListener(new PlainCustomAlertDialog.PlainDialogClickListener() {
                        @Override
                        public void onConfirmClick(PlainCustomAlertDialog dialog) {
                            // The help button opens the FAQ route with a feedback anchor that
                            // contains the current orderNo.
                            Router.buildPostcard("/user/mine_setting_faq").withString("urlExtra", "#/feedback/6?orderId=" + orderNo).navigation();
                            mPayNotMatchDialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(PlainCustomAlertDialog dialog) {
                            // The refresh button dismisses the dialog and asks the payment handler
                            // to verify the payment again.
                            mPayNotMatchDialog.dismiss();
                            if (payAbstractModel != null) {
                                showProgress();
                            }
                            payAbstractModel.retryVerify();
                        }
                    }).create();
        }
        mPayNotMatchDialog.show();
    }

    private void showCouponChoose() {
        // Sends the order's coupon list to the picker, whose result comes back with
        // REQUEST_CODE_COUPON_CHOOSE. This needs order, which is why rel_ticket stays disabled
        // until resolve.
        Router.buildPostcard("/live/coupon_select").withSerializable("coupons", order.getCouponInfos()).navigation(this, REQUEST_CODE_COUPON_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_COUPON_CHOOSE) {
            // A picker result without a "coupon" extra gives null here, which useCoupon treats as
            // no coupon.
            mCoupon = (UserCouponInfoResponse) data.getSerializableExtra("coupon");
            useCoupon();
        } else if (1024 == resultCode) {
            String jdPayResult = data.getStringExtra("jdpay_Result");
            EventBusUtils.post(new TextEvent(jdPayResult));
        }
    }

    /**
     * Builds the coupon label and applies the amount. Type 0 adds "元" after the amount and type 1
     * adds "折", each followed by the coupon name; the "0.##" pattern turns 10.50 into "10.5". The
     * amount applied always comes from mCoupon.getAmount(), even when couponInfo is null and the
     * label stays empty.
     */
    private void useCoupon() {
        String content = "";
        if (mCoupon == null) {
            useCoupon("不使用", 0d);
        } else {
            CouponInfoResponse couponInfo = mCoupon.getCouponInfo();
            if (couponInfo != null) {
                DecimalFormat df = new DecimalFormat("0.##");
                if (couponInfo.getType() == 0) {
                    content = df.format(couponInfo.getAmount()) + "元" + couponInfo.getName();
                } else if (1 == couponInfo.getType()) {
                    content = df.format(couponInfo.getAmount()) + "折" + couponInfo.getName();
                } else if (3 == couponInfo.getType()) {
                    content = "不使用";
                } else if (2 == couponInfo.getType()) {
                    content = "试听券";
                }
            }
            useCoupon(content, mCoupon.getAmount().getPriceValue());
        }
    }

    /**
     * Records the checkbox state and recomputes the totals.
     */
    private void usingPurchase(boolean success) {
        usePurchase = success;
        update();
    }

    /**
     * Stores the coupon amount and label; update recomputes priceRemain from them.
     */
    private void useCoupon(String content, Double couponAmount) {
        couponDiscount = couponAmount;
        couponDescribe = content;
        update();
    }

    /**
     * Example: price 100, coupon 20 and free amount 10 leave 70. With a balance of 30, changeCost
     * is 30, and with the balance on, 40 is due. With a balance of 100, changeCost is 70, 0 is
     * due, the button reads "零钱支付" and the payment rows are hidden.
     */
    private void update() {
        priceRemain = price - couponDiscount;
        if (order.getFreeAmount() != null) {
            priceRemain = priceRemain - order.getFreeAmount().getPriceValue();
        }
        // Clamping at zero keeps a coupon larger than the price from giving a negative amount due
        // and a negative balance deduction.
        if (priceRemain < 0) {
            priceRemain = 0d;
        }
        //零钱抵扣不超过需要支付的钱数
        if (priceRemain > purchase) {
            changeCost = purchase;
        } else {
            changeCost = priceRemain;
        }
        if (usePurchase) {
            priceRemain = priceRemain - changeCost;
        }
        // With no balance, the checkbox and deduction amount are hidden and a no-balance label is
        // shown instead.
        if (purchase == 0) {
            tv_no_purchase.setVisibility(View.VISIBLE);
            ckb_use_change.setVisibility(View.GONE);
            tv_change_cost.setVisibility(View.GONE);
        }
        tv_coupon_desc.setText(couponDescribe);
        // The available-coupon count appears only when the order lists at least one coupon.
        if (order.getCouponInfos() != null && order.getCouponInfos().size() > 0) {
            tv_available_num.setVisibility(View.VISIBLE);
            tv_available_num.setText(getString(R.string.coupon_num, order.getCouponInfos().size()));
        }
        // Text and enabled state are reset each time, so a payWay that disabled the button earlier
        // does not keep it disabled.
        btn_pay.setText("确定");
        btn_pay.setEnabled(true);
        //需要支付的钱为0
        if (priceRemain == 0) {
            //需要支付的钱为0,零钱付款
            if (usePurchase && changeCost > 0) {
                btn_pay.setText("零钱支付");
            }
            //需要支付的钱为0,无需支付方式
            llWechatPay.setVisibility(View.GONE);
            llAliPay.setVisibility(View.GONE);
            llJDPay.setVisibility(View.GONE);
        } else {
            //需要支付的钱不为0，需要选择支付方式
            llWechatPay.setVisibility(View.VISIBLE);
            llAliPay.setVisibility(View.VISIBLE);
            llJDPay.setVisibility(View.VISIBLE);
            // The three checkboxes do not form a group, so each branch sets all three from payWay.
            if (payWay == 2) {
                //微信支付
                ckbWechatPay.setChecked(true);
                ckbAliPay.setChecked(false);
                ckbJDPay.setChecked(false);
                btn_pay.setText("去微信支付" + RMB + df.format(priceRemain));
            } else if (payWay == 1) {
                //支付宝支付
                ckbWechatPay.setChecked(false);
                ckbAliPay.setChecked(true);
                ckbJDPay.setChecked(false);
                btn_pay.setText("去支付宝支付" + RMB + df.format(priceRemain));
            } else if (payWay == 200) {
                //京东支付
                ckbWechatPay.setChecked(false);
                ckbAliPay.setChecked(false);
                ckbJDPay.setChecked(true);
                btn_pay.setText("去京东支付" + RMB + df.format(priceRemain));
            } else {
                btn_pay.setEnabled(false);
            }
        }
        // The balance text comes from the server's price description, while the two amounts below
        // are formatted locally with df.
        tv_change_num.setText("零钱余额 " + order.getPurseAmount().getPriceDesc());
        tv_change_cost.setText(RMB + df.format(changeCost));
        tv_need_to_pay.setText(RMB + df.format(priceRemain));
    }

    /**
     * Reissues the pre-order request and attaches a listener to prePayOrderCallback that stops the
     * refresh spinner once the callback has run.
     */
    private void refresh() {
        doPreSignUp(prePayOrderCallback);
        prePayOrderCallback.addAfterCallbackListener(new AfterCallbackListener() {
            @Override
            public void execute(TuoResult bizResult) {
                ptr_container.setRefreshing(false);
            }
        });
    }

    //确认
    private void signUpConfirm() {
        // Without a loaded order there is nothing to confirm, so only a toast asks the user to
        // refresh.
        if (order != null) {
            showProgress();
            doSignUpConfirm(payConfirmCallback);
        } else {
            ToastHelper.showErrorToast("订单获取失败,请刷新");
        }

    }

    /**
     * Turns all user-facing controls on or off together; it is called with false in initView and
     * with true after an order resolves.
     */
    private void enableUI(boolean success) {
        ckb_use_change.setEnabled(success);
        rel_ticket.setEnabled(success);
        btn_pay.setEnabled(success);
        llAliPay.setEnabled(success);
        llWechatPay.setEnabled(success);
        llJDPay.setEnabled(success);
    }

    /**
     * Protected so subclasses can extend it. It returns RESULT_OK with an "isPaySuccess" extra to
     * the caller and closes the screen.
     */
    protected void paySuccess() {
        isPaySuccess = true;
        Intent intent = new Intent();
        intent.putExtra("isPaySuccess", isPaySuccess);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // An order that loaded but was not paid gets a cancel request with the current payWay and
        // no callback; when orderNo is null no order ever loaded and nothing is sent.
        if (!isPaySuccess && orderNo != null) {
            PayCancelRequest request = new PayCancelRequest();
            request.setOrderCode(orderNo);
            request.setPayWay(payWay);
            LiveApiClient.getInstance().cancelPay(this, request, null, this);
        }
        // The payment handler is released before the activity is torn down.
        if (payAbstractModel != null) {
            payAbstractModel.onDestroy();
        }
        super.onDestroy();
    }

    //重试支付回调
    private CustomAlertDialog.CustomDialogClickListener retryOrderOnClickListener = new CustomAlertDialog.CustomDialogClickListener() {
        @Override
        public void onConfirmClicked(CustomAlertDialog dialog) {
            if (payAbstractModel != null) {
                payAbstractModel.retryVerify();
            }
            dialog.dismiss();
        }

        @Override
        public void onCancelClicked(CustomAlertDialog dialog) {
            dialog.dismiss();
        }
    };
}
