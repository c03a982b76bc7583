package com.beltetor.solo.utils;

import android.app.Activity;
import android.util.Log;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;
import com.beltetor.solo.dto.ItemInfo;

/**
 * 跳转到淘宝：商品下单页、我的淘宝订单。
 */
public class ItemJumpUtils {

    public static void jumpToItem(Activity activity, ItemInfo itemInfo) {
        TaoBaoUtil.redirectToTaoBaoDetail(activity, itemInfo);
    }

    public static void jumpToTaobaoOrder(final Activity activity) {
        TaeWebViewUiSettings taeSettings = new TaeWebViewUiSettings();
        taeSettings.title = "淘宝订单";
        AlibabaSDK.getService(ItemService.class).showMyOrders(activity, new TradeProcessCallback() {
            @Override
            public void onFailure(int code, String msg) {
                Log.e("taobao-order-failure", "code=" + code + ",msg=" + msg);
                ToastHelper.showErrorToast(msg);
            }

            @Override
            public void onPaySuccess(TradeResult tradeResult) {
                Log.e("taobao-pay-success", "paySuccessOrders=" + tradeResult.paySuccessOrders + ",payFailedOrders=" + tradeResult.payFailedOrders);
            }
        }, taeSettings);
    }
}
