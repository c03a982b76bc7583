package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.BuyDataOrderChangeRequest;
import com.beltetor.solo.dto.BuyDataOrderChangeResponse;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.dto.TradeOrderCreateRequest;
import com.beltetor.solo.dto.TradeOrderCreateResultResponse;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.dto.TradeOrderPaySuccessRequest;
import com.beltetor.solo.dto.TradeOrderPaySuccessResponse;
import com.beltetor.solo.live.models.http.CheckPayRequest;
import com.beltetor.solo.live.models.http.TradeOrderCloseRequest;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

/**
 * 商城订单：下单、改单、查询、关闭、删除，以及支付完成后向服务端核对支付结果。
 * The pay checks only ask the server; a payment counts as done only when the server says so.
 */
public class TradeOrderManager {

    private static TradeOrderManager instance;

    private OkHttpUtils httpClient = OkHttpUtils.getInstance();

    public static TradeOrderManager getInstance() {
        if (instance == null) {
            instance = new TradeOrderManager();
        }
        return instance;
    }

    /**
     * 第三方支付/充值后核对支付状态
     */
    public void checkPayResult(Context context, CheckPayRequest request, OkHttpRequestCallBack<ThirdPayOrRechargeSuccessResponse> callBack) {
        String url = ApiUrlBuilder.getCheckPayStatusCallbackUrl();
        httpClient.request("POST", url, request, callBack, context, ResponseTypeReferences.ThirdPayOrRechargeSuccessResult);
    }

    /**
     * 商城订单支付后核对支付结果
     */
    public void checkTradeOrderPayResult(Context context, TradeOrderPaySuccessRequest request, OkHttpRequestCallBack<TradeOrderPaySuccessResponse> callBack) {
        String url = ApiUrlBuilder.getPaySuccessCallbackUrl(request.getTradeOrderCode());
        httpClient.request("POST", url, request, callBack, context, ResponseTypeReferences.TradeOrderPaySuccessResult);
    }

    public void createTradeOrder(Context context, TradeOrderCreateRequest request, OkHttpRequestCallBack<TradeOrderCreateResultResponse> callBack) {
        String url = ApiUrlBuilder.getCreateTradeOrderUrl();
        httpClient.request("POST", url, request, callBack, context, ResponseTypeReferences.TradeOrderCreateResult);
    }

    /**
     * 修改购买数据（数量、地址、积分抵扣）后重新计价
     */
    public void changeBuyDataOrder(Context context, BuyDataOrderChangeRequest request, OkHttpRequestCallBack<BuyDataOrderChangeResponse> callBack) {
        String url = ApiUrlBuilder.getBuyDataChangeUrl();
        httpClient.request("POST", url, request, callBack, context, ResponseTypeReferences.BuyDataOrderChangeResult);
    }

    public void getOrderDetail(Context context, String orderCode, OkHttpRequestCallBack<TradeOrderDetailResponse> callBack) {
        String url = ApiUrlBuilder.getOrderInfoByOrderCodeUrl(orderCode);
        httpClient.request("GET", url, null, callBack, context, ResponseTypeReferences.TradeOrderDetailResult);
    }

    public void closeOrder(Context context, String orderCode, TradeOrderCloseRequest request, OkHttpRequestCallBack<Void> callBack) {
        String url = ApiUrlBuilder.getCancelOrderUrl(orderCode);
        httpClient.request("POST", url, request, callBack, context, ResponseTypeReferences.VoidResult);
    }

    public void deleteOrder(Context context, String orderCode, OkHttpRequestCallBack<Void> callBack) {
        String url = ApiUrlBuilder.getDeleteOrderUrl(orderCode);
        httpClient.request("POST", url, null, callBack, context, ResponseTypeReferences.VoidResult);
    }
}
