/*
 * Retry dialog for confirming a purse recharge. Tapping confirm shows a progress bar and resends
 * the stored request through RewardManager.confirmRecharge, and the prepared callback handles the
 * result. On a server-confirmed success it shows a toast and posts a MoneyEvent over EventBus. On
 * a business failure it only hides progress and leaves the dialog open for another try. On a
 * system failure it closes itself and opens a fresh copy that asks the user to retry.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.PurseRechargeSuccessRequest;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.event.MoneyEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.RewardManager;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;

public class PurseRechargeRetryDialog extends Dialog implements View.OnClickListener {

    private ImageView closeButton;
    private TextView confirmButton;
    private TextView titleText;
    private TextView contentText;
    private ProgressBar progressBar;

    private RewardManager purseManager;
    private PurseRechargeSuccessRequest rechargeRequest;
    private OkHttpRequestCallBack<ThirdPayOrRechargeSuccessResponse> payCallback;

    private Context context;

    /**
     * Order matters: initViews stores context, which prepareRequest then hands to the callback
     * constructor. Reversing the calls would build the callback with a null context.
     */
    public PurseRechargeRetryDialog(Context context, int theme, String title, String content, PurseRechargeSuccessRequest request) {
        super(context, theme);
        initViews(context, title, content);
        prepareRequest(request);
    }

    public PurseRechargeRetryDialog(Context context, String title, String content, PurseRechargeSuccessRequest request) {
        super(context);
        initViews(context, title, content);
        prepareRequest(request);
    }

    public void initViews(Context context, String title, String content) {
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.net_failure_try_again_dialog);
        titleText = (TextView) findViewById(R.id.tv_tryAgain_title);
        contentText = (TextView) findViewById(R.id.tv_tryAgain_content);
        confirmButton = (TextView) findViewById(R.id.tv_tryAgain_confirm);
        closeButton = (ImageView) findViewById(R.id.iv_tryAgain_Close_btn);
        progressBar = (ProgressBar) findViewById(R.id.tryAgain_progress_bar);

        // A null or empty title or content keeps the text that the layout already shows.
        if (StringUtils2.isNotEmpty(title)) {
            titleText.setText(title);
        }
        if (StringUtils2.isNotEmpty(content)) {
            contentText.setText(content);
        }

        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void prepareRequest(PurseRechargeSuccessRequest request) {
        purseManager = RewardManager.getInstance();
        rechargeRequest = request;
        // Built once per dialog and reused for every confirm tap.
        payCallback = new OkHttpRequestCallBack<ThirdPayOrRechargeSuccessResponse>(context) {
            @Override
            public void onBizSuccess(ThirdPayOrRechargeSuccessResponse response) {
                handleRechargeSuccess(response);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // Hides progress before the base handling runs. The dialog stays showing so the
                // user can tap confirm again.
                progressBar.setVisibility(View.GONE);
                super.onBizFailure(tuoResult);
            }

            @Override
            public void onSystemFailure(String errMessage, String errDetails) {
                progressBar.setVisibility(View.GONE);
                dismiss();
                // The replacement uses the default theme and a null title, so it shows the layout
                // title with this fixed message and the same request object.
                new PurseRechargeRetryDialog(context, null, "请点击重试按钮检查支付情况", request).show();
            }

            public void handleRechargeSuccess(ThirdPayOrRechargeSuccessResponse response) {
                progressBar.setVisibility(View.GONE);
                dismiss();
                // A business success can still be a server-side refusal. Only getIsServerSuccess
                // true counts as a completed recharge, and anything else gets the failure toast.
                if (response.getIsServerSuccess()) {
                    ToastHelper.showRechargeSuccess(null);
                    MoneyEvent moneyEvent = new MoneyEvent();
                    // The event reuses generic fields: label carries the order code, money the
                    // actual amount, and count the pay way.
                    moneyEvent.setLabel(response.getOrderCode());
                    moneyEvent.setMoney(response.getActualAmount());
                    moneyEvent.setCount(response.getPayWay());
                    EventBusUtils.post(moneyEvent);
                } else {
                    ToastHelper.showRechargeFailure("当前行为被终止");
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // Progress stays visible until one of the callbacks hides it. The dialog is not
            // dismissed here.
            progressBar.setVisibility(View.VISIBLE);
            purseManager.confirmRecharge(context, UserSession.getInstance().getTokenUserId(), rechargeRequest, payCallback, context);
        } else if (v == closeButton) {
            dismiss();
        }

    }

}
