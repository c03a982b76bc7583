/*
 * Shows a reward confirmation dialog with the amount and a message. Tapping close dismisses it;
 * tapping confirm passes the stored RewardRequest, the shared callback and the dialog itself to
 * RewardManager.confirmReward. The callback is built once in the constructor and handles three
 * outcomes. On success it posts a GiftOrderEvent, dismisses and toasts. A business failure with
 * status 8500 marks the wallet balance as insufficient and offers to open the purse, while other
 * business failures toast the server message. A system failure opens a simpler reward dialog in
 * place of this one. Every outcome ends with reportReward, which reads balanceState at call time,
 * so that field must be set before the report.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.RewardRequest;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.GiftOrderEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.manager.RewardManager;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;

public class RewardDialog extends Dialog implements View.OnClickListener{


    private Context context;

    private TextView confirmButton; // 确认按钮
    private TextView amountText; // 打赏金额
    private TextView messageText ; // 打赏文字
    private ImageView closeButton; // 窗口关闭按钮

    private Double amount; //该窗口初始化时的金额
    /**
     * Set equal to amount in the constructor and sent as the random-amount field in every
     * analytics report.
     */
    private Double amountValue; // 该窗口预计的打赏金额
    private RewardRequest rewardRequest;  //打赏信息封装
    private OkHttpRequestCallBack<PayOrderConfirmResponse> callback; //网络请求回调实例
    private String postTitle;
    /**
     * Starts as sufficient and is reset on each confirm tap. Only the 8500 failure branch changes
     * it, so a report always reflects the latest attempt.
     */
    private String balanceState = "零钱余额充足"; // 打赏时零钱状态

    public RewardDialog(Context context ,Double amount, String message , RewardRequest rewardRequest, String postTitle) {
        super(context);
        this.context = context;
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 请求无标题模式
        this.setContentView(R.layout.post_doreward_dialog);

        this.amount = amount;
        this.postTitle = postTitle;
        this.rewardRequest = rewardRequest;
        closeButton = (ImageView) findViewById(R.id.iv_close);
        amountText = (TextView) findViewById(R.id.tv_rewardDialog_amountText);
        messageText = (TextView) findViewById(R.id.tv_rewardDialog_text);
        confirmButton = (TextView) findViewById(R.id.tv_rewardDialog_confirm);

        // The Double is appended through string concatenation, so an amount of 5 shows as 5.0
        // after the currency string.
        amountText.setText(context.getResources().getString(R.string.RMB)+amount);
        messageText.setText(message);
        amountValue = amount;
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The views and context are already set at this point. Every confirm tap reuses this one
        // callback instance.
        createCallback(); // 网络请求回调
    }

    @Override
    public void onClick(View view) {
        if(view == closeButton){
            dismiss();
        }else if(view == confirmButton){
            // Clears any insufficient-balance state left by an earlier failed attempt before the
            // new request is sent.
            balanceState = "零钱余额充足";
            // Passing this dialog lets RewardManager act on it, while the result comes back
            // through callback.
            RewardManager.getInstance().confirmReward(context,rewardRequest,callback,this);
        }
    }

    public void createCallback(){
        callback = new OkHttpRequestCallBack<PayOrderConfirmResponse>(context) {

            @Override
            public void onBizSuccess(PayOrderConfirmResponse response) {
                onRewardSuccess(response);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // Status 8500 is the only business failure that changes balanceState and shows the
                // purse prompt instead of a toast.
                if(tuoResult.getStatus() == 8500){
                    //后台返回失败状态为：钱包余额不足
                    balanceState = "零钱余额不足";
                    CustomAlertDialog.CustomDialogClickListener openPurseListener = new CustomAlertDialog.CustomDialogClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog dialog) {
                            dialog.dismiss();
                            // The purse intent is built from the alert dialog's context but
                            // started from the reward dialog's context.
                            context.startActivity(IntentUtils.getMyPurseIntent(dialog.getContext()));
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    };
                    DialogHelper2.showAlertDialog(context,
                            null,
                            "温馨提示",
                            "零钱余额不足\r\n快去看看您的零钱包",
                            null,
                            "查看零钱",
                            openPurseListener,
                            null)
                            .show();
                }else{
                    //后台返回失败状态为：其他
                    ToastHelper.showRewardFailure(tuoResult.getMsg());
                }
                // This runs after either failure branch, so the report carries the balanceState
                // set just above.
                reportReward(amountValue+"", "失败");
            }

            @Override
            public void onSystemFailure(String errorCode, String message) {
                // The replacement dialog gets the original amount and request, and this dialog is
                // dismissed right after it is shown.
                DialogHelper2.createRewardSimpleDialog(context, amount, rewardRequest).show();
                dismiss();
                reportReward(amountValue + "", "失败");
            }

            /**
             * 打赏成功处理方法
             */
            public void onRewardSuccess(PayOrderConfirmResponse response) {
                GiftOrderEvent giftOrderEvent = new GiftOrderEvent();
                // The event's count is filled from the request's type value.
                giftOrderEvent.setCount(rewardRequest.getType());
                EventBusUtils.post(giftOrderEvent);
                dismiss();
                ToastHelper.showRewardSuccess(null);
                reportReward(amountValue+"", "成功");
            }
        };
    }


    /**
     * Sends one likePost analytics event made of key/value pairs. The original amount goes into
     * the count field, and randomAmount comes from amountValue.
     */
    private void reportReward(String randomAmount,String result) {
        // The payment-method field is a fixed string, so it is the same for success and failure.
        AnalyticsManager.dispatchEvent(
                context,
                EventCatalog.likePost,
                "帖子标题", postTitle,
                "随机金额", randomAmount,
                "随机次数", amount + "",
                "打赏时零钱状态", balanceState,
                "打赏方式", "零钱",
                "打赏结果", result);
    }
}
