/*
 * Retry dialog for a reward payment that failed. Confirm resends a copied RewardRequest through
 * RewardManager.confirmReward, and the callback built in prepareRequest handles the outcome.
 * Success posts a GiftOrderEvent tagged with the request type, closes the dialog and shows a
 * toast. A business failure may show a low-balance alert linking to the purse screen, followed by
 * a reward toast or the base handling, depending on the request type. A system failure replaces
 * this dialog with a new reward dialog from DialogHelper2 built with the same amount and request.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.RewardRequest;
import com.beltetor.solo.event.GiftOrderEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.manager.RewardManager;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;

/**
 * 打赏请求失败后弹出的重试dialog
 */
public class RewardTryAgainDialog extends Dialog implements View.OnClickListener{

    private ImageView closeButton;
    private TextView confirmButton;

    private Double amount;
    private RewardManager purseManager;
    protected OkHttpRequestCallBack<PayOrderConfirmResponse> payCallback;

    private Context context;

    private RewardRequest rewardRequest;

    /**
     * context is set before initViews and prepareRequest because the callback is constructed with
     * it.
     */
    public RewardTryAgainDialog(Context context, Double amount,RewardRequest rewardRequest) {
        super(context);
        this.context = context;
        initViews();
        prepareRequest(rewardRequest,amount);
    }

    public RewardTryAgainDialog(Context context, int theme,Double amount,RewardRequest rewardRequest) {
        super(context, theme);
        this.context = context;
        initViews();
        prepareRequest(rewardRequest,amount);
    }

    public void initViews(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.post_reward_try_again_dialog);
        closeButton = (ImageView) findViewById(R.id.iv_tryAgainClose_btn);
        confirmButton = (TextView) findViewById(R.id.tv_tryAgain_confirm);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void prepareRequest(RewardRequest rewardRequest,final Double amount) {
        // Only userId, orderId, bizId and type are set on a new request. Later changes to the
        // caller's object therefore do not reach retries, and any other field stays unset.
        this.rewardRequest = new RewardRequest();
        this.rewardRequest.setUserId(rewardRequest.getUserId());
        this.rewardRequest.setOrderId(rewardRequest.getOrderId());
        this.rewardRequest.setBizId(rewardRequest.getBizId());
        this.rewardRequest.setType(rewardRequest.getType());
        this.amount = amount;
        purseManager = RewardManager.getInstance();
        payCallback = new OkHttpRequestCallBack<PayOrderConfirmResponse>(context) {
            @Override
            public void onBizSuccess(PayOrderConfirmResponse response) {
                handlePaySuccess(response);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // Status 8500 opens the balance alert. Its confirm button closes the alert and
                // starts the purse screen through IntentUtils, and cancel only closes it.
                if(tuoResult.getStatus()==8500){//余额不足
                    CustomAlertDialog.CustomDialogClickListener confirmListener=new CustomAlertDialog.CustomDialogClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                            customAlertDialog.dismiss();
                            context.startActivity(IntentUtils.getMyPurseIntent(context));
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                            customAlertDialog.dismiss();
                        }
                    };
                    DialogHelper2.showAlertDialog(context, null, "温馨提示", "零钱余额不足\r\n快去看看您的零钱包", null, "查看零钱", confirmListener, null).show();
                }
                // Runs after the 8500 check, not instead of it. For type 0, status 8501 shows the
                // server message as a toast, and any other status adds nothing. For any other
                // type, base handling runs for every status, so a type 1 failure with 8500 gets
                // both the alert and the base handling.
                if (RewardTryAgainDialog.this.rewardRequest.getType() == 0) {
                    if(tuoResult.getStatus()==8501){
                        ToastHelper.showRewardFailure(tuoResult.getMsg());
                    }
                } else {
                    super.onBizFailure(tuoResult);
                }
            }

            @Override
            public void onSystemFailure(String errMessage, String errDetails) {
                // The new dialog receives the copied request and the amount captured from
                // prepareRequest's parameter. It is shown before this dialog is dismissed.
                DialogHelper2.createRewardSimpleDialog(context, amount, RewardTryAgainDialog.this.rewardRequest).show();
                dismiss();
            }

            public void handlePaySuccess(PayOrderConfirmResponse response) {
                GiftOrderEvent giftOrderEvent = new GiftOrderEvent();
                // The event's count field carries the request type.
                giftOrderEvent.setCount(RewardTryAgainDialog.this.rewardRequest.getType());
                EventBusUtils.post(giftOrderEvent);
                dismiss();
                ToastHelper.showRewardSuccess(null);
            }
        };
    }

    @Override
    public void onClick(View v) {
        if(v==closeButton){
            dismiss();
        }else if(v==confirmButton){
            // This dialog itself is passed as the last argument. It is not dismissed here; only
            // the success and system-failure paths close it.
            purseManager.confirmReward(context,rewardRequest, payCallback, this);
        }
    }

}
