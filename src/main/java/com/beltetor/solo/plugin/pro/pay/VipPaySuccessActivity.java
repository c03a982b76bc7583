/*
 * Payment result screen at /member/order_result. onCreate sets the layout and title, wires the
 * plan button, then asks VipPayApi for purchase details for the injected skuId using VipConfig's
 * path. handlePurchaseResponse stores the reply, posts a TrainingIdsEvent, and for study-plan
 * purchases opens VipTeacherClassCodeActivity and finishes. The button uses the stored reply to
 * choose between a level-test dialog, an H5 plan page and the teacher QR code route.
 */
package com.beltetor.solo.plugin.pro.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.TrainingIdsEvent;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.class_guide.VipTeacherClassCodeActivity;
import com.beltetor.solo.plugin.pro.config.VipConfig;
import com.beltetor.solo.plugin.pro.pay.api.VipPayApi;
import com.beltetor.solo.plugin.pro.pay.dto.VipItemPurchaseSuccessResponse;
import com.beltetor.solo.plugin.pro.pay.view.VipLevelTestWarnDialog;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.discover.Html5Activity;

@Route(path = "/member/order_result")
public class VipPaySuccessActivity extends CommonActionBar {
    @Autowired
    public long skuId;

    private Button btn_myPlan;
    /**
     * Stays null until the request succeeds. Clicks on the plan button before then do nothing.
     */
    private VipItemPurchaseSuccessResponse vipItemPurchaseSuccessResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_pay_success);
        supportReturn();
        setCenterText("购买");

        initView();
        initCallBack();
    }

    private void initView(){
        btn_myPlan = (Button) findViewById(R.id.btn_myPlan);
        btn_myPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vipItemPurchaseSuccessResponse != null) {
                    // A getHasGrading of 0 shows the level-test dialog with the category name,
                    // category id and plan id, and the screen stays open.
                    if (vipItemPurchaseSuccessResponse.getHasGrading() == 0) {//无测试
                        VipLevelTestWarnDialog dialog = new VipLevelTestWarnDialog();
                        dialog.setTestParams(vipItemPurchaseSuccessResponse.getCategoryName(),vipItemPurchaseSuccessResponse.getCategoryId(),vipItemPurchaseSuccessResponse.getPlanId());
                        dialog.show(getFragmentManager(), "");
                    } else {
                        // 有测试
                        if (vipItemPurchaseSuccessResponse.getHasStudyPlanModel() == 0) {
                            Html5Activity.startH5(EnvironmentUtils.getServerHost() + String.format("/activity/vip-exam/plan.html?categoryId=%d", vipItemPurchaseSuccessResponse.getCategoryId()) + "&planId=" + vipItemPurchaseSuccessResponse.getPlanId());
                            finish();
                        }else {
                            Router.buildPostcard("/member/bought_class_teacher_qrcode")
                                    .withLong("categoryId", vipItemPurchaseSuccessResponse.getCategoryId())
                                    .withLong("planId", vipItemPurchaseSuccessResponse.getPlanId())
                                    .withInt("isBoughtResult", 0)
                                    .navigation();
                        }
                    }
                }
            }
        });

    }

    private void initCallBack() {
        // Only onBizSuccess is overridden, so any other outcome is handled by
        // OkHttpRequestCallBack's own behaviour and leaves the stored reply null.
        VipPayApi.getInstance().getPurchaseSuccess(
                VipConfig.getInstance().getPurchaseSuccessPath(), skuId, new OkHttpRequestCallBack<VipItemPurchaseSuccessResponse>() {
                    @Override
                    public void onBizSuccess(VipItemPurchaseSuccessResponse bizResult) {
                        handlePurchaseResponse(bizResult);
                    }
                }, this);

    }

    public void handlePurchaseResponse(VipItemPurchaseSuccessResponse purchaseResponse){
        this.vipItemPurchaseSuccessResponse = purchaseResponse;

        // Maps the reply onto the event's ids: first is the user, second the goods, third the SKU,
        // and level the goods type. The event is then posted through EventBusUtils.
        TrainingIdsEvent trainingIdsEvent = new TrainingIdsEvent();
        trainingIdsEvent.setSecondId(purchaseResponse.getGoodsId());
        trainingIdsEvent.setThirdId(purchaseResponse.getSkuId());
        trainingIdsEvent.setLevel(purchaseResponse.getGoodsType());
        trainingIdsEvent.setFirstId(purchaseResponse.getUserId());
        EventBusUtils.post(trainingIdsEvent);

        // Only the value 1 opens the teacher class-code page with flag 1 and finishes this screen;
        // other values leave it open for the plan button.
        if(purchaseResponse.getHasStudyPlanModel()==1) {
            VipTeacherClassCodeActivity.start(VipConfig.getInstance().getBoughtTeacherPath(), purchaseResponse.getCategoryId(), purchaseResponse.getPlanId(),1);
            finish();
        }

    }
}
