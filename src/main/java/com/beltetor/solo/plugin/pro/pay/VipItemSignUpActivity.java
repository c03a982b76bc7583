/*
 * Order-confirmation screen at /member/order_confirm that fills in the sign-up steps of the
 * inherited CommonSignUpActivity for a VIP purchase. doPreSignUp sends goodsId and skuId to
 * VipPayApi.prePay. The resulting PrePayOrder reaches resolveCourseData, which shows an optional
 * upgrade offer and sets skuId from the forever switch. Toggling that switch changes skuId again
 * and calls initData. doSignUpConfirm then sends the order, coupon, payment choices and skuId to
 * confirmPay, and paySuccess opens /member/order_result with skuId. skuId is shared state: intent
 * injection, resolveCourseData and onCheckedChanged write it, and the request and navigation
 * methods read it.
 */
package com.beltetor.solo.plugin.pro.pay;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.live.models.http.GoodsUpgradeSkuResponse;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.live.models.http.PrePayOrder;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.pay.api.VipPayApi;
import com.beltetor.solo.plugin.pro.pay.dto.VipSignUpConfirm;
import com.beltetor.solo.plugin.pro.pay.dto.VipSignUpRequest;
import com.beltetor.solo.plugin.pro.tracking.UpgradeTracker;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonSignUpActivity;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;

@Route(path = "/member/order_confirm")
public class VipItemSignUpActivity extends CommonSignUpActivity implements CompoundButton.OnCheckedChangeListener{

    /**
     * Filled from the "goodsId" and "skuId" intent extras by the injector. skuId can later be
     * replaced by the base or upgrade SKU of the offer.
     */
    @Autowired
    public long goodsId;
    @Autowired
    public long skuId;
    /**
     * Upgrade offer from the latest PrePayOrder. While it is null, toggling the switch leaves
     * skuId untouched and no price is tracked.
     */
    private GoodsUpgradeSkuResponse mGoodsUpgradeSkuResponse;

    @Override
    public void doPreSignUp(OkHttpRequestCallBack<PrePayOrder> httpRequestCallBack) {
        VipSignUpRequest vipSignUpRequest = new VipSignUpRequest();
        vipSignUpRequest.setGoodsId(goodsId);
        vipSignUpRequest.setSkuId(skuId);

        VipPayApi.getInstance().prePay(vipSignUpRequest, httpRequestCallBack, this);
    }

    @Override
    public void doSignUpConfirm(OkHttpRequestCallBack<PayOrderConfirmResponse> confirmResponse) {
        VipSignUpConfirm vipSignUpConfirm = new VipSignUpConfirm();
        // A coupon id is sent only when a coupon is selected. order.getOrderId() needs order to be
        // non-null, so this must run after an order exists.
        if (mCoupon != null) {
            vipSignUpConfirm.setUserCouponId(mCoupon.getId());
        }
        vipSignUpConfirm.setOrderId(order.getOrderId());
        vipSignUpConfirm.setGoodsId(goodsId);
        vipSignUpConfirm.setPayWay(payWay);
        vipSignUpConfirm.setUsePurse(usePurchase);
        vipSignUpConfirm.setSkuId(skuId);
        VipPayApi.getInstance().confirmPay(vipSignUpConfirm, confirmResponse, this);
    }

    @Override
    protected void paySuccess(){
        // The inherited success handling runs first. The result page then gets the current skuId,
        // which can be the upgrade SKU rather than the intent's value.
        super.paySuccess();

        Router.buildPostcard("/member/order_result")
                .withLong("skuId", skuId)
                .navigation();
    }

    @Override
    public int getBizType() {
        return 16;
    }

    @Override
    public void onBackPressed() {
        PlainCustomAlertDialog leaveDialog = new PlainCustomAlertDialog.Builder(this)
                .setMessage((CharSequence) "你还未完成支付，课程名额将不会保留，请尽快到「订单记录」中完成支付哦！")
                .setCancelText("继续支付")
                .setCancelColor(R.color.color_13)
                .setConfirmText("确定离开")
                .setConfirmColor(R.color.color_1)
                .setClickListener(new PlainCustomAlertDialog.PlainDialogClickListener() {
                    @Override
                    public void onConfirmClick(PlainCustomAlertDialog dialog) {
                        dialog.dismiss();
                        startActivity(IntentUtils.getSignUpOrderIntent(VipItemSignUpActivity.this));
                        finish();
                    }

                    @Override
                    public void onCancelClick(PlainCustomAlertDialog dialog) {
                        dialog.dismiss();
                    }
                }).create();
        // Not cancelable, so the dialog can only be closed through one of its two buttons.
        leaveDialog.setCancelable(false);
        leaveDialog.show();
    }

    @Override
    protected void resolveCourseData(PrePayOrder orderData) {
        // A null order returns before super runs, so the views and skuId keep their previous
        // state.
        if (orderData == null) {
            return;
        }

        super.resolveCourseData(orderData);

        mGoodsUpgradeSkuResponse = orderData.getGoodsUpgradeSkuResponse();
        Integer upgradeSkuSwitch = orderData.getUpgradeSkuSwitch();
        // The switch value is an Integer that may be null, so it is checked before unboxing. Only
        // the value 1 turns the switch on; null, 0 or any other value leaves it off.
        boolean isVipForeverOpen=(upgradeSkuSwitch!=null && 1 == orderData.getUpgradeSkuSwitch()) ;
        // The state is set before this activity is attached as listener, so the first sync doesn't
        // run onCheckedChanged. On later calls the earlier listener is still attached.
        sbVipForeverSwitch.setChecked(isVipForeverOpen);
        sbVipForeverSwitch.setOnCheckedChangeListener(this);

        if (mGoodsUpgradeSkuResponse != null) {

            // Example: with the switch on (1), skuId becomes getUpgradeSkuId(); otherwise it
            // becomes getBaseSkuId(). Without an offer, skuId keeps its earlier value.
            skuId = isVipForeverOpen ? mGoodsUpgradeSkuResponse.getUpgradeSkuId() : mGoodsUpgradeSkuResponse.getBaseSkuId();

            rlVipForeverContainer.setVisibility(View.VISIBLE);

            //图片
            if (!TextUtils.isEmpty(mGoodsUpgradeSkuResponse.getCover())) {
                FrescoImageUtil.load(sdvVipForeverIcon, mGoodsUpgradeSkuResponse.getCover());
            }
            if (!TextUtils.isEmpty(mGoodsUpgradeSkuResponse.getIcon())) {
                sdvVipForeverTag.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
                FrescoImageUtil.load(sdvVipForeverTag, mGoodsUpgradeSkuResponse.getIcon());
            }

            tvVipForeverTitle.setText(NullDefaults.nullToEmpty(mGoodsUpgradeSkuResponse.getName()));
            tvVipForeverDes.setText(NullDefaults.nullToEmpty(mGoodsUpgradeSkuResponse.getDes()));
            //价格
            if (mGoodsUpgradeSkuResponse.getUpgradeSkuPrice() != null) {
                tvVipForeverMoney.setText(NullDefaults.nullToEmpty(mGoodsUpgradeSkuResponse.getUpgradeSkuPrice().getCourseItemPrice(true)));
            }
            // The container is cleared before rows are added, so repeated calls don't duplicate
            // rows. One row is inflated per service, so three services give three rows. An empty
            // or null list hides the container.
            if (CollectionUtils.isNotEmpty(mGoodsUpgradeSkuResponse.getGoodsServiceList())) {
                flVipForeverService.setVisibility(View.VISIBLE);
                flVipForeverService.removeAllViews();
                for (int i = 0; i < mGoodsUpgradeSkuResponse.getGoodsServiceList().size(); i++) {
                    GoodsUpgradeSkuResponse.GoodsService goodsService = mGoodsUpgradeSkuResponse.getGoodsServiceList().get(i);
                    View vService = LayoutInflater.from(this).inflate(R.layout.vip_v_forever_service, null);
                    SimpleDraweeView sdv_icon = (SimpleDraweeView) vService.findViewById(R.id.sdv_icon);
                    TextView tv_des = (TextView) vService.findViewById(R.id.tv_des);
                    tv_des.setText(NullDefaults.nullToEmpty(goodsService.getTitle()));
                    FrescoImageUtil.load(sdv_icon, goodsService.getIcon());

                    flVipForeverService.addView(vService);
                }
            } else {
                flVipForeverService.setVisibility(View.GONE);
                flVipForeverService.removeAllViews();
            }
        } else {
            // The whole offer panel is hidden, though the switch state above was still set.
            rlVipForeverContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the forever switch is handled. The SKU swap is skipped when no offer was loaded.
        if (buttonView == sbVipForeverSwitch) {
            if(mGoodsUpgradeSkuResponse!=null){
                skuId = isChecked ? mGoodsUpgradeSkuResponse.getUpgradeSkuId() : mGoodsUpgradeSkuResponse.getBaseSkuId();
            }

            // Calls the inherited initData after skuId has been updated, so whatever it reads sees
            // the new SKU.
            initData();

            // The tracking event runs only when an upgrade price is present. The same price value
            // is logged with the escalation call when the switch is on and the abolish call when
            // it is off.
            if (mGoodsUpgradeSkuResponse != null && mGoodsUpgradeSkuResponse.getUpgradeSkuPrice() != null) {
                Double upgradePrice = mGoodsUpgradeSkuResponse.getUpgradeSkuPrice().getValue();
                if (isChecked) {
                    UpgradeTracker.getInstance().logEscalationPrice(this, upgradePrice);
                } else {
                    UpgradeTracker.getInstance().logAbolishEscalationPrice(this, upgradePrice);
                }
            }
        }
    }
}
