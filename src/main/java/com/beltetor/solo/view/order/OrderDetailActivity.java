/*
 * Shows one order's details, keyed by the "orderCode" intent extra, and closes the screen when
 * that code is empty or the order cannot be loaded. onCreate builds a single request callback that
 * is reused for every load. The first successful response creates the inner list fragment, and
 * later responses refresh that fragment in place. An OrderStatusEvent for a matching order code
 * triggers another load through the same callback, and the latest response is kept in a field.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.event.OrderStatusEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.selfwidget.OrderOperateWidget;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;

public class OrderDetailActivity extends CommonActionBar {
    private OkHttpRequestCallBack<TradeOrderDetailResponse> callBack;
    private OrderOperateWidget widget_order_operate;
    private OrderDetailInnerFragment innerFragment;
    private TradeOrderManager tradeOrderManager;
    private String orderCode;
    private TradeOrderDetailResponse tradeOrderDetailResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tradeOrderManager = TradeOrderManager.getInstance();
        // Read before setContentView so that an empty code can end the screen right after the
        // layout and operate widget are set up, without any request being sent.
        orderCode = getIntent().getStringExtra("orderCode");
        Logger.log(OrderDetailActivity.class.getName(), orderCode);
        setContentView(R.layout.order_detail_aty);
        setCenterText("订单详情");
        widget_order_operate = (OrderOperateWidget) findViewById(R.id.widget_order_operate);
        widget_order_operate.setFinishAfterPay(true);
        if (StringUtils2.isEmpty(orderCode)) {
            orderNotExist();
            return;
        }

        // This one callback serves the first load and every event-driven reload, so a reload's
        // results reach the same showOrderDetail.
        callBack = new OkHttpRequestCallBack<TradeOrderDetailResponse>(this) {
            @Override
            public void onBizSuccess(TradeOrderDetailResponse tradeOrderDetailResponse) {
                showOrderDetail(tradeOrderDetailResponse);
            }

            public void showOrderDetail(TradeOrderDetailResponse tradeOrderDetailResponse) {
                if (tradeOrderDetailResponse == null) {
                    orderNotExist();
                    return;
                }

                // Kept so the refresh branch below and the operate widget both work from the
                // newest response.
                OrderDetailActivity.this.tradeOrderDetailResponse = tradeOrderDetailResponse;
                widget_order_operate.setData(tradeOrderDetailResponse);

                // The first response creates the fragment and passes the data as a serialized
                // argument, which the fragment reads in onCreateView. Later responses go to
                // refresh instead, which avoids replacing the fragment.
                if (innerFragment == null) {
                    innerFragment = new OrderDetailInnerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderDetail", tradeOrderDetailResponse);
                    innerFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_id, innerFragment).commit();
                } else {
                    innerFragment.refresh(OrderDetailActivity.this.tradeOrderDetailResponse);
                }
            }

            @Override
            public void onBizFailure(TuoResult r) {
                super.onBizFailure(r);
                // Both failure paths first let the base callback handle the result, then close the
                // screen 500 ms later on the main looper instead of at once.
                Handler handler = new Handler(getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }

            @Override
            public void onSystemFailure(String errorCode, String displayMessage) {
                super.onSystemFailure(errorCode, displayMessage);
                Handler handler = new Handler(getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        };
        // Runs before any outcome handler, so the "loading" progress shown by loadData is hidden
        // on success and on both kinds of failure.
        callBack.addBeforeCallbackListener(new BaseOkHttpCallback.BeforeCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                hideProgress();
            }
        });
        // Registered only after callBack exists, because onEvent calls loadData, which sends
        // callBack.
        EventBusUtils.register(this);
        loadData();
    }

    public void onEvent(OrderStatusEvent orderStatusEvent) {
        // This is a suffix match, not an equality check. An event whose code is this screen's code
        // with extra characters in front still causes a reload.
        if (orderStatusEvent.orderCode.endsWith(orderCode)) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void orderNotExist() {
        Toast.makeText(OrderDetailActivity.this, "订单不存在", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Shows a non-cancelable progress dialog first, and the before-callback listener set in
     * onCreate hides it again.
     */
    private void loadData() {
        showProgress("", "正在加载", false);
        tradeOrderManager.getOrderDetail(this, orderCode, callBack);
    }
}
