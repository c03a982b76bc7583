/*
 * Retry dialog for creating a WeChat recharge order. Confirm shows progress and calls
 * RewardManager.preRecharge with the stored request. The callback from prepareRequest turns a
 * non-null response into a WeChat PayReq and sends it through the SDK's IWXAPI, first giving an
 * optional OrderCreatedListener the new order number. Business and system failures only hide the
 * progress bar, so the dialog stays open for another try. Constructors run initViews, which stores
 * context, before prepareRequest, which builds the callback with it.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.PursePreRechargeRequest;
import com.beltetor.solo.dto.PurseWeixinRechargeResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.RewardManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;

/**
 * 微信充值生成订单的重试dialog
 */
public class WeixinRechargeRetryDialog extends Dialog implements View.OnClickListener {

    private ImageView closeButton;
    private TextView confirmButton;
    private TextView titleText;
    private TextView contentText;
    private ProgressBar progressBar;

    private RewardManager purseManager;
    private PursePreRechargeRequest preRechargeRequest;
    private OrderCreatedListener listener;
    private OkHttpRequestCallBack<PurseWeixinRechargeResponse> payCallback;

    private Context context;

    public WeixinRechargeRetryDialog(Context context, String title, String content, PursePreRechargeRequest request) {
        super(context);
        initViews(context, title, content);
        prepareRequest(request);
    }

    public WeixinRechargeRetryDialog(Context context, int theme, String title, String content, PursePreRechargeRequest request) {
        super(context, theme);
        initViews(context, title, content);
        prepareRequest(request);
    }

    public WeixinRechargeRetryDialog(Context context, int theme, String title, String content, PursePreRechargeRequest request, OrderCreatedListener listener) {
        super(context, theme);
        initViews(context, title, content);
        prepareRequest(request);
        setListener(listener);
    }

    public WeixinRechargeRetryDialog(Context context, String title, String content, PursePreRechargeRequest request, OrderCreatedListener listener) {
        super(context);
        initViews(context, title, content);
        prepareRequest(request);
        setListener(listener);
    }

    /**
     * Null or empty text is ignored and the current title stays.
     */
    public void setTitleText(String title) {
        if (StringUtils2.isNotEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * The callback reads this field only when a response arrives, so a listener set after
     * construction is still used.
     */
    public void setListener(OrderCreatedListener listener) {
        this.listener = listener;
    }

    public void setContentText(String content) {
        if (StringUtils2.isNotEmpty(content)) {
            contentText.setText(content);
        }
    }

    /**
     * A null or empty title or content keeps the text from the net_failure_try_again_dialog
     * layout.
     */
    public void initViews(Context context, String title, String content) {
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.net_failure_try_again_dialog);
        titleText = (TextView) findViewById(R.id.tv_tryAgain_title);
        contentText = (TextView) findViewById(R.id.tv_tryAgain_content);
        confirmButton = (TextView) findViewById(R.id.tv_tryAgain_confirm);
        closeButton = (ImageView) findViewById(R.id.iv_tryAgain_Close_btn);
        progressBar = (ProgressBar) findViewById(R.id.tryAgain_progress_bar);

        if (StringUtils2.isNotEmpty(title)) {
            titleText.setText(title);
        }
        if (StringUtils2.isNotEmpty(content)) {
            contentText.setText(content);
        }

        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void prepareRequest(PursePreRechargeRequest request) {
        purseManager = RewardManager.getInstance();
        preRechargeRequest = request;
        payCallback = new OkHttpRequestCallBack<PurseWeixinRechargeResponse>(context) {
            @Override
            public void onBizSuccess(PurseWeixinRechargeResponse response) {
                handleRechargeResponse(response);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // Base handling runs before the progress bar is hidden, and the dialog is not
                // dismissed.
                super.onBizFailure(tuoResult);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSystemFailure(String errMessage, String errDetails) {
                // Shows no message and does not dismiss: the spinner stops and the user can tap
                // confirm again.
                progressBar.setVisibility(View.GONE);
            }

            public void handleRechargeResponse(PurseWeixinRechargeResponse response) {
                // A null response does nothing, so the progress bar stays visible and the dialog
                // stays open.
                if (response != null) {
                    if (listener != null) {
                        // Called before the payment request is sent, so the caller gets the order
                        // number before the WeChat app is invoked.
                        listener.onOrderCreated(response.getOrderNo());
                    }
                    // The API is created with a null app id. The PayReq instead carries the appId
                    // taken from the response.
                    IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                    PayReq request = new PayReq();
                    // Every PayReq field is copied unchanged from the server response; nothing is
                    // computed on the device.
                    request.appId = response.getAppId();
                    request.partnerId = response.getPartnerId();
                    request.prepayId = response.getPrepayId();
                    request.packageValue = response.getPackageValue();
                    request.nonceStr = response.getNonceStr();
                    request.timeStamp = response.getTimeStamp();
                    request.sign = response.getSign();
                    api.sendReq(request);
                    progressBar.setVisibility(View.GONE);
                    dismiss();
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // Each tap sends a new preRecharge request with the token user id. The progress bar is
            // hidden again by the callbacks.
            progressBar.setVisibility(View.VISIBLE);
            purseManager.preRecharge(context, UserSession.getInstance().getTokenUserId(), preRechargeRequest, payCallback, context);
        } else if (v == closeButton) {
            dismiss();
        }

    }

    /**
     * Receives the order number of a newly created recharge order, on the success path and before
     * payment starts.
     */
    public interface OrderCreatedListener {
        void onOrderCreated(String orderNo);
    }

}
