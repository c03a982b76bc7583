/*
 * Lets the user convert part of a point balance into purse money at a server-given rate, in two
 * server steps. fetchPointRate fills pointAmount and pointRate, which reset the slider to the full
 * balance; the slider's percentage then picks pointToExchange. Tapping the button locks and calls
 * exchangePointOrder, and the returned orderId opens a confirm dialog whose confirm path calls
 * exchangePoints with that id. Success posts a negative CountEvent, opens the purse and finishes.
 * System failures offer retry dialogs that repeat the failed step, and dialog dismissals clear
 * orderLock.
 */
package com.beltetor.solo.view.point;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.PointExchangeOrderRequest;
import com.beltetor.solo.dto.PointExchangeRequest;
import com.beltetor.solo.dto.PointRateResponse;
import com.beltetor.solo.event.CountEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.selfwidget.SelfAdaptTextView;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.ColorSpanConfig;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;

import java.text.DecimalFormat;

@Description(name = "【我的】积分-积分兑换")
public class IncPointExchangeActivity extends CommonActionBar implements View.OnClickListener
    , SeekBar.OnSeekBarChangeListener {

    private SeekBar sk_exchangeSeekBar;
    private SelfAdaptTextView purchaseNum;
    private SelfAdaptTextView pointRemain;
    private Button btn_exchange;
    private TextView tv_AfterHint;
    /**
     * Balance and rate stay 0 until the rate response arrives; with a zero balance initStatus
     * disables the slider and the button.
     */
    private long pointAmount = 0;
    private float pointRate = 0;
    /**
     * -1 means no order has been created yet; retryDismissListener only sends the exchange once
     * orderCallback has stored a real id.
     */
    private long orderId = -1;
    /**
     * The points currently chosen, sent in both requests and used for the dialog text, the event
     * and the analytics.
     */
    private long pointToExchange;
    private SwipeRefreshLayout ptrContainer;

    /**
     * Blocks a second order request while a flow is open. It is set on tap and again before the
     * exchange request, and cleared by unlock on an order business failure or when a dialog closes
     * through its default dismiss listener.
     */
    private boolean orderLock = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_point_exchange);
        // manager must be assigned before initData, which calls it; rateCallback already exists as
        // a field initializer.
        manager = UserApi.getInstance();
        initData();
        initView();
        initStatus();
    }

    private void initView() {
        this.setCenterText("积分兑换");
        sk_exchangeSeekBar = (SeekBar) findViewById(R.id.exchange_seek_bar);
        purchaseNum = (SelfAdaptTextView) findViewById(R.id.purchase_num);
        pointRemain = (SelfAdaptTextView) findViewById(R.id.point_remain);
        btn_exchange = (Button) findViewById(R.id.btn_exchange);
        tv_AfterHint = (TextView) findViewById(R.id.tv_after_hint);
        ptrContainer = (SwipeRefreshLayout) findViewById(R.id.ptr_container);

        sk_exchangeSeekBar.setOnSeekBarChangeListener(this);
        btn_exchange.setOnClickListener(this);
        tv_AfterHint.setOnClickListener(this);

        ColorSpanConfig config = new ColorSpanConfig(this, 10, 13, R.color.redBtnColor);

        AtTextSpans.setColorSpan(tv_AfterHint, getResources().getString(R.string.pointExchangeAfterHint), config);

        ptrContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
        // Pull-to-refresh refetches the balance and rate through the same rateCallback.
        ptrContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Stops the refresh spinner after each rate response is handled, whether the request came
        // from onCreate or from a pull.
        rateCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                ptrContainer.setRefreshing(false);
            }
        });

    }

    private UserApi manager;

    private void initData() {
        manager.fetchPointRate(IncPointExchangeActivity.this, rateCallback, IncPointExchangeActivity.this);
    }

    private void initStatus() {
        // Shows the money for the whole balance. When there are points the slider jumps to max, so
        // the default choice is a full exchange.
        purchaseNum.setText(getChangeNumStr(pointAmount));
        if(pointAmount>0){
            sk_exchangeSeekBar.setProgress(sk_exchangeSeekBar.getMax());
            sk_exchangeSeekBar.setEnabled(true);
            pointToExchange = pointAmount;
        }else{
            sk_exchangeSeekBar.setProgress(0);
            sk_exchangeSeekBar.setEnabled(false);
            disableBtn();
        }
    }

    private OkHttpRequestCallBack<PointRateResponse> rateCallback = new OkHttpRequestCallBack<PointRateResponse>(this) {
        @Override
        public void onBizSuccess(PointRateResponse pointRateResponse) {
            applyRateInfo(pointRateResponse);
        }

        // Each response overwrites balance and rate and resets the slider, so a refresh discards
        // the user's earlier choice.
        public void applyRateInfo(PointRateResponse result) {
            pointAmount = result.getPointAmount();
            pointRate = result.getPointRate();
            initStatus();

        }
    };

    private void enableBtn() {
        btn_exchange.setEnabled(true);
        btn_exchange.setBackground(getResources().getDrawable(R.drawable.cor_rec_5_orange));
    }

    private void disableBtn() {
        btn_exchange.setEnabled(false);
        btn_exchange.setBackground(getResources().getDrawable(R.drawable.cor_rec_5_gray));
        btn_exchange.setTextColor(getResources().getColor(R.color.white));
    }

    private int getPointToExchange(int progress) {
        // Progress is read as a percentage of the balance and truncated: a balance of 250 at
        // progress 37 gives about 92.5, cast to 92 points.
        float f = progress / 100f;
        return (int) (pointAmount * f);
    }

    private String getChangeNumStr(long pointAmount2) {
        // At least one integer digit and exactly two decimals: 92 points at rate 0.01 formats as
        // "0.92".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(getChangeNum(pointAmount2));
    }

    private float getChangeNum(long pointAmount2) {
        return pointAmount2 * pointRate;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The remaining balance and money preview follow the slider; pointToExchange is recomputed
        // from the bar's own progress, which equals progress here.
        pointRemain.setText(pointAmount - getPointToExchange(progress) + "");
        purchaseNum.setText(getChangeNumStr(getPointToExchange(progress)));
        pointToExchange = getPointToExchange(seekBar.getProgress());
        // && binds tighter than ||. The button is disabled when the slider reaches 0 while
        // enabled, or whenever the chosen points convert to 0 money, as with a rate of 0.
        // Otherwise a nonzero progress re-enables a disabled button.
        if (progress == 0 && btn_exchange.isEnabled()
                || getChangeNum(getPointToExchange(progress)) == 0) {
            disableBtn();
        } else if (progress != 0 && !btn_exchange.isEnabled()) {
            enableBtn();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private CustomAlertDialog.CustomDialogClickListener confirmOnClickListener = new CustomAlertDialog.CustomDialogClickListener() {
        @Override
        public void onConfirmClicked(CustomAlertDialog dialog) {
            // Swapping the dismiss listener before dismissing makes confirm run the exchange
            // instead of the unlock set at creation; cancel keeps that unlock.
            dialog.setOnDismissListener(retryDismissListener);
            dialog.dismiss();
        }

        @Override
        public void onCancelClicked(CustomAlertDialog dialog) {
            dialog.dismiss();
        }
    };

    private DialogInterface.OnDismissListener retryDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Skips the exchange if no order id has arrived. The lock is set again because this
            // path does not pass through onClick.
            if (orderId != -1) {
                orderLock = true;
                showProgress();
                manager.exchangePoints(IncPointExchangeActivity.this, exchangeCallback, buildRequest(orderId), IncPointExchangeActivity.this);
            }
        }
    };

    private CustomAlertDialog.CustomDialogClickListener retryOrderOnClickListener = new CustomAlertDialog.CustomDialogClickListener() {
        @Override
        public void onConfirmClicked(CustomAlertDialog dialog) {
            dialog.setOnDismissListener(retryOrderDismissListener);
            dialog.dismiss();
        }

        @Override
        public void onCancelClicked(CustomAlertDialog dialog) {
            dialog.dismiss();
        }
    };

    private DialogInterface.OnDismissListener retryOrderDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Re-sends the order step after a system failure; orderLock is still held from the
            // original tap.
            showProgress();
            manager.exchangePointOrder(IncPointExchangeActivity.this, orderCallback, buildRequest(), IncPointExchangeActivity.this);
        }
    };

    private DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            unlock();
        }
    };

    private OkHttpRequestCallBack<Long> orderCallback = new OkHttpRequestCallBack<Long>(IncPointExchangeActivity.this) {

        @Override
        public void onBizSuccess(Long aLong) {
            // Storing the id before showing the dialog lets both the confirm path and a later
            // exchange retry reuse the same order.
            orderId = aLong;
            hideProgress();
            createConfirmDialog().show();
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            hideProgress();
            ToastHelper.showPointExchangeFailure(IncPointExchangeActivity.this, tuoResult.getMsg());
            unlock();
        }

        @Override
        public void onSystemFailure(String pageKey, String errorMsg) {
            // A system failure keeps the lock and offers a retry of the order step, while a
            // business failure shows the server message and unlocks.
            hideProgress();
            createRetryOrderDialog().show();
        }
    };

    private CustomAlertDialog createConfirmDialog() {
        // Span bounds are offsets into the formatted pointExchangeMessage text, shifted by the
        // lengths of the two inserted values. Example: 250 points and "2.50" give pointLength 3
        // and raLength 4, so the spans are 4–9 and 14–20.
        int pointLength =(pointToExchange+"").length();
        int raLength = (getChangeNumStr(pointToExchange)).length();
        String str = getResources().getString(R.string.pointExchangeMessage, pointToExchange, getChangeNumStr(pointToExchange));
        // highlight the point count and the exchanged amount inside the message
        ColorSpanConfig v1 = new ColorSpanConfig(this, 4, 6+pointLength, R.color.redBtnColor);
        ColorSpanConfig v2 = new ColorSpanConfig(this, 11+pointLength, 13+pointLength+raLength, R.color.redBtnColor);
        CustomAlertDialog dialog = DialogHelper2.showMixedAlertDialog(this, null, "温馨提示", AtTextSpans.buildColorSpans(str, CollectionUtils.newListOfNonNull(v1,
                        v2)), null, getResources().getString(R.string.pointExchangeConfirm),
                confirmOnClickListener,null);
        // This default dismiss listener unlocks, so closing the dialog without confirming allows a
        // new order.
        dialog.setOnDismissListener(onDismissListener);
        return dialog;
    }

    private OkHttpRequestCallBack<Void> exchangeCallback = new OkHttpRequestCallBack<Void>(IncPointExchangeActivity.this) {

        @Override
        public void onBizSuccess(Void aVoid) {
            hideProgress();
            ToastHelper.showPointExchangeSuccess(IncPointExchangeActivity.this, "");
            // Success notifies listeners, opens the purse and logs analytics before closing this
            // screen; a business failure only shows the server message and closes.
            postEvent();
            startActivity(IntentUtils.getMyPurseIntent(IncPointExchangeActivity.this));
            umengAnalyse();
            finish();
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            hideProgress();
            ToastHelper.showPointExchangeFailure(IncPointExchangeActivity.this, tuoResult.getMsg());
            finish();
        }

        @Override
        public void onSystemFailure(String pageKey, String errorMsg) {
            hideProgress();
            // The retry goes through confirmOnClickListener, so it repeats exchangePoints with the
            // stored orderId rather than creating a new order.
            createRetryDialog().show();
        }
    };

    private CustomAlertDialog createRetryDialog() {
        CustomAlertDialog dialog = DialogHelper2.showIconAlertDialog(this, R.drawable.training_pay_failure,
                R.drawable.icon_close, getString(R.string.pointRetryTitle),
                getString(R.string.pointRetryMessage), "重试", confirmOnClickListener);
        dialog.setOnDismissListener(onDismissListener);
        return dialog;
    }

    private CustomAlertDialog createRetryOrderDialog() {
        CustomAlertDialog dialog = DialogHelper2.showIconAlertDialog(this, R.drawable.training_pay_failure,
                R.drawable.icon_close, getString(R.string.pointRetryTitle),
                getString(R.string.pointRetryMessage), "重试", retryOrderOnClickListener);
        dialog.setOnDismissListener(onDismissListener);
        return dialog;
    }


    @Override
    public void onClick(View v) {
        if (v == btn_exchange) {
            if (!orderLock) {
                showProgress();
                lock();
                manager.exchangePointOrder(IncPointExchangeActivity.this, orderCallback, buildRequest(), IncPointExchangeActivity.this);
            }
        } else if (v == tv_AfterHint) {
            startActivity(IntentUtils.getMyPurseIntent(IncPointExchangeActivity.this));
        }
    }

    /**
     * Second step: carries the orderId returned by exchangePointOrder along with the chosen points
     * and the user id.
     */
    private PointExchangeRequest buildRequest(long orderId) {
        PointExchangeRequest request = new PointExchangeRequest();
        request.setPointAmount(pointToExchange);
        request.setUserId(UserSession.getInstance().getTokenUserId());
        request.setOrderId(orderId);
        return request;
    }

    /**
     * First step: only the points and the user id; orderCallback receives the resulting Long as
     * orderId.
     */
    private PointExchangeOrderRequest buildRequest() {
        PointExchangeOrderRequest request = new PointExchangeOrderRequest();
        request.setPointAmount(pointToExchange);
        request.setUserId(UserSession.getInstance().getTokenUserId());
        return request;
    }

    private void unlock() {
        this.orderLock = false;
    }

    private void lock() {
        this.orderLock = true;
    }

    private void postEvent() {
        CountEvent message = new CountEvent();
        // The count is the negative of the points spent, cast to int, so 92 points posts -92.
        message.setCount((int) (0-pointToExchange));
        EventBusUtils.post(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks OkHttpUtils to cancel requests associated with this activity, the same object
        // passed to each UserApi call.
        OkHttpUtils.getInstance().cancel(this);
    }

    private void umengAnalyse() {
        // pointAmount is still the balance read before the exchange, so the remaining-points value
        // is that balance minus the points spent.
        AnalyticsManager.dispatchEvent(this, EventCatalog.pointsExchangeCash, "积分余额", pointAmount, "是否全额兑换?",
                pointAmount == pointToExchange ? "是" : "否", "单次消耗的积分", pointToExchange + "", "单次剩余的积分",
                (pointAmount - pointToExchange) + "", "单次兑换的零钱", getChangeNum(pointToExchange) + "", "兑换率"
                , pointRate + "");
    }

}
